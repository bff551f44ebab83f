/*
 * Maps colour names used across the UI to resource ids, mostly from R.color; each field is a
 * public static int set when the class loads and open to reassignment by any caller afterwards.
 */
package app.res;

/**
 * Resource ids read by name (ColorIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ColorIds {
    public static int E = com.zoho.zohopulse.R.color.E;
    /**
     * accent and accentColor point at two distinct colour resources, so changing one leaves the
     * other as it was.
     */
    public static int accent = com.zoho.zohopulse.R.color.accent;
    public static int accentColor = com.zoho.zohopulse.R.color.accentColor;
    public static int actionDisabled = com.zoho.zohopulse.R.color.actionDisabled;
    public static int actionEnabled = com.zoho.zohopulse.R.color.actionEnabled;
    /**
     * Read from R.id rather than R.color, so this field carries an id-type resource; the same
     * holds for doneTextColor, playerBackgroundColor, playerBorderColor and primaryTextColor.
     */
    public static int cancelTextColor = com.zoho.zohopulse.R.id.cancelTextColor;
    public static int categoryBg = com.zoho.zohopulse.R.color.categoryBg;
    /**
     * Fields whose names end in a code, such as this one and the module_ group, resolve to
     * whatever colour those resources hold; the suffix is only part of the name.
     */
    public static int color078DD0 = com.zoho.zohopulse.R.color.color078DD0;
    public static int colorIcon = com.zoho.zohopulse.R.color.colorIcon;
    public static int colorTextDefault = com.zoho.zohopulse.R.color.colorTextDefault;
    public static int colorTextNormal = com.zoho.zohopulse.R.color.colorTextNormal;
    public static int colorTintIcon = com.zoho.zohopulse.R.color.colorTintIcon;
    public static int contrastText = com.zoho.zohopulse.R.color.contrastText;
    public static int countBackground = com.zoho.zohopulse.R.color.countBackground;
    /**
     * countTextColor and count_text are separate resources despite their similar names.
     */
    public static int countTextColor = com.zoho.zohopulse.R.color.countTextColor;
    public static int count_text = com.zoho.zohopulse.R.color.count_text;
    public static int crop_option_color = com.zoho.zohopulse.R.color.crop_option_color;
    public static int default_text = com.zoho.zohopulse.R.color.default_text;
    public static int default_widget_color = com.zoho.zohopulse.R.color.default_widget_color;
    /**
     * Another R.id entry, like cancelTextColor.
     */
    public static int doneTextColor = com.zoho.zohopulse.R.id.doneTextColor;
    public static int elephant = com.zoho.zohopulse.R.color.elephant;
    public static int followText = com.zoho.zohopulse.R.color.followText;
    public static int headerText = com.zoho.zohopulse.R.color.headerText;
    public static int iconTint = com.zoho.zohopulse.R.color.iconTint;
    public static int itemBackground = com.zoho.zohopulse.R.color.itemBackground;
    public static int itemText = com.zoho.zohopulse.R.color.itemText;
    public static int item_highlight = com.zoho.zohopulse.R.color.item_highlight;
    /**
     * liked_text, linkTextColor, mentionTextColor and sharedMentionTextColor each resolve to their
     * own colour resource.
     */
    public static int liked_text = com.zoho.zohopulse.R.color.liked_text;
    public static int linkTextColor = com.zoho.zohopulse.R.color.linkTextColor;
    public static int mentionTextColor = com.zoho.zohopulse.R.color.mentionTextColor;
    public static int menuIconColor = com.zoho.zohopulse.R.color.menuIconColor;
    public static int module_1967D2 = com.zoho.zohopulse.R.color.module_1967D2;
    public static int module_212121 = com.zoho.zohopulse.R.color.module_212121;
    public static int module_E0 = com.zoho.zohopulse.R.color.module_E0;
    public static int module_FAFAFA = com.zoho.zohopulse.R.color.module_FAFAFA;
    public static int moreCountBackground = com.zoho.zohopulse.R.color.moreCountBackground;
    public static int moreOptionsText = com.zoho.zohopulse.R.color.moreOptionsText;
    public static int msMeetingBackground = com.zoho.zohopulse.R.color.msMeetingBackground;
    /**
     * playerBackgroundColor and playerBorderColor both come from R.id.
     */
    public static int playerBackgroundColor = com.zoho.zohopulse.R.id.playerBackgroundColor;
    public static int playerBorderColor = com.zoho.zohopulse.R.id.playerBorderColor;
    public static int pollOptionBorder = com.zoho.zohopulse.R.color.pollOptionBorder;
    public static int pollText = com.zoho.zohopulse.R.color.pollText;
    public static int postBg = com.zoho.zohopulse.R.color.postBg;
    /**
     * primaryTextColor is also an R.id entry, distinct from the colorTextDefault and
     * colorTextNormal colours.
     */
    public static int primaryTextColor = com.zoho.zohopulse.R.id.primaryTextColor;
    public static int quoteBackground = com.zoho.zohopulse.R.color.quoteBackground;
    public static int quoteBar = com.zoho.zohopulse.R.color.quoteBar;
    public static int quoteDivider = com.zoho.zohopulse.R.color.quoteDivider;
    public static int selectedTabBackground = com.zoho.zohopulse.R.color.selectedTabBackground;
    public static int sharedMentionTextColor = com.zoho.zohopulse.R.color.sharedMentionTextColor;
    public static int snackbarBackground = com.zoho.zohopulse.R.color.snackbarBackground;
    /**
     * snackbarText and snackbarTextColor are two separate ids, not aliases of one colour.
     */
    public static int snackbarText = com.zoho.zohopulse.R.color.snackbarText;
    public static int snackbarTextColor = com.zoho.zohopulse.R.color.snackbarTextColor;
    public static int summaryBg = com.zoho.zohopulse.R.color.summaryBg;
    public static int tabBackground = com.zoho.zohopulse.R.color.tabBackground;
    public static int tabIcon = com.zoho.zohopulse.R.color.tabIcon;
    public static int unknownUserBackground = com.zoho.zohopulse.R.color.unknownUserBackground;
    public static int unreadBackground = com.zoho.zohopulse.R.color.unreadBackground;
    public static int userNameText = com.zoho.zohopulse.R.color.userNameText;
}
