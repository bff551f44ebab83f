package app.res;

/**
 * Non-final static ints that ascend with uneven gaps; resLb to resLc steps by 17, so the values
 * are listed, not derived.
 */
public abstract class DimenIds {
    public static int resLa = 2130771980;
    public static int resLb = 2130771981;
    public static int resLc = 2130771998;
    public static int resLd = 2130771999;
    public static int resLe = 2130772006;
    public static int resLf = 2130772007;
    public static int resLg = 2130772024;
    public static int resLh = 2130772027;
    public static int resLi = 2130772028;
    public static int resLj = 2130772030;
    public static int resLk = 2130772036;
    public static int resLl = 2130772037;
    public static int resLm = 2130772039;
    public static int resLn = 2130772040;
    public static int resLo = 2130772041;
    public static int resLp = 2130772042;
}
