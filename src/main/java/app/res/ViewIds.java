package app.res;

/**
 * Each value equals its name's hex, on base 0x7F090000 = 2131296256. The suffixes skip 03.
 */
public abstract class ViewIds {
    public static int ID_7F090000;
    public static int ID_7F090001;
    public static int ID_7F090002;
    public static int ID_7F090004;
    public static int ID_7F090005;
    public static int ID_7F090006;
    public static int ID_7F090007;
    public static int ID_7F090008;

    static {
        ViewIds.ID_7F090000 = 2131296256;
        ViewIds.ID_7F090001 = 2131296257;
        ViewIds.ID_7F090002 = 2131296258;
        ViewIds.ID_7F090004 = 2131296260;
        ViewIds.ID_7F090005 = 2131296261;
        ViewIds.ID_7F090006 = 2131296262;
        ViewIds.ID_7F090007 = 2131296263;
        ViewIds.ID_7F090008 = 2131296264;
    }
}
