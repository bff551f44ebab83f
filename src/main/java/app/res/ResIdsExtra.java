package app.res;

/**
 * Non-final static ints; steps between values are uneven, from 3 up to more than 800.
 */
public abstract class ResIdsExtra {
    public static int resLa = 2132017152;
    public static int resLb = 2132017155;
    public static int resLc = 2132017175;
    public static int resLd = 2132017455;
    public static int resLe = 2132017466;
    public static int resLf = 2132017470;
    public static int resLg = 2132017474;
    public static int resLh = 2132017557;
    public static int resLi = 2132017561;
    public static int resLj = 2132017580;
    public static int resLk = 2132018411;
}
