/*
 * Holds two groups of public static int ids in an abstract class with no instance members: sixteen
 * fixed literals, resLa to resLp, and a set copied by name from the R class's anim, drawable and
 * dimen members. None of the fields is final, so callers read them as ordinary mutable statics.
 * The R-copied values are read when the class is first initialized.
 */
package app.res;

/**
 * Because the ints are not final, they are not compile-time constants, so they cannot be used as
 * switch case labels or as annotation values.
 */
public abstract class DimenIds {
    /**
     * The literals rise strictly from resLa to resLp but not evenly: resLb is resLa plus 1, while
     * resLc is resLb plus 17, so no value can be worked out from its neighbour.
     */
    public static int resLa = 2130771980;
    public static int resLb = 2130771981;
    public static int resLc = 2130771998;
    public static int resLd = 2130771999;
    public static int resLe = 2130772006;
    public static int resLf = 2130772007;
    public static int resLg = 2130772024;
    public static int resLh = 2130772027;
    public static int resLi = 2130772028;
    public static int resLj = 2130772030;
    public static int resLk = 2130772036;
    public static int resLl = 2130772037;
    public static int resLm = 2130772039;
    public static int resLn = 2130772040;
    public static int resLo = 2130772041;
    public static int resLp = 2130772042;

    // Ids read by name, each the id of the resource of that name in com.zoho.zohopulse.R
    public static int COOL_SLIDE_IN_UP = com.zoho.zohopulse.R.anim.COOL_SLIDE_IN_UP;
    /**
     * Each initializer names an R field directly, so renaming or removing that resource makes this
     * class fail to compile rather than fail at run time.
     */
    public static int RES_LIN_FAST = com.zoho.zohopulse.R.drawable.RES_LIN_FAST;
    /**
     * The R subclass changes from field to field, so a name does not tell the resource type:
     * botLabelTextSize comes from R.dimen, COOL_SLIDE_IN_UP from R.anim and RES_LIN_FAST from
     * R.drawable. Check the initializer before passing an id to an API that expects one type.
     */
    public static int botLabelTextSize = com.zoho.zohopulse.R.dimen.botLabelTextSize;
    public static int cardWidth = com.zoho.zohopulse.R.dimen.cardWidth;
    public static int closeAnimation = com.zoho.zohopulse.R.dimen.closeAnimation;
    public static int closeEnterAnim = com.zoho.zohopulse.R.anim.closeEnterAnim;
    /**
     * closeExit, openEnter and openExit are read from R.dimen, while closeExitAnim, openEnterAnim
     * and openExitAnim are read from R.anim, so the two families point at separate resources.
     */
    public static int closeExit = com.zoho.zohopulse.R.dimen.closeExit;
    public static int closeExitAnim = com.zoho.zohopulse.R.anim.closeExitAnim;
    public static int closeTransition = com.zoho.zohopulse.R.anim.closeTransition;
    public static int create_enter = com.zoho.zohopulse.R.anim.create_enter;
    public static int create_exit = com.zoho.zohopulse.R.anim.create_exit;
    public static int defaultCardWidth = com.zoho.zohopulse.R.dimen.defaultCardWidth;
    public static int detail_transition = com.zoho.zohopulse.R.anim.detail_transition;
    public static int e = com.zoho.zohopulse.R.drawable.e;
    public static int enterAnim = com.zoho.zohopulse.R.anim.enterAnim;
    /**
     * enterAnim and enter_anim each read their own R.anim entry. The same holds for exitAnim and
     * exit_anim, pageTransition and page_transition, and screenTransition and screen_transition.
     */
    public static int enter_anim = com.zoho.zohopulse.R.anim.enter_anim;
    public static int eventEnterAnim = com.zoho.zohopulse.R.anim.eventEnterAnim;
    public static int eventExitAnim = com.zoho.zohopulse.R.anim.eventExitAnim;
    public static int exitAnim = com.zoho.zohopulse.R.anim.exitAnim;
    public static int exit_anim = com.zoho.zohopulse.R.anim.exit_anim;
    public static int exit_animation = com.zoho.zohopulse.R.anim.exit_animation;
    public static int fadeIn = com.zoho.zohopulse.R.drawable.fadeIn;
    public static int filterCloseAnim = com.zoho.zohopulse.R.anim.filterCloseAnim;
    public static int filterEnterAnim = com.zoho.zohopulse.R.anim.filterEnterAnim;
    public static int filterExitAnim = com.zoho.zohopulse.R.anim.filterExitAnim;
    public static int fragment_anim = com.zoho.zohopulse.R.anim.fragment_anim;
    public static int fragment_animation = com.zoho.zohopulse.R.anim.fragment_animation;
    public static int fragment_transition = com.zoho.zohopulse.R.anim.fragment_transition;
    public static int groupCardWidth = com.zoho.zohopulse.R.dimen.groupCardWidth;
    public static int groupCardWidthActive = com.zoho.zohopulse.R.dimen.groupCardWidthActive;
    public static int headerTextSize = com.zoho.zohopulse.R.dimen.headerTextSize;
    public static int holdAnim = com.zoho.zohopulse.R.anim.holdAnim;
    public static int iconAppear = com.zoho.zohopulse.R.drawable.iconAppear;
    public static int iconDismiss = com.zoho.zohopulse.R.drawable.iconDismiss;
    public static int imageLoadAnim = com.zoho.zohopulse.R.drawable.imageLoadAnim;
    public static int itemTextSize = com.zoho.zohopulse.R.dimen.itemTextSize;
    public static int meetingAnim = com.zoho.zohopulse.R.anim.meetingAnim;
    public static int meetingTransitionAnim = com.zoho.zohopulse.R.anim.meetingTransitionAnim;
    public static int memberAvatarSize = com.zoho.zohopulse.R.dimen.memberAvatarSize;
    public static int openEnter = com.zoho.zohopulse.R.dimen.openEnter;
    public static int openEnterAnim = com.zoho.zohopulse.R.anim.openEnterAnim;
    public static int openExit = com.zoho.zohopulse.R.dimen.openExit;
    public static int openExitAnim = com.zoho.zohopulse.R.anim.openExitAnim;
    public static int openTransition = com.zoho.zohopulse.R.anim.openTransition;
    public static int pageTransition = com.zoho.zohopulse.R.anim.pageTransition;
    public static int page_transition = com.zoho.zohopulse.R.anim.page_transition;
    public static int popupAnimation = com.zoho.zohopulse.R.drawable.popupAnimation;
    public static int popupEnter = com.zoho.zohopulse.R.drawable.popupEnter;
    public static int postLineSpacing = com.zoho.zohopulse.R.dimen.postLineSpacing;
    public static int postTextSize = com.zoho.zohopulse.R.dimen.postTextSize;
    public static int reactionAnim = com.zoho.zohopulse.R.drawable.reactionAnim;
    public static int reactionGrow = com.zoho.zohopulse.R.drawable.reactionGrow;
    public static int reactionShrink = com.zoho.zohopulse.R.drawable.reactionShrink;
    public static int screenTransition = com.zoho.zohopulse.R.anim.screenTransition;
    public static int screen_transition = com.zoho.zohopulse.R.anim.screen_transition;
    /**
     * slideIn is read from R.drawable, but slideOut on the next line comes from R.anim.
     */
    public static int slideIn = com.zoho.zohopulse.R.drawable.slideIn;
    public static int slideOut = com.zoho.zohopulse.R.anim.slideOut;
    public static int snackbarLineSpacing = com.zoho.zohopulse.R.dimen.snackbarLineSpacing;
    public static int stay = com.zoho.zohopulse.R.anim.stay;
    public static int summaryLineSpacing = com.zoho.zohopulse.R.dimen.summaryLineSpacing;
    public static int summaryTextSize = com.zoho.zohopulse.R.dimen.summaryTextSize;
    public static int transitionAnim = com.zoho.zohopulse.R.anim.transitionAnim;
}
