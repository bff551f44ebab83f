package app.res;

/**
 * Resource ids read by name (SizeIds.x); each field holds the id of the text-size dimension of that
 * name in com.zoho.zohopulse.R.
 */
public abstract class SizeIds {
    public static int textSizeLarge = com.zoho.zohopulse.R.dimen.textSizeLarge;
    public static int textSizeSmall = com.zoho.zohopulse.R.dimen.textSizeSmall;
}
