/*
 * Holds animation and drawable resource ids under readable names so callers can pass AnimIds.x
 * where an R id is needed; the fields are public, static and not final, so any code may reassign
 * one and later readers get the new id.
 */
package app.res;

/**
 * Resource ids read by name (AnimIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class AnimIds {
    public static int anim_scale_from_center = com.zoho.zohopulse.R.anim.anim_scale_from_center;
    public static int backExit = com.zoho.zohopulse.R.anim.backExit;
    /**
     * Taken from R.drawable, not R.anim, so this field holds a drawable id.
     */
    public static int blink = com.zoho.zohopulse.R.drawable.blink;
    public static int enterAnim = com.zoho.zohopulse.R.anim.enterAnim;
    public static int exitAnim = com.zoho.zohopulse.R.anim.exitAnim;
    public static int fragmentTransition = com.zoho.zohopulse.R.anim.fragmentTransition;
    public static int homeExit = com.zoho.zohopulse.R.anim.homeExit;
    public static int meeting_transition = com.zoho.zohopulse.R.anim.meeting_transition;
    public static int nochange = com.zoho.zohopulse.R.anim.nochange;
    /**
     * pageTransition and page_transition are separate fields bound to separate resource names.
     */
    public static int pageTransition = com.zoho.zohopulse.R.anim.pageTransition;
    public static int page_transition = com.zoho.zohopulse.R.anim.page_transition;
    public static int pendingTransition = com.zoho.zohopulse.R.anim.pendingTransition;
    public static int right_to_left_out = com.zoho.zohopulse.R.anim.right_to_left_out;
    public static int searchTransition = com.zoho.zohopulse.R.anim.searchTransition;
    public static int slide_in_left = com.zoho.zohopulse.R.anim.slide_in_left;
    public static int slide_out = com.zoho.zohopulse.R.anim.slide_out;
    public static int slide_out_right = com.zoho.zohopulse.R.anim.slide_out_right;
    public static int slide_up = com.zoho.zohopulse.R.anim.slide_up;
    public static int stay = com.zoho.zohopulse.R.anim.stay;
    /**
     * Also taken from R.drawable rather than R.anim.
     */
    public static int topBarHide = com.zoho.zohopulse.R.drawable.topBarHide;
}
