/*
 * Exposes a single non-final public static int literal, resLa, in an abstract holder class.
 */
package app.res;

public abstract class ThemeIds {
    public static int resLa = 2132148224;
}
