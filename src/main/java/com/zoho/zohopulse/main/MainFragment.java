/*
 * Shows a paged feed of streams in a RecyclerView and keeps it in step with filters, sort order
 * and results from screens it opens. loadFeed turns the filter and paging cursors into query
 * parameters and an endpoint, and fetchFeed sends the request tagged with requestTime. A matching
 * response is parsed on a plain thread by parseStreamsResponse, which moves hasMore and the
 * cursors and posts the page to the UI thread, where showStatusMessage refreshes the list or shows
 * an empty state. Filter, sort and refresh actions reset the cursors before loading,
 * onActivityResult patches rows or reloads, and onViewCreated runs initViews, setupListeners and
 * initAfterLayout in that order.
 */
package com.zoho.zohopulse.main;

import callback.DialogCallback;
import callback.ResponseCallback2;
import callbacks.RetryClickListener;
import callback.WmsListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import app.config.PrefKeys;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.AuthErrorHandler;
import app.network3.StreamJsonParser;

import adapter.FeedAdapter;
import adapter.MixedItemAdapter;

import app.dashboard2.AnalyticsTracker;

import app.translate.DetectLanguageCallback;
import app.translate.TranslateController;

import messaging.WmsRegistrar;

import app.comments2.MembersFragment;
import app.comments2.ShareStreamFragment;

import pulse.notify.WmsResponseHandler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity;
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity;
import com.zoho.zohopulse.main.feedconversation.ConversationActivity;
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity;
import com.zoho.zohopulse.main.login.LoginSession;
import com.zoho.zohopulse.main.model.BroadcastModel;
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.main.model.FeedItem2;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.main.streamquestion.StreamQuestionActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WmsListener so that the registration made in init can deliver push messages to
 * onMessage.
 */
public class MainFragment extends Fragment implements WmsListener {
    /**
     * Holds the layout inflated in onCreateView; initViews looks up every child view through it,
     * and addStatus uses it as the anchor for the scheduled-post snackbar.
     */
    View rootView;
    /**
     * Screen density, read in init from the display metrics.
     */
    float density;
    /**
     * Replaced rather than reused in several places: initViews makes one with only a context,
     * createFeedAdapter makes one when there is no offline copy, and showFeed builds one bound to
     * a given array, so code must read this field at the moment it uses it.
     */
    private FeedAdapter feedAdapter;
    private RecyclerView feedList;
    LinearLayout loadingLayout;
    /**
     * Created in initViews and attached to feedList; the scroll listener, back handling and the
     * scroll helpers read visible positions from it, so it must exist before any of them runs.
     */
    private WrapContentLinearLayoutManager layoutManager;
    LinearLayout emptyState ;
    /**
     * Starts empty, is filled from the selectedPartitionName argument (null when that key is
     * missing), by partition selections, and by the partition name the server returns in
     * parseStreamsResponse.
     */
    protected String partitionName = "";
    protected String tagName = "";
    /**
     * Internal stream-type token such as STATUS, POLL or EVENT, or null for all types; loadFeed
     * sends it upper-cased as streamType only when it isn't blank, and addStatus and
     * handleSelectedStream use it to decide whether a new post belongs in the list.
     */
    protected String streamType;
    /**
     * Counts access_denied failure replies handled in fetchFeed: the first three each trigger
     * refreshFeed, and from the fourth on the request-failed message with a retry action is shown
     * instead.
     */
    private int retryCount = 0;

    /**
     * Preferences file that holds the offline feed copy; init opens it, and saveOfflineFeeds opens
     * it itself if it is still null.
     */
    SharedPreferences prefs = null;
    /**
     * Built once in init by the create*Popup methods, which return null if building fails; the
     * show methods check for null before showing.
     */
    PopupWindow partitionPopup, groupPopup, typePopup;
    PopupWindow sortPopup ;
    View sortView;
    ImageView filterIcon;
    ShapeableImageView filterAvatar;
    ShapeableImageView groupAvatar;
    ImageView groupIcon;
    ImageView emptyImage;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Either a localized filter label, compared against localizeModuleNames results, or a raw
     * token such as "group", "hash_tag" or "DEFAULT"; loadFeed uses it to pick the endpoint, and
     * setActivityType keeps it and the activity_type argument together.
     */
    protected String activityType ;
    /**
     * Group id sent as partitionId only while the groups filter or the "group" type is active;
     * null means no particular group, which the all-groups entry and the all-feeds filter set.
     */
    protected String partitionId;
    protected String activityTypeArg;
    RecyclerView partitionRecycler;
    RecyclerView typeRecycler;
    CustomTextView partitionLabel, typeLabel, groupLabel;
    RelativeLayout sortContainer, groupContainer, filterContainer;
    CardView refreshCard ;
    CustomTextView messageText ;
    CustomTextView bannerText ;
    /**
     * Copied from the show_notifications argument, defaulting to false.
     */
    protected boolean showNotifications = false;
    RelativeLayout headerLayout ;

    /**
     * Localized filter labels for the partition popup, in the order populatePartitionNames adds
     * them; filterListener uses the tapped position to index this list.
     */
    List partitionNames = new ArrayList();
    /**
     * Localized type labels for the type popup, in populateTypeNames order; filterListener maps
     * the chosen label back to an internal token.
     */
    List typeNames = new ArrayList();
    /**
     * Group JSON objects for the group popup, with a synthetic all-groups entry without an id at
     * index 0; kept parallel to partitionNameList so one popup position indexes both.
     */
    List partitionObjects = new ArrayList();
    /**
     * Display names matching partitionObjects position for position; loadPartitions adds to both
     * lists together so they stay aligned.
     */
    List partitionNameList = new ArrayList();

    /**
     * Rows shown by the adapter. Reset paths assign a new array instead of clearing the old one.
     * The parse thread hands each page to the UI thread, which merges it into a new array.
     */
    protected JSONArray feedItems = new JSONArray();

    /**
     * Page cursor returned by the server; a value of -1 marks the last page and sets hasMore to
     * false.
     */
    private int pageIndex = 0;
    /**
     * Written on the parse thread and read on the UI thread; once false, loadFeed skips the
     * request and calls onLoadFailed, and the scroll listener stops asking for pages. The reset
     * paths set it back to true.
     */
    public boolean hasMore = true;
    /**
     * Offset cursor sent as startIndex except for group and default feeds; the server's startIndex
     * replaces it after a page that carries one.
     */
    private int startIndex = 0;
    /**
     * Cleared by loadFeed when a request starts and set again when a page, message or failure
     * arrives; the scroll listener asks for the next page only while it is true, so reaching the
     * bottom again during a request doesn't start a second one.
     */
    public boolean dataReady = false;
    /**
     * These are the paging cursors, and each page updates only one of modifiedTime, pageIndex or
     * startIndex. A reset clears modifiedTime, startIndex and pageIndex.
     */
    private String modifiedTime = null;
    private int responseState = 0;
    /**
     * Member count taken from the partition block of a response when present; otherwise the
     * previous value stays.
     */
    private int groupMembersCount = 0;
    /**
     * Created in init; the reset paths cancel its pending request before asking for a new first
     * page.
     */
    ApiClient feedLoader;
    /**
     * Time of the latest loadFeed call, appended to the request tag in fetchFeed; onSuccess parses
     * a response only when its requestTag equals this value, so a late reply to an earlier request
     * is not parsed.
     */
    long requestTime;
    /**
     * False until the first non-empty result is shown; updateFeedView then builds a fresh adapter
     * through showFeed once and afterwards only swaps the rows.
     */
    boolean hasLoaded = false;
    /**
     * One-shot flag set by reset paths and consumed by updateFeedView, which scrolls to the first
     * row and clears it.
     */
    boolean scrollToTop = false;
    /**
     * Tells the parse thread that the next page with rows replaces the list instead of being
     * appended; cleared there or by the failure handlers.
     */
    boolean forceReload = false;
    /**
     * True while the list shows the offline copy from loadOfflineFeeds; openComments and
     * openStreamDetail ignore taps then, and the first parsed page replaces those rows.
     */
    boolean showingCache;
    /**
     * Admin and moderation flags from the partition block of a response, false when the keys are
     * missing.
     */
    private boolean isAdmin = false;
    private boolean moderationEnabled = false;
    /**
     * User id the feed was loaded for; onResume reloads the fragment when the cached user id no
     * longer matches it, and saveOfflineFeeds writes the cache only when they match.
     */
    String scopeId;

    /**
     * Set by openActionList and cleared by closeOverlay; handleBackNavigation closes the overlay
     * when it is set.
     */
    MembersFragment overlayFragment;
    /**
     * Set by openSharePost and cleared by closeOverlay; back handling asks for confirmation when
     * its message field holds text.
     */
    ShareStreamFragment shareFragment;

    /**
     * Codes passed to startActivityForResult; onActivityResult compares some of them with
     * requestCode and some with resultCode, so the code a launched screen returns also decides the
     * branch.
     */
    int requestCounts = 4;
    int requestComment = 5;
    int requestMeeting = 6;
    int requestTask = 9;
    int requestDelete = 7;
    int requestStatus = 8;

    /**
     * Null asks for the default recent-activity order; "createdTimeDesc" asks for newest first and
     * is sent as sortingType by loadFeed.
     */
    String sortingType = null;
    /**
     * Set by the sort listener once an order has been picked.
     */
    boolean sortChanged = false;

