package app.res;

/**
 * Resource ids read by name (ResIdsMainL.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ResIdsMainL {
    public static int all_day = com.zoho.zohopulse.R.string.all_day;
    public static int announcements = com.zoho.zohopulse.R.string.announcements;
    public static int comment_hint = com.zoho.zohopulse.R.string.comment_hint;
    public static int event_time_fallback = com.zoho.zohopulse.R.string.event_time_fallback;
    public static int overdue_tasks = com.zoho.zohopulse.R.string.overdue_tasks;
}
