/*
 * Shows the users who viewed a stream post or a comment, loading them over the network into a
 * searchable, sortable RecyclerView. onCreate binds the views, reads the action_type extra and
 * calls loadViewers, which builds a URL for that action and hands it to requestUsers. The response
 * object is keyed by the same action type, and its usersDetails array goes to showUsers, which
 * parses it with Gson and fills the adapter. Failures show a snackbar when a list is already on
 * screen, and the empty layout otherwise. The sort popup stores sortType and sortAscending in
 * fields and calls loadViewers again, while the search box filters the adapter as the user types.
 */
package com.zoho.zohopulse.main;

import app.decor.DividerDecoration;

import app.util.AppUtils;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.UserListAdapter;
import app.userslists.UniqueViewedUsersListAdapter;

import app.network3.ApiClient;
import app.network3.ApiUrls;

import callbacks.ResponseListener;
import callbacks.ResponseCallback2;
import callbacks.RetryClickListener;

import com.google.gson.reflect.TypeToken;

/**
 * Implements ResponseListener so onResponse can switch between the empty layout and the list, and
 * toggle the filter button, whenever a JSON status with an isEmpty flag is passed to it.
 */
public class UniqueViewedListActivity extends BaseActivity2 implements View.OnClickListener
, ResponseListener {
    RecyclerView recyclerView;
    ImageView backButton;
    TextView titleView10;
    ProgressBar progressBar;
    ImageView filterButton;
    UserListAdapter viewCountAdapter;
    /**
     * Created on the first non-empty showUsers call and reused afterwards; null until then, which
     * the search watcher and every error path check before use.
     */
    UniqueViewedUsersListAdapter userAdapter;
    /**
     * Read once from the action_type extra, or an empty string when absent. It picks the endpoint,
     * tags the request and is also the key of the response object read in onSuccess.
     */
    String actionType;
    CustomLinearLayoutManager layoutManager;
    RelativeLayout rootLayout;
    LinearLayout emptyLayout;
    CustomTextView emptyTitleText, emptySubtitleText;
    ImageView emptyImage;
    CustomEditText searchEditText;
    View searchDivider;
    /**
     * null until the user picks a sort in the popup, then byTime or byAlpha; it is only sent with
     * the stream action.
     */
    String sortType = null;
    /**
     * True when the ascending button of the chosen group is checked; it starts false, which means
     * descending.
     */
    boolean sortAscending = false;
    /**
     * Kept in fields so each sort handler can detach and reattach the other group's listener
     * around clearCheck; both are replaced every time the popup opens.
     */
    RadioGroup.OnCheckedChangeListener alphaSortListener = null;
    RadioGroup.OnCheckedChangeListener timeSortListener = null;
    /**
     * One client serves every load, including sort reloads and retries.
     */
    final ApiClient requestService = new ApiClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates into the base activity's contentFrame, so the views exist before bindViews
        // looks them up.
        getLayoutInflater().inflate(ResIdsMain.activity_unique_viewed_list, contentFrame);
        bindViews();
        setupRecyclerView();
        // Must come before loadViewers, which branches on actionType; with actionType still null
        // neither branch would run.
        readActionType();
        loadViewers();
        setListeners();
        setTitleText();
    }

    /**
     * Shows the progress bar, builds the request URL for the current action and passes it to
     * requestUsers. Any other action type, including the empty string used when the extra is
     * missing, sends no request.
     */
    private void loadViewers() {

        progressBar.setVisibility(View.VISIBLE);

        if (actionType != null && actionType.equalsIgnoreCase("streamViewUniqueUsers")) {

            String streamId = getIntent().getStringExtra("streamId");

            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("streamId", streamId);

            // Sort parameters are added only once a sort was chosen, so the first load uses the
            // endpoint's default order. For example, picking time ascending sends
            // sortByType=byTime and isAscSort=true.
            if (sortType != null) {
                bundle.putString("sortByType", sortType);
                bundle.putBoolean("isAscSort", sortAscending);
            }

            String url = ApiUrls.instance.streamViewUniqueUsersUrl(bundle);
            requestUsers(url);
        } else if (actionType != null && actionType.equalsIgnoreCase("viewCountComment")) {

            // The comment id is read from the same streamId extra, and this endpoint gets no sort
            // parameters.
            String commentId = getIntent().getStringExtra("streamId");

            Bundle bundle = new Bundle();
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            bundle.putString("commentId", commentId);

            String url = ApiUrls.instance.viewCountCommentUrl(bundle);
            requestUsers(url);
        }
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this::onFilterClick);

        searchEditText.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters viewCountAdapter when it exists and otherwise userAdapter; text typed
                // while neither adapter exists filters nothing.
                if (viewCountAdapter != null) {
                    viewCountAdapter.getFilter().filter(s);
                } else {
                    if (userAdapter != null) userAdapter.getFilter().filter(s);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Guarantees actionType is non-null by falling back to an empty string when the intent has no
     * action_type extra.
     */
    private void readActionType() {
        if (getIntent().hasExtra("action_type")) {
            actionType = getIntent().getStringExtra("action_type");
        } else {
            actionType = "";
        }
    }

    private void setupRecyclerView() {
        // A vertical list with a divider between rows.
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(getResources()));
    }

    /**
     * Looks up every view into its field and localizes the search hint and the title font. All of
     * it runs in one try block, so if any step throws, the fields after it stay null and the
     * exception is only logged.
     */
    private void bindViews() {
        try {
            backButton = findViewById(ResourceIds2.back_icon);
            filterButton = findViewById(ResourceIds2.filter_icon);
            progressBar = findViewById(ResourceIds2.progress_bar);
            titleView10 = findViewById(ResourceIds2.title_text);
            rootLayout = findViewById(ResourceIds2.parent_layout);
            recyclerView = findViewById(ResourceIds2.users_recycler_view);
            searchEditText = findViewById(ResourceIds2.search_edit_text);
            searchEditText.setHint(new AppUtils().localizeModuleNames(this, ResourceIds.search_hint));
            searchDivider = findViewById(ResourceIds2.search_divider);
            emptyLayout = findViewById(ResourceIds2.empty_layout);
            emptyTitleText = findViewById(ResourceIds2.empty_title);
            emptySubtitleText = findViewById(ResourceIds2.empty_subtitle);
            emptyImage = findViewById(ResourceIds2.empty_image);
            // localized the font
            titleView10.setTypeface(TypefaceCache.loadTypeface(this, new AppUtils().localizeModuleNames(this, ResourceIds.title_font)));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Handles only the back icon; the filter icon has its own method reference set in
        // setListeners.
        int id = view.getId();
        if (id == ResourceIds2.back_icon) {
            finish();
        }
    }

    private void onFilterClick(View view) {
        showSortPopup();
    }

    /**
     * Closes the popup when its background is tapped; a null window is ignored.
     */
    private static void dismissPopup(PopupWindow popupWindow, View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Records a time sort, ascending only when the checked id is the ascending button, then
     * reloads the list and closes the popup.
     */
    private void onTimeSortSelected(RadioGroup alpha, PopupWindow window, RadioGroup rg, int checkId) {
        sortType = "byTime";
        sortAscending = (checkId == ResourceIds2.time_sort_asc);
        // clearCheck fires the group's change listener with an id of -1. Detaching
        // alphaSortListener first keeps that from switching the sort to byAlpha and starting a
        // second load; the listener is restored afterwards.
        if (alpha != null) {
            alpha.setOnCheckedChangeListener(null);
            alpha.clearCheck();
            alpha.setOnCheckedChangeListener(alphaSortListener);
        }

        loadViewers();
        if (window != null) window.dismiss();
    }

    /**
     * Mirror of onTimeSortSelected for the alphabetical group: records byAlpha, ascending only for
     * the ascending button, then reloads and closes the popup.
     */
    private void onAlphaSortSelected(RadioGroup time, PopupWindow window, RadioGroup rg, int checkId) {
        sortType = "byAlpha";
        sortAscending = (checkId == ResourceIds2.alpha_sort_asc);
        // Same detach, clear and reattach order as the time handler, so clearing the time group
        // cannot call timeSortListener and switch the sort back to byTime.
        if (time != null) {
            time.setOnCheckedChangeListener(null);
            time.clearCheck();
            time.setOnCheckedChangeListener(timeSortListener);
        }

        loadViewers();
        if (window != null) window.dismiss();
    }


    /**
     * Sends the request through requestService when the device is online, and otherwise reports
     * the lack of network at once. Both callbacks and the offline branch hide the progress bar,
     * then choose between a snackbar, when a list already has items, and the empty layout, when
     * nothing is listed yet.
     */
    private void requestUsers(String url) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                ResponseCallback2 callback2 = new ResponseCallback2() {
                    @Override
                    public void onError(String error) {
                        progressBar.setVisibility(View.GONE);
                        // With items already listed, the old list stays and a snackbar reports the
                        // failure; with none, the empty layout takes the screen.
                        if ((viewCountAdapter != null && viewCountAdapter.getItemCount() > 0)
                                || (userAdapter != null && userAdapter.getItemCount() > 0)) {
                            SnackbarHelper.showSnackbar(
                                    new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed),
                                    rootLayout);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyTitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed));
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        progressBar.setVisibility(View.GONE);

                        // The payload sits under a key equal to actionType, for example
                        // response.viewCountComment for the comment action.
                        if (response.has(actionType)) {
                            try {
                                // A missing result counts as success, so only an explicit failure
                                // value, in any letter case, takes the error branches.
                                if (response.getJSONObject(actionType).optString("result", "success")
                                        .equalsIgnoreCase("failure")) {

                                    // If any users loaded already and failed again to load
                                    if (viewCountAdapter != null && viewCountAdapter.getItemCount() > 0) {
                                        // A GUEST_COMMENTS error gets its own localized message;
                                        // any other failure shows the reason field, falling back
                                        // to request_failed when reason is absent.
                                        if (!TextUtils2.isBlank(response.getJSONObject(actionType).optString("error", ""))
                                                && response.getJSONObject(actionType).optString("error", "").equalsIgnoreCase("GUEST_COMMENTS")) {
                                            SnackbarHelper.showSnackbar(
                                                    new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.guest_comments_error),
                                                    rootLayout);
                                        } else {
                                            SnackbarHelper.showSnackbar(response.getJSONObject(actionType).optString("reason",
                                                            new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed)),
                                                    rootLayout);
                                        }
                                    } else {

                                        if (userAdapter != null && userAdapter.getItemCount() > 0) {
                                            if (!TextUtils2.isBlank(response.getJSONObject(actionType).optString("error", ""))
                                                    && response.getJSONObject(actionType).optString("error", "").equalsIgnoreCase("GUEST_COMMENTS")) {
                                                SnackbarHelper.showSnackbar(
                                                        new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.guest_comments_error),
                                                        rootLayout);
                                            } else {
                                                SnackbarHelper.showSnackbar(response.getJSONObject(actionType).optString("reason",
                                                                new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed)),
                                                        rootLayout);
                                            }
                                        } else {
                                            // If in case the come here means failed to load for the first time
                                            emptyLayout.setVisibility(View.VISIBLE);
                                            // The subtitle is hidden first so it appears only in
                                            // the guest-comments case. Example:
                                            // {"viewCountComment":{"result":"failure","error":"GUEST_COMMENTS"}}
                                            // with no users listed shows the guest title, subtitle
                                            // and image.
                                            emptySubtitleText.setVisibility(View.GONE);
                                            if (!TextUtils2.isBlank(response.getJSONObject(actionType).optString("error", ""))
                                                    && response.getJSONObject(actionType).optString("error", "").equalsIgnoreCase("GUEST_COMMENTS")) {
                                                emptySubtitleText.setVisibility(View.VISIBLE);
                                                emptySubtitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.guest_comments_subtitle));
                                                emptyTitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.guest_comments_error));
                                                emptyImage.setImageResource(DrawableIds.guest_comments_image);
                                            } else {
                                                emptyImage.setImageResource(DrawableIds.error_image);
                                                emptyTitleText.setText(response.getJSONObject(actionType).optString("reason",
                                                        new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed)));
                                            }
                                        }
                                    }


                                } else {

                                    // getJSONArray throws when usersDetails is missing or not an
                                    // array; the catch below only logs it, so the progress bar is
                                    // gone but neither the list nor the empty layout changes.
                                    JSONObject object = response.getJSONObject(actionType);
                                    JSONArray usersJson = object.getJSONArray("usersDetails");
                                    showUsers(usersJson);
                                }
                            } catch (JSONException e) {
                                ExceptionLogger.logThrowable(e);
                            }

                        } else {
                            // If any users loaded already and failed again to load
                            if (viewCountAdapter != null && viewCountAdapter.getItemCount() > 0) {
                                SnackbarHelper.showSnackbar(
                                        new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed),
                                        rootLayout);
                            } else {

                                if (userAdapter != null && userAdapter.getItemCount() > 0) {
                                    SnackbarHelper.showSnackbar(
                                            new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed),
                                            rootLayout);
                                } else {
                                    // If in case the come here means failed to load for the first time
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    emptyTitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.request_failed));
                                }
                            }
                            // Reached in every branch where the response lacks the actionType key;
                            // the screen stays open with whichever message was shown.
                        }
                    }
                };

                // The callback runs once the request finishes; the progress bar stays visible
                // until one of its methods hides it.
                requestService.requestWithTag(this, actionType, url, callback2);
            } else {
                progressBar.setVisibility(View.GONE);

                // If any users loaded already and failed again to load (no network)
                if (viewCountAdapter != null && viewCountAdapter.getItemCount() > 0) {
                    // The Retry action calls loadViewers, which shows the progress bar again and
                    // checks the network before sending.
                    SnackbarHelper.showSnackbarWithAction(
                            new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.no_network),
                            new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.retry),
                            new RetryClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadViewers();
                                }
                            }, rootLayout);
                } else {
                    if (userAdapter != null && userAdapter.getItemCount() > 0) {
                        SnackbarHelper.showSnackbarWithAction(
                                new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.no_network),
                                new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.retry),
                                new RetryClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        loadViewers();
                                    }
                                }, rootLayout);
                    } else {
                        // If in case the come here means failed to load for the first time
                        emptyLayout.setVisibility(View.VISIBLE);
                        // With nothing listed, the empty layout shows no_network and offers no
                        // retry action.
                        emptyTitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.no_network));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the network check or the request setup is logged and the screen
            // is left as it is.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Inflates the sort popup, marks the current sort in it, wires both radio groups and shows the
     * popup centered over rootLayout.
     */
    private void showSortPopup() {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(ResIdsMain.sort_popup, null, false);
        final PopupWindow window = UiHelper.createPopupWindow(this, popupView);

        if (popupView != null) {

            final ConstraintLayout rootView = popupView.findViewById(ResourceIds2.parent_layout);
            final RadioGroup time = popupView.findViewById(ResourceIds2.time_sort_group);
            final RadioGroup alpha = popupView.findViewById(ResourceIds2.alpha_sort_group);

            // A sort not yet chosen is shown as a time sort; since sortAscending starts false, the
            // first opening checks time descending.
            if (sortType == null || sortType.equals("byTime")) {
                time.check(sortAscending ? ResourceIds2.time_sort_asc : ResourceIds2.time_sort_desc);
                alpha.clearCheck();
            } else {
                time.clearCheck();
                alpha.check(sortAscending ? ResourceIds2.alpha_sort_asc : ResourceIds2.alpha_sort_desc);
            }

            // Tapping the popup's background layout dismisses it without changing the sort.
            rootView.setOnClickListener(view -> dismissPopup(window, view));
            // The radio buttons were preset above before these listeners are attached, so the
            // preselection starts no reload; only a choice by the user does.
            timeSortListener = (radioGroup, checkId) ->
                    onTimeSortSelected(alpha, window, radioGroup, checkId);
            alphaSortListener = (radioGroup, checkId) ->
                    onAlphaSortSelected(time, window, radioGroup, checkId);

            if (time != null) {
                time.setOnCheckedChangeListener(timeSortListener);
            }

            if (alpha != null) {
                alpha.setOnCheckedChangeListener(alphaSortListener);
            }
        }

        if (window != null) {
            window.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }
    }

    private void setTitleText() {
        // Sets the localized viewed-by title.
        titleView10.setText(new AppUtils().localizeModuleNames(this, ResourceIds.viewed_by_title));
    }

    /**
     * Syncs the empty layout and the filter button with a status object. isEmpty true shows the
     * empty layout, titled no_search_results when the search box has text and no_viewers
     * otherwise, and hides the filter; a null object changes nothing.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.optBoolean("isEmpty", false)) {
                emptyLayout.setVisibility(View.VISIBLE);
                if (searchEditText.getText() != null && !searchEditText.getText().toString().isEmpty()) {
                    emptyTitleText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.no_search_results));
                } else {
                    emptyTitleText.setText(new AppUtils().localizeModuleNames(this, ResourceIds.no_viewers));
                }

                filterButton.setVisibility(View.GONE);
            } else {

                // While search text is present the filter stays hidden; otherwise it shows only
                // when an adapter holds items.
                if (searchEditText.getText() != null && !searchEditText.getText().toString().isEmpty()) {
                    filterButton.setVisibility(View.GONE);
                } else {
                    if (viewCountAdapter != null && viewCountAdapter.getItemCount() > 0) {
                        filterButton.setVisibility(View.VISIBLE);
                    } else {

                        if (userAdapter != null && userAdapter.getItemCount() > 0) {
                            filterButton.setVisibility(View.VISIBLE);
                        } else {
                            filterButton.setVisibility(View.GONE);
                        }
                    }
                }

                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders one users array. A non-empty array hides the empty layout, shows the filter and
     * replaces the list contents; a null or empty array hides search and filter and shows the
     * empty layout with no_viewers.
     */
    public void showUsers(JSONArray jsonArray) {
        try {
            progressBar.setVisibility(View.GONE);
            if (jsonArray != null && jsonArray.length() > 0) {
                emptyLayout.setVisibility(View.GONE);
                // Search is only offered for longer lists
                if (jsonArray.length() > 8) {
                    searchEditText.setVisibility(View.VISIBLE);
                    searchDivider.setVisibility(View.VISIBLE);
                } else {
                    searchEditText.setVisibility(View.GONE);
                    searchDivider.setVisibility(View.GONE);
                }

                filterButton.setVisibility(View.VISIBLE);

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic
                // ArrayList<UserDetailsMainModel> type so Gson can build typed elements.
                Type listType = new TypeToken<ArrayList<UserDetailsMainModel>>() {
                }.getType();
                ArrayList<UserDetailsMainModel> arrayList = gson.fromJson(jsonArray.toString(), listType);
                // The first successful load creates and attaches the adapter; later loads, such as
                // after a sort change, hand the new list to the same adapter and redraw it in
                // full.
                if (userAdapter == null) {
                    userAdapter = new UniqueViewedUsersListAdapter(arrayList, UniqueViewedListActivity.this);
                    recyclerView.setAdapter(userAdapter);
                } else {
                    userAdapter.setUsers(arrayList, Boolean.FALSE);
                    userAdapter.notifyDataSetChanged();
                }
            } else {
                searchEditText.setVisibility(View.GONE);
                searchDivider.setVisibility(View.GONE);
                filterButton.setVisibility(View.GONE);

                emptyLayout.setVisibility(View.VISIBLE);
                emptyTitleText.setText(new AppUtils().localizeModuleNames(UniqueViewedListActivity.this, ResourceIds.no_viewers));
            }
        } catch (Exception e) {
            // Parsing or view errors are only logged, leaving the previous list on screen.
            ExceptionLogger.logThrowable(e);
        }
    }
}