    /**
     * Touches on the transparent area around the group list close the popup; the dismiss is posted
     * to the main looper so it runs after the touch is handled, and returning true consumes the
     * touch.
     */
    private boolean onGroupPopupTouch(final View v, final MotionEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> dismissGroupPopup());
        return true;
    }

    /**
     * Inside BaseActivity the host closes popups through its own job; in other hosts the partition
     * popup is dismissed directly.
     */
    private void dismissPartitionPopup() {
        if (getContext() instanceof BaseActivity)
            ((BaseActivity) getContext()).startDismissPopupsJob();
        else partitionPopup.dismiss();
    }

    /**
     * Same pattern as the group popup: the dismiss is posted and the touch consumed.
     */
    private boolean onPartitionPopupTouch(final View v, final MotionEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> dismissPartitionPopup());
        return true;
    }
    /**
     * Opens CreateSocialCampaign with request code 42; a returned result code of 42 is passed to
     * addStatus by onActivityResult. The host is cast to BaseActivity first, so the screen opens
     * only from that host, and in others the exception is logged.
     */
    private void openLorreNix(View view) {
        try {
            ((BaseActivity) getContext()).showMenuReveal();
            Intent intent = new Intent(getContext(), CreateSocialCampaign.class);
            ((Activity) getContext()).startActivityForResult(intent, 42);
            AnalyticsTracker.logScreenView("Create_social_campaign", "FromFeedList");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens the event screen in create mode with request code 107; onActivityResult hands a
     * non-null result for 107 to handleSelectedStream, which puts the new event at the top.
     */
    private void openEventCreate(View view) {
        try {
            ((BaseActivity) getContext()).showMenuReveal();
            Intent intent = new Intent(getContext(), ConnectEventSingleViewActivity.class);
            intent.putExtra("createMode", true);
            ((Activity) getContext()).startActivityForResult(intent, 107);
            ((Activity) getContext()).overridePendingTransition(ResIdsMain.zEventSlideIn, ResIdsMain.zOverlayFadeOut);
            AnalyticsTracker.logScreenView("Create_event", "FromFeedList");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Opens StatusActivity as an announcement with request code 24; editor result codes 24, 25, 38
     * and 42 all go to addStatus, which decides where the new post goes.
     */
    private void openAnnouncementCreate(View view) {
        try {
            ((BaseActivity) getContext()).showMenuReveal();
            Intent intent = new Intent(getContext(), StatusActivity.class);
            intent.putExtra("activity_type", "ANNOUNCEMENT");
            ((Activity) getContext()).startActivityForResult(intent, 24);
            ((Activity) getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeOut);
            AnalyticsTracker.logScreenView("Create_announcement", "FromFeedList");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Same flow as the announcement, with activity_type QUESTION; addStatus opens
     * StreamQuestionActivity for a new question that doesn't match the current type filter.
     */
    private void openQuestionCreate(View view) {
        try {
            ((BaseActivity) getContext()).showMenuReveal();
            Intent intent = new Intent(getContext(), StatusActivity.class);
            intent.putExtra("activity_type", "QUESTION");
            ((Activity) getContext()).startActivityForResult(intent, 24);
            ((Activity) getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeOut);
            AnalyticsTracker.logScreenView("Create_question", "FromFeedList");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Opens NewPollActivity with request code 10; a result code of 10 reaches addStatus, where an
     * addPoll result is inserted only when the filter is all types or POLL.
     */
    private void openPollCreate(View view) {
        try {
            ((BaseActivity) getContext()).showMenuReveal();
            Intent intent = new Intent(getContext(), NewPollActivity.class);
            ((Activity) getContext()).startActivityForResult( intent,10);
            AnalyticsTracker.logScreenView("Create_poll", "FromFeedList");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handles the sort popup: position 0 selects the default order and position 1 newest first;
     * any other position keeps the current order but the list is still reset and reloaded.
     */
    AdapterView.OnItemClickListener sortListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Posted so the popup closes after the item click has returned.
                new Handler(Looper.getMainLooper()).post(
                        () -> dismissSortPopup()
                );

                if (position == 0) sortingType = null;
                else if (position == 1) sortingType = "createdTimeDesc";

                // A new empty array replaces the rows, and the cleared cursors make loadFeed ask
                // for the first page under the new order. forceReload isn't set here, so the first
                // page is appended to this empty array, which leaves just that page.
                feedItems = new JSONArray();
                sortChanged = true;
                modifiedTime = null;
                startIndex = 0;
                pageIndex = 0;
                scrollToTop = true;
                hasMore = true;
                loadFeed(null);
                // The avatar beside the filter icon marks that a sort choice was made.
                filterAvatar.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void dismissSortPopup() {
            if (sortPopup != null && sortPopup.isShowing()) sortPopup.dismiss();
        }
    };
    /**
     * The four icon and avatar handlers all open the same sort popup, which highlights the current
     * order.
     */
    private void onFilterIconClick(View view) {
        showSortOptions();
    }

    private void onAvatarClick(View view) {
        showSortOptions();
    }

    private void onGroupIconClick(View view) {
        showSortOptions();
    }

    private void onAvatarRightClick(View view) {
        showSortOptions();
    }
    /**
     * Shared by the partition popup and the type popup; the click carries no list identity, so the
     * list is inferred from which popup is showing, and a click with neither showing is treated as
     * a partition click.
     */
    AdapterView.OnItemClickListener filterListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
            try {
                // 1) Dismiss primary popups
                int list;
                // List 0 means the position indexes partitionNames.
                if (partitionPopup != null && partitionPopup.isShowing()) {
                    new Handler(Looper.getMainLooper()).post(() -> closePartitionPopup());
                    list = 0;
                } else if (typePopup != null && typePopup.isShowing()) {
                    // List 1 means the position indexes typeNames, or partitionObjects under the
                    // groups filter.
                    new Handler(Looper.getMainLooper()).post(() -> closeTypePopup());
                    list = 1;
                } else {
                    // 2) Dismiss floating popup if open
                    if (getActivity() instanceof BaseActivity
                            && ((BaseActivity) getActivity()).getPopupWindow() != null
                            && ((BaseActivity) getActivity()).getPopupWindow().isShowing()) {
                        new Handler(Looper.getMainLooper()).post(() -> closeActivityPopup());
                    }
                    // No popup is showing, so the click is handled as a partition choice after
                    // closing the host's floating popup.
                    list = 0;
                }

                // 3) Only handle selection when network is up
                if (!NetworkUtils.isConnected(getContext())) return;

                // Resolve partition name
                String selectedPartitionName = (list == 0) ? (String) partitionNames.get(position) : partitionName;

                // Type branch: only streamType, the labels and, for groups, partitionId change;
                // the partition filter stays as it is.
                if (list != 0) {
                    // Type selection
                    String typeName;
                    // Under the groups filter the position is read from partitionObjects, so the
                    // chosen group's name becomes the label and its id becomes partitionId; a
                    // missing id becomes an empty string through the optString default.
                    if (activityType != null && activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))) {
                        // Group-as-type case
                        typeName = ((JSONObject) partitionObjects.get(position)).optString("name", "");
                        partitionId = ((JSONObject) partitionObjects.get(position)).optString("id", "");
                    } else {
                        typeName = (String) typeNames.get(position);
                    }

                    streamType = typeName;
                    typeLabel.setText(streamType);
                    // Both labels show the chosen text; the checks after this map it to the token
                    // loadFeed sends, e.g. the localized poll label becomes "POLL" and the
                    // all-types label becomes null, so no streamType parameter is sent.
                    groupLabel.setText(streamType);

                    // Normalize display string -> internal token
                    if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allTypes))) streamType = null;
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.statusType))) streamType = "STATUS";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.linkType))) streamType = "LINK";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.announcementType))) streamType = "ANNOUNCEMENT";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventType))) streamType = "EVENT";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.questionType))) streamType = "QUESTION";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pollType))) streamType = "POLL";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pageType))) streamType = "PAGE";
                    else if (streamType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.blogType))) streamType = "BLOG";
                    else if (!activityType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))) {
                        // Outside the groups filter an unknown label falls back to all types;
                        // under it the group's name stays in streamType as it is.
                        streamType = null;
                    }
                } else {
                    // Partition selection
                    partitionName = selectedPartitionName;
                    // Storing the choice in the arguments lets readArguments restore it when the
                    // fragment is recreated.
                    if (getArguments() != null) {
                        getArguments().putString("selectedPartitionName", partitionName);
                    }

                    // Picking all feeds resets the type label and, outside a group screen, drops
                    // the group id; the other labels only switch the activity type, which
                    // setActivityType also copies into the arguments.
                    if (partitionName.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter))) {
                        setActivityType( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter) );
                        if (!(getActivity() instanceof GroupDetailTabActivity)) partitionId = null;
                        typeLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allTypes));
                    } else if (partitionName.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.privateFilter))) {
                        setActivityType( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.privateFilter) );
                    } else if (partitionName.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mentionsFilter))) {
                        setActivityType( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mentionsFilter) );
                    } else if (partitionName.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))) {
                        setActivityType( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter) );
                    } else if (partitionName.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.bookmarksFilter))) {
                        setActivityType(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.bookmarksFilter) );
                    }
                }

                // 4) Reset and refresh feed
                feedItems = new JSONArray();
                // The adapter gets the empty array at once so the old rows disappear and its
                // loading footer is hidden while the first page loads.
                if (feedAdapter != null) {
                    feedAdapter.setPosts(feedItems);
                    feedAdapter.setLoading(false);
                    feedAdapter.notifyDataSetChanged();
                }

                // With forceReload set and every cursor cleared, the next request starts from the
                // first page and its rows replace whatever the list holds.
                forceReload = true;
                modifiedTime = null;
                startIndex = 0;
                pageIndex = 0;
                scrollToTop = true;
                hasMore = true;

                // The spinner stays until onFeedLoaded, onLoadFailed or handleFeedMessage stops
                // it.
                swipeRefresh.setRefreshing(true);
                // Cancels any page request still pending for the previous filter.
                if (feedLoader != null && feedLoader.request != null) feedLoader.request.cancel();

                loadFeed("refreshCall");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        private void closeTypePopup() {
            typePopup.dismiss();
        }

        private void closePartitionPopup() {
            partitionPopup.dismiss();
        }

        private void closeActivityPopup() {
            ((BaseActivity) getActivity()).getPopupWindow().dismiss();
        }
    };

    /**
     * Handles the group popup. Index 0 is the all-groups entry, so partitionId is cleared to null
     * and loadFeed sends no group id; other positions use the chosen group's id.
     */
    AdapterView.OnItemClickListener groupListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(groupPopup!=null&&groupPopup.isShowing()){
                            groupPopup.dismiss();
                        }
                    }
                });
                if(NetworkUtils.isConnected(getContext())){
                    // This local shadows the partitionName field, so the field keeps its value and
                    // only the type label shows the group name.
                    String partitionName = ((JSONObject)partitionObjects.get(position)).optString("name","");
                    partitionId =  ((JSONObject)partitionObjects.get(position)).optString("id","");
                    if(position == 0){
                        partitionId = null;
                    }
                    typeLabel.setText(partitionName);
                    feedItems = new JSONArray();
                    if(feedAdapter!=null){
                        feedAdapter.setPosts(feedItems);
                        feedAdapter.setLoading(false);
                        feedAdapter.notifyDataSetChanged();
                    }
                    // Same reset as the filter listener: the first page of the chosen group
                    // replaces the rows.
                    forceReload = true;
                    modifiedTime = null;
                    startIndex = 0;
                    pageIndex = 0;
                    scrollToTop = true;
                    hasMore = true;
                    swipeRefresh.setRefreshing(true);
                    if(feedLoader!=null)
                        if(feedLoader.request!=null)
                            feedLoader.request.cancel();

                    loadFeed("refreshCall");
                }
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    /**
     * Pull-to-refresh: online it runs refreshFeed; offline it stops the spinner at once and shows
     * the no-network message, whose retry calls reloadListener.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try{
                if(NetworkUtils.isConnected(getContext())) {
                    refreshFeed();
                } else {
                    swipeRefresh.setRefreshing(false);

                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity)getContext()).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), reloadListener);
                    }
                }
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }

        }
    };

    /**
     * Public click handler that jumps to the first row without animation.
     */
    public View.OnClickListener scrollToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                layoutManager.scrollToPosition(0);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Loads the next page when the list settles on its last row, starts language detection for
     * rows in view, and hides or shows the host's bottom actions by scroll direction.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView,  int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            try {

                if (NetworkUtils.isConnected(getContext())) {
                    // Example: with 20 rows and row 19 last visible, 20 - 1 equals 19, so the next
                    // page is requested if hasMore and dataReady allow it; this check runs on
                    // scroll-state changes, not on each scroll step.
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    if ((layoutManager.getItemCount() - 1) == lastVisibleItemPosition) {
                        if(MainFragment.this.hasMore) {
                            if(MainFragment.this.dataReady) {
                                MainFragment.this.loadFeed("ordinaryCall");
                            }
                        }
                    }
                }else {
                    // Offline, each scroll-state change shows the no-network message with the
                    // reload action.
                    if (getContext() instanceof BaseActivity) {
                        ((BaseActivity)getContext()).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), reloadListener);
                    }
                }

                // Row menus are allowed again once the user has scrolled.
                if(feedAdapter!=null) {
                    feedAdapter.allowsMenu = true;
                }
                // Only when the list comes to rest are the first visible, last visible and first
                // fully visible rows sent for language detection; translateStream skips rows that
                // already have a result.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(feedAdapter != null && feedAdapter.items != null) {

                        final int firstVisibleItem    = layoutManager.findFirstVisibleItemPosition();
                        final int lastVisibleItem     = layoutManager.findLastVisibleItemPosition();
                        final int firstCompletelyVisibleItem     = layoutManager.findFirstCompletelyVisibleItemPosition();
                        translateStream(firstVisibleItem);
                        translateStream(lastVisibleItem);
                        translateStream(firstCompletelyVisibleItem);
                    }
                }

            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }

        // Pixels to scroll down while the bottom actions are shown before they hide, and pixels to
        // scroll back up while they are hidden before they show again.
        private final int upThreshold   = 120;
        private final int downThreshold = 20;

        // Distance gathered in the current direction; reset to zero whenever the actions toggle.
        private int     accumulatedDy = 0;
        private boolean headerVisible = true;
        private boolean scrollingDown;
        // totalDy and scrollingDown are updated on each scroll step.
        private int     totalDy;
        @Override
        public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
            totalDy += dy;
            scrollingDown = dy > 0;

            // Hide the bottom actions after scrolling down past the threshold, show them again after scrolling up
            if ((accumulatedDy > upThreshold) && headerVisible) {
                // The check uses the total from earlier steps, before this dy is added. Example:
                // steps of 50 while shown give 50, 100 and then 150; the next step sees 150 above
                // 120, hides the actions and resets the total to 0.
                if (getContext() instanceof BaseActivity) ((BaseActivity) getContext()).hideBottomActions();
                headerVisible   = false;
                accumulatedDy   = 0;
            }
            else if ((accumulatedDy < -downThreshold) && !headerVisible) {
                // Example: while hidden, upward steps of -15 and -10 reach -25, and the next step,
                // finding it below -20, shows the actions again.
                if (getContext() instanceof BaseActivity) ((BaseActivity) getContext()).showBottomActions();
                headerVisible   = true;
                accumulatedDy   = 0;
            }

            // ONLY accumulate when it makes sense:
            //    - down-scroll (dy>0) while header is shown
            //    - up-scroll (dy<0) while header is hidden
            if ((headerVisible  && dy > 0) ||
                    (!headerVisible && dy < 0)) {
                // Scrolling against the current direction adds nothing, so a small reversal
                // doesn't undo progress already made toward a toggle.
                accumulatedDy += dy;
            }
        }
    };

    /**
     * Each create handler opens an editor through the methods above; the request code it uses
     * decides how onActivityResult treats the returned result.
     */
    View.OnClickListener createEventClick = view -> {
        openEventCreate(view);
    };
    /**
     * Plain status post with request code 24 and no activity_type extra.
     */
    View.OnClickListener createStatusClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                ((BaseActivity) getContext()).showMenuReveal();
                Intent intent = new Intent(getContext(), StatusActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, 24);
                ((Activity) getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeOut);
                AnalyticsTracker.logScreenView("Create_Status", "FromFeedList");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    /**
     * Idea post with activity_type createIDEA and request code 43, which onActivityResult doesn't
     * compare against, so only the returned result code picks a branch.
     */
    View.OnClickListener createIdeaClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                ((BaseActivity) getContext()).showMenuReveal();
                Intent intent = new Intent(getContext(), StatusActivity.class);
                intent.putExtra("activity_type", "createIDEA");
                ((Activity) getContext()).startActivityForResult(intent, 43);
                ((Activity) getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeOut);
                AnalyticsTracker.logScreenView("Create_idea", "FromFeedList");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Task post with request code requestTask (9); whatever the task screen returns, apart from
     * the status result codes, onActivityResult refreshes the feed and scrolls to the top.
     */
    View.OnClickListener createTaskClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                ((BaseActivity) getContext()).showMenuReveal();
                Intent intent = new Intent(getContext(), ConnectSingleTaskActivity.class);
                intent.putExtra("createMode", true);
                ((Activity) getContext()).startActivityForResult(intent, requestTask);
                ((Activity) getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeOut);
                AnalyticsTracker.logScreenView("Create_task", "FromFeedList");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };


    View.OnClickListener createAnnouncementClick = view -> {
        openAnnouncementCreate(view);
    };
    View.OnClickListener createQuestionClick = view -> {
        openQuestionCreate(view);
    };

    View.OnClickListener createPollClick = view -> {

        openPollCreate(view);
    };

    View.OnClickListener createCampaignClick = view -> {

        openLorreNix(view);
    };


    /**
     * Tap handler for the new-posts refresh card; online it refreshes to the top, offline it shows
     * a toast.
     */
    View.OnClickListener reloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (NetworkUtils.isConnected(getContext())) {
                    swipeRefresh.setRefreshing(true);
                    scrollToTop = true;
                    refreshFeed();
                } else {
                    UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Retry action for no-network and failure messages: it reloads with the current cursors, so
     * the page that failed is asked for again rather than the first page.
     */
    public RetryClickListener reloadListener = new RetryClickListener() {
        @Override
        public void onClick(View view) {
            try {
                swipeRefresh.setRefreshing(true);
                loadFeed("ordinaryCall");
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    boolean isEnabled = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Back press order: an open overlay is handled first, then a list scrolled past its second row
     * returns to the top, and only otherwise does the host go back.
     */
    public void handleBack(){
        try{
            UiHelper.hideKeyboard((Activity) getContext());
            if(((BaseActivity)getContext()).getSupportFragmentManager().findFragmentById(ResourceIds2.overlayFragment)!=null) {
                handleBackNavigation();
            }else {
                // Example: with row 5 first visible, back jumps to row 0; a second back press, now
                // at index 0, leaves the screen.
                if (getFirstVisibleIndex()>1){
                    smoothScrollTo(0);
                }else {
                    ((BaseActivity)getContext()).navigateBackOrFinish();
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Overlays other than the member list and the share screen end the screen; the member list
     * closes; the share screen asks to discard when its message has text and otherwise closes.
     */
    void handleBackNavigation(){
        try{
            FragmentManager fragmentManager = ((BaseActivity)getContext()).getSupportFragmentManager();
            if(!(fragmentManager.findFragmentById(ResourceIds2.overlayFragment) instanceof MembersFragment) &&
                    !(fragmentManager.findFragmentById(ResourceIds2.overlayFragment) instanceof ShareStreamFragment)) {
                ((BaseActivity)getContext()).navigateBackOrFinish();
            } else if (this.overlayFragment != null) {
                closeOverlay();
            } else if (shareFragment != null && shareFragment.messageInput.getText().toString().length() > 0) {
                showConfirmDialog(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.discardShare));
            } else if (shareFragment != null) {
                dismissShareFragment();
            }

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Push messages come from the registration in init; the isAdded check is needed because
     * requireActivity throws once the fragment is detached.
     */
    @Override
    public void onMessage(String message) {
        LogUtils.log("-----msgWMS+++", message);
        try {
            if(isAdded()) {
                WmsResponseHandler.INSTANCE.handleWmsResponse(requireActivity(), message);
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    @Override
    public void onUpdate() {
    }

    /**
     * Arguments are read before any view exists so activityType and the ids are ready for
     * initViews and loadFeed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Marks the feed as the current screen in the app-wide controller.
            AppController.getInstance().currentScreen = AppController.ScreenType.FEED;
            UiHelper.hideKeyboard((Activity) getContext());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            AppController.getInstance().setCurrentActivity(getActivity());
            AppController.getInstance().currentScreen = AppController.ScreenType.FEED;
            if(getContext() instanceof BaseActivity) {
                ((BaseActivity)getContext()).onFragmentResumed(getArguments());
            }
            // A user switch is detected two ways: a currentScopeId argument that differs from the
            // cached user id, or a stored scopeId that differs from it. Either one reloads the
            // whole fragment through the host.
            if (getArguments() != null && getArguments().containsKey("currentScopeId")
                    && !getArguments().getString("currentScopeId").equals(AppController.getInstance().cachedUserId)
                    || !TextUtils.isEmpty(scopeId) && !scopeId.equals(AppController.getInstance().cachedUserId)) {
                if (getArguments() != null) {
                    // Removing the argument keeps the same switch from being detected again on the
                    // next resume.
                    getArguments().remove("currentScopeId");
                }
                // Adopting the new user id before the reload means later resumes compare against
                // the current user.
                scopeId = AppController.getInstance().cachedUserId;
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity) getContext()).reloadFragment(this);
                    if (((BaseActivity) getContext()).getSecondaryFragment() != null) {
                        ((BaseActivity) getContext()).getSecondaryFragment().onResume();
                    }
                }
            } else {
                // No user change: the adapter is told the screen resumed.
                if (feedAdapter != null) {
                    feedAdapter.resumed = true;
                }
                UiHelper.hideKeyboard((Activity) getContext());
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onPause() {
        try {
            // Writes the offline copy of the all-feeds view on each pause before the superclass
            // pause runs.
            saveOfflineFeeds(true);
            super.onPause();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Home closes the host with a slide-down transition; the widgets and search items open their
     * screens with a quick fade. The superclass result is returned in each case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int itemId = item.getItemId();
            if (itemId == android.R.id.home) {
                ((Activity) getContext()).finish();
                ((Activity) getContext()).overridePendingTransition(0, ResIdsMain.zSlideDownOut);
            } else if (itemId == ResourceIds2.menuWidgets) {
                Intent intent = new Intent(getContext(), WidgetsActivity.class);
                intent.putExtra("widgetType", "feed");
                startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(ResIdsMain.zQuickFade, ResIdsMain.zOverlayFadeOut);
                AnalyticsTracker.logScreenView("OpenWidgetsActivity", "FromFeedList");
            } else if (itemId == ResourceIds2.menuSearch) {
                startActivity(new Intent(getContext(), SearchActivity.class));
                Activity activity = (Activity) getContext();
                int transition = ResIdsMain.zQuickFade;
                activity.overridePendingTransition(transition, transition);
                AnalyticsTracker.logScreenView("OpenSearch", "FromFeedList");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Missing keys fall back: activityType to the localized all-feeds label, partitionName and
     * partitionId to null, tagName to empty and scopeId to the cached user id; without any
     * arguments only activityType is set.
     */
    void readArguments(){
        try{
            Bundle arguments = getArguments();
            if(arguments != null){
                activityType = arguments.containsKey("activity_type") ? arguments.getString("activity_type") : new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter);
                partitionId = arguments.containsKey("selectedPartitionId") ? arguments.getString("selectedPartitionId") : null;
                tagName = arguments.containsKey("tag_name") ? arguments.getString("tag_name") : "";
                partitionName = arguments.containsKey("selectedPartitionName") ? arguments.getString("selectedPartitionName") : null;
                activityTypeArg =  arguments.containsKey("activityType") ? arguments.getString("activityType") : null;
                scopeId = arguments.containsKey("scopeID") ? arguments.getString("scopeID") : AppController.getInstance().cachedUserId;
                showNotifications =  arguments.getBoolean("show_notifications",false);
            } else {
                activityType = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Rebuilds the group lists from the user's groups; the all-groups entry is added only when
     * there is at least one group, and groups with blank names are skipped in both lists so
     * positions stay aligned. Example: groups named A, blank and C give all groups, A, C.
     */
    void loadPartitions(){
        try{
            partitionObjects.clear();
            partitionNameList.clear();
            JSONArray userGroupsArray = AppUtils.getUserGroupsJson(false);
            if(userGroupsArray!=null&&userGroupsArray.length()>0){
                JSONObject allGroup = new JSONObject();
                allGroup.put("name",  new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allGroups));
                partitionObjects.add(allGroup);
                partitionNameList.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allGroups));
                for(int i = 0; i<userGroupsArray.length(); i++){
                    if(!TextUtils2.isBlank(userGroupsArray.getJSONObject(i).optString("name",""))) {
                        partitionObjects.add(userGroupsArray.getJSONObject(i));
                        partitionNameList.add(userGroupsArray.getJSONObject(i).optString("name", ""));
                    }
                }
            }

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Touches the adapter, so it must run on the UI thread; refreshAdapterOnUiThread posts it for
     * callers on other threads.
     */
    private void refreshAdapterOnUi() {
        try {
            feedAdapter.setLoading(false);
            feedAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Used by the parse thread when paging ends; skipped when there is no adapter or the fragment
     * has no context.
     */
    private void refreshAdapterOnUiThread() {
        try {
            if(feedAdapter!=null) {
                if (getContext() != null) {
                    ((Activity) getContext()).runOnUiThread(() -> MainFragment.this.refreshAdapterOnUi());
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }
    /**
     * Stores the signed-in user's name and zuid from the recent-streams block; commit writes
     * synchronously, and other response types are ignored.
     */
    void saveUserDetails(JSONObject response){
        try{
            if(getContext()!=null && response!=null && response.has("recentStreams") && response.getJSONObject("recentStreams").has("userDetails")){
                SharedPreferences prefs = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(PrefKeys.userNameKey, response.getJSONObject("recentStreams").getJSONObject("userDetails").optString("name",""));
                editor.putString(PrefKeys.userIdKey, response.getJSONObject("recentStreams").getJSONObject("userDetails").optString("zuid",""));
                editor.commit();
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called by loadFeed when hasMore is false: nothing is requested, the spinner and footer stop,
     * and dataReady lets scrolling try again.
     */
    void onLoadFailed() {
        try{
            swipeRefresh.setRefreshing(false);
            refreshAdapterOnUiThread();
            dataReady = true;
            if (forceReload) {
                forceReload = false;
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Used by fetchFeed's failure callback to stop the spinner and footer and allow another page
     * request.
     */
    void onFeedLoaded() {
        try{
            dataReady = true;
            swipeRefresh.setRefreshing(false);
            forceReload = false;
            if (feedAdapter != null) {
                feedAdapter.setLoading(false);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Reached when the network drops between loadFeed's two connectivity checks.
     */
    void onFeedFailure() {
        try{
            dataReady = true;
            swipeRefresh.setRefreshing(false);
            if (forceReload) {
                forceReload = false;
            }
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores the type and mirrors it into the arguments, then sets which header controls show. In
     * a group screen the all-feeds label becomes "group" and the mentions label becomes the groups
     * filter; other labels there change only the field.
     */
    void setActivityType(String activityType) {
        try {
            this.activityType = activityType;
            if (getArguments() == null) {
                setArguments(new Bundle());
            }
            if (getContext() instanceof GroupDetailTabActivity) {
                if (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter))) {
                    groupLabel.setVisibility(View.VISIBLE);
                    getArguments().putString("activity_type", "group");
                    this.activityType = "group";
                    groupIcon.setVisibility(View.VISIBLE);
                } else if (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mentionsFilter))) {
                    groupLabel.setVisibility(View.GONE);
                    getArguments().putString("activity_type", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter));
                    this.activityType = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter);
                    groupIcon.setVisibility(View.GONE);
                    groupAvatar.setVisibility(View.GONE);
                }
            } else {
                getArguments().putString("activity_type", activityType);
                // Outside a group screen: all feeds shows the filter icon, bookmarks and groups
                // show only the label, and any other type hides the filter container.
                if (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter))) {
                    filterContainer.setVisibility(View.VISIBLE);
                    filterIcon.setVisibility(View.VISIBLE);
                    filterAvatar.setVisibility(View.GONE);
                    typeLabel.setVisibility(View.VISIBLE);
                } else if (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.bookmarksFilter))) {
                    filterContainer.setVisibility(View.VISIBLE);
                    typeLabel.setVisibility(View.VISIBLE);
                    filterIcon.setVisibility(View.GONE);
                    filterAvatar.setVisibility(View.GONE);
                } else if (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))) {
                    filterContainer.setVisibility(View.VISIBLE);
                    typeLabel.setVisibility(View.VISIBLE);
                    filterIcon.setVisibility(View.GONE);
                    filterAvatar.setVisibility(View.GONE);
                    typeLabel.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allGroups));
                } else {
                    filterContainer.setVisibility(View.GONE);
                }
            }
            // The toolbar title uses the possibly mapped value, while the partition label in a
            // group screen gets the label that was passed in.
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).setToolbarTitle(this.activityType);
            } else if (getContext() instanceof GroupDetailTabActivity) {
                partitionLabel.setText(activityType);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public String getActivityType() {
        return this.activityType;
    }

    /**
     * The popup is shown with the key of the current order, newest_first when sortingType is
     * createdTimeDesc and recent_activity otherwise, and clicks go to sortListener.
     */
    private void showSortOptions() {
        FragmentActivity requireActivity = requireActivity();
        RelativeLayout relativeLayout = sortContainer;
        PopupWindow popupWindow = sortPopup;
        View view = sortView;
        String str = sortingType;
        UiHelper.showOptionsPopup(
                "feed",
                requireActivity,
                relativeLayout,
                popupWindow,
                view,
                (str != null && str.equals("createdTimeDesc")) ? "newest_first" : "recent_activity",
                sortListener
        );
    }

    /**
     * The popups fill the window, so showing them at 0,0 covers the screen with the list and its
     * tap-to-close backdrop.
     */
    private void showPartitionPopup(View view) {
        if (partitionPopup != null) {
            partitionPopup.showAtLocation(view, 0, 0, 0);
        }
    }

    private void showTypePopup(View view) {
        if (typePopup != null) {
            typePopup.showAtLocation(view, 0, 0, 0);
        }
    }

    /**
     * Under the groups filter the label opens the group list; otherwise it opens the type list.
     */
    private void showGroupOrTypePopup(View view) {
        if (activityType != null && activityType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))) {
            if (groupPopup != null) {
                groupPopup.showAtLocation(view, 0, 0, 0);
            }
        } else {
            if (typePopup != null) {
                typePopup.showAtLocation(view, 0, 0, 0);
            }
        }
    }

    /**
     * Lets the parse thread hand its message to the UI thread. Runnables posted with runOnUiThread
     * from one thread run in order, so the page posted by parseStreamsResponse is merged before
     * this message is handled.
     */
    private void showMessageOnUi(final String str){
        try{
            if(getContext() != null) {
                ((Activity) getContext()).runOnUiThread(() -> MainFragment.this.handleFeedMessage(str));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Hides the loading footer and redraws; used when a message arrives but the rows stay.
     */
    void clearAdapterLoading(){
        try {
            if (feedAdapter != null) {
                feedAdapter.setLoading(false);
                feedAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Setting dataReady first lets scrolling request again whatever the message is; the spinner
     * stops last.
     */
    private void handleFeedMessage(String message) {
        try{
            dataReady = true;
            emptyImage.setVisibility(View.GONE);
            showStatusMessage(message);
            swipeRefresh.setRefreshing(false);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Routes the parse result: the no-feeds and no-private-streams messages show an empty state
     * only when the list has no rows and otherwise just hide the loading footer; "done" redraws
     * the rows; other text is shown as a toast; null does nothing.
     */
    void showStatusMessage(String message) {
        if (message != null) {
            try {
                if (message.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noFeeds))) {
                    JSONArray items = this.feedItems;
                    if (items != null && (items == null || items.length() != 0)) {
                        clearAdapterLoading();
                    } else {
                        showEmptyMessage(message);
                    }
                } else if (message.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPrivateStreams))) {
                    JSONArray items = this.feedItems;
                    if (items != null && (items == null || items.length() != 0)) {
                        clearAdapterLoading();
                    } else {
                        showPrivateMessage(message);
                    }
                } else if (message.equals("done")) {
                    updateFeedView();
                } else {
                    new UiHelper(getActivity()).showStoredToast(message);
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Empty state with its image, used for no feeds.
     */
    void showEmptyMessage(String message) {
        try {
            loadingLayout.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyState.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same empty state without the image, used for the private filter.
     */
    void showPrivateMessage(String message) {
        try {
            emptyImage.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Pull-to-refresh and retry path: resets rows, cursors and hasMore, cancels the pending
     * request, fades out the refresh card and loads the first page, which replaces the rows
     * because forceReload is set.
     */
    private void refreshFeed(){
        try {
            if(NetworkUtils.isConnected(getContext())) {
                hasMore = true;
                feedItems = new JSONArray();
                forceReload = true;
                modifiedTime = null;
                startIndex = 0;
                pageIndex = 0;
                if(feedLoader!=null)
                    if(feedLoader.request!=null)
                        feedLoader.request.cancel();
                swipeRefresh.setRefreshing(true);
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(1000);
                refreshCard.setVisibility(View.GONE);
                bannerText.setAnimation(animation);
                loadFeed("refreshCall");
                refreshCard.setVisibility(View.GONE);
                bannerText.setAnimation(animation);
            }else {
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity)getContext()).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), reloadListener);
                }
            }
        } catch ( Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Fades in the card that points to newer posts; tapping it runs reloadClick.
     */
    private void showRefreshCard() {
        try {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            refreshCard.setVisibility(View.VISIBLE);
            bannerText.setAnimation(animation);
            refreshCard.setOnClickListener(reloadClick);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Can be called off the UI thread since it posts the work there; it does nothing until the
     * list exists or outside BaseActivity.
     */
    public void showRefreshCardOnUi() {
        try {
            if (layoutManager != null && getContext() instanceof BaseActivity) {
                ((Activity) getContext()).runOnUiThread(() -> MainFragment.this.showRefreshCard());
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called by fetchFeed with the response key and the error text of a failed request.
     */
    void logFeedError(String apiName,String error){
        try{
            JSONObject params = new JSONObject();
            if(TextUtils2.isBlank(apiName)){
                params.put("ApiName",apiName);
            }
            if(TextUtils2.isBlank(error)){
                params.put("Error",error);
            }
            AnalyticsTracker.logScreenView("List", "Feeds");
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads the offline copy keyed by "offlineFeeds/", the cached user id, "/" and the display
     * name, the same key saveOfflineFeeds writes. With no copy an adapter without rows is set;
     * with rows they are shown as cache, and the spinner runs until the first network page
     * replaces them.
     */
    public void loadOfflineFeeds(){
        try{
            String theFeedJsonStr = prefs.getString("offlineFeeds/" + AppController.getInstance().cachedUserId + "/" + AppUtils.getCurrentUserDisplayName(), "");
            if (TextUtils2.isBlank(theFeedJsonStr)) {
                createFeedAdapter();
            } else {
                JSONArray theFeedJson = new JSONArray(theFeedJsonStr);
                if (theFeedJson.length() > 0) {
                    swipeRefresh.setRefreshing(true);
                    showFeed(theFeedJson, true);
                }

            }
        } catch ( Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    private void createFeedAdapter(){
        try{
            feedAdapter = new FeedAdapter(getContext(), 1);
            feedList.setAdapter(feedAdapter);

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Writes the offline copy only for the all-feeds view with rows, and only when the feed
     * belongs to the cached user; at most 30 rows are kept, so 75 loaded rows store the first 30.
     * When the group-feed flag is set the save is skipped and the flag cleared, so the next pause
     * saves again.
     */
    private void saveOfflineFeeds( boolean saveOffline ) {
        try {
            if ( this.prefs == null )
                this.prefs = getContext().getSharedPreferences( PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE );
            SharedPreferences.Editor editor = this.prefs.edit();
            if ( saveOffline ) {
                AppController.getInstance();
                if ( !AppController.hasGroupFeed ) {
                    if ( getActivityType().equalsIgnoreCase( new AppUtils().localizeModuleNames( requireContext(), ResourceIds.allFeedsFilter ) ) ) {
                        if ( this.feedItems != null && this.feedItems.length() > 0 && !TextUtils.isEmpty( this.scopeId ) && this.scopeId.equals( AppController.getInstance().cachedUserId ) ) {
                            if ( this.feedItems.length() > 30 ) {
                                editor.putString( "offlineFeeds/" + AppController.getInstance().cachedUserId + "/" + AppUtils.getCurrentUserDisplayName(), AppUtils.copyFirstItems( this.feedItems, 30 ).toString() );
                            } else {
                                editor.putString( "offlineFeeds/" + AppController.getInstance().cachedUserId + "/" + AppUtils.getCurrentUserDisplayName(), this.feedItems.toString() );
                            }
                        }
                    }
                } else {
                    AppController.getInstance();
                    AppController.hasGroupFeed = false;
                }
            }
            // apply writes in the background; the controller's current activity is then cleared if
            // it is this fragment's host.
            editor.apply();
            Activity currentActivity = AppController.getInstance().getCurrentActivity();
            if ( currentActivity != null && currentActivity.equals( getActivity() ) ) {
                AppController.getInstance().setCurrentActivity( null );
            }
        } catch ( Exception e ) {
            ExceptionLogger.logThrowable( e );
        }
    }


    /**
     * Parsing runs on a new plain thread. parseStreamsResponse changes hasMore and the cursors
     * there; the parsed rows and its message return to the UI thread.
     */
    void parseInBackground(JSONObject response){
        try{
            // A new thread is started for each matched response; only the UI work of
            // parseStreamsResponse is posted back to the main thread.
            new Thread(() -> MainFragment.this.parseResponse(response)).start();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Must run on the UI thread. Example: 20 existing rows and a page of 10 give 30 rows, or just
     * the 10 when replaceRows is set; the adapter keeps its old array until updateFeedView passes
     * it the new one.
     */
    private void applyPage(JSONArray pageItems, boolean replaceRows) {
        JSONArray merged = new JSONArray();
        for (int i = 0; !replaceRows && feedItems != null && i < feedItems.length(); i++) merged.put(feedItems.opt(i));
        for (int i = 0; i < pageItems.length(); i++) merged.put(pageItems.opt(i));
        feedItems = merged;
    }

    private void parseResponse(JSONObject response){
        try{
            // The parse result, "done" or a message, is forwarded to the UI thread even when null,
            // where showStatusMessage ignores null.
            showMessageOnUi(parseStreamsResponse(response));
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * In BaseActivity the five labels are all feeds, private, mentions, groups and bookmarks;
     * other hosts get only all feeds and mentions, so the same position means a different filter
     * in each host.
     */
    void populatePartitionNames(){
        try{
            partitionNames.clear();
            partitionNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter));
            if(getContext() instanceof BaseActivity)
             partitionNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.privateFilter));
            partitionNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mentionsFilter));
            if(getContext() instanceof BaseActivity) {
                partitionNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter));
                partitionNames.add( new AppUtils().localizeModuleNames(requireContext(), ResourceIds.bookmarksFilter));
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * BaseActivity gets nine type labels and other hosts seven, without page and blog;
     * filterListener matches by label text, so the order only affects the popup.
     */
    void populateTypeNames(){
        try{
            typeNames.clear();
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allTypes));
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.statusType));
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.linkType));
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.announcementType));
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.eventType));
            if(getContext() instanceof BaseActivity) {
                typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pageType));
                typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.blogType));
            }
         typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.questionType));
            typeNames.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.pollType));
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Jumps without animation, leaving the row 50 pixels below the top.
     */
    public void smoothScrollTo(int position){
        try{
            layoutManager.scrollToPositionWithOffset(position, 50);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Builds a new array with the object first and the old rows after it, then redraws; index is
     * only where the list scrolls, not where the object goes.
     */
    private void insertStreamAt(int index, JSONObject object){
        try {
            JSONArray newItems = new JSONArray();
            newItems.put(object);
            for (int i = 0; i < feedItems.length(); i++) {
                newItems.put(feedItems.get(i));
            }
            if (newItems.length() > 0) {
                feedItems = newItems;
                updateFeedView();
                layoutManager.scrollToPosition(index);
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Applies the stream returned by the comment screen: the position must be inside the list, and
     * rows that are comments keep their content.
     */
    void applyEditedStream(Intent data) {
        if (data != null) {
            try {
                int position = data.getIntExtra("position", -1);
                if (position < 0 || position >= feedItems.length()) return;
                JSONObject existing = feedItems.getJSONObject(position);
                // Do not apply to comment items
                if (existing.has("commentId")) return;
                String jsonStr = data.getStringExtra("selectedObj");
                feedItems.put(position, new JSONObject(jsonStr));
                feedAdapter.notifyItemChanged(position);
            } catch (Exception e) {
                try {
                    ExceptionLogger.logThrowable(e);
                } catch (Exception e2) {
                    ExceptionLogger.logThrowable(e2);
                }
            }
        }
    }


    /**
     * Each id in the list has its read-later mark removed by the adapter.
     */
    void unmarkReadLater(ArrayList ids){
       for(int i  = 0;i<ids.size();i++){
           feedAdapter.removeReadLater((String)ids.get(i));
       }
    }


    /**
     * Removes the row at the position the delete screen returns and redraws all rows.
     */
    void removeStream(Intent data){
        try {
            int position = data.getIntExtra("position", -1);
            feedItems.remove(position);
            feedAdapter.setPosts(feedItems);
            feedAdapter.notifyDataSetChanged();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Without a position nothing changes; without a countObject the adapter gets an empty object.
     */
    void updateCounts(Intent data) {
        try {
            int position = -1;
            if (data.hasExtra("position")) position = data.getIntExtra("position", -1);
            if (position != -1) {
                JSONObject countObject = data.hasExtra("countObject")
                        ? new JSONObject(data.getStringExtra("countObject")) : new JSONObject();
                feedAdapter.updateCounts(position, countObject);
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception e2) {
                ExceptionLogger.logThrowable(e2);
            }
        }
    }

    /**
     * Offline it shows a toast, and while the cache is shown it does nothing. The type falls back
     * from type to streamType to empty and the id from id to streamId; comment rows add their
     * commentId so that comment is opened, and rows with mentionedType are not passed whole.
     */
    public void openComments( String viewType, int position ) {
        try {
            if ( !NetworkUtils.isConnected( getContext() ) ) {
                UiHelper.showShortToast( new AppUtils().localizeModuleNames( requireContext(), ResourceIds.noNetwork ) );
                return;
            }
            if ( this.showingCache ) {
                return;
            }

            Intent intent = new Intent( getContext(), ConversationActivity.class );
            intent.putExtra( "viewType", viewType );
            intent.putExtra( "position", position );
            // With an empty list only the view type, position and hint are sent.
            if ( this.feedItems.length() != 0 ) {
                if ( !this.feedItems.getJSONObject( position ).has( "mentionedType" ) ) {
                    intent.putExtra( "selectedObj", this.feedItems.getJSONObject( position ).toString() );
                }
                intent.putExtra( "singleStreamType", !this.feedItems.getJSONObject( position ).has( "type" ) ? (!this.feedItems.getJSONObject( position ).has( "streamType" ) ? "" : this.feedItems.getJSONObject( position ).getString( "streamType" )) : this.feedItems.getJSONObject( position ).getString( "type" ) );
                String str = "";
                if ( this.feedItems.getJSONObject( position ).has( "id" ) ) {
                    str = this.feedItems.getJSONObject( position ).getString( "id" );
                } else if ( this.feedItems.getJSONObject( position ).has( "streamId" ) ) {
                    str = this.feedItems.getJSONObject( position ).getString( "streamId" );
                }
                intent.putExtra( "streamId", str );
                if ( this.feedItems.getJSONObject( position ).has( "commentId" ) ) {
                    intent.putExtra( "singleStreamId", this.feedItems.getJSONObject( position ).getString( "commentId" ) );
                    intent.putExtra( "loadRecentlyCommentedItem", true );
                }
            }
            // The result comes back under requestComment; a RESULT_OK reply is applied by
            // applyEditedStream.
            intent.putExtra( "activity_type", "Comment" );
            intent.putExtra( "hintMessage", new AppUtils().localizeModuleNames( requireContext(), ResourceIds.commentHint ) );
            ( (Activity) getContext() ).startActivityForResult( intent, this.requestComment );
            Activity activity = (Activity) getContext();
            int i = ResIdsMain.zOverlayFadeIn;
            activity.overridePendingTransition( i, i );
        } catch ( Exception e ) {
            ExceptionLogger.logThrowable( e );
        }
    }

    /**
     * Only rows of the showtime, event, broadcast and meeting types get a detail screen here;
     * other types leave intent null and nothing opens. Results come back as request code 108,
     * where result 108 replaces the row and 109 removes it.
     */
    public void openStreamDetail(String viewType, final int position, boolean createMode){
        if (NetworkUtils.isConnected(getActivity())) {
            try {
                if(showingCache){
                    return;
                }
                Intent intent = null;
                if(feedItems.getJSONObject(position).has("type") && feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("SHOWTIME_EVENT")){
                     intent = new Intent(getContext(), ConnectShowtimeEventActivity.class);
                }
                else if (feedItems.getJSONObject(position).has("type") && (feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("BROADCAST") || feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("MSMEETING") || feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("ZOOM_MEETING"))) {
                    // For broadcast-style rows the nested broadcast object is converted to a
                    // BroadcastModel with Gson and passed whole.
                    intent = new Intent(getContext(), BroadcastRedirectActivity.class);
                    if (feedItems.getJSONObject(position).has("broadcast")) {
                        intent.putExtra("broadcast", new Gson().fromJson(feedItems.getJSONObject(position).getJSONObject("broadcast").toString(), BroadcastModel.class));
                    }
                }
                else if(feedItems.getJSONObject(position).has("type") && feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("EVENT")){
                    intent = new Intent(getContext(), ConnectEventSingleViewActivity.class);
                } else if (feedItems.getJSONObject(position).has("type") && (feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("BROADCAST") || feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("MSMEETING") || feedItems.getJSONObject(position).getString("type").equalsIgnoreCase("ZOOM_MEETING"))) {
                    intent = new Intent(getContext(), BroadcastRedirectActivity.class);
                    if (feedItems.getJSONObject(position).has("broadcast")) {
                        intent.putExtra("broadcast", new Gson().fromJson(feedItems.getJSONObject(position).getJSONObject("broadcast").toString(), BroadcastModel.class));
                    }
                }

                if(intent != null) {
                    // Comment taps open the detail screen with its comments shown.
                    if (viewType.equals("Comment")||viewType.equals("commentDetails")) {
                        intent.putExtra("showComments", true);
                    }
                    intent.putExtra("createMode", false);
                    intent.putExtra("viewType", viewType);
                    intent.putExtra("position", position);
                    if (feedItems.length() != 0) {
                        intent.putExtra("eventObject",feedItems.getJSONObject(position).toString());
                        intent.putExtra("singleStreamType",feedItems.getJSONObject(position).getString("type"));
                        intent.putExtra("streamId",feedItems.getJSONObject(position).getString("id"));
                        if (feedItems.getJSONObject(position).has("partitionstreamId")){
                            intent.putExtra("partitionstreamId",feedItems.getJSONObject(position).getString("partitionstreamId"));
                            intent.putExtra("partitionstream",feedItems.getJSONObject(position).getString("partitionstream"));
                        }
                        intent.putExtra("isCreateMode", false);
                    }
                    // The from extra names the host: the main feed or a group screen.
                    if(getContext() instanceof BaseActivity){
                        intent.putExtra("from", "My feed");
                    } else if (getContext() instanceof GroupDetailTabActivity) {
                        intent.putExtra("from","Groups");
                    }
                    ((Activity)getContext()).startActivityForResult(intent,108);
                    ((Activity)getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeIn);
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        } else {
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork));
        }

    }
    /**
     * Opens the meeting screen for the row's id under requestMeeting; a result of RESULT_OK or 6
     * goes to handleEventResult.
     */
    public void openMeetingDetail(String viewType, final int position){
        if (NetworkUtils.isConnected(getActivity())) {
            try {
                Intent intent = new Intent(getContext(), ConnectMeetingEventActivity.class);
                 intent.putExtra("streamId", feedItems.getJSONObject(position).optString("id",""));
                intent.putExtra("position", position);
                intent.putExtra("createMode", false);
                if (viewType.equals("Comment")||viewType.equals("commentDetails")) {
                    intent.putExtra("showComments", true);
                }
                ((Activity)getContext()).startActivityForResult(intent,requestMeeting);
                ((Activity)getContext()).overridePendingTransition(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeIn);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Builds a full-window popup listing typeNames; clicks go to filterListener and touches on the
     * backdrop close it. typeRecycler is also set by createGroupPopup, and init builds the type
     * popup last, so the field ends up holding this list.
     */
    public PopupWindow createTypePopup(View anchor) {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow = inflater.inflate(LayoutIds.popupList, null, false);
            PopupWindow popupWindowLayout = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            popupWindowLayout.setContentView(popupWindow);
            int[] location = new int[2];
            typeRecycler = popupWindow.findViewById(ResourceIds2.popupRecycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            typeRecycler.setLayoutManager(layoutManager);
            MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(getContext(), typeNames, true, true, 0);
            mixedItemAdapter.setItemClickListener(filterListener);
            typeRecycler.setAdapter(mixedItemAdapter);
            anchor.getLocationInWindow(location);
            Animation animation = AnimationUtils.loadAnimation(getContext(), ResIdsMain.zFastFadeIn);
            animation.setDuration(200);
            final RelativeLayout groupOutsideLayoutTap =  popupWindow.findViewById(ResourceIds2.popupOutside);
            groupOutsideLayoutTap.setOnTouchListener((v, event) -> onTypePopupTouch(v, event));
            groupOutsideLayoutTap.setAnimation(animation);
            groupOutsideLayoutTap.setVisibility(View.VISIBLE);
            return popupWindowLayout;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }
    private boolean onTypePopupTouch(final View v, final MotionEvent event) {
        new Handler(Looper.getMainLooper()).post(() -> dismissTypePopup());
        return true;
    }
    private void dismissTypePopup() {
        if (typePopup != null)
            typePopup.dismiss();
    }
    /**
     * Same layout as the type popup, but it lists group names from partitionNameList and sends
     * clicks to groupListener.
     */
    public PopupWindow createGroupPopup(View anchor) {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow = inflater.inflate(LayoutIds.popupList, null, false);
            PopupWindow popupWindowLayout = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindowLayout.setContentView(popupWindow);
            int[] location = new int[2];
            typeRecycler = popupWindow.findViewById(ResourceIds2.popupRecycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            typeRecycler.setLayoutManager(layoutManager);
            MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(getContext(), partitionNameList, true, true, 0);
            mixedItemAdapter.setItemClickListener(groupListener);
            typeRecycler.setAdapter(mixedItemAdapter);
            anchor.getLocationInWindow(location);
            Animation animation = AnimationUtils.loadAnimation(getContext(), ResIdsMain.zFastFadeIn);
            animation.setDuration(200);
            final RelativeLayout groupOutsideLayoutTap =  popupWindow.findViewById(ResourceIds2.popupOutside);
            groupOutsideLayoutTap.setOnTouchListener((v, event) -> onGroupPopupTouch(v, event));
            groupOutsideLayoutTap.setAnimation(animation);
            groupOutsideLayoutTap.setVisibility(View.VISIBLE);
            return popupWindowLayout;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }
    private void dismissGroupPopup() {
        if (groupPopup != null)
            groupPopup.dismiss();
    }
    /**
     * Lists partitionNames; clicks go to filterListener, which recognises this list because
     * partitionPopup is showing.
     */
    public PopupWindow createPartitionPopup(View anchor) {
        try {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindow = inflater.inflate(LayoutIds.popupList, null, false);
            PopupWindow popupWindowLayout = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindowLayout.setContentView(popupWindow);
            int[] location = new int[2];
            partitionRecycler = popupWindow.findViewById(ResourceIds2.popupRecycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            partitionRecycler.setLayoutManager(layoutManager);
            MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(getContext(), partitionNames, true);
            mixedItemAdapter.setItemClickListener(filterListener);
            partitionRecycler.setAdapter(mixedItemAdapter);
            anchor.getLocationInWindow(location);
            Animation animation = AnimationUtils.loadAnimation(getContext(), ResIdsMain.zFastFadeIn);
            animation.setDuration(200);
            final RelativeLayout groupOutsideLayoutTap =  popupWindow.findViewById(ResourceIds2.popupOutside);
            groupOutsideLayoutTap.setOnTouchListener((v, event) -> onPartitionPopupTouch(v, event));
            groupOutsideLayoutTap.setAnimation(animation);
            groupOutsideLayoutTap.setVisibility(View.VISIBLE);
            return popupWindowLayout;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Handles a result from a post editor. The key tells the kind: updateStream replaces the row
     * with the same id, addStream and addPoll are inserted at the top when they match the type
     * filter, and a post that doesn't match opens its own screen instead. Example: with the filter
     * on POLL, a new STATUS post opens ConversationActivity.
     */
    public void addStatus(Intent data){
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("result"));
                JSONObject result;
                boolean shouldAdd;

                if (jsonObject.has("updateStream")) {
                    result = jsonObject.getJSONObject("updateStream");
                    shouldAdd = false;
                } else if (jsonObject.has("addStream")) {
                    result = jsonObject.getJSONObject("addStream");
                    shouldAdd = streamType == null || (result.optJSONObject("stream") != null && streamType.equals(result.optJSONObject("stream").optString("type", "")));
                } else if (jsonObject.has("addPoll")) {
                    result = jsonObject.getJSONObject("addPoll");
                    shouldAdd = streamType == null || streamType.equals("POLL");
                } else {
                    result = null;
                    shouldAdd = false;
                }
                // With no type filter every new post belongs in the list.
                if (streamType == null) {
                    shouldAdd = true;
                }

                // A scheduled post isn't added; a snackbar offers to open it instead.
                if (data.hasExtra("isScheduledPost") && data.getBooleanExtra("isScheduledPost",false)) {
                    JSONObject scheduledStream = result.has("stream") ? result.getJSONObject("stream") : null;
                    if (scheduledStream != null && scheduledStream.has("status") && scheduledStream.getString("status").equalsIgnoreCase("SCHEDULED")) {
                        RetryClickListener clickListener = new RetryClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(getContext(), ConversationActivity.class);
                                    intent.putExtra("selectedObj", scheduledStream.toString());
                                    intent.putExtra("streamId", scheduledStream.has("id")?scheduledStream.getString("id"):"");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    ExceptionLogger.logThrowable(e);
                                }
                            }
                        };
                        SnackbarHelper.showActionSnackbar(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.postScheduled), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.viewAction),clickListener,rootView,ResIdsGroupD.snackbarBackground,ResIdsGroupD.snackbarText,DrawableIds.snackbarIcon);
                    }
                } else if (result != null && (!result.has("result") || !result.get("result").equals("failure"))) {
                    // Results flagged as failure, and results without a stream, change nothing.
                    JSONObject stream = result.has("stream") ? result.getJSONObject("stream") : null;
                    if (stream != null) {
                        // The stream is converted to row form before it is stored, matching rows
                        // built by parseStreamsResponse.
                        JSONObject converted = new StreamJsonParser().convertStreamWithFlag(true,"stream", stream, null, 1);
                        int position = data.getIntExtra("position", -1);

                        if (jsonObject.has("updateStream")) {
                            // Find position by streamId
                            int updatePosition = findStreamPosition(converted.optString("id"));
                            // An updated stream that isn't loaded is ignored.
                            if (updatePosition != -1) {
                                feedItems.put(updatePosition, converted);
                                feedAdapter.setPosts(feedItems);
                                feedAdapter.notifyDataSetChanged();
                                layoutManager.scrollToPosition(updatePosition);
                            }
                            return;
                        }
                        if (jsonObject.has("addStream") || jsonObject.has("addPoll")) {
                            if (shouldAdd) {
                                // Insert at top when it matches the current type filter
                                insertStreamAt(0, converted);
                            } else if (stream.optString("type", "").equalsIgnoreCase("QUESTION")) {
                                // Post not belonging to current view - open detail
                                Intent question = new Intent(getContext(), StreamQuestionActivity.class);
                                question.putExtra("streamId", stream.has("id") ? stream.getString("id") : "");
                                startActivity(question);
                            } else {
                                Intent intent = new Intent(getContext(), ConversationActivity.class);
                                intent.putExtra("selectedObj", stream.toString());
                                intent.putExtra("streamId", stream.has("id") ? stream.getString("id") : "");
                                startActivity(intent);
                            }
                            return;
                        }
                        // Other result shapes only scroll to the position the editor returned.
                        if (position != -1) {
                            // Other cases
                            layoutManager.smoothScrollToPosition(feedList, null, position);
                        }
                    }
                }
            } catch (Exception e) {
                try {
                    ExceptionLogger.logThrowable(e);
                } catch (Exception e1) {
                    ExceptionLogger.logThrowable(e1);
                }
            }
        }
    }

    /**
     * The position must be inside the list; after removal the empty state replaces the list when
     * no rows are left.
     */
    public void removeStreamAt(Intent data) {
        if (data != null && data.hasExtra("position") && feedItems != null
                && data.getIntExtra("position", -1) >= 0
                && data.getIntExtra("position", -1) < feedItems.length()) {

            // Remove locally from the JSONArray
            feedItems.remove(data.getIntExtra("position", -1));
            feedAdapter.setPosts(feedItems);

            // Toggle empty state / list visibility
            if (feedItems.length() == 0) {
                emptyState.setVisibility(View.VISIBLE);
                feedList.setVisibility(View.GONE);
            } else {
                emptyState.setVisibility(View.GONE);
                feedList.setVisibility(View.VISIBLE);
            }

            // Notify adapter of removal at that position
            feedAdapter.notifyItemRemoved(data.getIntExtra("position", -1));
        }
    }

    /**
     * Compares ids ignoring case and returns the first match, or -1 for no match or an empty list;
     * rows that fail to read are logged and skipped.
     */
    public int findStreamPosition(String streamId) {
        if (feedItems == null || feedItems.length() <= 0) {
            return -1;
        }

        for (int i = 0; i < feedItems.length(); i++) {
            try {
                JSONObject obj = feedItems.getJSONObject(i);
                if (obj.has("id") && obj.getString("id").equalsIgnoreCase(streamId)) {
                    return i;
                }
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        return -1;
    }

    /**
     * A new event reloads from the first page; an edited one replaces its row with the eventStream
     * JSON.
     */
    void handleActivityEdit(Intent data){
        try {
            int position = -1;
            if(data.hasExtra("position"))position = data.getIntExtra("position", -1);
            if(data.hasExtra("activity_type") && data.getStringExtra("activity_type").equalsIgnoreCase("addEvent")){
                resetFeedToFirstPage();
            }
            else if(position!=-1){
                feedItems.put(position, new JSONObject(data.getStringExtra("eventStream")));
                feedAdapter.setPosts(feedItems);
                layoutManager.scrollToPosition(position);
                feedAdapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception e2) {
                ExceptionLogger.logThrowable(e2);
            }
        }
    }

    /**
     * canTranslate marks a row whose language was already checked, so a row with a result isn't
     * detected again. The callback finds the row again by streamId because positions may shift
     * while detection runs, and redraws it only when the language differs from the app's; an empty
     * or "null" code records nothing beyond the check.
     */
    private void translateStream(int position) {
        try {
            // Detect the language once per stream; refresh the row when it differs from the app language
            if (position >= 0 && feedAdapter.items.length() > position
                    && !feedAdapter.items.getJSONObject(position).optBoolean("canTranslate")) {
                new TranslateController().detectItemLanguage(getActivity(), feedAdapter.items.getJSONObject(position), new DetectLanguageCallback() {
                    @Override
                    public void onLanguageDetected(String langCode, String streamId) {
                        try {
                            int index = feedAdapter.findPosition(streamId);
                            if (index != -1) {
                                feedAdapter.items.getJSONObject(index).put("canTranslate", true);
                                if (!TextUtils.isEmpty(langCode) && !langCode.equalsIgnoreCase("null")) {
                                    feedAdapter.items.getJSONObject(index).put("isTranslateDetected", true);
                                    feedAdapter.items.getJSONObject(index).put("translateLangCode", langCode);
                                    if (!langCode.equalsIgnoreCase(AppUtils.getAppLanguageCode())) {
                                        feedAdapter.notifyItemChanged(index);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Binds a new adapter to feedJson; flag true marks the rows as the offline copy and keeps the
     * spinner on. For a "group" feed the adapter also gets partitionId.
     */
    public void showFeed(JSONArray feedJson,boolean flag){
        try {
            showingCache = flag;
            feedItems = feedJson;
             feedAdapter = new FeedAdapter(feedJson,getContext(), layoutManager);
            if(activityType!=null&&activityType.equals("group")){
                feedAdapter.setSearchQuery(partitionId);
            }
            feedAdapter.setLoading(false);
            feedList.setAdapter(feedAdapter);
            if(showingCache){
                swipeRefresh.setRefreshing(true);
            }
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }
    /**
     * Shows the given rows, or the no-feeds message with the list hidden when there are none.
     */
    public void showFeedItems(JSONArray items){
         feedAdapter.setPosts(items);
        feedAdapter.notifyDataSetChanged();
        if(items == null || items.length()==0){
            showMessageOnUi((new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noFeeds)));
            feedList.setVisibility(View.GONE);
        }else {
            emptyState.setVisibility(View.GONE);
            feedList.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Called for the "done" message: the first non-empty result builds the adapter through
     * showFeed, which clears showingCache; later ones swap the rows and honour a pending
     * scrollToTop.
     */
    public void updateFeedView() {
        try {
            if (feedItems != null && feedItems.length() > 0) {
                if (!hasLoaded) {
                    hasLoaded = true;
                    showFeed(feedItems, false);
                } else {
                    dataReady = true;
                    feedAdapter.setPosts(feedItems);
                    feedAdapter.notifyDataSetChanged();
                    if (scrollToTop) {
                        scrollToTop = false;
                        feedList.scrollToPosition(0);
                    }
                }
                emptyState.setVisibility(View.GONE);
                feedList.setVisibility(View.VISIBLE);
            } else {
                emptyState.setVisibility(View.VISIBLE);
                feedList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Runs on the parse thread. The first key present picks the result block; private results
     * without streams return the no-private-streams message.
     */
    public String parseStreamsResponse(JSONObject response){
        try{
            JSONObject results;
            if(response.has("recentStreams")){
                results =  response.getJSONObject("recentStreams");
            }else if (response.has("partitionStreams")){
                results =  response.getJSONObject("partitionStreams");
            }else if(response.has("privateStreams")){
                results =  response.getJSONObject("privateStreams");
                if(!results.has("streams")) {
                    return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noPrivateStreams);
                }
            }else if (response.has("bookmarkedStreams")) {
                results =  response.getJSONObject("bookmarkedStreams");
            }else if (response.has("mentionsStreams")) {
                results =  response.getJSONObject("mentionsStreams");
            }else if (response.has("tagStreams")) {
                results =  response.getJSONObject("tagStreams");
            }else if (response.has("mentionedItems")) {
                results =  response.getJSONObject("mentionedItems");
            }else {
                results = null;
            }
            // Partition data updates admin, moderation, name and member count; in a group feed
            // inside BaseActivity the toolbar shows the name.
            if (results.has("partition")) {
                try {
                    JSONObject jsonObject = results.getJSONObject("partition");
                    isAdmin = jsonObject.has("isAdmin") ? jsonObject.getBoolean("isAdmin") : false;
                    moderationEnabled = jsonObject.has("isModerationEnabled") ? jsonObject.getBoolean("isModerationEnabled") : false;
                    partitionName = jsonObject.has("name") ? jsonObject.getString("name") : partitionName;
                    groupMembersCount = jsonObject.has("groupMembersCount") ? jsonObject.getInt("groupMembersCount") : groupMembersCount;
                    if (activityType!=null && activityType.equals("group") && getContext() instanceof BaseActivity) {
                        ((BaseActivity)getContext()).setToolbarTitle(partitionName);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

            // Without streams or mentions the block is an error or an empty reply: the server's
            // reason is returned unless AuthErrorHandler handles it, otherwise null.
            if(!results.has("streams") && !results.has("mentions")){
                if (results.has("result") && !new AuthErrorHandler(getActivity()).handleErrorResponse(results)) {
                    return results.getString("reason");
                }
                return null;
            }

            JSONArray streams = null;

            if(results.has("streams")){
                String streamStr = results.getString("streams");
                // An empty array ends paging at once, and the footer is cleared on the UI thread.
                if(new JSONArray(results.getString("streams")).length()<=0){
                    hasMore = false;
                    refreshAdapterOnUiThread();
                }
                streams = new JSONArray(streamStr);
            } else if (results.has("mentions")) {
                String streamStr = results.getString("mentions");
                if(new JSONArray(results.getString("mentions")).length()<=0){
                    hasMore = false;
                    refreshAdapterOnUiThread();
                }
                streams = new JSONArray(streamStr);
            }
            if(streams!=null && streams.length()>0){
                if (results.has("userDetails")) {
                    new JSONObject(results.getString("userDetails"));
                }
                // Only one cursor moves per page, checked in the order modifiedTime, pageIndex,
                // startIndex; a modifiedTime of "0" or a pageIndex of -1 ends paging, and a page
                // with none of them ends it too.
                if (results.has("modifiedTime")) {
                    modifiedTime = results.getString("modifiedTime");
                    if(modifiedTime != null && modifiedTime.equals("0")){
                        hasMore = false;
                    }
                } else if (results.has("pageIndex")) {
                    pageIndex = results.getInt("pageIndex");
                    if(pageIndex == -1){
                        hasMore = false;
                    }
                } else if (results.has("startIndex")) {
                    startIndex = results.getInt("startIndex");
                } else {
                    hasMore = false;
                    refreshAdapterOnUiThread();
                }
                // Since && binds tighter than ||, rows are replaced when the cache is showing, or
                // when forceReload is set and the page has rows; inside this branch the page
                // always has rows.
                final boolean replaceRows = showingCache || forceReload && streams.length() > 0;
                if(replaceRows){
                    forceReload = false;
                }
                final JSONArray pageItems = new JSONArray();
                for(int i = 0; i<streams.length();i++){
                    JSONObject feedObject = streams.getJSONObject(i);

                    // Showtime and meeting events that aren't mention items get a footer.
                    if (!feedObject.has("mentionedType") && feedObject.has("type") && (feedObject.getString("type").equalsIgnoreCase("SHOWTIME_EVENT") || feedObject.getString("type").equalsIgnoreCase("MEETING_EVENT"))) {
                        feedObject.put("allowFooter", true);
                    }
                    // BROADCAST rows are dropped unless sync is enabled; rows the converter
                    // returns as null are dropped too.
                    if (AppController.getInstance().isSyncEnabled || !feedObject.optString("type", "").equalsIgnoreCase("BROADCAST")) {
                        JSONObject dataObj =  new StreamJsonParser().convertStream("stream",feedObject,null, 1);
                        if(dataObj!=null){
                            pageItems.put(dataObj);
                        }
                    }
                }
                // The page goes to the UI thread before "done" is returned, so it is merged before
                // updateFeedView runs.
                if (getContext() != null) {
                    ((Activity) getContext()).runOnUiThread(() -> MainFragment.this.applyPage(pageItems, replaceRows));
                }
                return "done";
            }
            // A reply with no rows ends paging and returns the no-feeds message; showStatusMessage
            // keeps any rows already shown.
            hasMore = false;
            if(responseState == 1 && feedItems.length() == 0){
                return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noFeeds);
            }
            return new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noFeeds);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }
    /**
     * Returns -1 when the layout manager isn't ready.
     */
    public int getFirstVisibleIndex(){
        try {
            return layoutManager.findFirstVisibleItemPosition();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return -1;
    }
    /**
     * Shows the loading footer only when rows exist, then sends the request tagged with the
     * response key, a comma and requestTime.
     */
    void fetchFeed(final String streamName,String requestUrl){
        try {
            if(feedAdapter!=null){
                if(feedItems.length()>0) {
                    feedAdapter.setLoading(true);
                    feedAdapter.notifyDataSetChanged();
                }
            }

            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onFailure(String failureMessage) {
                    try {
                        // Failure text that looks like a JSON object is logged and, when it holds
                        // the response key, passed to AuthErrorHandler; then the spinner and
                        // footer stop.
                        if (!TextUtils2.isBlank(failureMessage) && failureMessage.startsWith("{") && failureMessage.endsWith("}")) {
                            JSONObject failureResponse = new JSONObject(failureMessage);
                            MainFragment.this.logFeedError(streamName,failureMessage);
                            if (failureResponse.has(streamName)) {
                                new AuthErrorHandler(MainFragment.this.getActivity()).handleErrorResponse(failureResponse.getJSONObject(streamName));
                            }
                        }
                        MainFragment.this.onFeedLoaded();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }

                }

                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // Only the response to the latest request is parsed, with the user details
                        // saved first.
                        if (response.optString("requestTag", "").equalsIgnoreCase(String.valueOf(MainFragment.this.requestTime))) {
                            saveUserDetails(response);
                            MainFragment.this.parseInBackground(response);
                        } else if (response.has(streamName.split(",")[0]) && response.getJSONObject(streamName.split(",")[0]).optString("result").equalsIgnoreCase("failure")) {
                            // A failure reply is logged with devReason, else reason, else
                            // errorCode. access_denied is retried by refreshFeed up to three times
                            // before the request-failed message shows; other failures show the
                            // server's reason, falling back to the request-failed text.
                            MainFragment.this.logFeedError(streamName,response.getJSONObject(streamName.split(",")[0]).optString("devReason",response.getJSONObject(streamName.split(",")[0]).optString("reason", response.getJSONObject(streamName.split(",")[0]).optString("errorCode", ""))));
                            if (getContext() instanceof BaseActivity) {
                                if (response.getJSONObject(streamName.split(",")[0]).optString("errorCode", "").equals("access_denied") && retryCount < 3) {
                                    retryCount++;
                                    refreshFeed();
                                } else if (response.getJSONObject(streamName.split(",")[0]).optString("errorCode", "").equals("access_denied")) {
                                    ((BaseActivity) getContext()).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailed), reloadListener);
                                } else {
                                    ((BaseActivity) getContext()).showMessage(response.getJSONObject(streamName.split(",")[0]).optString("reason", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.requestFailed)), reloadListener);
                                }
                            }

                            clearAdapterLoading();
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                        // A parse error still lets scrolling request again.
                        MainFragment.this.dataReady = true;
                    }

                }

            };
            feedLoader.requestWithTag( requireContext(),streamName + "," + requestTime, requestUrl, responseCallback);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Runs once the views exist. The popup lists are filled before the popups are built because
     * each popup's adapter takes its list at creation. Group screens show the group controls and
     * hide the filter container; other hosts do the reverse.
     */
    void init() {
        try {
            feedLoader = new ApiClient();
            prefs = getContext().getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE);
            scopeId = AppController.getInstance().cachedUserId;
            // Registers for push messages, which arrive at onMessage.
            new WmsRegistrar(getContext()).register(this, LoginSession.Companion.current());
            density = getResources().getDisplayMetrics().density;
            hasMore = true;
            hasLoaded = false;
            populatePartitionNames();
            populateTypeNames();
            loadPartitions();
            partitionPopup = createPartitionPopup(partitionLabel);
            groupPopup = createGroupPopup(partitionLabel);
            typePopup = createTypePopup(typeLabel);
            setupSortPopup();
            if (getActivity() != null && getActivity() instanceof GroupDetailTabActivity) {
                groupIcon.setVisibility(View.VISIBLE);
                groupContainer.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.GONE);
            } else {
                filterContainer.setVisibility(View.VISIBLE);
                groupContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * In BaseActivity any type except "hash_tag" goes back to all feeds when the views are set up;
     * a null type stays null.
     */
    void resetActivityType() {
        try {
            if (getActivity() instanceof BaseActivity) {
                if (activityType != null && !activityType.equals("hash_tag")) {
                    activityType = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.allFeedsFilter);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The sort popup's view is kept in sortView so showSortOptions can fill it.
     */
    void setupSortPopup() {
        try {
            sortView = getLayoutInflater().inflate(LayoutIds.sortPopup, null, false);
            sortPopup = UiHelper.createPopupWindow(getContext(), sortView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The partition popup is disabled, arrow included, when the feed is the default partition.
     * groupLabel opens the type list, and typeLabel opens the group or type list.
     */
    void setupListeners() {
        try {
            feedList.addOnScrollListener(scrollListener);
            if (partitionId != null && partitionId.equals(AppUtils.getDefaultPartitionId())) {
                partitionLabel.setOnClickListener(null);
                partitionLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                partitionLabel.setOnClickListener(view -> showPartitionPopup(view));
            }
            groupLabel.setOnClickListener(view -> showTypePopup(view));
            typeLabel.setOnClickListener(view -> showGroupOrTypePopup(view));
            filterIcon.setOnClickListener(view -> onFilterIconClick(view));
            filterAvatar.setOnClickListener(view -> onAvatarClick(view));
            groupIcon.setOnClickListener(view -> onGroupIconClick(view));
            groupAvatar.setOnClickListener(view -> onAvatarRightClick(view));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * BaseActivity feeds other than hashtag feeds show the offline copy first; otherwise the
     * loading layout shows. In both cases the network page is then requested.
     */
    public void initAfterLayout(){
        init();

        if(getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).bindFabListeners();
            ((BaseActivity) getContext()).scheduleUpdateCheck();
        }
        UiHelper.setupSwipeRefresh(getContext(), swipeRefresh, refreshListener);
        if (getActivity() instanceof BaseActivity&&!activityType.equals("hash_tag")) {
            loadOfflineFeeds();
        }else{
            loadingLayout.setVisibility(View.VISIBLE);
        }
        loadFeed("ordinaryCall");
    }

    public void loadFeed(String loadMode) {
        try {
            // requestTime is updated first, even offline, so a reply to any earlier request
            // becomes stale in onSuccess.
            requestTime = System.currentTimeMillis();
            if(NetworkUtils.isConnected(getContext())) {
                // dataReady false blocks scroll-triggered page requests until this one finishes.
                dataReady = false;
                Bundle data = new Bundle();
                data.putString("scopeID", AppController.getInstance().cachedUserId);
                data.putString("version", "2");
                // partitionId is sent only for the groups filter and "group" feeds.
                if (activityType != null && (activityType.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter))||activityType.equals("group"))) {
                    data.putString("partitionId", partitionId);
                }
                if (!TextUtils2.isBlank(streamType)) {
                    data.putString("streamType", streamType.toUpperCase());
                }
                if (!TextUtils2.isBlank(modifiedTime)) {
                    data.putString("modifiedTime", modifiedTime);
                }
                // startIndex is left out only for group and default feeds; pageIndex is sent in
                // every online call. Example: a "group" feed with pageIndex 2 sends partitionId,
                // version 2 and pageIndex 2 to the partition-streams URL, and parseStreamsResponse
                // reads the partitionStreams key.
                if (TextUtils2.isBlank(activityType) || !activityType.equalsIgnoreCase("group") && !activityType.equalsIgnoreCase("default")) {
                    data.putInt("startIndex", startIndex);
                }

                if (!TextUtils2.isBlank(sortingType)) {
                    data.putString("sortingType", sortingType);
                }
                data.putInt("pageIndex", pageIndex);
                ApiUrls urls = ApiUrls.instance;
                // Recent streams is the default; the branches below switch URL and response key by
                // activityType, and the key must match one parseStreamsResponse looks for.
                String theRequest = urls.recentStreamsUrl(data);
                String theResponse = "recentStreams";
                if (activityType != null && (activityType.equals("group")||activityType.equals("DEFAULT"))) {
                    theRequest = urls.partitionStreamsUrl(data);
                    theResponse = "partitionStreams";
                } else if (activityType != null && (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.privateFilter)))) {

                    theRequest = urls.privateStreamsUrl(data);
                    theResponse = "privateStreams";
                }
                else if (activityType != null && (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.bookmarksFilter)))) {

                    theRequest = urls.bookmarkedStreamsUrl(data);
                    theResponse = "bookmarkedStreams";
                }
                else if (activityType != null && (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.mentionsFilter)))) {

                    theRequest = urls.mentionedItemsUrl(data);
                    theResponse = "mentionedItems";
                }else if (activityType != null && (activityType.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.groupsFilter)))) {
                    // The groups filter uses the mentioned-items endpoint with type GROUP.
                    data.putString("type",  "GROUP");
                    theRequest = urls.mentionedItemsUrl(data);
                    theResponse = "mentionedItems";
                }else if (activityType != null && (activityType.equals("hash_tag"))) {
                    // The hashtag is sent without its '#', so "#design" becomes "design".
                    data.putString("tagName", tagName.replace("#", ""));
                    theRequest = urls.tagStreamsUrl(data);
                    theResponse = "tagStreams";
                }
                // The second connectivity check sends failures to onFeedFailure; with hasMore
                // false nothing is sent and onLoadFailed resets the UI.
                if (NetworkUtils.isConnected(getContext())) {
                    if (hasMore) {
                        fetchFeed(theResponse, theRequest);
                    }
                    else {
                        onLoadFailed();
                    }
                } else {
                    onFeedFailure();
                }
            }else {
                swipeRefresh.setRefreshing(false);
                if (getContext() instanceof BaseActivity) {
                    ((BaseActivity)getContext()).showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.noNetwork), reloadListener);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Puts the stream from the event screen at the top when the type filter is all types or EVENT.
     */
    public void handleSelectedStream(Intent data) {
        try {
            if(data.hasExtra("selectedObj")&&data.getParcelableExtra("selectedObj")!=null) {
                if(streamType==null || streamType.equals("EVENT")) {
                    if (feedItems == null)
                        feedItems = new JSONArray();
                    // Example: rows A and B print as "[A,B]"; dropping the first character gives
                    // "A,B]", so the new text is "[N,A,B]"; with no rows it is "[N]".
                    String theFeedJsonStr =  "["+ buildStreamJson( data.getParcelableExtra("selectedObj") ) + (feedItems.length() > 0 ? "," + feedItems.toString().substring(1) : "]");
                    feedItems = new JSONArray(theFeedJsonStr);
                    feedAdapter.setPosts(feedItems);
                    feedAdapter.notifyItemInserted(0);
                    // The former first row is redrawn too, since it is now second.
                    if (feedAdapter.getItemCount()>1){
                        feedAdapter.notifyItemChanged(1);
                    }
                    feedList.scrollToPosition(0);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Turns a parcelable stream back into row JSON. For FeedItem2 each getter is stored under the
     * key the code pairs it with; text fields are added only when not blank, counts and event
     * numbers only when above zero, and status only when above -1; the result then goes through
     * convertStream like server rows. ConnectSingleStreamModel goes through Gson; any other object
     * yields an empty JSONObject.
     */
    private JSONObject buildStreamJson( Object selectedObj ) {
        JSONObject model = new JSONObject();
        try {
            if(selectedObj instanceof FeedItem2) {
                FeedItem2 feedItem = (FeedItem2) selectedObj;
                model.put( "id", feedItem.getId() );
                model.put( "type", feedItem.getType() );
                model.put( "formatedTime", feedItem.getFormattedTime() );
                model.put( "canHide", true );
                model.put( "time", feedItem.getTime() );

                JSONObject userDetailsObj = new JSONObject();
                if ( !TextUtils2.isBlank( feedItem.getUserZuid() ) ) {
                    userDetailsObj.put( "zuid", feedItem.getUserZuid() );
                }
                if ( !TextUtils2.isBlank( feedItem.getUserName() ) ) {
                    userDetailsObj.put( "name", feedItem.getUserName() );
                }
                userDetailsObj.put( "hasCustomImg", feedItem.hasCustomImage() );
                if ( !TextUtils2.isBlank( feedItem.getUserType() ) ) {
                    userDetailsObj.put( "type", feedItem.getUserType() );
                }
                // userDetails, partition and reason are added only when they received at least one
                // field.
                if ( userDetailsObj.length() > 0 ) {
                    model.put( "userDetails", userDetailsObj );
                }
                JSONObject partitionObj = new JSONObject();
                if ( !TextUtils2.isBlank( feedItem.getHeader() ) ) {
                    partitionObj.put( "zuid", feedItem.getHeader() );
                }
                if ( !TextUtils2.isBlank( feedItem.getName() ) ) {
                    partitionObj.put( "name", feedItem.getName() );
                }
                if ( !TextUtils2.isBlank( feedItem.getHint() ) ) {
                    partitionObj.put( "type", feedItem.getHint() );
                }
                if ( partitionObj.length() > 0 ) {
                    model.put( "partition", partitionObj );
                }
                JSONObject reason = new JSONObject();
                if ( !TextUtils2.isBlank( feedItem.getReasonMessage() ) ) {
                    reason.put( "msg", feedItem.getReasonMessage() );
                }
                if ( feedItem.getReasonItems() != null ) {
                    reason.put( "items", feedItem.getReasonItems() );
                }
                if ( reason.length() > 0 ) {
                    model.put( "reason", reason );
                }
                if ( feedItem.getImageArray() != null && feedItem.getImageArray().length() > 0 ) {
                    model.put( "images", feedItem.getImageArray() );
                }
                if ( feedItem.getAttachmentArray() != null && feedItem.getAttachmentArray().length() > 0 ) {
                    model.put( "attachments", feedItem.getAttachmentArray() );
                }
                if ( feedItem.getUniqueViewCount() > 0 ) {
                    model.put( "uniqueViewCount", feedItem.getUniqueViewCount() );
                }
                if ( feedItem.getViewCount() > 0 ) {
                    model.put( "viewCount", feedItem.getViewCount() );
                }
                if ( feedItem.getLikeCount() > 0 ) {
                    model.put( "likeCount", feedItem.getLikeCount() );
                }
                if ( feedItem.getCommentCount() > 0 ) {
                    model.put( "commentCount", feedItem.getCommentCount() );
                }
                if ( feedItem.getLikes() != null && feedItem.getLikes().length() > 0 ) {
                    model.put( "likes", feedItem.getLikes() );
                }
                if ( feedItem.getReactions() != null && feedItem.getReactions().length() > 0 ) {
                    model.put( "reactions", feedItem.getReactions() );
                }
                if ( !TextUtils2.isBlank( feedItem.getReactionType() ) ) {
                    model.put( "reactionType", feedItem.getReactionType() );
                }
                if ( !TextUtils2.isBlank( feedItem.getUrl() ) ) {
                    model.put( "url", feedItem.getUrl() );
                }
                model.put( "canComment", feedItem.canComment() );
                model.put( "canLike", feedItem.canLike() );
                model.put( "allowFooter", feedItem.allowFooter() );
                model.put( "isApproved", feedItem.isApproved() );
                model.put( "isAuthorLiked", feedItem.isAuthorLiked() );
                model.put( "canShare", feedItem.canShare() );
                model.put( "canAddTask", feedItem.canAddTask() );
                JSONObject event = new JSONObject();

                event.put( "title", feedItem.getTitle4() );
                if ( feedItem.getLevel2() > 0 ) {
                    event.put( "startDate", feedItem.getLevel2() );
                }
                if ( feedItem.getWidth() > 0 ) {
                    event.put( "startMonth", feedItem.getWidth() );
                }
                if ( feedItem.getFontSize() > 0 ) {
                    event.put( "startYear", feedItem.getFontSize() );
                }
                if ( feedItem.getColumnCount() > 0 ) {
                    event.put( "startHour", feedItem.getColumnCount() );
                }
                if ( feedItem.getRowCount() > 0 ) {
                    event.put( "startMin", feedItem.getRowCount() );
                }
                if ( feedItem.getIndex2() > 0 ) {
                    event.put( "endDate", feedItem.getIndex2() );
                }
                if ( feedItem.getLimit2() > 0 ) {
                    event.put( "endMonth", feedItem.getLimit2() );
                }
                if ( feedItem.getViewType() > 0 ) {
                    event.put( "endYear", feedItem.getViewType() );
                }
                if ( feedItem.getDepth() > 0 ) {
                    event.put( "endHour", feedItem.getDepth() );
                }
                if ( feedItem.getSpacing() > 0 ) {
                    event.put( "endMin", feedItem.getSpacing() );
                }
                if ( !TextUtils2.isBlank( feedItem.getRichText() ) ) {
                    event.put( "location", feedItem.getRichText() );
                }
                if ( !TextUtils2.isBlank( feedItem.getText2() ) ) {
                    event.put( "desc", feedItem.getText2() );
                }
                event.put( "isStarted", feedItem.isSelectable() );
                event.put( "isExpired", feedItem.isPinned() );
                event.put( "canRSVP", feedItem.isDirty() );
                event.put( "canDelete", feedItem.canDelete() );
                event.put( "isPrivateEvent", feedItem.isHidden() );
                event.put( "canEdit", feedItem.canEdit() );
                event.put( "isAllDay", feedItem.isBookmarked() );
                if ( !TextUtils2.isBlank( feedItem.getSourceUrl() ) ) {
                    event.put( "eventInviteType", feedItem.getSourceUrl() );
                }
                if ( !TextUtils2.isBlank( feedItem.getCaption() ) ) {
                    event.put( "googleCalendarUrl", feedItem.getCaption() );
                }
                if ( !TextUtils2.isBlank( feedItem.getSummary2() ) ) {
                    event.put( "formattedStartTime", feedItem.getSummary2() );
                }
                if ( !TextUtils2.isBlank( feedItem.getDescription() ) ) {
                    event.put( "formattedEndTime", feedItem.getDescription() );
                }

                JSONObject participants = new JSONObject();
                if ( feedItem.getImages() != null && feedItem.getImages().length() > 0 ) {
                    participants.put( "invitedGroups", feedItem.getImages() );
                }
                if ( feedItem.getAttachments3() != null && feedItem.getAttachments3().length() > 0 ) {
                    participants.put( "yesUsers", feedItem.getAttachments3() );
                }
                if ( feedItem.getTags2() != null && feedItem.getTags2().length() > 0 ) {
                    participants.put( "maybeUsers", feedItem.getTags2() );
                }
                if ( feedItem.getComments() != null && feedItem.getComments().length() > 0 ) {
                    participants.put( "noUsers", feedItem.getComments() );
                }
                if ( feedItem.getMedia() != null && feedItem.getMedia().length() > 0 ) {
                    participants.put( "pendingUsers", feedItem.getMedia() );
                }
                if ( participants.length() > 0 ) {
                    event.put( "participants", participants );
                }

                // Each invited-user link is wrapped as an object with an invitedUser field.
                JSONArray invitedUserLinks = new JSONArray();
                if ( feedItem.getLinks2() != null && feedItem.getLinks2().length() > 0 ) {
                    for ( int c = 0; c < feedItem.getLinks2().length(); c++ ) {
                        JSONObject invitedUser = new JSONObject();
                        invitedUser.put( "invitedUser", feedItem.getLinks2().getJSONObject( c ) );
                        invitedUserLinks.put( invitedUser );
                    }
                }

                if ( invitedUserLinks.length() > 0 ) {
                    event.put( "invitedUserList", invitedUserLinks );
                }
                if ( feedItem.getOptions2() != null && feedItem.getOptions2().length() > 0 ) {
                    event.put( "sharedUserList", feedItem.getOptions2() );
                }
                if ( feedItem.getMaxLines() > -1 ) {
                    event.put( "status", feedItem.getMaxLines() );
                }
                model.put( "event", event );

                // If conversion throws, the catch logs it and the unconverted model built so far
                // is returned.
                model = new StreamJsonParser().convertStream("stream",model, null,1);

            } else if(selectedObj instanceof ConnectSingleStreamModel) {
                Gson gson = new Gson();
                ConnectSingleStreamModel connectSingleStreamModel = (ConnectSingleStreamModel) selectedObj;
                String jsonStr = gson.toJson(connectSingleStreamModel);
                if(!TextUtils2.isBlank(jsonStr)) {
                    JSONObject modelJson = new JSONObject(jsonStr);
                    return new StreamJsonParser().convertStream("stream",modelJson, null,1);
                }
            }
        } catch ( Exception e ) {
            ExceptionLogger.logThrowable( e );
        }
        return model;
    }

    /**
     * Chooses the editor by type: polls go to NewPollActivity (request 10), campaigns to
     * CreateSocialCampaign (42), and everything else to StatusActivity (24) with an update
     * activity_type. A missing partition id is sent as "-1".
     */
    public void openEditStream(JSONObject stream, int position, String clientUserDetails) {
        try {
            if (stream.has("type") && stream.getString("type").equalsIgnoreCase("POLL")) {
                Intent intent = new Intent(getContext(), NewPollActivity.class);
                intent.putExtra("selectedObj", stream.toString());
                intent.putExtra("position", position);
                intent.putExtra("UPDATE", true);
                ((Activity) getContext()).startActivityForResult(intent, 10);
            } else if (stream.has("type") && stream.getString("type").equalsIgnoreCase("CAMPAIGN")) {
                Intent intent = new Intent(getContext(), CreateSocialCampaign.class);
                intent.putExtra("selectedObj", stream.toString());
                intent.putExtra("position", position);
                intent.putExtra("UPDATE", true);
                intent.putExtra("id", stream.optString("id"));
                intent.putExtra("partitionId",
                        stream.has("partitionstreamId") ? stream.getString("partitionstreamId") : "-1");
                intent.putExtra("partitionName",
                        stream.has("partitionstream") ? stream.getString("partitionstream") : "");
                ((Activity) getContext()).startActivityForResult(intent, 42);
            } else {
                Intent intent = new Intent(getContext(), StatusActivity.class);
                // The mention maps must already be HashMaps; if a cast fails, the rest of the
                // intent is still built.
                try {
                    intent.putExtra("position", position);
                    intent.putExtra("mentionedUsersMap",
                            stream.has("mentionedUsersMap") ? (HashMap) stream.get("mentionedUsersMap") : null);
                    intent.putExtra("mentionedGroupsMap",
                            stream.has("mentionedGroupsMap") ? (HashMap) stream.get("mentionedGroupsMap") : null);
                    intent.putExtra("mentionedOrgUserMap",
                            stream.has("mentionedOrgUserMap") ? (HashMap) stream.get("mentionedOrgUserMap") : null);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                // isPrivatePost is passed only for post types that aren't events, broadcasts or
                // tasks.
                if (stream.has("isPrivate") && (!stream.optString("type", "").equalsIgnoreCase("Event")
                        && !stream.optString("type", "").equalsIgnoreCase("MEETING_EVENT")
                        && !stream.optString("type", "").equalsIgnoreCase("SHOWTIME_EVENT")
                        && !stream.optString("type", "").equalsIgnoreCase("BROADCAST")
                        && !stream.optString("type", "").equalsIgnoreCase("TASK"))) {
                    intent.putExtra("isPrivatePost", stream.optBoolean("isPrivate", false));
                }
                if (stream.has("isAnonymousEnabled")) {
                    intent.putExtra("canAnonymousComment", stream.optBoolean("isAnonymousEnabled", false));
                } else {
                    intent.putExtra("canAnonymousComment", stream.optBoolean("canAnonymousComment", false));
                }
                if (!TextUtils2.isBlank(clientUserDetails)) {
                    intent.putExtra("clientUserDetails", clientUserDetails);
                }
                intent.putExtra("selectedObj", stream.toString());
                intent.putExtra("UPDATE", true);
                // Inside a group screen the screen's own group is used; elsewhere partition extras
                // are sent only for posts that aren't private.
                if (getContext() instanceof GroupDetailTabActivity && !TextUtils2.isBlank(partitionId)) {
                    intent.putExtra("partitionId", partitionId);
                } else if (!stream.has("isPrivate") || !stream.getBoolean("isPrivate")) {
                    intent.putExtra("partitionId",
                            stream.has("partitionstreamId") ? stream.getString("partitionstreamId") : "-1");
                    intent.putExtra("partitionName",
                            stream.has("partitionstream") ? stream.getString("partitionstream") : "");
                }
                intent.putExtra("streamId", stream.has("id") ? stream.getString("id") : "");
                // SHARED posts edit as status with isSharedType; announcements, questions and
                // ideas get their own update type; other types edit as status.
                if (stream.getString("type").equalsIgnoreCase("SHARED")) {
                    intent.putExtra("activity_type", "Update_Status");
                    intent.putExtra("isSharedType", true);
                } else if (stream.getString("type").equalsIgnoreCase("ANNOUNCEMENT")) {
                    intent.putExtra("activity_type", "updateAnnouncement");
                } else if (stream.getString("type").equalsIgnoreCase("QUESTION")) {
                    intent.putExtra("activity_type", "updateQuestion");
                } else if (stream.getString("type").equalsIgnoreCase("IDEA")) {
                    intent.putExtra("activity_type", "updateIDEA");
                } else {
                    intent.putExtra("activity_type", "Update_Status");
                }
                ((Activity) getContext()).startActivityForResult(intent, 24);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The bundle key is the type itself for groupAdminList and votedMembers, and "streamId" for
     * every other type. The overlay is added only in BaseActivity, on the back stack so that closeOverlay
     * can pop it.
     */
    public void openActionList(final String id, final String type) {
        try {
            Bundle bundle = new Bundle();

            final String fragmentId = type.equalsIgnoreCase("groupAdminList") || type.equalsIgnoreCase("votedMembers") ? type : "streamId";
            bundle.putString(fragmentId, id);
            bundle.putString("action_type", type);
            overlayFragment = new MembersFragment();

            if(getContext() instanceof BaseActivity) {
                FragmentManager fragmentManager = ((BaseActivity) getContext()).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack(null);
                fragmentTransaction.setCustomAnimations(ResIdsMain.zFastFadeIn, ResIdsMain.zFastFadeOut);
                fragmentTransaction.add(ResourceIds2.overlayFragment, overlayFragment);
                overlayFragment.setArguments(bundle);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Positive action of the discard dialog shown by handleBackNavigation.
     */
    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                dismissShareFragment();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * The positive button closes the share overlay through confirmListener; the negative button
     * leaves it open.
     */
    public void showConfirmDialog(String message) {
        try {
            AppUtils.showAlertDialog(getContext(), message, null, new AppUtils().localizeModuleNames(requireContext(), ResourceIds.positiveAction),
                    new AppUtils().localizeModuleNames(requireContext(), ResourceIds.negativeAction), false, new DialogCallback() {
                @Override
                public void onPositive() {
                    confirmListener.onClick(null, 0);
                }

                @Override
                public void onNegative() {
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A first press hides the share screen's dropdown if it is open; only a later one closes the
     * overlay.
     */
    public void dismissShareFragment() {
        try {

            if (shareFragment.dropdownCard.getVisibility() == View.VISIBLE) {
                shareFragment.hideDropdownCard();
            } else {
                closeOverlay();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears whichever overlay field matches the fragment in the overlay container, pops the top
     * back-stack entry, then removes the fragment the container still holds.
     */
    public void closeOverlay() {
        if (getContext() instanceof BaseActivity) {
            FragmentManager fragmentManager = ((BaseActivity) getContext()).getSupportFragmentManager();

            if (fragmentManager != null && (fragmentManager.findFragmentById(ResourceIds2.overlayFragment) instanceof MembersFragment))
            {
                overlayFragment = null;
            }
            else if (fragmentManager != null && (fragmentManager.findFragmentById(ResourceIds2.overlayFragment) instanceof ShareStreamFragment))
            {
                shareFragment = null;
            }
            fragmentManager.popBackStackImmediate();


            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(ResIdsMain.zSlideUpIn, ResIdsMain.zSlideUpIn).remove(fragmentManager.findFragmentById(ResourceIds2.overlayFragment)).commit();

        }
    }

    /**
     * Adds the share screen over the feed under the back-stack name sharePost; canMove carries the
     * split-screen flag, and the host is cast to BaseActivity.
     */
    public void openSharePost(boolean hasSplitScreen, JSONObject streamObj) {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("canMove", hasSplitScreen);
            bundle.putString("selectedObj", streamObj.toString());

            FragmentManager fragmentManager = ((BaseActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().addToBackStack("sharePost");
            fragmentTransaction.setCustomAnimations(ResIdsMain.zOverlayFadeIn, ResIdsMain.zOverlayFadeIn);

            shareFragment = new ShareStreamFragment();

            fragmentTransaction.add(ResourceIds2.overlayFragment, shareFragment);
            shareFragment.setArguments(bundle);

            fragmentTransaction.commit();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Selecting position 0 also brings back the bottom actions hidden by scrolling.
     */
    public void onPositionSelected(int position) {
        try {
            if (position == 0 && getContext() instanceof BaseActivity)
                ((BaseActivity) getContext()).showBottomActions();
            layoutManager.scrollToPosition(position);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }
    /**
     * Refreshes the host's menu and toolbar before inflating; rootView is set by the same
     * expression that returns it.
     */
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        try {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).invalidateOptionsMenu();
                ((BaseActivity) getContext()).refreshToolbar();
            }
            return rootView = getLayoutInflater().inflate(LayoutIds.feedFragment, container, false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    /**
     * Order matters: initViews sets the view fields, setupListeners attaches handlers to them, and
     * initAfterLayout builds the popups and starts loading.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppController.getInstance().currentScreen = AppController.ScreenType.FEED;
        initViews();
        setupListeners();
        initAfterLayout();
    }

    /**
     * resetActivityType runs before the views are looked up; the empty state starts hidden with
     * the empty-feed text, and an adapter is created but not yet set on the list.
     */
    public void initViews(){
        try{
            resetActivityType();
            sortContainer = (RelativeLayout) rootView.findViewById(ResourceIds2.sortContainer);
            bannerText = (CustomTextView) rootView.findViewById(ResourceIds2.bannerText);
            refreshCard = (CardView) rootView.findViewById(ResourceIds2.refreshCard);
            filterIcon = (ImageView) rootView.findViewById(ResourceIds2.filterIcon);
            groupIcon = (ImageView) rootView.findViewById(ResourceIds2.groupIcon);
            filterAvatar = (ShapeableImageView) rootView.findViewById(ResourceIds2.filterAvatar);
            groupAvatar = (ShapeableImageView) rootView.findViewById(ResourceIds2.groupAvatar);
            emptyImage = (ImageView) rootView.findViewById(ResourceIds2.emptyImage);
            loadingLayout = (LinearLayout) rootView.findViewById(ResourceIds2.loadingLayout);
            (emptyState = (LinearLayout) rootView.findViewById(ResourceIds2.emptyState)).setVisibility(View.GONE);
            (messageText = (CustomTextView) rootView.findViewById(ResourceIds2.emptyText)).setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.emptyFeed));
            emptyImage.setImageResource(DrawableIds.emptyFeedImage);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(ResourceIds2.swipeRefresh);
            headerLayout = (RelativeLayout) rootView.findViewById(ResourceIds2.headerLayout);
            filterContainer = (RelativeLayout) rootView.findViewById(ResourceIds2.filterContainer);
            groupContainer = (RelativeLayout) rootView.findViewById(ResourceIds2.groupContainer);
            partitionLabel = (CustomTextView) rootView.findViewById(ResourceIds2.partitionLabel);
            groupLabel = (CustomTextView) rootView.findViewById(ResourceIds2.groupLabel);
            typeLabel = (CustomTextView) rootView.findViewById(ResourceIds2.typeLabel);
            feedList = (RecyclerView) rootView.findViewById(ResourceIds2.feedList);
            layoutManager = new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false, null);
            feedList.setLayoutManager(layoutManager);
            feedAdapter = new FeedAdapter(getContext());
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Routes results from launched screens. Result codes 24, 25, 38 and 42 go straight to
     * addStatus; otherwise the branches are tried in order and the first match wins, some by
     * request code, some by result code and some by both.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            UiHelper.hideKeyboard((Activity) getContext());
            if (resultCode != 24 && resultCode != 25 && resultCode != 38 && resultCode != 42) {
                // Example: the comment screen started with requestComment 5 returning RESULT_OK
                // updates the row through applyEditedStream.
                if (requestCode == requestComment && resultCode == Activity.RESULT_OK) {
                    applyEditedStream(data);
                } else if (requestCode == requestTask) {
                    scrollToTop = true;
                    refreshFeed();
                } else if (resultCode == 10) {
                    addStatus(data);
                } else if (requestCode == requestMeeting && (resultCode == Activity.RESULT_OK || resultCode == requestMeeting)) {
                    handleEventResult(data);
                } else if (resultCode == requestMeeting && requestCode != requestStatus) {
                    handleActivityEdit(data);
                } else if (resultCode == requestDelete) {
                    removeStream(data);
                } else if (requestCode == 112) {
                    unmarkReadLater(data.getStringArrayListExtra("unMarkAsReadLater"));
                } else if (requestCode == requestCounts && resultCode == Activity.RESULT_OK) {
                    updateCounts(data);
                } else if (requestCode == 108) {
                    if (resultCode == 108) {
                        if (data != null) {
                            if (data.hasExtra("selectedObj") && data.getParcelableExtra("selectedObj") != null
                                    && data.hasExtra("position") && feedItems != null
                                    && data.getIntExtra("position", -1) >= 0
                                    && data.getIntExtra("position", -1) < feedItems.length()) {
                                JSONObject stream = buildStreamJson(data.getParcelableExtra("selectedObj"));
                                feedItems.put(data.getIntExtra("position", -1), stream);
                                feedAdapter.setPosts(feedItems);
                                feedAdapter.notifyItemChanged(data.getIntExtra("position", -1));
                            } else if (data.hasExtra("selectedObj")
                                    && data.getStringExtra("selectedObj") != null && data.hasExtra("position")
                                    && feedItems != null && data.getIntExtra("position", -1) >= 0
                                    && data.getIntExtra("position", -1) < feedItems.length()) {
                                JSONObject selected = new JSONObject(data.getStringExtra("selectedObj"));
                                JSONObject stream = new StreamJsonParser()
                                        .convertStreamFull(false, selected.optString("type", ""), selected, null, -1, true, selected);
                                feedItems.put(data.getIntExtra("position", -1), stream);
                                feedAdapter.setPosts(feedItems);
                                feedAdapter.notifyItemChanged(data.getIntExtra("position", -1));
                            }
                        }
                    } else if (resultCode == 109) {
                        removeStreamAt(data);
                    }
                } else if (requestCode == 107 && data != null) {
                    handleSelectedStream(data);
                }
            } else {
                addStatus(data);
            }
        } catch ( Exception e ) {
            ExceptionLogger.logThrowable( e );
        }

    }
    public void resetFeedToFirstPage(){
        try{
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Animation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(1000);
                        refreshCard.setVisibility(View.GONE);
                        bannerText.setAnimation(animation);
                        // Unlike refreshFeed, the rows aren't cleared here; forceReload makes the
                        // first page replace them when it arrives.
                        forceReload = true;
                        modifiedTime = null;
                        startIndex = 0;
                        pageIndex = 0;
                        hasMore = true;
                        layoutManager.smoothScrollToPosition(feedList, null, 0);
                        loadFeed("ordinaryCall");

                    }catch (Exception e){
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * addEvent reloads from the first page; updateEvent replaces the row at the returned position
     * and redraws the list.
     */
    void handleEventResult(Intent data){
        try {
            if(data.hasExtra("activity_type")){

                if(data.getStringExtra("activity_type").equalsIgnoreCase("addEvent")){
                    resetFeedToFirstPage();
                } else if (data.getStringExtra("activity_type").equalsIgnoreCase("updateEvent")) {
                    feedItems.put(data.getIntExtra("position", -1), new JSONObject(data.getStringExtra("eventStream")));
                    feedAdapter.setPosts(feedItems);
                    layoutManager.scrollToPosition(data.getIntExtra("position", -1));
                    feedAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            try {
                ExceptionLogger.logThrowable(e);
            } catch (Exception e2) {
                ExceptionLogger.logThrowable(e2);
            }
        }
    }



    /**
     * Positions outside the list are ignored; the flag is written into the row itself.
     */
    public void setPinned(int position,boolean status) {
        if (feedItems != null && feedItems.length() > position && position >= 0) {
            try {
                feedItems.getJSONObject(position).put("isPinnedPost",status);
                feedAdapter.notifyItemChanged(position);
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }


    /**
     * Called by a group screen (GroupDetailTabActivity) whose feed page is this fragment: redraws
     * the row at position after a screen opened from it changed the stream, and with scroll brings
     * the row into view. Positions outside the list are ignored.
     */
    public void refreshPosition(int position, boolean scroll) {
        if (feedAdapter != null && feedItems != null && position >= 0 && position < feedItems.length()) {
            feedAdapter.notifyItemChanged(position);
            if (scroll) smoothScrollTo(position);
        }
    }

    /** The stream at index changed its type (group screen): the row is redrawn with the new type. */
    public void handleTypeChanged(String type, int index) {
        if (feedAdapter != null && feedItems != null && index >= 0 && index < feedItems.length()) {
            try {
                feedItems.getJSONObject(index).put("type", type);
                feedAdapter.notifyItemChanged(index);
            } catch (JSONException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * The stream at index no longer belongs to this feed (group screen): its row is removed when the
     * row still holds a stream of that type, or whatever its type when matchType is false.
     */
    public void handleTypeRemoved(String type, int index, boolean matchType) {
        if (feedAdapter != null && feedItems != null && index >= 0 && index < feedItems.length()) {
            JSONObject stream = feedItems.optJSONObject(index);
            // Example: called with "POLL" at a row holding a STATUS stream and matchType true,
            // nothing is removed.
            if (!matchType || (stream != null && type != null && type.equalsIgnoreCase(stream.optString("type", "")))) {
                feedItems.remove(index);
                feedAdapter.setPosts(feedItems);
                feedAdapter.notifyItemRemoved(index);
            }
        }
    }

    /** Redraws the row at index (group screen) after its stream of the given type was refreshed. */
    public void refreshType(String type, int index) {
        if (feedAdapter != null && feedItems != null && index >= 0 && index < feedItems.length()) {
            feedAdapter.notifyItemChanged(index);
        }
    }
}
