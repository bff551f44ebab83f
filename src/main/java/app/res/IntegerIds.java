package app.res;

/**
 * Resource ids read by name (IntegerIds.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class IntegerIds {
    public static int revealDirection = com.zoho.zohopulse.R.integer.revealDirection;
    public static int descriptionMaxLength = com.zoho.zohopulse.R.integer.descriptionMaxLength;
}
