/*
 * Shows a row of reaction icons in a PopupWindow near an anchor view and reports the chosen
 * reaction index to an ItemSelectCallback, together with a RecyclerView.ViewHolder. show inflates
 * the layout, fills buttons through ReactionButtons, places the window with computeAnchorRect and
 * staggers the icons' entry animations. A tap on an icon goes through onReactionPicked. A drag
 * goes from handleTouch to handleTouchOver, which keeps selectedIndex, previousIndex and
 * hasSelection up to date, enlarges the hovered icon and labels it; the hovered reaction is
 * reported when the finger lifts. Static helpers map reaction names to indexes, icon frames,
 * summary rows and colors without needing an instance, but the instance methods need show to have
 * run first, because it is the only place that assigns context, popup, panel, container, label and
 * buttons.
 */
package app.decor;

import listeners.ItemSelectCallback;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TextUtils2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;

public class ReactionPopup {

    /**
     * Five animation frames per reaction, taken by position 0 to 4: setReactionIcon picks one
     * frame for one image, and setIconsForIndex picks the same frame for all six popup icons.
     */
    public static final ArrayList<Integer> likeIcons = new ArrayList<>(Arrays.asList(DrawableIds.likeIcon0, DrawableIds.likeIcon1, DrawableIds.likeIcon2, DrawableIds.likeIcon3, DrawableIds.likeIcon4));
    public static final ArrayList<Integer> loveIcons = new ArrayList<>(Arrays.asList(DrawableIds.loveIcon0, DrawableIds.loveIcon1, DrawableIds.loveIcon2, DrawableIds.loveIcon3, DrawableIds.loveIcon4));
    public static final ArrayList<Integer> hahaIcons = new ArrayList<>(Arrays.asList(DrawableIds.hahaIcon0, DrawableIds.hahaIcon1, DrawableIds.hahaIcon2, DrawableIds.hahaIcon3, DrawableIds.hahaIcon4));
    public static final ArrayList<Integer> wowIcons = new ArrayList<>(Arrays.asList(DrawableIds.wowIcon0, DrawableIds.wowIcon1, DrawableIds.wowIcon2, DrawableIds.wowIcon3, DrawableIds.wowIcon4));
    public static final ArrayList<Integer> sadIcons = new ArrayList<>(Arrays.asList(DrawableIds.sadIcon0, DrawableIds.sadIcon1, DrawableIds.sadIcon2, DrawableIds.sadIcon3, DrawableIds.sadIcon4));
    public static final ArrayList<Integer> angryIcons = new ArrayList<>(Arrays.asList(DrawableIds.angryIcon0, DrawableIds.angryIcon1, DrawableIds.angryIcon2, DrawableIds.angryIcon3, DrawableIds.angryIcon4));
    public static final ArrayList<Integer> dislikeIcons = new ArrayList<>(Arrays.asList(DrawableIds.dislikeIcon0, DrawableIds.dislikeIcon1, DrawableIds.dislikeIcon2, DrawableIds.dislikeIcon3, DrawableIds.dislikeIcon4));
    /**
     * Assigned in show and read by the layout, animation and touch methods, none of which work
     * before show.
     */
    Context context;
    PopupWindow popup;
    LinearLayout container;
    RelativeLayout panel;
    CustomTextView label;
    /**
     * Passed back unchanged to the listener with every reported index.
     */
    RecyclerView.ViewHolder recycler;
    ItemSelectCallback listener;
    Animation animation;
    /**
     * Position in buttons of the icon now under the finger, or -1 when there is none;
     * previousIndex keeps the value it had before its last change.
     */
    int selectedIndex = -1;
    int previousIndex = -1;
    /**
     * Set when a drag lands on an icon and cleared when it leaves the container's hit area; on
     * lift, handleTouch reports a reaction only while this is true.
     */
    boolean hasSelection = false;
    ArrayList<ImageView> buttons;
    /**
     * Set by handleTouchOver to whether the last touch that missed every icon also fell outside
     * the container's extended area.
     */
    boolean touchOutside = false;
    int baseWidth = 100;
    int baseHeight = 170;
    ArrayList extraItems;
    private final int maxHeight = 150;

