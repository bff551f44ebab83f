/*
 * Static UI helpers for an Android app: toasts and snackbars, showing and hiding the soft
 * keyboard, popup windows that hold radio-button choices or a list, progress dialogs, WebView
 * setup, colour lookups from resource arrays, and a scroll listener that slides an anchor view out
 * of sight and back. Several pieces of static state are shared across callers: the colour arrays
 * loaded by initialize or loadDefaultColors, the theme colour string, the anchor view with its
 * single scroll listener, and two radio-group listeners that each re-attach the other. Many
 * methods catch any exception, pass it to ExceptionLogger and return a fallback such as null, 0,
 * -1 or a default colour instead of throwing. A few instance methods, such as getFeedIconMap, read
 * the Context given to the constructor.
 */
package app.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import calrivan.DeepLinkHandler;

import adapter.MixedItemAdapter;

import app.network3.PulseApi;

import app.res.AnimIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupA;
import app.res.ResIdsGroupD;
import app.res.ResIdsExtra;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.OtherMsgDisplayActivity;
import com.zoho.zohopulse.main.DeepLinkingActivity;
import com.zoho.zohopulse.main.login.LoginActivity;
import com.zoho.zohopulse.main.login.WebViewActivity;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import callbacks.DialogCallback;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class UiHelper
{
    /**
     * Context used only by instance methods; getFeedIconMap localizes its keys through it.
     */
    Context context;
    /**
     * One anchor shared by every RecyclerView attached through attachScrollListener; whichever
     * view was set last is the one scrolling moves.
     */
    static View anchorView;
    /**
     * Default colour palette read from a resource int array; stays null until loadDefaultColors
     * succeeds, and getColorOrDefault loads it on first use.
     */
    static int[] colorSet;
    /**
     * Second palette, filled only by loadPaletteColors; getPaletteColor never loads it, so it
     * stays null until that call is made.
     */
    static int[] paletteColors;
    /**
     * Holds the most recent toast from showStoredToast, replacing the earlier reference on each
     * call.
     */
    Toast pendingToast;
    /**
     * Listener for the second radio group in showRadioPopup; onFirstGroupChecked re-attaches it
     * after clearing that group, so it must be set before either group can fire.
     */
    static RadioGroup.OnCheckedChangeListener secondGroupListener;
    /**
     * Listener for the first radio group in showRadioPopup; onSecondGroupChecked re-attaches it
     * after clearing that group.
     */
    static RadioGroup.OnCheckedChangeListener firstGroupListener;

    /**
     * Looks up a resource id by name and type folder in the app's own package, for example a
     * drawable named by a string taken from data.
     */
    public static int getResourceId(final Context context, String iconName, String folder) {
        try {
            // getIdentifier returns 0 when no resource matches, so 0 means not found; -1 is
            // returned only when the lookup itself throws.
            return context.getResources().getIdentifier(iconName, folder, context.getPackageName());
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
        return -1;
    }
    /**
     * Replaces the padding on one side and keeps the other three: side 0 is left, 1 right, 2 top,
     * 3 bottom, and any other value leaves the view unchanged.
     */
    public static void setPaddingSide(final View view, int padding, int side) {
        switch (side) {
            case 0:
                view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 1:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
                break;
            case 2:
                view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 3:
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
                break;
            default:
                break;
        }
    }
    /**
     * Shared key listener that routes every key event to handleKeyPress; attach it to views whose
     * Enter or D-pad centre press should be swallowed.
     */
    public static View.OnKeyListener keyListener = (v, keyCode, event) -> {
        return handleKeyPress(v, keyCode, event);
    };



    /**
     * Returns true to consume a key-down of Enter or D-pad centre, so that key's default action
     * does not run; every other key, and every key-up, returns false and is handled as usual.
     */
    private static boolean handleKeyPress(View view, int keyCode, KeyEvent event) {

        try {
            // Focus is requested on each key event, even when the key is not consumed.
            view.requestFocus();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:

                        return true;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached for unhandled keys and after a logged exception, so a failure never consumes the
        // key.
        return false;
    }

    /**
     * Slides a view back to its laid-out position by animating translationY to 0 with a
     * decelerating curve; a null view is ignored.
     */
    public static void animateViewDown(View view) {
        if (view != null) {
            try {
                view.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Slides a view down by its own height plus its bottom margin, so a view pinned to the bottom
     * edge moves fully out of sight. For a 56 px view with a 16 px margin the target translationY
     * is 72.
     */
    public static void animateViewUp(View view) {
        if (view != null) {
            try {
                int marginBottom;
                try {
                    // The margin is read from RelativeLayout params first; a ClassCastException
                    // there falls through to the CoordinatorLayout cast below.
                    marginBottom = ((RelativeLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
                } catch (Exception e) {
                    // If the params are of neither type this cast throws too, the outer catch logs
                    // it and the view is not animated.
                    marginBottom = ((CoordinatorLayout.LayoutParams) view.getLayoutParams()).bottomMargin;
                }
                // getHeight is 0 before layout, so a view that was never measured moves only by
                // its margin.
                view.animate().translationY(view.getHeight() + marginBottom).setInterpolator(new AccelerateInterpolator(2)).start();

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    public static View getAnchorView() {

        return anchorView;
    }

    /**
     * Replaces the shared anchor for every attached RecyclerView, not just the one being set up.
     */
    public static void setAnchorView(View anchorView) {

        UiHelper.anchorView = anchorView;

    }

    // Moves the anchor view away after scrolling down and brings it back after scrolling up.
    static RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {


        // Names are kept as they stand: this value is the downward total that hides the anchor,
        // and hideThreshold below is the upward total that shows it again.
        final int showThreshold = 120;
        final int hideThreshold = 20;
        int totalDy;
        boolean scrollingDown;
        // Scroll distance counted since the anchor last changed state; reset to 0 each time it is
        // hidden or shown.
        int accumulated = 0;
        // Whether the anchor is in its shown position; starts true because the view begins
        // untranslated. The fields live in one shared listener, so every RecyclerView using it
        // adds to the same counters.
        boolean visible = true;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // The threshold is checked before this event's dy is added, so the change happens on the
        // event after the total passes it. With dy 50 per event while shown, the total is 50, 100,
        // 150, and the fourth event hides the anchor.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                totalDy = totalDy + dy;
                scrollingDown = dy > 0;

                // More than 120 px of downward scrolling while shown hides the anchor and restarts
                // the count.
                if (accumulated > showThreshold && visible) {
                    UiHelper.animateViewUp(getAnchorView());
                    visible = false;
                    accumulated = 0;
                } else if (accumulated < -hideThreshold && !visible) {
                    UiHelper.animateViewDown(getAnchorView());
                    visible = true;
                    accumulated = 0;
                }

                // Only movement toward the next change is counted: downward while shown, upward
                // while hidden. Scrolling the other way leaves the count as it is rather than
                // lowering it.
                if ((visible && dy > 0) || (!visible && dy < 0)) {
                    accumulated += dy;
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Only getFeedIconMap reads the stored context; the other instance methods work without it.
     */
    public UiHelper(Context context) {
        this.context = context;
    }

    /** A short toast with the text (instance form). */
    public void showToast(CharSequence message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        showShortToast(String.valueOf(message));
    }

    /** A short toast with the text (static form). */
    public static void showToast(String message) {
        showShortToast(message);
    }

    /** The text on a snackbar over the current BaseActivity2's content, else as a short toast. */
    public void showMessage(String message) {
        // The activity in the foreground decides the channel: a BaseActivity2 gets a snackbar on
        // its contentFrame, anything else, including no activity, gets a toast. Unlike
        // showMessageOrToast, exceptions here are not caught.
        Activity current = AppController.getInstance().getCurrentActivity();
        if (current instanceof BaseActivity2) {
            SnackbarHelper.showSnackbar(message, ((BaseActivity2) current).contentFrame);
        } else {
            showShortToast(message);
        }
    }

    /**
     * Stores the theme colour as a string for getColorHex; on failure colorHex keeps its previous
     * value, which is null if it was never set.
     */
    public static void initColorHex(AppController appController) {
        try {
            // Integer.toHexString writes the full ARGB int in lower case, so an opaque 0xFF2196F3
            // becomes "ff2196f3".
            colorHex = Integer.toHexString(appController.getResources().getColor(ResIdsGroupD.theme_color, null));
            // The "#" prefix gives the form Color.parseColor and HTML accept, here "#ff2196f3".
            colorHex = "#" + colorHex;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sets the anchor only when a view is given; passing null keeps the anchor from an earlier
     * call.
     */
    public static void attachScrollListener(RecyclerView recyclerView, View view) {
        try {
            if (view != null)
                setAnchorView(view);
            // The same listener instance is added on every call, so all attached lists share one
            // scroll counter and one anchor.
            recyclerView.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Maps post type codes to display labels in a fixed insertion order, so iteration gives the
     * same 13 entries in the order listed; getCncStatusCodes uses the same keys in the same order.
     */
    public LinkedHashMap getStatusLabels() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("STATUS", "Status");
        map.put("EVENT", "Events");
        map.put("TASK", "Task");
        map.put("ANNOUNCEMENT", "Announcement");
        map.put("QUESTION", "Question");
        map.put("TOWNHALL", "Townhall");
        map.put("MANUAL", "Manual");
        map.put("CUSTOMAPP", "CustomApp");
        map.put("FORUM", "Forum");
        map.put("SURVEY", "Survey");
        map.put("OTHERS", "Others");
        map.put("FOREGROUND_SERVICE", "Foreground Service");
        map.put("PAGE", "Articles");

        return map;
    }

    /**
     * Same 13 type codes as getStatusLabels, each paired with its own code string, in matching
     * order, so the two maps can be walked side by side.
     */
    public LinkedHashMap getCncStatusCodes() {
        LinkedHashMap map = new LinkedHashMap();
        map.put("STATUS", "CNC-1");
        map.put("EVENT", "CNC-2");
        map.put("TASK", "CNC-3");
        map.put("ANNOUNCEMENT", "CNC-4");
        map.put("QUESTION", "CNC-5");
        map.put("TOWNHALL", "CNC-6");
        map.put("MANUAL", "CNC-7");
        map.put("CUSTOMAPP", "CNC-8");
        map.put("FORUM", "CNC-9");
        map.put("SURVEY", "CNC-10");
        map.put("OTHERS", "CNC-11");
        map.put("FOREGROUND_SERVICE", "CNC-12");
        map.put("PAGE", "CNC-13");

        return map;
    }

    /**
     * Every URL, web or in-app, goes to the shared DeepLinkHandler; configureWebView routes link
     * clicks here too.
     */
    public void openUrl(String url,final  Activity activity) {

        DeepLinkHandler.instance.handleDeepLink(url,activity,false);
    }

    /**
     * Builds the toast on the application context, so it still shows after the calling activity
     * has gone.
     */
    public void showStoredToast(String message) {
        try {
            pendingToast = Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT);
            pendingToast.show();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Maps a label to an icon id. The first five keys are fixed English strings and the rest are
     * labels localized through the constructor's context, so a UiHelper built without a context
     * cannot fill this map.
     */
    public LinkedHashMap getFeedIconMap() {
        {
            // Duplicate keys collapse: when two labels localize to the same text, the entry keeps
            // its first position and takes the later icon. label_event is added twice, both times
            // with ic_event, so it yields one entry.
            LinkedHashMap feedTypes = new LinkedHashMap();
            feedTypes.put("Feeds", DrawableIds.ic_error_outline);
            feedTypes.put("Events", DrawableIds.ic_event);
            feedTypes.put("Manuals", DrawableIds.ic_feed_manual);
            feedTypes.put("Files", DrawableIds.ic_file);
            feedTypes.put("Custom Apps", DrawableIds.ic_feed_customapp);
            // A fresh AppUtils is created for each entry; only its localizeModuleNames result is
            // used.
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_update), DrawableIds.ic_update);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_feeds), DrawableIds.ic_error_outline);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_event), DrawableIds.ic_event);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_manuals), DrawableIds.ic_feed_manual);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_files), DrawableIds.ic_file);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_custom_apps), DrawableIds.ic_feed_customapp);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_group_mode), DrawableIds.ic_group_mode);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_campaign), DrawableIds.ic_campaign);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme_added), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme_changed), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_question), DrawableIds.ic_forum_question);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_trending), DrawableIds.ic_fire);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_checklist), DrawableIds.ic_list_check);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_checklists), DrawableIds.ic_list_check);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_google_form), DrawableIds.ic_form_google);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_analytics), DrawableIds.ic_bar_chart);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_insights), DrawableIds.ic_bar_chart);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_statistics), DrawableIds.ic_bar_chart);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forms), DrawableIds.ic_forms);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_shared_link), DrawableIds.ic_sharing_link);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_shared_file), DrawableIds.ic_share_file);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_idea), DrawableIds.ic_ideas);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_ideas), DrawableIds.ic_ideas);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_rating), DrawableIds.ic_group_rating);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_leaderboard), DrawableIds.ic_leaderboard);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_leaderboards), DrawableIds.ic_leaderboard);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_rankings), DrawableIds.ic_leaderboard);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_site_poll), DrawableIds.ic_main_site_poll);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_site_polls), DrawableIds.ic_main_site_poll);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_ratings), DrawableIds.ic_group_rating);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_document), DrawableIds.ic_file_doc);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_reactions), DrawableIds.ic_reactions_like);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_verified), DrawableIds.ic_shieldcheck);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_verification), DrawableIds.ic_shieldcheck);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_repost), DrawableIds.ic_repost);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_calendar_event), DrawableIds.ic_event);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_group), DrawableIds.ic_groups);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_groups), DrawableIds.ic_groups);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_bookmarks), DrawableIds.ic_pulse_bookmark);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_updates), DrawableIds.ic_update);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_approval), DrawableIds.ic_approval);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_questions), DrawableIds.ic_forum_question);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_book), DrawableIds.ic_pulse_book);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_wall), DrawableIds.ic_pulse_wall);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_people_news), DrawableIds.ic_people_news);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_quiz), DrawableIds.ic_quiz);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_documents), DrawableIds.ic_file_doc);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_recognition), DrawableIds.ic_recognition);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_opinion), DrawableIds.ic_opinion);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_flag), DrawableIds.ic_flag);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_voice_message), DrawableIds.ic_voice_message);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_audio), DrawableIds.ic_mic);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_google_sheets), DrawableIds.ic_google_sheets);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_google_docs), DrawableIds.ic_google_docs);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_google_drive), DrawableIds.ic_google_drive);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_todo), DrawableIds.ic_feed_to_do);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_broadcast), DrawableIds.ic_broadcast);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum), DrawableIds.ic_forum);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_recording), DrawableIds.ic_mic);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme_updated), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme_removed), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_theme_created), DrawableIds.ic_forum_theme);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_todos), DrawableIds.ic_feed_to_do);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_email), DrawableIds.ic_email_folder);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_emails), DrawableIds.ic_email_folder);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_path), DrawableIds.ic_path);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_spreadsheet), DrawableIds.ic_google_sheets);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_spreadsheets), DrawableIds.ic_google_sheets);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_form_link), DrawableIds.ic_form_link);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_sheet), DrawableIds.ic_google_sheets);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_approve), DrawableIds.ic_approve);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_shared_links), DrawableIds.ic_sharing_link);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forums), DrawableIds.ic_forum);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_score), DrawableIds.ic_feed_score);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_scores), DrawableIds.ic_feed_score);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_zip_file), DrawableIds.ic_file_zip);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_reports), DrawableIds.ic_bar_chart);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_google_slides), DrawableIds.ic_google_slides);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_clock), DrawableIds.ic_clock_ios);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_video_event), DrawableIds.ic_event_video);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_task), DrawableIds.ic_checksquare);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_image), DrawableIds.ic_image);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_books), DrawableIds.ic_pulse_book);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_polls), DrawableIds.ic_polls);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_pending_rsvp), DrawableIds.ic_events_pending_rsvp);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_event_draft), DrawableIds.ic_event_draft);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_scheduled), DrawableIds.ic_clock);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_audio_message), DrawableIds.ic_mic_outline);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_event), DrawableIds.ic_event);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_reported), DrawableIds.ic_flag_outline);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_completed), DrawableIds.ic_check_square);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_images), DrawableIds.ic_image);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_discussion), DrawableIds.ic_forum_outline);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_email_message), DrawableIds.ic_email_outline);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_non_rsvp_event), DrawableIds.ic_event_non_rsvp);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_error), DrawableIds.ic_error_mark);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_pdf), DrawableIds.ic_file_pdf);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_quizzes), DrawableIds.ic_quiz);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_image_file), DrawableIds.ic_file_image);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_excel_file), DrawableIds.ic_file_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_image_files), DrawableIds.ic_file_image);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_excel_files), DrawableIds.ic_file_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_forum_activity), DrawableIds.ic_forum_activity);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_chart), DrawableIds.ic_bar_chart1);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_rtf_file), DrawableIds.ic_file_rtf);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_rich_text), DrawableIds.ic_file_rtf);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_awaiting_response), DrawableIds.ic_events_pending_rsvp);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_not_responded), DrawableIds.ic_events_pending_rsvp);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_internal_links), DrawableIds.ic_internal_links);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_draft_events), DrawableIds.ic_event_draft);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_news), DrawableIds.ic_feed_people_news);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_feed), DrawableIds.ic_feed_feed);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_time), DrawableIds.ic_clock_ios);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_people_updates), DrawableIds.ic_feed_people_news);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_feed_posts), DrawableIds.ic_feed_feed);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_photo), DrawableIds.ic_camera);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_star), DrawableIds.ic_star);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_starred), DrawableIds.ic_star);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_video), DrawableIds.ic_video_camera);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_ms_excel), DrawableIds.ic_ms_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_excel), DrawableIds.ic_ms_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_workbook), DrawableIds.ic_ms_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_form_links), DrawableIds.ic_form_link);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_poll), DrawableIds.ic_poll);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_flagged), DrawableIds.ic_flag_filled);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_ebook), DrawableIds.ic_ebook);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_errors), DrawableIds.ic_error_mark);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_failed), DrawableIds.ic_error_mark);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_form), DrawableIds.ic_form);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_shoutout), DrawableIds.ic_give_shoutout);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_done), DrawableIds.ic_check_circle);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_checked), DrawableIds.ic_check_circle);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_worksheet), DrawableIds.ic_ms_excel);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_picture), DrawableIds.ic_file_image);
            feedTypes.put(new AppUtils().localizeModuleNames(context, ResourceIds.label_pictures), DrawableIds.ic_file_image);


            // The map is rebuilt on every call, so callers that look up often should keep the
            // result.
            return feedTypes;
        }
    }

    /**
     * Null until initColorHex has run successfully, usually through initialize at start-up.
     */
    public static String getColorHex() {
        return colorHex;
    }

    /** Start-up setup from the Application: the default palette and the theme colour (getColorHex). */
    public static void initialize(final Context context) {
        // The palette is loaded first and does not depend on the context type, so it is filled
        // even when the theme colour is skipped.
        loadDefaultColors(context);
        // The theme colour is read only when the Application itself is passed, because
        // initColorHex takes an AppController.
        if (context instanceof AppController) initColorHex((AppController) context);
    }

    /**
     * A failed read leaves colorSet as it was, possibly null, and getColorOrDefault then falls
     * back to the default colour.
     */
    public static void loadDefaultColors(final Context context) {
        try {
            colorSet = context.getResources().getIntArray(ResIdsGroupA.default_colors);
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
    }

    /**
     * Replaces every existing input filter on the field with one length limit; any other filters
     * set earlier are dropped.
     */
    public static void setMaxLength(final EditText editText, int maxLength) {
        try {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(FilterArray);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Returns colorSet[index] when index is inside the array, otherwise the default colour. For an
     * array of n colours, indexes 0 to n-1 are looked up, while -1 or n fall back.
     */
    public static int getColorOrDefault(final Context context, final int index) {
        try {
            // The palette is loaded lazily here, so callers need not call initialize first.
            if (getColorSet() == null) {
                loadDefaultColors(context);
            }
            // If loading failed, getColorSet() is still null, .length throws, the catch logs it,
            // and the default colour is returned.
            if (index > -1 && index < getColorSet().length) {
                return getColorSet()[index];
            }
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
        // Outside the try, so a failure to read the default colour itself reaches the caller.
        return context.getResources().getColor(ResIdsGroupD.default_color);
    }

    /**
     * Needs to run before getPaletteColor; nothing in this class calls it automatically.
     */
    public static void loadPaletteColors(final Context context) {
        try {
            paletteColors = context.getResources().getIntArray(ResIdsGroupA.palette_colors);
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }

    }

    /**
     * Same index rule as getColorOrDefault, but over paletteColors and without lazy loading. An
     * unloaded palette makes the length check throw, which is logged, and the default colour is
     * returned on every call.
     */
    public static int getPaletteColor(final Context context, final int index) {
        try {
            if (index > -1 && index < getPaletteColors().length) {
                return getPaletteColors()[index];
            }
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
        return context.getResources().getColor(ResIdsGroupD.default_color);
    }

    /**
     * Theme colour as "#" plus hex digits, set by initColorHex.
     */
    static String colorHex;

    public static int[] getColorSet() {
        return colorSet;
    }

    public static int[] getPaletteColors() {
        return paletteColors;
    }

    /**
     * Hides the soft keyboard for the activity's window; flags 0 means the keyboard is hidden
     * however it was shown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                //Find the currently focused view, so we can grab the correct window token from it.
                View view = activity.getCurrentFocus();
                //If no view currently has focus, create a new one, just so we can grab a window token from it
                if (view == null) {
                    view = new View(activity);
                }
                // A stand-alone new View has no window token, so with nothing focused the call has
                // no window to act on.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Height of the default display in pixels from its DisplayMetrics; returns 0 when the activity
     * or window is unavailable.
     */
    public static int getScreenHeight(final Activity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    /**
     * Builds a full-screen, focusable popup around the given content view; returns null if
     * construction fails, so callers must check before showing it.
     */
    public static PopupWindow createPopupWindow(Context context, View view) {
        try {
            // The last argument already makes the popup focusable; setFocusable below repeats
            // that.
            PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setContentView(view);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A non-null background is set so outside touches and the back key can dismiss the
            // popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            return popupWindow;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Reached only when an exception was logged above.
        return null;
    }

    /**
     * Listener body for the first radio group in showRadioPopup. Its first parameter is the other
     * group, which is cleared so only one choice shows across both groups; the callback fires only
     * for a button the user is pressing.
     */
    private static void onFirstGroupChecked(RadioGroup firstGroup, CustomRadioButton showAllPosts, AdapterView.OnItemClickListener itemClickListener, CustomRadioButton townHall, PopupWindow popupWindow, RadioGroup group, int checkedId) {
        firstGroup.setOnCheckedChangeListener(null); // Stop listener
        firstGroup.clearCheck(); // Clear the other RadioGroup
        firstGroup.setOnCheckedChangeListener(secondGroupListener); // Restore listener
        // clearCheck on the other group fires that group's listener with checkedId -1, which is
        // why that listener is removed first; without it, the two groups would clear each other
        // back and forth.
        View selectedRadioBtn = group.findViewById(checkedId);
        // isPressed separates a user tap from a programmatic check, such as the preselection in
        // showRadioPopup, so a preselection never reports a choice or closes the popup.
        if (selectedRadioBtn != null && group.findViewById(checkedId).isPressed()) {
            // Positions 0 and 1 belong to the first group's two buttons; the AdapterView parent is
            // null and the row id is -1.
            if (checkedId == showAllPosts.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, group, 0, -1);
                }
            } else if (checkedId == townHall.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, group, 1, -1);
                }
            }

            // The popup closes only after a real tap, and even when no listener was supplied.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Shows a centred popup with two radio groups that act as one choice list. Id 0 or 1
     * preselects a button in the first group and 2 or 3 in the second; a user pick is reported
     * through itemClickListener with the same position numbers.
     */
    public static void showRadioPopup(String headerText, Activity activity, View view, PopupWindow popupWindow, View popupView, int Id, final AdapterView.OnItemClickListener itemClickListener) {
        try {
            // A 200 ms scale-from-centre animation played on the popup's content layout when it
            // appears.
            Animation anim = AnimationUtils.loadAnimation(activity, AnimIds.anim_scale_from_center);
            anim.setDuration(200);

            CustomTextView headerTV = popupView.findViewById(ResourceIds2.headerTV);
            // A blank header keeps whatever text the layout already holds.
            if (!TextUtils2.isBlank(headerText)) {
                headerTV.setText(headerText);
            }
            ConstraintLayout centerPopupLL = popupView.findViewById(ResourceIds2.centerPopupLL);
            RadioGroup firstradioGroup = popupView.findViewById(ResourceIds2.firstradioGroup);
            RadioGroup secondRadioGroup = popupView.findViewById(ResourceIds2.secondRadioGroup);
            CustomRadioButton showAllPosts = popupView.findViewById(ResourceIds2.newestFirstBtn);
            CustomRadioButton townHall = popupView.findViewById(ResourceIds2.oldestFirstBtn);
            CustomRadioButton oldPost = popupView.findViewById(ResourceIds2.oldPost);
            CustomRadioButton newPost = popupView.findViewById(ResourceIds2.newPost);
            // Both groups are cleared first so a choice left from an earlier showing of the same
            // view does not remain checked.
            firstradioGroup.clearCheck();
            secondRadioGroup.clearCheck();
            // Any Id other than 0 to 3 leaves both groups unchecked.
            if (Id == 0) {
                firstradioGroup.check(showAllPosts.getId());
            } else if (Id == 1) {
                firstradioGroup.check(townHall.getId());
            } else if (Id == 2) {
                secondRadioGroup.check(oldPost.getId());
            } else if (Id == 3) {
                secondRadioGroup.check(newPost.getId());
            } else {
                firstradioGroup.clearCheck();
                secondRadioGroup.clearCheck();
            }
            // Both listeners are built before either is attached, because each one re-attaches the
            // other through the static fields; a later call replaces both fields.
            firstGroupListener = (group, checkedId) -> onFirstGroupChecked(secondRadioGroup, showAllPosts, itemClickListener, townHall, popupWindow, group, checkedId);
            secondGroupListener = (group, checkedId) -> onSecondGroupChecked(firstradioGroup, oldPost, itemClickListener, newPost, popupWindow, group, checkedId);
            // The listeners are attached after the preselection above, so that check reaches only
            // listeners left from an earlier call, and those ignore it because no button is
            // pressed.
            firstradioGroup.setOnCheckedChangeListener(firstGroupListener);
            secondRadioGroup.setOnCheckedChangeListener(secondGroupListener);

            // setAnimation stores the animation to play when the view is next drawn, which here is
            // when the popup appears.
            centerPopupLL.setAnimation(anim);
            centerPopupLL.setVisibility(View.VISIBLE);
            // A tap on the content layout itself, outside the radio buttons, closes the popup
            // without reporting a choice.
            centerPopupLL.setOnClickListener(clickedView -> dismissPopupOnClick(popupWindow, clickedView));
            // The popup is shown only after all views and listeners are set up.
            showPopupCentered(view, popupWindow);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Closes the popup if it is open; used as the click action of the radio popup's background.
     */
    private static void dismissPopupOnClick(PopupWindow popupWindow, View view) {
        try {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Mirror of onFirstGroupChecked for the second group: it clears the first group and reports
     * positions 2 and 3.
     */
    private static void onSecondGroupChecked(RadioGroup secondGroup, CustomRadioButton oldPost, AdapterView.OnItemClickListener itemClickListener, CustomRadioButton newPost, PopupWindow popupWindow, RadioGroup group, int checkedId) {
        secondGroup.setOnCheckedChangeListener(null); // Stop listener
        secondGroup.clearCheck(); // Clear the other RadioGroup
        secondGroup.setOnCheckedChangeListener(firstGroupListener); // Restore listener
        View selectedRadioBtn = group.findViewById(checkedId);
        // As in the first group, only a pressed button counts, so programmatic checks are ignored.
        if (selectedRadioBtn != null && group.findViewById(checkedId).isPressed()) {
            if (checkedId == oldPost.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, group, 2, -1);
                }
            } else if (checkedId == newPost.getId()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(null, group, 3, -1);
                }
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Shows a centred sort popup whose buttons depend on value and whose current choice comes from
     * sortType; a pick is turned into a position by dispatchRadioSelection.
     */
    public static void showOptionsPopup(String value, Activity activity, View view, PopupWindow dropdownPopup, View dropDownView, String sortType, final AdapterView.OnItemClickListener itemClickListener) {
        try {
            Animation dropRightToLeft = AnimationUtils.loadAnimation(activity, AnimIds.anim_scale_from_center);
            dropRightToLeft.setDuration(200);
            ConstraintLayout sortLL = dropDownView.findViewById(ResourceIds2.centerPopupLL);
            RadioGroup sortRadioGroup = dropDownView.findViewById(ResourceIds2.sortRadioGroup);
            CustomRadioButton mostUpvoted = dropDownView.findViewById(ResourceIds2.mostUpvoted);
            CustomRadioButton oldestFirstBtn = dropDownView.findViewById(ResourceIds2.oldestFirstBtn);
            CustomRadioButton alphahitemClick = dropDownView.findViewById(ResourceIds2.alphahitemClick);
            CustomRadioButton newItemClick = dropDownView.findViewById(ResourceIds2.newestFirstBtn);

            // "townhall" shows most-upvoted and oldest and hides the alphabetical button. "feed"
            // hides those two, shows the alphabetical and newest buttons and relabels them. Any
            // other non-null value leaves visibility as the layout has it.
            if (value != null) {
                if (value.equalsIgnoreCase("townhall")) {
                    mostUpvoted.setVisibility(View.VISIBLE);
                    oldestFirstBtn.setVisibility(View.VISIBLE);
                    alphahitemClick.setVisibility(View.GONE);
                } else if (value.equalsIgnoreCase("feed")) {
                    mostUpvoted.setVisibility(View.GONE);
                    oldestFirstBtn.setVisibility(View.GONE);
                    alphahitemClick.setVisibility(View.VISIBLE);
                    newItemClick.setVisibility(View.VISIBLE);
                    alphahitemClick.setText(new AppUtils().localizeModuleNames(activity, ResourceIds.sort_recent_activity));
                    newItemClick.setText(new AppUtils().localizeModuleNames(activity, ResourceIds.label_recognition));
                }
            } else {
                // With no value, only the oldest and most-upvoted buttons are hidden; the newest
                // button keeps its layout visibility.
                mostUpvoted.setVisibility(View.GONE);
                oldestFirstBtn.setVisibility(View.GONE);
                alphahitemClick.setVisibility(View.VISIBLE);
            }

            // Case-insensitive mapping: "alpha" or "recent_activity" checks the alphabetical
            // button, "recent" or "newest_first" the newest, "oldest" the oldest, and
            // "most_upvoted" that button. Any other non-blank sortType leaves the group as it was.
            if (!TextUtils2.isBlank(sortType)) {
                if (sortType.equalsIgnoreCase("alpha") || sortType.equalsIgnoreCase("recent_activity")) {
                    sortRadioGroup.check(alphahitemClick.getId());
                } else if (sortType.equalsIgnoreCase("recent") || sortType.equalsIgnoreCase("newest_first")) {
                    sortRadioGroup.check(newItemClick.getId());
                } else if (sortType.equalsIgnoreCase("oldest")) {
                    sortRadioGroup.check(oldestFirstBtn.getId());
                } else if (sortType.equalsIgnoreCase("most_upvoted")) {
                    sortRadioGroup.check(mostUpvoted.getId());
                }
            } else {
                // A blank or null sortType clears the group so no option appears selected.
                sortRadioGroup.clearCheck();
            }

            // Set after the preselection above, so those check calls do not reach this call's
            // listener.
            sortRadioGroup.setOnCheckedChangeListener((group, checkedId) -> dispatchRadioSelection(alphahitemClick, itemClickListener, sortRadioGroup, newItemClick, value, oldestFirstBtn, mostUpvoted, dropdownPopup, group, checkedId));

            sortLL.setAnimation(dropRightToLeft);
            sortLL.setVisibility(View.VISIBLE);
            // Tapping the content layout outside the buttons closes the popup without a selection.
            sortLL.setOnClickListener(clickedView -> dismissPopupOnTap(dropdownPopup, clickedView));
            showPopupCentered(view, dropdownPopup);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private static void dismissPopupOnTap(PopupWindow popupWindow, View view) {
        try {
            if (popupWindow.isShowing()) {

                popupWindow.dismiss();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Turns the checked button into a callback position. Alphabetical is 0, oldest 1, most-upvoted
     * 2, and newest is 0 for townhall, otherwise 1. So for townhall, newest, oldest and
     * most-upvoted give 0, 1 and 2, and for feed the relabelled buttons give 0 and 1.
     */
    private static void dispatchRadioSelection(CustomRadioButton alphahitemClick, AdapterView.OnItemClickListener itemClickListener, RadioGroup sortRadioGroup, CustomRadioButton newItemClick, String value, CustomRadioButton oldestFirstBtn, CustomRadioButton mostUpvoted, PopupWindow dropdownPopup, RadioGroup group, int checkedId) {
        if (checkedId == alphahitemClick.getId()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, sortRadioGroup, 0, -1);
            }
        } else if (checkedId == newItemClick.getId()) {
            if (itemClickListener != null) {
                // Newest shares position 0 with alphabetical because the townhall layout hides the
                // alphabetical button, leaving newest first.
                itemClickListener.onItemClick(null, sortRadioGroup, value != null && value.equalsIgnoreCase("townhall") ? 0 : 1, -1);
            }
        } else if (checkedId == oldestFirstBtn.getId()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, sortRadioGroup, 1, -1);
            }
        } else if (checkedId == mostUpvoted.getId()) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(null, sortRadioGroup, 2, -1);
            }
        }

        // Unlike the radio popup, no isPressed check is made, so any checked-id change closes the
        // popup, including one that matched no button.
        if (dropdownPopup.isShowing()) {

            dropdownPopup.dismiss();
        }
    }

    /**
     * The animation style is set before showing because PopupWindow applies it when the popup is
     * shown, not while it is already visible.
     */
    public static void showPopupCentered(View view, PopupWindow dropdownPopup) {
        try {

            dropdownPopup.setAnimationStyle(ResIdsExtra.PopupAnimation);
            dropdownPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Two-button dialog whose positive button opens the app's system settings page; the negative
     * button only closes the dialog.
     */
    public static void showActionDialog(final Context context, String title, String description, String yesButtonText, String noButtonText) {
        AppUtils.showAlertDialog(context, title, description, yesButtonText, noButtonText, true, new DialogCallback() {
            @Override
            public void onPositive() {
                AppUtils.openAppSettings(context);
            }

            @Override
            public void onNegative() {

            }
        });
    }

    /**
     * Requests focus first so the keyboard has a target. SHOW_FORCED toggles, so a keyboard that
     * is already open is hidden rather than shown again.
     */
    public static void toggleKeyboard(Activity activity, View view) {
        try {
            if (view != null) {
                view.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the popup at the top of the window; any touch on its main layout hides the keyboard
     * and closes it.
     */
    public static void showAnimatedPopup(Activity activity, View view, PopupWindow pw, View popupView) {
        try {
            RelativeLayout mainLL = popupView.findViewById(ResourceIds2.mainLL);

            // The listener returns false, so the touch still goes on to the layout's other
            // handlers after the popup is dismissed.
            mainLL.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        UiHelper.hideKeyboard(activity);
                        if (pw.isShowing())
                            pw.dismiss();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                    return false;
                }
            });
            Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.anim_scale_from_center);
            animation.setDuration(200);
            // Shown through showPopupAt, so the popup uses the shared popup animation style and
            // top gravity.
            showPopupAt(activity, view, pw);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the popup anchored to the top of the window that holds view, with zero offsets.
     */
    public static void showPopupAt(Activity activity, View view, PopupWindow pw) {
        try {

            pw.setAnimationStyle(ResIdsExtra.PopupAnimation);
            pw.showAtLocation(view, Gravity.TOP, 0, 0);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Colours the spinner, attaches the refresh listener and enables pull-to-refresh.
     */
    public static void setupSwipeRefresh(final Context context, final SwipeRefreshLayout refreshLayout, final SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        try {
            refreshLayout.setColorSchemeColors(context.getResources().getColor(ResIdsGroupD.swipe_refresh_color));
            refreshLayout.setOnRefreshListener(onRefreshListener);
            refreshLayout.setEnabled(true);
            // The pull distance is in pixels: the user must drag 200 px before onRefresh fires.
            refreshLayout.setDistanceToTriggerSync(200);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Closes the popup if it is open; click action for the list popup's background.
     */
    private static void dismissPopup(PopupWindow popupWindow, View view) {
        try {
            if (popupWindow.isShowing()) {

                popupWindow.dismiss();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the system chooser for sending an email to one address; no exception is caught here,
     * so a failure to start the activity reaches the caller.
     */
    public static void sendEmail(final String emailId, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK lets a context that is not an Activity start the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        // The chooser is always shown, even when only one email app is installed, titled with the
        // literal text given here.
        context.startActivity(Intent.createChooser(intent, "Send mail using..."));
    }

    /**
     * Returns a new, showing dialog when the activity is alive; when the activity is null or
     * finishing, the passed-in dialog is returned untouched. Callers assign the result back to
     * their own field.
     */
    public static ProgressDialog showProgressDialog(final Activity activity, ProgressDialog progressDialog, boolean isIndeterminate, String title, String message, boolean isCancelable) {
        try {
            // Showing a dialog on a finishing activity can fail with a window error, so this case
            // is skipped.
            if (activity != null && !activity.isFinishing()) {
                progressDialog = new ProgressDialog(activity, ResIdsExtra.ProgressDialogTheme);
                progressDialog.setIndeterminate(isIndeterminate);
                if (title != null) {
                    progressDialog.setTitle(title);
                }
                if (message != null) {
                    progressDialog.setMessage(message);
                }
                progressDialog.setCancelable(isCancelable);
                progressDialog.show();

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // On an exception this may be a dialog that was created but never shown.
        return progressDialog;
    }

    /**
     * Same as showProgressDialog but for any Context, with no finishing check and no cancelable
     * setting, so the dialog keeps its default cancel behaviour.
     */
    public static ProgressDialog createProgressDialog(Context context, ProgressDialog progressDialog, boolean isIndeterminate, String title, String message) {
        try {
            progressDialog = new ProgressDialog(context, ResIdsExtra.ProgressDialogTheme);
            progressDialog.setIndeterminate(isIndeterminate);
            if (title != null) {
                progressDialog.setTitle(title);
            }
            if (message != null) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return progressDialog;
    }

    /**
     * Always returns null so callers can dismiss and clear their field in one step: dialog =
     * dismissDialogAndReset(dialog).
     */
    public static ProgressDialog dismissDialogAndReset(ProgressDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Null is returned even when dismissing threw, so the caller's reference is cleared in
        // every case.
        return null;
    }


    /**
     * Dismisses only a non-null dialog that is showing; a dialog already closed is ignored.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Uses the view's own context and window token; nothing is caught here, so a null view throws
     * to the caller.
     */
    public static void hideKeyboardFromView(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Prepares the list popup's content layout and a vertical RecyclerView, then hands off to
     * showListAdapterPopup, which shows the popup only when there are items.
     */
    public static void showListPopup(Activity activity, View view, PopupWindow popupWindow, View popupView, List mixedItems, View rootview, AdapterView.OnItemClickListener itemClickListener, boolean isBackground) {

        try {
            Animation scaleFromCenter = AnimationUtils.loadAnimation(activity, AnimIds.anim_scale_from_center);
            scaleFromCenter.setDuration(200);
            RelativeLayout mLinear = popupView.findViewById(ResourceIds2.mainLLCl);
            mLinear.setAnimation(scaleFromCenter);
            mLinear.setVisibility(View.VISIBLE);
            // Tapping the background layout dismisses the popup.
            mLinear.setOnClickListener(v -> dismissPopup(popupWindow, v));
            RecyclerView recyclerView = popupView.findViewById(ResourceIds2.filterRV);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // The RecyclerView passed on is the one found inside popupView, so the adapter lands
            // inside the popup.
            showListAdapterPopup(activity, view, popupWindow, recyclerView, mixedItems, rootview, isBackground, itemClickListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fills the RecyclerView with a MixedItemAdapter and shows the popup centred; for a null or
     * empty list nothing is bound and the popup is not shown.
     */
    public static void showListAdapterPopup(Activity activity, View view, PopupWindow popupWindow, RecyclerView recyclerView, List mixedItems, View rootview, boolean isBackground, AdapterView.OnItemClickListener itemClickListener) {
        try {
            // Checked first, so an empty list never opens an empty popup.
            if (mixedItems != null && mixedItems.size() > 0) {
                MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(activity, mixedItems, isBackground);
                mixedItemAdapter.setItemClickListener(itemClickListener);
                recyclerView.setAdapter(mixedItemAdapter);
                int[] location = new int[2];
                if (rootview != null) {
                    rootview.getLocationInWindow(location);
                }
                popupWindow.setAnimationStyle(ResIdsExtra.PopupAnimation);
                // The popup is always centred on the window that holds view; rootview has no
                // effect on where it appears.
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Hides the keyboard using the edit text's window token. With a null field, a new View is
     * used, which is not attached to a window.
     */
    public static void hideKeyboardForText(Activity activity, final EditText textEdit) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = textEdit;
            //If no view is given, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Uses the application instance as the toast context, so a toast can be shown with no activity
     * in front; any failure is logged rather than thrown.
     */
    public static void showShortToast(final String message) {
        try {
            Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method only opens for a focused
     * view; flags 0 ask for a normal show.
     */
    public static void showKeyboardForView(Activity activity, View view) {
        try {
            if (view != null) {
                view.requestFocus();
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Fills a birthday card view from a JSON object with name, zuid and hasCustomImg, tints it
     * with the theme colour and then focuses the comment field after a short delay. The same view
     * is returned even if a step fails partway.
     */
    public static View bindBirthdayView(final Context context, final View view, final int theme, final JSONObject birthDayObject, View.OnClickListener clickListener) {
        try {
            // The JSON object is kept as the view's tag so click handlers can read which person
            // the card is for.
            view.setTag(birthDayObject);
            view.findViewById(ResourceIds2.todayIV).setVisibility(View.GONE);
            CustomTextView todayTV = view.findViewById(ResourceIds2.todayTV);
            // The label is upper-cased with the user's locale so letters change case as that
            // language expects.
            todayTV.setText(new AppUtils().localizeModuleNames(context, ResourceIds.label_today).toUpperCase(AppUtils.getUserLocale()));
            view.findViewById(ResourceIds2.todayTV).setOnClickListener(clickListener);
            view.findViewById(ResourceIds2.birthdayBg).setBackgroundColor(theme);
            ImageView profileIV = view.findViewById(ResourceIds2.profileIV);
            CustomTextView title = view.findViewById(ResourceIds2.titleTV);
            title.setText(birthDayObject.optString("name", ""));
            // With hasCustomImg the image address comes from AppUtils.getStoredValue of the zuid;
            // otherwise a thumbnail address is built from it. Both use the same placeholder for
            // loading and for failure, and a missing zuid becomes "".
            if (birthDayObject.optBoolean("hasCustomImg", false)) {
                PulseApi.loadImageOrResourceNoRetry(AppUtils.getStoredValue(birthDayObject.optString("zuid", "")), profileIV, DrawableIds.ic_profile_placeholder, DrawableIds.ic_profile_placeholder, false, null);
            } else {

                PulseApi.loadImageOrResourceNoRetry(AppUtils.getThumbnailUrl2(birthDayObject.optString("zuid", "")), profileIV, DrawableIds.ic_profile_placeholder, DrawableIds.ic_profile_placeholder, false, null);
            }

            // Runs 200 ms later on the looper of the calling thread, so this method must be called
            // from a thread with a Looper, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        EditText editComments = view.findViewById(ResourceIds2.editComments);
                        editComments.setHint("Write a birthday wish on " + birthDayObject.optString("name", "") + "'s wall");
                        editComments.setTextColor(theme);

                        editComments.requestFocus();
                        // A synthetic down and up at the field's top-left corner make the field
                        // react as it would to a tap.
                        editComments.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                        editComments.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }, 200);


            // Works only if the label's background is a GradientDrawable; any other type makes the
            // cast throw, which is logged, and the view is still returned.
            GradientDrawable drawable = (GradientDrawable) view.findViewById(ResourceIds2.todayTV).getBackground();
            drawable.setColor(theme);

        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
        // Returned in every case so the caller can add it to its layout directly.
        return view;
    }

    /**
     * Chooses LENGTH_LONG or LENGTH_SHORT from the flag; the application context lets it run
     * without an activity.
     */
    public static void showToastWithDuration(final String message, final boolean isLongDuration) {
        try {
            if (isLongDuration) {
                Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception E) {
            ExceptionLogger.logThrowable(E);
        }
    }

    /**
     * Sets up a WebView: JavaScript on, file access off, requests offered to PulseApi first, every
     * link handed to the app's deep-link handling, and load errors replaced by a bundled asset
     * page.
     */
    public static void configureWebView(final Activity activity, final WebView webView) {
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(false);
            // PulseApi adjusts the settings before the client is set, so it applies to the first
            // page load.
            PulseApi.appendAgentToWebView(webView, webSettings);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    try {
                        // A non-null response from PulseApi is served instead of a network fetch;
                        // null, or an exception, falls back to the WebView's normal loading.
                        WebResourceResponse intercepted = PulseApi.interceptRequest(url);
                        if (intercepted != null) {
                            return intercepted;
                        }
                    } catch (Exception ex) {
                        ExceptionLogger.logThrowable(ex);
                    }
                    // The default implementation returns null, which lets the WebView fetch the
                    // URL itself.
                    return super.shouldInterceptRequest(view, url);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A new UiHelper is built only to reach openUrl; the deep-link handler
                    // receives the outer activity, not the WebView's context.
                    UiHelper uiHelper = new UiHelper(view.getContext());
                    uiHelper.openUrl(url, activity);
                    // Returning true stops the WebView from loading the URL itself, so navigation
                    // happens only through openUrl.
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Loads into the webView given to configureWebView, which is the same view
                    // this client is attached to.
                    webView.loadUrl("file:///android_asset/myerrorpage.html");
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }


    /**
     * Shows a long toast and, when the context is one of the login-flow activities checked by
     * finishIfLoginScreen, closes it.
     */
    public static void showToastAndClose(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        if (context instanceof Activity) {
            finishIfLoginScreen((Activity) context);
        }
    }

    /**
     * Finishes the activity only when it is a LoginActivity, WebViewActivity or
     * DeepLinkingActivity; any other activity stays open.
     */
    public static void finishIfLoginScreen(Activity activity) {
        if (activity instanceof LoginActivity || activity instanceof WebViewActivity || activity instanceof DeepLinkingActivity) {
            activity.finish();
        }
    }

    /**
     * Starts OtherMsgDisplayActivity with the optional url and message extras, then closes the
     * caller if it is a login-flow screen.
     */
    public static void openMessageActivity(Context context, String otpActionUrl, String message) {
        try {
            Intent intent = new Intent(context, OtherMsgDisplayActivity.class);
            // Blank values are left out, so the started activity sees no extra at all rather than
            // an empty string.
            if (!TextUtils2.isBlank(otpActionUrl)) {
                intent.putExtra("url", otpActionUrl);
            }
            if (!TextUtils2.isBlank(message)) {
                intent.putExtra("message", message);
            }
            context.startActivity(intent);
            // Finishing comes after startActivity so the new screen is already requested when the
            // login screen closes.
            if (context instanceof Activity) {
                UiHelper.finishIfLoginScreen((Activity) context);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Static form of showMessage with errors caught: a snackbar on the foreground BaseActivity2's
     * contentFrame, otherwise a short toast. The context argument is not used.
     */
    public static void showMessageOrToast(Context context, String message) {
        try {
            // The instanceof test alone would also reject null; the current activity is looked up
            // again for the cast, so it is read up to three times.
            if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity2) {
                SnackbarHelper.showSnackbar(message, ((BaseActivity2) AppController.getInstance().getCurrentActivity()).contentFrame);

            } else {
                showShortToast(message);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
