package app.res;

/**
 * Resource ids read by name (Layouts.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class Layouts {
    public static int activity_connect_showtime_event = com.zoho.zohopulse.R.layout.activity_connect_showtime_event;
    public static int groupDetailTab = com.zoho.zohopulse.R.layout.groupDetailTab;
    public static int options_popup = com.zoho.zohopulse.R.layout.options_popup;
    public static int popupOptions = com.zoho.zohopulse.R.layout.popupOptions;
    public static int scroll_form = com.zoho.zohopulse.R.layout.scroll_form;
    public static int x = com.zoho.zohopulse.R.layout.x;
}
