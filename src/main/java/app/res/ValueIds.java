package app.res;

/**
 * Resource ids read by name (ValueIds.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class ValueIds {
    public static int commentItemStyle = com.zoho.zohopulse.R.style.commentItemStyle;
    public static int commentListStyle = com.zoho.zohopulse.R.style.commentListStyle;
}
