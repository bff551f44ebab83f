/*
 * Shows a screen of widgets fetched from the server, for either the current user's feed or one
 * partition, chosen by the widgetType and partitionId intent extras. onCreate sets up helpers,
 * reads the extras, binds the views and calls loadWidgets. A successful response goes through
 * showWidgets to an IntentLauncher that renders rows into widgetContainer, and a failure goes
 * through showError to a retry snackbar and the launcher's empty state. Pull-to-refresh and the
 * snackbar's Retry action both call loadWidgets again. Activity results carrying request and
 * result code 108 update a single row through refreshWidgetRow, and popups built by showPopup are
 * dismissed once reloadFeedWidgets succeeds.
 */
package com.zoho.zohopulse.main;

import app.connect.DateNames;
import callbacks.ResponseCallback2;
import callbacks.RetryClickListener;
import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.StreamJsonParser;
import app.res.ArrayIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.FeedItem2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetsActivity extends BaseActivity2 {

    /**
     * Palette loaded once by loadColors and indexed cyclically by getWidgetColor; it stays null if
     * loading failed.
     */
    int[] widgetColors;
    /**
     * Set to this activity in initComponents and later passed to NetworkUtils.isConnected and
     * createPopupWindow, so initComponents must run before any load.
     */
    Context appContext;
    /**
     * Created lazily by showWidgets or showError, whichever runs first, and reused afterwards so
     * later loads render into the same container.
     */
    IntentLauncher widgetAdapter;
    LayoutInflater layoutInflater;
    /**
     * Defaults stay in effect when the matching intent extras are absent: "feed" selects the feed
     * endpoint, and an empty partitionId skips the partition URL.
     */
    String widgetType = "feed", partitionId = "";
    DateNames widgetHelper;
    RelativeLayout rootLayout;
    /**
     * Written only through setLoading.
     */
    boolean isLoading = false;
    LinearLayout widgetContainer, footerLayout, loadingLayout;
    /**
     * Holds the most recently inflated popup content, which showWidgetPopup hands to
     * showAnimatedPopup together with popupWindow.
     */
    View popupView;
    ImageView emptyImage;
    CustomTextView emptyText;
    /**
     * Null until showPopup first succeeds; replaced each time a popup is built.
     */
    PopupWindow popupWindow;
    NestedScrollView scrollView;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;
    CustomTextView toolbarTitle;

    /**
     * Passed to IntentLauncher for its inner lists so that the outer NestedScrollView does not
     * steal their gestures.
     */
    RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            try {
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. True is passed while the inner
                // list is being dragged or settling, and false once it is idle.
                scrollView.requestDisallowInterceptTouchEvent(newState != 0);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Registered on scrollView in initViews; it is the only code shown that turns pull-to-refresh
     * back on after initViews disables it.
     */
    NestedScrollView.OnScrollChangeListener nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            try {
                // Pull-to-refresh is enabled only at the very top, so a downward drag mid-content
                // scrolls instead of triggering a reload.
                swipeRefreshLayout.setEnabled(scrollY == 0);
            } catch(Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Re-runs the full load for the current widgetType, which stops the spinner again through
     * onSuccess or showError.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                // Exceptions are logged here so that a failed refresh cannot crash the gesture
                // callback.
                loadWidgets();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * The order of setup matters: initComponents sets appContext, which loadWidgets needs for the
     * network check; readIntentExtras must precede loadWidgets so the right endpoint is chosen;
     * and initViews must bind the views that the response callbacks touch. All four steps share
     * one try, so an exception in an early step skips every later one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity layout is inflated into the base class's contentFrame rather than set with
        // setContentView.
        getLayoutInflater().inflate(ResIdsMain.activity_widgets, contentFrame);

        try {
            initComponents();
            readIntentExtras();
            initViews();
            loadWidgets();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each view lookup assumes the ids exist in activity_widgets; if one is missing, the first
     * dereference that fails throws, and every step after it in this method is skipped.
     */
    void initViews() {
        try {
            initToolbar();
            rootLayout = findViewById(ResourceIds2.widgets_root_layout);
            loadingLayout = findViewById(ResourceIds2.widgets_loading_layout);
            swipeRefreshLayout = findViewById(ResourceIds2.widgets_swipe_refresh);
            UiHelper.setupSwipeRefresh(this, swipeRefreshLayout, refreshListener);
            // Swipe refresh starts idle and disabled; it is enabled only when nestedScrollListener
            // reports a scroll position of 0.
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);

            scrollView = findViewById(ResourceIds2.widgets_scroll_view);
            scrollView.setOnScrollChangeListener(nestedScrollListener);
            widgetContainer = findViewById(ResourceIds2.widgets_container);
            footerLayout = findViewById(ResourceIds2.widgets_footer_layout);
            // The footer stays hidden until setFooterVisible(true) is called.
            footerLayout.setVisibility(View.GONE);
            emptyImage = findViewById(ResourceIds2.widgets_empty_image);
            emptyText = findViewById(ResourceIds2.widgets_empty_text);
            emptyImage.setImageResource(DrawableIds.ic_widgets_empty);

            // The empty-state image and message are prepared up front, so
            // IntentLauncher.updateEmptyState can show them without further setup.
            emptyText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.widgets_empty_message));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void initToolbar() {
        try {
            toolbar = findViewById(ResourceIds2.toolbar);
            toolbarTitle = findViewById(ResourceIds2.toolbar_title);
            toolbarTitle.setText(new AppUtils().localizeModuleNames(this, ResourceIds.widgets_title));
            // The custom toolbarTitle view carries the title, so the default action bar title is
            // turned off below and only the up arrow remains.
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void initComponents() {
        try {
            appContext = this;
            // This inflater is stored as a field, while showPopup fetches its own inflater from
            // the same system service.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            widgetHelper = new DateNames();
            // The colors are loaded here so that getWidgetColor has a palette before any widget or
            // popup asks for one.
            loadColors();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The toolbar's up arrow acts like the back key; the super result is still returned
            // for every item, including home.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each extra is copied only when present, so a missing extra keeps its field default; a
     * present extra with a null value makes the field null.
     */
    void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("widgetType")) {
                widgetType = getIntent().getStringExtra("widgetType");
            }

            if (getIntent().hasExtra("partitionId")) {
                partitionId = getIntent().getStringExtra("partitionId");
            }
        }
    }

    /**
     * Builds the URL from widgetType, checks connectivity, then issues the request. For "feed",
     * the tag is myfeedWidgets and only scopeID (the current user id) goes into the URL. For
     * "partition" with a non-blank id, the tag is partitionWidgets and partitionId is added as
     * well. Any other widgetType, or a partition without an id, leaves tag and url as empty
     * strings.
     */
    public void loadWidgets() {
        try {
            String url = "", tag = "";

            Bundle arguments = new Bundle();
            arguments.putString("scopeID", AppController.getInstance().getCurrentUserId());
            if (widgetType.equalsIgnoreCase("feed")) {
                tag = "myfeedWidgets";
                url = ApiUrls.instance.myfeedWidgetsUrl(arguments);
            } else if(widgetType.equalsIgnoreCase("partition")) {
                // The null check comes before isBlank because a partitionId extra that was present
                // but null can reach this point.
                if(partitionId != null && !TextUtils2.isBlank(partitionId)) {
                    tag = "partitionWidgets";
                    arguments.putString("partitionId", partitionId);
                    url = ApiUrls.instance.partitionWidgetsUrl(arguments);
                }
            }
            
            // When offline, no request is made; showError shows a no-network message whose Retry
            // action calls this method again.
            if (NetworkUtils.isConnected(appContext)) {
                setLoading(false);
                // The callbacks run after this method has returned, so they reach views through
                // the activity fields, which initViews must already have bound.
                new ApiClient().requestWithBody(this, tag, new JSONObject(), 0, url, new ResponseCallback2() {
                    @Override
                    public void onError(String message) {
                        // The server's message is not shown; the user always sees the localized
                        // generic error with a Retry action.
                        showError(new AppUtils().localizeModuleNames(WidgetsActivity.this, ResourceIds.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        try {
                            // The loading view and refresh spinner are cleared before rendering,
                            // so they do not stay on screen even if parsing later fails.
                            loadingLayout.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            showWidgets(responseObj);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } else {
                showError(new AppUtils().localizeModuleNames(this, ResourceIds.no_network_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The response is read under the same key used as the request tag in loadWidgets:
     * myfeedWidgets or partitionWidgets. If customwidgets is present, its array is rendered.
     * Otherwise a result of "failure" shows the server's reason, and shows nothing when there is
     * no reason; any other shape shows the generic error. In every case renderWidgets runs
     * afterwards, with an empty array when no widgets were found.
     */
    void showWidgets(JSONObject responseObj) {
        try {
            JSONArray widgetArr = new JSONArray();
            if(widgetType.equalsIgnoreCase("feed")) {
                // A response missing the myfeedWidgets object throws JSONException here, which is
                // logged, and nothing is rendered.
                if (responseObj.getJSONObject("myfeedWidgets").has("customwidgets")) {
                    widgetArr = responseObj.getJSONObject("myfeedWidgets").getJSONArray("customwidgets");
                } else {
                    if (responseObj.getJSONObject("myfeedWidgets").has("result") && responseObj.getJSONObject("myfeedWidgets").getString("result").equalsIgnoreCase("failure")) {
                        if (responseObj.getJSONObject("myfeedWidgets").has("reason")) {
                            showError(responseObj.getJSONObject("myfeedWidgets").getString("reason"));
                        }
                    } else {
                        showError(new AppUtils().localizeModuleNames(WidgetsActivity.this, ResourceIds.something_went_wrong));
                    }
                }
            } else if(widgetType.equalsIgnoreCase("partition")) {
                if (responseObj.getJSONObject("partitionWidgets").has("customwidgets")) {
                    widgetArr = responseObj.getJSONObject("partitionWidgets").getJSONArray("customwidgets");
                } else {
                    if (responseObj.getJSONObject("partitionWidgets").has("result") && responseObj.getJSONObject("partitionWidgets").getString("result").equalsIgnoreCase("failure")) {
                        if (responseObj.getJSONObject("partitionWidgets").has("reason")) {
                            showError(responseObj.getJSONObject("partitionWidgets").getString("reason"));
                        }
                    } else {
                        showError(new AppUtils().localizeModuleNames(WidgetsActivity.this, ResourceIds.something_went_wrong));
                    }
                }
            }
            // Same lazy creation as in showError, so whichever path runs first creates the single
            // adapter instance.
            if (widgetAdapter == null) {
                widgetAdapter = new IntentLauncher(WidgetsActivity.this, widgetContainer, recyclerScrollListener);
            }
            // renderWidgets receives an empty array on every failure path, as well as when
            // widgetType matches neither branch.
            widgetAdapter.renderWidgets(widgetArr);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A row is updated in place only when both the request code and the result code are 108 and
     * the returned intent has a non-blank widget_title and a position. OVERDUE_TASKS sends its row
     * as a JSON string in tasksObj, while UPCOMING_EVENTS sends a parcelable in selectedObj that
     * is first converted with toStreamJson. A position of -1, which is also the default when the
     * extra is missing, is rejected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 108 && resultCode == 108 && data != null && data.hasExtra("widget_title") && !TextUtils2.isBlank(data.getStringExtra("widget_title")) && data.hasExtra("position")) {
            if(data.getStringExtra("widget_title").equals("OVERDUE_TASKS") && data.getIntExtra("position", -1) > -1 && data.hasExtra("tasksObj") && data.getStringExtra("tasksObj") != null) {
                try {
                    // Malformed tasksObj text makes this constructor throw; the exception is
                    // logged and the row keeps its old data.
                    JSONObject obj = new JSONObject(data.getStringExtra("tasksObj"));
                    widgetAdapter.refreshWidgetRow(data.getStringExtra("widget_title"), data.getIntExtra("position", -1), obj);
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            if(data.getStringExtra("widget_title").equals("UPCOMING_EVENTS") && data.getIntExtra("position", -1) > -1 && data.hasExtra("selectedObj") && data.getParcelableExtra("selectedObj") != null) {
                try {
                    // toStreamJson returns a JSONObject in every path, so the null check below
                    // passes whenever this call completes.
                    JSONObject finalStreamObj = toStreamJson(data.getParcelableExtra("selectedObj"));
                    if(finalStreamObj != null) {
                        widgetAdapter.refreshWidgetRow(data.getStringExtra("widget_title"), data.getIntExtra("position", -1), finalStreamObj);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
    }

    /**
     * Rebuilds a stream JSON object from a FeedItem2 and returns the output of
     * StreamJsonParser.convertStream. Any other model type returns an empty JSONObject. If an
     * exception occurs midway, the partly filled object is returned without conversion. Optional
     * values are written only when they are non-blank strings, non-empty arrays or counts above 0,
     * so the keys that are present depend on the item's data.
     */
    private JSONObject toStreamJson(Object model) {
        JSONObject streamObj = new JSONObject();
        try {
            if(model instanceof FeedItem2) {
                FeedItem2 feed =(FeedItem2)model;
                streamObj.put("id", feed.getId());
                streamObj.put("type", feed.getType());
                streamObj.put("formatedTime", feed.getFormattedTime());
                // canHide is always written as true instead of being read from the model.
                streamObj.put("canHide", true);
                streamObj.put("time",feed.getTime());

                // userDetails is attached only if at least one of zuid, name or type is non-blank;
                // the same length check guards partition and reason below.
                JSONObject userObj = new JSONObject();
                if(!TextUtils2.isBlank(feed.getUserZuid()))
                    userObj.put("zuid", feed.getUserZuid());
                if(!TextUtils2.isBlank(feed.getUserName()))
                    userObj.put("name", feed.getUserName());
                if(!TextUtils2.isBlank(feed.getUserType()))
                    userObj.put("type", feed.getUserType());
                if(userObj.length() > 0)
                    streamObj.put("userDetails", userObj);

                JSONObject pObj = new JSONObject();
                if(!TextUtils2.isBlank(feed.getHeader()))
                    pObj.put("zuid", feed.getHeader());
                if(!TextUtils2.isBlank(feed.getName()))
                    pObj.put("name", feed.getName());
                if(!TextUtils2.isBlank(feed.getHint()))
                    pObj.put("type", feed.getHint());
                if(pObj.length() > 0)
                    streamObj.put("partition", pObj);

                JSONObject reasonObj = new JSONObject();
                if(!TextUtils2.isBlank(feed.getReasonMessage()))
                    reasonObj.put("msg", feed.getReasonMessage());
                // Reason items are kept whenever they are non-null, even if empty, unlike the
                // image and attachment arrays, which must also be non-empty.
                if(feed.getReasonItems() != null)
                    reasonObj.put("items", feed.getReasonItems());
                if(reasonObj.length() > 0)
                    streamObj.put("reason", reasonObj);

                if(feed.getImageList() != null && feed.getImageList().length() > 0)
                    streamObj.put("images", feed.getImageList());

                if(feed.getAttachmentList() != null && feed.getAttachmentList().length() > 0)
                    streamObj.put("attachments", feed.getAttachmentList());

                // A count of 0 or less leaves its key out entirely rather than writing 0.
                if(feed.getUniqueViewCount() > 0)
                    streamObj.put("uniqueViewCount", feed.getUniqueViewCount());
                if(feed.getViewCount() > 0)
                    streamObj.put("viewCount", feed.getViewCount());
                if(feed.getLikeCount() > 0)
                    streamObj.put("likeCount", feed.getLikeCount());
                if(feed.getCommentCount() > 0)
                    streamObj.put("commentCount", feed.getCommentCount());

                if(feed.getLikeList() != null && feed.getLikeList().length() > 0)
                    streamObj.put("likes", feed.getLikeList());
                if(feed.getReactions() != null && feed.getReactions().length() > 0)
                    streamObj.put("reactions", feed.getReactions());
                if(!TextUtils2.isBlank(feed.getReactionType()))
                    streamObj.put("reactionType", feed.getReactionType());
                if(!TextUtils2.isBlank(feed.getUrl()))
                    streamObj.put("url", feed.getUrl());

                streamObj.put("canComment", feed.canComment());
                streamObj.put("canLike", feed.canLike());
                streamObj.put("allowFooter", feed.allowFooter());
                streamObj.put("isApproved", feed.isApproved());
                streamObj.put("isAuthorLiked", feed.isAuthorLiked());
                streamObj.put("canShare", feed.canShare());

                streamObj.put("canAddTask", feed.canAddTask());

                // The event's start and end date parts are read from the getters in the order
                // shown, and each part is omitted when its value is 0 or less; for example, a
                // startMonth of 0 produces no startMonth key at all.
                JSONObject eventObj = new JSONObject();
                eventObj.put("title", feed.getTitle4());
                if(feed.getLevel2() > 0)
                    eventObj.put("startDate", feed.getLevel2());
                if(feed.getWidth() > 0)
                    eventObj.put("startMonth", feed.getWidth());
                if(feed.getFontSize() > 0)
                    eventObj.put("startYear", feed.getFontSize());
                if(feed.getColumnCount() > 0)
                    eventObj.put("startHour", feed.getColumnCount());
                if(feed.getRowCount() > 0)
                    eventObj.put("startMin", feed.getRowCount());
                if(feed.getIndex2() > 0)
                    eventObj.put("endDate", feed.getIndex2());
                if(feed.getLimit2() > 0)
                    eventObj.put("endMonth", feed.getLimit2());
                if(feed.getViewType() > 0)
                    eventObj.put("endYear", feed.getViewType());
                if(feed.getDepth() > 0)
                    eventObj.put("endHour", feed.getDepth());
                if(feed.getSpacing() > 0)
                    eventObj.put("endMin", feed.getSpacing());
                if(!TextUtils2.isBlank(feed.getRichText()))
                    eventObj.put("location", feed.getRichText());
                if(!TextUtils2.isBlank(feed.getText2()))
                    eventObj.put("desc", feed.getText2());
                // The boolean event flags are always written, mapped one by one from the getters
                // as shown, so they appear even when false.
                eventObj.put("isStarted", feed.isSelectable());
                eventObj.put("isExpired", feed.isPinned());
                eventObj.put("canRSVP", feed.isDirty());
                eventObj.put("canDelete", feed.canDelete());
                eventObj.put("isPrivateEvent", feed.isHidden());
                eventObj.put("canEdit", feed.canEdit());
                eventObj.put("isAllDay", feed.isBookmarked());
                if(!TextUtils2.isBlank(feed.getSourceUrl()))
                    eventObj.put("eventInviteType", feed.getSourceUrl());
                if(!TextUtils2.isBlank(feed.getCaption()))
                    eventObj.put("googleCalendarUrl", feed.getCaption());
                if(!TextUtils2.isBlank(feed.getSummary2()))
                    eventObj.put("formattedStartTime", feed.getSummary2());
                if(!TextUtils2.isBlank(feed.getDescription()))
                    eventObj.put("formattedEndTime", feed.getDescription());

                // participants groups up to five response lists and is attached only when at least
                // one of them is non-empty.
                JSONObject partObj = new JSONObject();
                if(feed.getImages() != null && feed.getImages().length() > 0)
                    partObj.put("invitedGroups", feed.getImages());
                if(feed.getAttachments3() != null && feed.getAttachments3().length() > 0)
                    partObj.put("yesUsers", feed.getAttachments3());
                if(feed.getTags2() != null && feed.getTags2().length() > 0)
                    partObj.put("maybeUsers", feed.getTags2());
                if(feed.getComments() != null && feed.getComments().length() > 0)
                    partObj.put("noUsers", feed.getComments());
                if(feed.getMedia() != null && feed.getMedia().length() > 0)
                    partObj.put("pendingUsers", feed.getMedia());
                if(partObj.length() > 0)
                    eventObj.put("participants", partObj);

                // Each element of getLinks2 is wrapped as {"invitedUser": element}; for example,
                // two linked objects produce an invitedUserList of two such wrappers.
                JSONArray invitedArr = new JSONArray();
                if(feed.getLinks2() != null && feed.getLinks2().length() > 0) {
                    for (int i = 0; i < feed.getLinks2().length(); i++) {
                        JSONObject invitedObj = new JSONObject();
                        invitedObj.put("invitedUser", feed.getLinks2().getJSONObject(i));
                        invitedArr.put(invitedObj);
                    }
                }
                if(invitedArr.length() > 0)
                    eventObj.put("invitedUserList", invitedArr);
                if(feed.getOptions2() != null && feed.getOptions2().length() > 0)
                    eventObj.put("sharedUserList", feed.getOptions2());
                // status is omitted only for values below 0, so a status of 0 is still written.
                if(feed.getMaxLines() > -1)
                    eventObj.put("status", feed.getMaxLines());

                streamObj.put("event", eventObj);
                StreamJsonParser streamJsonParser = new StreamJsonParser();
                // The final shape is whatever convertStream produces for the "stream" key from the
                // built object; that output replaces streamObj before it is returned.
                streamObj = streamJsonParser.convertStream("stream", streamObj, null, 1);
                return streamObj;
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return streamObj;
    }

    /**
     * Shared by network errors, offline checks and server failure responses: it stops the spinner,
     * hides the loading view, offers Retry, and makes sure an adapter exists to show the empty
     * state.
     */
    void showError(String error) {
        try {
            swipeRefreshLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            showRetrySnackbar(error);

            // The adapter may not exist yet when the very first load fails, so it is created here
            // to render the empty message.
            if (widgetAdapter == null) {
                widgetAdapter = new IntentLauncher(WidgetsActivity.this, widgetContainer, recyclerScrollListener);
            }
            widgetAdapter.updateEmptyState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Unlike showError, this path offers no Retry action and leaves the widget list and loading
     * state untouched; it is used by reloadFeedWidgets.
     */
    void showSnackbarError(String error) {
        try {
            // The keyboard is hidden first so that it does not cover the snackbar at the bottom of
            // rootLayout.
            UiHelper.hideKeyboard(WidgetsActivity.this);
            SnackbarHelper.showSnackbar(error, rootLayout);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showRetrySnackbar(String error) {
        try {
            // The Retry action calls loadWidgets with the current widgetType and partitionId, so
            // it repeats the same request that failed.
            SnackbarHelper.showSnackbarWithAction(error, "Retry", new RetryClickListener() {
                @Override
                public void onClick(View v) {
                    loadWidgets();
                }
            }, rootLayout);
        } catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handed to the popup binder in showPopup, so a click inside the popup triggers
     * reloadFeedWidgets.
     */
    View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                reloadFeedWidgets();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Always requests the feed endpoint, whatever widgetType is. On success it only dismisses the
     * current popup and does not parse the response or re-render the list; errors and the offline
     * case show a plain snackbar.
     */
    public void reloadFeedWidgets() {
        try {
            String tag = "myfeedWidgets";
            Bundle arguments = new Bundle();
            arguments.putString("scopeID", AppController.getInstance().getCurrentUserId());

            String url = ApiUrls.instance.myfeedWidgetsUrl(arguments);

            if(NetworkUtils.isConnected(appContext)) {
                new ApiClient().requestWithTag(this, tag, url, new ResponseCallback2() {
                    @Override
                    public void onError(String message) {
                        showSnackbarError(new AppUtils().localizeModuleNames(WidgetsActivity.this, ResourceIds.something_went_wrong));
                    }

                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        try {
                            // This assumes a popup has already been built by showPopup; otherwise
                            // getPopupWindow returns null and the resulting exception is logged.
                            getPopupWindow().dismiss();
                        } catch(Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } else {
                showSnackbarError(new AppUtils().localizeModuleNames(this, ResourceIds.no_network_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Loads the widget colors from the resource array.
     */
    public void loadColors() {
        try {
            // The array is read from the application's resources through AppController rather than
            // from this activity.
            widgetColors = AppController.getInstance().getResources().getIntArray(ArrayIds.widget_colors);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setFooterVisible(boolean flag){
        if(flag){
            footerLayout.setVisibility(View.VISIBLE);
        }else{
            footerLayout.setVisibility(View.GONE);
        }
    }



    public int getWidgetColor(Context context, int i) {
        if (i > -1) {
            try {
                // The palette repeats cyclically: with 5 colors, index 7 maps to 7 % 5 = 2. If the
                // palette is empty or null, the exception is logged and the default color is used
                // instead.
                int modI = i % getWidgetColors().length;
                return getWidgetColors()[modI];
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        // Negative indexes, and any failure above, fall through to this single default color.
        return context.getResources().getColor(ColorIds.default_widget_color);
    }

    public int[] getWidgetColors() {
        return widgetColors;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Only stores the flag; none of the code shown here reads isLoading.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Builds the widget popup view and its popup window.
     */
    public void showPopup(JSONObject popupObj, int colorIndex) {
        try {
            LayoutInflater inflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Inflate the view from a predefined XML layout
                popupView = inflater.inflate(ResIdsMain.widget_popup, null, false);
                // The inflated view is replaced by whatever bindBirthdayView returns, and that
                // result, not the raw inflated view, goes into the popup window.
                popupView = UiHelper.bindBirthdayView(this, popupView, getWidgetColor(this, colorIndex), popupObj, reloadClickListener);

                // Creating the PopupWindow
                popupWindow = UiHelper.createPopupWindow(appContext, popupView);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a new popup for streamObj on every call, then shows it with showAnimatedPopup. The
     * color argument is a palette index resolved through getWidgetColor, not a color value.
     */
    public void showWidgetPopup(JSONObject streamObj, int color) {
        try {
            showPopup(streamObj, color);
            // A new ImageView with tag 0 serves as the anchor passed to showAnimatedPopup; it is
            // created here and is not part of the layout.
            View anchorView = new ImageView(WidgetsActivity.this);
            anchorView.setTag(0);
            UiHelper.showAnimatedPopup(WidgetsActivity.this, anchorView, getPopupWindow(), popupView);
        } catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
