package app.res;

/**
 * Base 0x7F0B0000 is 2131427328; adding 0x0A = 10 gives 2131427338.
 */
public abstract class LayoutIds {
    public static int ID_7F0B000A;
    public static int ID_7F0B000C;
    public static int ID_7F0B000D;

    static {
        LayoutIds.ID_7F0B000A = 2131427338;
        LayoutIds.ID_7F0B000C = 2131427340;
        LayoutIds.ID_7F0B000D = 2131427341;
    }
}
