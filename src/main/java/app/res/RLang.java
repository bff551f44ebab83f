package app.res;

/**
 * Resource ids read by name (RLang.x); each field holds the id of the string of that name in
 * com.zoho.zohopulse.R.
 */
public abstract class RLang {
    public static int default_error_message = com.zoho.zohopulse.R.string.default_error_message;
}
