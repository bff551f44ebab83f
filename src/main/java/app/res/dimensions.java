package app.res;

/**
 * Resource ids read by name (dimensions.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class dimensions {
    public static int subTitle = com.zoho.zohopulse.R.dimen.subTitle;
    public static int title = com.zoho.zohopulse.R.dimen.title;
}
