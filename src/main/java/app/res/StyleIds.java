package app.res;

/**
 * Resource ids read by name (StyleIds.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class StyleIds {
    public static int dialogTheme = com.zoho.zohopulse.R.style.dialogTheme;
}
