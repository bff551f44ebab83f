package app.res;

/**
 * Resource ids read by name (Fonts.x); each field holds the id of the resource of that name in com.zoho.zohopulse.R.
 */
public abstract class Fonts {
    public static int attendee_name = com.zoho.zohopulse.R.font.attendee_name;
}
