package app.res;

/**
 * Resource ids read by name (LayoutRes.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class LayoutRes {
    public static int activity_channel_chat = com.zoho.zohopulse.R.layout.activity_channel_chat;
    public static int checklistItem = com.zoho.zohopulse.R.layout.checklistItem;
    public static int d4 = com.zoho.zohopulse.R.layout.d4;
    public static int filter_popup = com.zoho.zohopulse.R.layout.filter_popup;
    public static int fragment_badge_feed = com.zoho.zohopulse.R.layout.fragment_badge_feed;
    public static int fragment_members = com.zoho.zohopulse.R.layout.fragment_members;
    public static int fragment_profile_photo = com.zoho.zohopulse.R.layout.fragment_profile_photo;
    public static int h3 = com.zoho.zohopulse.R.layout.h3;
    public static int j0 = com.zoho.zohopulse.R.layout.j0;
    public static int partition_list_item = com.zoho.zohopulse.R.layout.partition_list_item;
    public static int popupMenu = com.zoho.zohopulse.R.layout.popupMenu;
    public static int portalDrawerItem = com.zoho.zohopulse.R.layout.portalDrawerItem;
    public static int portalSwitchItem = com.zoho.zohopulse.R.layout.portalSwitchItem;
    public static int s0 = com.zoho.zohopulse.R.layout.s0;
    public static int search_filter_fragment = com.zoho.zohopulse.R.layout.search_filter_fragment;
    public static int takeSurveyWebView = com.zoho.zohopulse.R.layout.takeSurveyWebView;
}
