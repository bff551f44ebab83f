package app.res;

/**
 * Resource ids read by name (StringResources.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class StringResources {
    public static int attendeesOptionLabel = com.zoho.zohopulse.R.string.attendeesOptionLabel;
    public static int optionLabelPrimary = com.zoho.zohopulse.R.string.optionLabelPrimary;
    public static int optionLabelSecondary = com.zoho.zohopulse.R.string.optionLabelSecondary;
    public static int optionLabelTertiary = com.zoho.zohopulse.R.string.optionLabelTertiary;
    public static int starredOptionLabel = com.zoho.zohopulse.R.string.starredOptionLabel;
}