    /**
     * firstTouch starts true so that the first event of a gesture only records its origin in
     * handleTouch; lastIndex starts at -1, the same value as no selection.
     */
    public ReactionPopup() {
        firstTouch = true;
        lastIndex = -1;
    }

    /**
     * frame is the frame to show, 0 to 4. A type outside the seven listed leaves the image as it was, and a
     * null type throws.
     */
    public static void setReactionIcon(ImageView reactionImage, String type, Context context, int frame) {
        // Locale.ROOT keeps the case mapping independent of the device language, where
        // locale-sensitive upper-casing can change letters and miss every case.
        type = type.toUpperCase(java.util.Locale.ROOT);//Keep all in a common case.
        // Matching uses the upper-case form, so "like" and "Like" both pick the LIKE frames; a
        // frame outside 0 to 4 makes the list get throw IndexOutOfBoundsException.
        switch (type) {
            case "LIKE":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, likeIcons.get(frame)));
                break;

            case "LOVE":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, loveIcons.get(frame)));
                break;

            case "HAHA":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, hahaIcons.get(frame)));
                break;

            case "WOW":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, wowIcons.get(frame)));
                break;

            case "SAD":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, sadIcons.get(frame)));
                break;

            case "ANGRY":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, angryIcons.get(frame)));
                break;

            case "DISLIKE":
                reactionImage.setImageDrawable(AppUtils.getDrawable(context, dislikeIcons.get(frame)));
                break;

        }
    }

    /**
     * Rebuilds the container from scratch with one round icon per summary entry, in array order.
     * An entry that throws is logged and skipped before it is added, so the other entries still
     * show.
     */
    public static void populateSummary(JSONArray summaryArray, LinearLayout reactionContainer, Context context) {
        reactionContainer.removeAllViews();

        for (int i = 0; i < summaryArray.length(); i++) {
            try {
                CircularImageView likeSymbol = new CircularImageView(context);

                likeSymbol.setBackground(AppUtils.getDrawable(context, DrawableIds.reactionSummaryBackground));
                likeSymbol.setPaddingRelative(5, 5, 5, 5);
                likeSymbol.setOutlineProvider(ViewOutlineProvider.BOUNDS);


                // Every icon after the first gets a 20 px negative margin so that it overlaps its
                // neighbour; in right-to-left layouts the row runs the other way, so the right
                // margin is the one made negative.
                if (AppUtils.isRtlLocale()) {
                    if (i != 0) {
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, -20, 0);
                        likeSymbol.setLayoutParams(params);
                    }
                } else {
                    if (i != 0) {
                        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(-20, 0, 0, 0);
                        likeSymbol.setLayoutParams(params);

                    }
                }

                // Summaries always use frame 0. An entry with no type gets optString's empty
                // string, which matches no case, so the icon is added with its background but no
                // image.
                setReactionIcon(likeSymbol, summaryArray.getJSONObject(i).optString("type"), context, 0);
                likeSymbol.setVisibility(View.VISIBLE);
                reactionContainer.addView(likeSymbol);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Returns a resolved color value from getColorSafe, not a resource id. WOW and SAD share one
     * color, while DISLIKE, unknown types and input that TextUtils2.isBlank treats as blank all
     * get the default color.
     */
    public static int getReactionLabelId(String type, Context context) {

        if (!TextUtils2.isBlank(type)) {

            type = type.toUpperCase(java.util.Locale.ROOT);//Keep all in a common case

            switch (type) {
                case "LIKE":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionLikeColor);

                case "LOVE":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionLoveColor);

                case "HAHA":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionHahaColor);

                case "WOW":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionWowSadColor);

                case "SAD":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionWowSadColor);

                case "ANGRY":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionAngryColor);

                case "DISLIKE":
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionDefaultColor);

                default:
                    return AppUtils.getColorSafe(context, ResIdsGroupD.reactionDefaultColor);


            }
        } else return AppUtils.getColorSafe(context, ResIdsGroupD.reactionDefaultColor);

    }

    /**
     * Hit-tests raw screen coordinates against the container's on-screen bounds stretched 70 dp
     * downward, which gives the finger room below the row; it answers false until show has looked
     * up the panel.
     */
    private boolean isInsideContainer(int x, int y) {
        if (panel != null) {

            int[] location = new int[2];
            container.getLocationOnScreen(location);

            Rect rect = new Rect(
                    location[0],
                    location[1],
                    location[0] + container.getWidth(),
                    location[1] + container.getHeight() + SnackbarHelper.dpToPx(context, 70));

            return rect.contains(x, y);
        }
        return false;
    }

    /**
     * Runs from the window's dismiss listener, so the callback is marked closed however the window
     * closes: outside touch, back key or an explicit dismiss.
     */
    private static void notifyDismiss(final ItemSelectCallback listener) {
        listener.setPopupClosed(true);
    }

    /**
     * Returning false lets the panel's click listener still receive taps.
     */
    private boolean onPopupTouch(View v, MotionEvent event) {
        handleTouch(event);
        return false;
    }

    /**
     * A click on the panel itself closes the popup, because icon taps go to their own click
     * listener; the callback is marked closed before the dismiss, and any exception is logged
     * rather than thrown.
     */
    private void onPanelClick(final ItemSelectCallback listener, final Context context, View v) {
        try {
            listener.setPopupClosed(true);
            dismissWithAnimation(context);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sends events from the anchor view into the same gesture tracking as the panel, returning
     * false so the anchor's own handling still runs.
     */
    private boolean onReactionTouch(View v, MotionEvent event) {
        handleTouch(event);
        return false;
    }

    /**
     * Runs one second after show. If the popup has already closed by then, the anchor is left
     * untouched; otherwise the dismiss hook set in show removes this listener again later.
     */
    private void attachTouchListener(View anchor) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        anchor.setOnTouchListener((v, event) -> onReactionTouch(v, event));
    }

    /**
     * Returns a zero-width rectangle: show uses left as the x offset and bottom as the y offset.
     * When the anchor sits lower than its height plus 20 dp from the screen top, top is the
     * anchor's top and the popup is raised 3 anchor heights if fromReaction, otherwise 5; when it
     * sits higher, top is the anchor's bottom edge and the rise is 10 dp or 3 heights. A null
     * anchor, or a NullPointerException while reading its location, returns null. popupView is not
     * read.
     */
    public static Rect computeAnchorRect(View anchor, View popupView, Context context, boolean fromReaction) {

        int[] location = new int[2];
        Rect rect = null;

        if (anchor == null)
            return null;

        try {
            anchor.getLocationOnScreen(location);
        } catch (NullPointerException e) {
            return rect;
        }

        rect = new Rect();
        // Left and right both hold the screen's horizontal midpoint, the x offset that show passes
        // to showAtLocation.
        rect.left = rect.right = AppUtils.getScreenWidth(context) / 2;

        // Example with a 40 px anchor at y 800 and 20 dp = 60 px: 800 > 100, so top = 800 and
        // bottom = 800 - 3 * 40 = 680 when fromReaction, or 800 - 200 = 600 otherwise.
        if (location[1] > anchor.getHeight() + SnackbarHelper.dpToPx(context, 20)) {
            rect.top = location[1];
            if (fromReaction)
                rect.bottom = rect.top - 3 * anchor.getHeight();
            else {
                rect.bottom = rect.top - 5 * anchor.getHeight();
            }
        } else {
            rect.top = location[1] + anchor.getHeight();
            if (fromReaction) {
                rect.bottom = rect.top - SnackbarHelper.dpToPx(context, 10);
            } else {
                rect.bottom = rect.top - 3 * anchor.getHeight();
            }
        }
        return rect;
    }

    /**
     * Gives back the name for positions 0 to 8; any other index returns null. Positions 0 to 5
     * match the order of buttons, and 7 and 8 have no icon in this popup.
     */
    public static String reactionNameForIndex(int index) {

        String reaction = null;

        switch (index) {
            case 0:
                reaction = "LIKE";
                break;

            case 1:
                reaction = "LOVE";
                break;

            case 2:
                reaction = "HAHA";
                break;

            case 3:
                reaction = "WOW";
                break;

            case 4:
                reaction = "SAD";
                break;

            case 5:
                reaction = "ANGRY";
                break;

            case 6:
                reaction = "DISLIKE";
                break;

            case 7:
                reaction = "UPVOTE";
                break;

            case 8:
                reaction = "DOWNVOTE";
                break;

        }

        return reaction;
    }

    /**
     * An unknown name falls through to 0, the same result as LIKE, so callers cannot tell the two
     * apart. A null name throws at toUpperCase.
     */
    public static int reactionIndexForName(String reaction) {

        int indx = 0;

        switch (reaction.toUpperCase(java.util.Locale.ROOT)) {
            case "LIKE":
                indx = 0;
                break;

            case "LOVE":
                indx = 1;
                break;

            case "HAHA":
                indx = 2;
                break;

            case "WOW":
                indx = 3;
                break;

            case "SAD":
                indx = 4;
                break;

            case "ANGRY":
                indx = 5;
                break;

            case "DISLIKE":
                indx = 6;
                break;

            case "UPVOTE":
                indx = 7;
                break;

            case "DOWNVOTE":
                indx = 8;
                break;

        }

        return indx;
    }

    /**
     * handleTouchOver sets selectedIndex before it calls this, so moving from icon 2 to icon 3
     * keeps the label visible and only moves it. For -1, selectedIndex still holds the icon being
     * left, so the label is hidden and all six icons go back to normal layout showing frame 1.
     */
    public void updateSelection(int index) {

        if (selectedIndex != index) {
            label.setVisibility(View.INVISIBLE);
        }

        if (index != -1) {
            showLabelAt(index);
        } else {
            setIconsForIndex(1);
        }
    }

    /**
     * Enlarges the icon at index with centered params (10 dp start margin, 8 px bottom margin) and
     * the grow animation, then puts the capitalized, localized reaction name in the label just to
     * its right.
     */
    public void showLabelAt(int index) {


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(SnackbarHelper.dpToPx(context, 10), SnackbarHelper.dpToPx(context, 0), 0, 8);

        buttons.get(index).setLayoutParams(params);


        // getX and getWidth still give the last laid-out size and position, because the new params
        // only apply after the requestLayout at the end of this method.
        int labelX = ((int) buttons.get(index).getX()) + buttons.get(index).getWidth();
        int labelY = (int) buttons.get(index).getY();

        labelY = SnackbarHelper.dpToPx(context, 10);
        // selectionChanged turns true the first time selectedIndex matches the value saved on the
        // previous call and turns false when it differs; lastIndex is updated below for the next
        // call.
        if (selectedIndex == lastIndex && !selectionChanged) {
            selectionChanged = true;
        } else if (selectedIndex != lastIndex) {
            selectionChanged = false;
        }


        Animation growAnimation = AnimationUtils.loadAnimation(context, DimenIds.reactionGrow);
        buttons.get(index).setAnimation(growAnimation);


        label.setX(labelX);
        label.setText(AppUtils.capitalize(getReactionText(index, context)));
        label.setVisibility(View.VISIBLE);


        lastIndex = selectedIndex;
        buttons.get(index).requestLayout();
    }

    public void show(View anchor, boolean fromReaction, RecyclerView.ViewHolder recycler, Context context, ItemSelectCallback listener) {

        try {
            this.context = context;
            this.recycler = recycler;
            this.listener = listener;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(ResIdsMain.reactionPopupLayout, null, false);


            // buttons has to exist before ReactionButtons is built, because that constructor
            // appends the six icons to it.
            buttons = new ArrayList<>();
            extraItems = new ArrayList();
            label = popupView.findViewById(ResourceIds2.reactionLabel);

            // Built only for what its constructor does: it wires each icon's click listener and
            // fills buttons in index order.
            new ReactionPopup.ReactionButtons(popupView);

            // A focusable window with outside touches allowed and a transparent background, so a
            // touch outside the content closes it.
            popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            container = popupView.findViewById(ResourceIds2.reactionContainer);
            panel = popupView.findViewById(ResourceIds2.reactionPanel);

            // The callback is marked open first; the dismiss hook then marks it closed again and
            // removes any touch listener that the delayed step below placed on the anchor.
            listener.setPopupClosed(false);
            popup.setOnDismissListener(() -> {
                notifyDismiss(listener);
                if (anchor != null) {
                    anchor.setOnTouchListener(null);
                }
            });
            panel.setOnTouchListener((v, event) -> onPopupTouch(v, event));
            // Offsets are measured from the screen's top-left corner, because of the TOP | LEFT
            // gravity used in showAtLocation.
            Rect anchorRect = computeAnchorRect(anchor, popupView, context, fromReaction);
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, anchorRect.left, anchorRect.bottom);
            // The panel's enter animation is shortened to 200 ms, while animateIn spreads the
            // icons' own animations over up to 450 ms.
            Animation animation = AnimationUtils.loadAnimation(context, DimenIds.popupEnter);
            animation.setDuration(200);
            panel.setAnimation(animation);
            animateIn(context);

            panel.setVisibility(View.VISIBLE);
            panel.setOnClickListener(v -> onPanelClick(listener, context, v));

            // The anchor listener is attached one second later, and only if the popup is still
            // showing then.
            if (anchor != null) {
                Handler handler = new Handler();
                handler.postDelayed(() -> attachTouchListener(anchor), 1000);
            }


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Delays each icon's appear animation in proportion to its position within 450 ms: with six
     * icons, icon 0 starts at 0 ms, icon 3 at 225 ms and icon 5 at 375 ms. The position check
     * inside the runnable skips an icon if buttons has shrunk in the meantime.
     */
    public void animateIn(Context context) {
        for (int index = 0; index < buttons.size(); index++) {
            final int position = index;
            Handler handler = new Handler();

            int animationDelay = (int) ((double) position / (double) buttons.size() * 450);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position < buttons.size()) {
                        animateIconOut(position, context);
                    }
                }
            }, animationDelay);

        }
    }

    /**
     * Set by handleTouch once the gesture leaves the box around its first point and cleared on
     * lift; hover handling waits until it is true.
     */
    public boolean moved;

    /**
     * Makes icon i visible and plays the dismiss animation on it, storing that animation in the
     * shared animation field in place of any earlier one.
     */
    public void animateIconIn(int i, Context context) {
        animation = AnimationUtils.loadAnimation(context, DimenIds.iconDismiss);

        Animation.AnimationListener shrinkAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        animation.setAnimationListener(shrinkAnimationListener);
        buttons.get(i).setVisibility(View.VISIBLE);
        buttons.get(i).setAnimation(animation);
    }


    /**
     * Makes icon i visible and plays the appear animation on it; animateIn calls this for the
     * staggered entry.
     */
    public void animateIconOut(int i, Context context) {
        animation = AnimationUtils.loadAnimation(context, DimenIds.iconAppear);

        Animation.AnimationListener shrinkAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        animation.setAnimationListener(shrinkAnimationListener);
        buttons.get(i).setVisibility(View.VISIBLE);
        buttons.get(i).setAnimation(animation);

    }

    /**
     * Shrinks the icon at previousIndex back to normal layout, with a 10 dp start margin and
     * vertical centering, and plays the shrink animation. It acts only while selectedIndex is 0 to
     * 6, resetIndex is false and previousIndex is not -1. handleTouchOver passes its current
     * selectedIndex as previousIndex, so the icon being left is the one that shrinks.
     */
    public void resetIconPosition(int index, boolean resetIndex, int previousIndex) {

        if (selectedIndex != -1 && selectedIndex <= 6 && selectedIndex >= 0) {
            if (!resetIndex && previousIndex != -1) {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(SnackbarHelper.dpToPx(context, 10), 0, 0, 0);
                params.gravity = Gravity.CENTER_VERTICAL;

                buttons.get(previousIndex).setLayoutParams(params);

                Animation shrinkAnimation = AnimationUtils.loadAnimation(context, DimenIds.reactionShrink);
                buttons.get(previousIndex).setAnimation(shrinkAnimation);
            }
        }
    }

    /**
     * Puts all six icons back to the same layout and shows frame pos of each reaction; a single
     * params object is shared by all six, and pos must be 0 to 4.
     */
    public void setIconsForIndex(int pos) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(SnackbarHelper.dpToPx(context, 10), 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;

        buttons.get(0).setLayoutParams(params);
        buttons.get(1).setLayoutParams(params);
        buttons.get(2).setLayoutParams(params);
        buttons.get(3).setLayoutParams(params);
        buttons.get(4).setLayoutParams(params);
        buttons.get(5).setLayoutParams(params);

        buttons.get(0).setImageDrawable(AppUtils.getDrawable(context, likeIcons.get(pos)));
        buttons.get(1).setImageDrawable(AppUtils.getDrawable(context, loveIcons.get(pos)));
        buttons.get(2).setImageDrawable(AppUtils.getDrawable(context, hahaIcons.get(pos)));
        buttons.get(3).setImageDrawable(AppUtils.getDrawable(context, wowIcons.get(pos)));
        buttons.get(4).setImageDrawable(AppUtils.getDrawable(context, sadIcons.get(pos)));
        buttons.get(5).setImageDrawable(AppUtils.getDrawable(context, angryIcons.get(pos)));
    }


    public void dismissWithAnimation(Context context) {
        for (int index = buttons.size(); index == 0; index--) {
            final int position = index;
            Handler handler = new Handler();

            int animationDelay = (int) ((double) position / (double) buttons.size() * 450);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position < buttons.size()) {
                        animateIconIn(position, context);
                    }
                }
            }, animationDelay);

        }

        // The dismiss hook installed in show runs from here, marking the callback closed and
        // clearing the anchor's touch listener.
        popup.dismiss();
    }


    /**
     * Returns the first icon in list order whose on-screen bounds, stretched 70 dp downward,
     * contain the raw point, along with its position; returns null when none does. Example with 70
     * dp = 210 px and an icon covering x 100 to 160 and y 500 to 560: the point (130, 700) counts
     * as a hit because 700 is below 770.
     */
    public ReactionPopup.ReactionTarget findTouchedIcon(ArrayList icons, int xPos, int yPos) {

        for (int i = 0; i < icons.size(); i++) {
            View v = ((View) icons.get(i));

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            Rect rect = new Rect(
                    location[0],
                    location[1],
                    location[0] + v.getWidth(),
                    location[1] + v.getHeight() + SnackbarHelper.dpToPx(context, 70));

            if (rect.contains(xPos, yPos)) {

                ReactionPopup.ReactionTarget target = new ReactionPopup.ReactionTarget();
                target.setIndex(i);
                target.setView((ImageView) v);
                return target;
            }
        }
        return null;
    }

    /**
     * Moves the hover selection to whichever icon lies under the raw touch point, or clears it
     * when the touch leaves the container's extended area.
     */
    public void handleTouchOver(MotionEvent e) {
        float xPos = e.getRawX();
        float yPos = e.getRawY();

        ReactionPopup.ReactionTarget target = findTouchedIcon(buttons, (int) xPos, (int) yPos);

        if (target != null && target.getView() != null) {

            // The finger is still over the same icon, so nothing needs to be redone.
            if (selectedIndex == target.getIndex()) {
                return;
            } else {

                if (selectedIndex != -1) {

                    if (selectedIndex != target.getIndex()) {

                        resetIconPosition(1, false, selectedIndex);
                    }
                }

                // previousIndex and selectedIndex are set before updateSelection runs, so that
                // method sees the new index and keeps the label showing.
                previousIndex = selectedIndex;
                selectedIndex = target.getIndex();
                updateSelection(target.getIndex());
                hasSelection = true;
            }
        } else {

            // Off every icon but still inside the container's extended area, so the current
            // selection is kept as it is.
            if (isInsideContainer((int) xPos, (int) yPos)) {
                touchOutside = false;
                return;
            } else {
                touchOutside = true;

                // Leaving the area while an icon is enlarged shrinks that icon back with the same
                // params and animation that resetIconPosition uses.
                if (selectedIndex != -1 && hasSelection) {


                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(SnackbarHelper.dpToPx(context, 10), 0, 0, 0);
                    params.gravity = Gravity.CENTER_VERTICAL;

                    buttons.get(selectedIndex).setLayoutParams(params);

                    Animation shrinkAnimation = AnimationUtils.loadAnimation(context, DimenIds.reactionShrink);
                    buttons.get(selectedIndex).setAnimation(shrinkAnimation);

                }

                hasSelection = false;
                previousIndex = selectedIndex;
                // updateSelection(-1) runs while selectedIndex still holds the icon being left, so
                // the label is hidden before the field drops to -1.
                updateSelection(-1);
                selectedIndex = -1;
                return;
            }
        }
    }

    /**
     * Follows one gesture across calls: the first event records only its raw origin in startX and
     * startY. Hover handling starts once moved is set, and ACTION_UP ends the gesture, reporting
     * the hovered reaction if there is one.
     */
    public void handleTouch(MotionEvent e) {

        if (firstTouch) {
            this.firstTouch = false;
            this.startX = e.getRawX();
            this.startY = e.getRawY();

        } else {
            // The gesture counts as a drag once it leaves a 50px box around the first touch.
            float currentX = e.getRawX();
            float currentY = e.getRawY();
            // Example with the origin at (300, 900): a move to (340, 960) counts as a drag because
            // 960 > 950, while a move to (340, 940) does not.
            if (currentX > this.startX + 50.0F || currentY > this.startY + 50.0F || currentX < this.startX - 50.0F || currentY < this.startY - 50.0F) {
                this.moved = true;
            }
        }

        if (moved) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                handleTouchOver(e);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                handleTouchOver(e);
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                // firstTouch is set again so the next gesture records a fresh origin.
                firstTouch = true;
                moved = false;

                if (hasSelection) {
                    // selectedIndex is the position in buttons, which is the same as
                    // reactionNameForIndex for 0 to 5.
                    listener.onReactionSelected(selectedIndex, recycler);
                    listener.setPopupClosed(true);
                    popup.dismiss();
                }

                // Selection is cleared whether or not anything was reported; hasSelection is left
                // for handleTouchOver to reset.
                selectedIndex = -1;
                previousIndex = -1;
            }
        }
    }

    /**
     * The tap path: reports the index, marks the callback closed and closes the window. With no
     * listener, as before show, nothing happens.
     */
    public void onReactionPicked(int indx) {
        if (listener != null) {
            listener.onReactionSelected(indx, recycler);
            listener.setPopupClosed(true);
            popup.dismiss();
        }
    }


    /**
     * Localized display name for positions 0 to 6; any other index, including 7 and 8 from
     * reactionNameForIndex, returns an empty string.
     */
    public String getReactionText(int index, Context context) {

        String reaction = "";

        switch (index) {

            case 0:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionLike);
                break;

            case 1:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionLove);
                break;

            case 2:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionHaha);
                break;

            case 3:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionWow);
                break;

            case 4:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionSad);
                break;

            case 5:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionAngry);
                break;

            case 6:
                reaction = new AppUtils().localizeModuleNames(context, ResourceIds.reactionDislike);
                break;

        }

        return reaction;
    }

    /**
     * Raw screen origin of the current gesture, recorded by the first event that handleTouch sees.
     */
    float startX;
    float startY;


    /**
     * Pairs a hit icon with its position in buttons. A new instance has index -1 and no view, and
     * findTouchedIcon sets both before returning it.
     */
    class ReactionTarget {
        ImageView view;
        int index;

        ReactionTarget() {
            index = -1;
            view = null;
        }

        public ImageView getView() {
            return this.view;
        }

        public int getIndex() {
            return this.index;
        }

        public void setView(ImageView setView) {
            this.view = setView;
        }

        public void setIndex(int setIndex) {
            this.index = setIndex;
        }
    }

    /**
     * True until handleTouch records a gesture's origin, and true again after each lift that
     * follows a drag.
     */
    public boolean firstTouch;

    /**
     * The selectedIndex seen at the end of the previous showLabelAt call, compared there to update
     * selectionChanged.
     */
    int lastIndex;

    boolean selectionChanged;

    /**
     * Finds the six icons in the inflated layout, sends all their clicks to one listener and
     * appends them to buttons.
     */
    private class ReactionButtons implements View.OnClickListener {
        ImageView likeButton;
        ImageView loveButton;
        ImageView hahaButton;
        ImageView angryButton;
        ImageView sadButton;
        ImageView wowButton;

        /**
         * Maps the clicked view's id back to its position in buttons; an id that is not listed
         * does nothing.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ResourceIds2.likeButton) {
                onReactionPicked(0);
            } else if (id == ResourceIds2.loveButton) {
                onReactionPicked(1);
            } else if (id == ResourceIds2.hahaButton) {
                onReactionPicked(2);
            } else if (id == ResourceIds2.wowButton) {
                onReactionPicked(3);
            } else if (id == ResourceIds2.sadButton) {
                onReactionPicked(4);
            } else if (id == ResourceIds2.angryButton) {
                onReactionPicked(5);
            }
        }

        public ReactionButtons(View view) {
            this.likeButton = (ImageView) view.findViewById(ResourceIds2.likeButton);
            this.loveButton = (ImageView) view.findViewById(ResourceIds2.loveButton);
            this.hahaButton = (ImageView) view.findViewById(ResourceIds2.hahaButton);
            this.wowButton = (ImageView) view.findViewById(ResourceIds2.wowButton);
            this.angryButton = (ImageView) view.findViewById(ResourceIds2.angryButton);
            this.sadButton = (ImageView) view.findViewById(ResourceIds2.sadButton);

            this.likeButton.setOnClickListener(this);
            this.loveButton.setOnClickListener(this);
            this.hahaButton.setOnClickListener(this);
            this.wowButton.setOnClickListener(this);
            this.sadButton.setOnClickListener(this);
            this.angryButton.setOnClickListener(this);

            // The order of these adds fixes the positions used for selection, labels and
            // callbacks: like 0, love 1, haha 2, wow 3, sad 4, angry 5.
            buttons.add(this.likeButton);
            buttons.add(this.loveButton);
            buttons.add(this.hahaButton);
            buttons.add(this.wowButton);
            buttons.add(this.sadButton);
            buttons.add(this.angryButton);
        }
    }
}
