package resources;

/**
 * Resource ids read by name (Integers.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Integers {
    public static int layoutDirection = com.zoho.zohopulse.R.integer.layoutDirection;
}
