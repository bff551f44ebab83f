package resources;

/**
 * Resource ids read by name (Anims.x) by the group screen; each field holds the id of the resource of
 * that name in com.zoho.zohopulse.R.
 */
public abstract class Anims {
    public static int enterFromBottom = com.zoho.zohopulse.R.anim.enterFromBottom;
    public static int enterFromRight = com.zoho.zohopulse.R.anim.enterFromRight;
    public static int exitToBottom = com.zoho.zohopulse.R.anim.exitToBottom;
    public static int exitToRight = com.zoho.zohopulse.R.anim.exitToRight;
    public static int popupEnter = com.zoho.zohopulse.R.anim.popupEnter;
    public static int screenEnter = com.zoho.zohopulse.R.anim.screenEnter;
    public static int screenExit = com.zoho.zohopulse.R.anim.screenExit;
    public static int stay = com.zoho.zohopulse.R.anim.stay;
    public static int no_animation = com.zoho.zohopulse.R.anim.no_animation;
    public static int popup_enter = com.zoho.zohopulse.R.anim.popup_enter;
}
