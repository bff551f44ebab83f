/*
 * Lets the user pick task filters by category and returns the chosen FilterModel list to the
 * calling screen. onCreate binds views and listeners, reads the intent extras, and builds one JSON
 * object per category in filterOptions. It then restores earlier choices and opens the first
 * category that has options. filterOptions is the shared state: FilterAdapter draws the categories
 * from it, a category tap swaps that category's options into the RecyclerView adapter, and chip
 * closes and resets write back the exclusive flag on options and the isSelected flag on
 * categories. selectedFilters is copied from the adapter by updateSelection, edited directly when
 * a chip is closed, drives the chips, and is what Apply returns.
 */
package com.zoho.zohopulse.main.tasks;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;

import app.board.model.FilterModel;

import adapter.SelectableTaskAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.ArrayIds;
import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ViewIds;

/**
 * All state lives in fields, so the calls in onCreate must run in the order given there. The
 * layout is inflated into the contentFrame inherited from BaseActivity2.
 */
public class TasksFilterActivity extends BaseActivity2 {

    /**
     * Result code passed to setResult when filterFor is Boards, compared case-insensitively; any
     * other source gets defaultResultCode.
     */
    int boardsResultCode = 100;

    int defaultResultCode = 101;
    LinearLayout noResultLayout;
    LinearLayout backLayout;
    LinearLayout bottomLayout;
    LinearLayout chipsLayout;
    LinearLayout filterLayout;
    LinearLayout listContainer;
    LinearLayout detailsLayout;
    RelativeLayout headerLayout;
    CustomTextView resetButton;
    CustomTextView titleText;
    CustomTextView applyButton;
    CustomTextView noResultText;
    CustomEditText searchInput;
    ListView filterListView;
    RecyclerView recyclerView;
    View divider;
    /**
     * Chooses which category arrays buildFilters loads, which result code Apply uses and whether
     * renderChips hides Boards chips. It stays MyTasks when the intent has no filterFor extra.
     */
    String filterFor = "MyTasks";

    RelativeLayout chipsContainer;

    HorizontalScrollView chipsScroll;

    Context context;

    String viewType, customStatusId, customPriorityId;
    ArrayList filterNames;
    /**
     * One JSONObject per category, in display order, with keys name, key, isActive, isSelected,
     * selectedValues and usually optionValues. optionValues holds an ArrayList of FilterModel
     * stored as a plain object. Each option's page equals its category's index here, so the order
     * must not change after buildFilters.
     */
    JSONArray filterOptions;

    JSONArray sections;

    /**
     * Current choices. The list starts empty but becomes null in updateSelection when nothing is
     * chosen, so any new reader must check for null.
     */
    ArrayList selectedFilters;

    SelectableTaskAdapter selectableAdapter;

    FilterAdapter filterAdapter;

    /**
     * Parsed from the customStatus and customPriority extras. When non-empty, createOptions builds
     * the Status or Priority options from them instead of from the built-in string arrays.
     */
    JSONArray customStatuses, customPriorities;

    /**
     * Hides the keyboard on every touch and clears the text when a finger lifts over the end
     * (clear) icon. It returns true only for that lift, so the EditText does not also handle that
     * tap.
     */
    View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                UiHelper.hideKeyboard(TasksFilterActivity.this);
                // Index 2 of the relative drawables is the end drawable. The TextWatcher sets it
                // only while there is text, so an empty box never reaches the clear logic.
                if (((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // In right-to-left layouts the end icon sits at the left edge. The hit
                        // zone runs from the view's left position plus its end padding, across the
                        // icon width, plus 10 dp of slack.
                        if (AppUtils.isRtlLocale()) {
                            Drawable rightDrawable = ((EditText) v).getCompoundDrawablesRelative()[2];
                            float startX = location[0] + v.getPaddingEnd();
                            float endX = startX + rightDrawable.getBounds().width() + SnackbarHelper.dpToPx(v.getContext(), 10);

                            if (event.getRawX() <= endX) {
                                searchInput.setText("");
                                return true;
                            }
                        } else {
                            // The threshold is the view's right edge on screen minus the icon
                            // width, compared with the raw screen x of the touch.
                            float rightTouchableArea = location[0] + v.getWidth() - ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width();
                            // Example: a view at x = 100 that is 600 px wide with a 48 px icon has
                            // a threshold of 652, so a touch at raw x 660 clears the box.
                            if (event.getRawX() >= rightTouchableArea) {
                                searchInput.setText("");
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are logged and the touch is reported as not consumed.
                ExceptionLogger.logThrowable(e);
            }
            return false;
        }
    };
    /**
     * Read once when the activity object is created; loadUserList merges it with the signed-in
     * user.
     */
    JSONArray cachedUsers = AppUtils.getCachedScopes();
    /**
     * Users offered under Assignee and Participants. loadUserList fills it lazily and
     * createUserOptions reads it.
     */
    ArrayList userList = new ArrayList();

    /**
     * Builds userList only once, putting the signed-in user first and then each cached user that
     * is not that same user. Both the Assignee and Participants categories call this, so the
     * second call returns at once.
     */
    private void loadUserList() {
        try {
            if (userList != null && !userList.isEmpty()) return;
            userList = new ArrayList();

            // The stored user-details string is turned into a JSON object. When that gives null,
            // no user goes first and no cached entry is excluded.
            JSONObject currentUser = JsonUtils.INSTANCE.toJsonObject(AppPrefsStore.Companion.getInstance().getUserDetails());
            if (currentUser != null)
                userList.add(currentUser);

            if (cachedUsers != null && cachedUsers.length() > 0) {
                for (int i = 0; i < cachedUsers.length(); i++) {
                    // Ids are compared with fallbacks on both sides: a cached entry uses id, else
                    // zuid, while the signed-in user uses zuid, else id.
                    if (currentUser == null || !cachedUsers.getJSONObject(i).optString("id", cachedUsers.getJSONObject(i).optString("zuid", "")).equals(currentUser.optString("zuid", currentUser.optString("id", ""))))
                        userList.add(cachedUsers.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears every choice: it unmarks all options, unflags all categories and refreshes the open
     * category. It then empties the adapter's selections and lets updateSelection hide Apply and
     * the chips.
     */
    private View.OnClickListener resetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                for (int outerCount = 0; outerCount < filterOptions.length(); outerCount++) {
                    // optionValues is read with opt and cast because buildFilters stores an
                    // ArrayList there, not a JSONArray. Categories without it are skipped.
                    ArrayList optionList = (ArrayList) filterOptions.getJSONObject(outerCount).opt("optionValues");
                    if (optionList != null) {
                        for (int innerCount = 0; innerCount < optionList.size(); innerCount++) {
                            ((FilterModel) optionList.get(innerCount)).setExclusive(false);
                        }
                    }
                    // isSelected drives the selected icon in FilterAdapter, so it is cleared along
                    // with the options.
                    filterOptions.getJSONObject(outerCount).put("isSelected", false);
                    // The open category is found by comparing the label of the first visible
                    // option with the category name. Only that category needs its list rebound in
                    // the RecyclerView.
                    if (((FilterModel) selectableAdapter.getVisibleItems().get(0)).getLabel().equalsIgnoreCase(filterOptions.getJSONObject(outerCount).getString("name"))) {
                        selectableAdapter.setHeaderText(filterOptions.getJSONObject(outerCount).getString("name"));
                        selectableAdapter.setItems((ArrayList) filterOptions.getJSONObject(outerCount).opt("optionValues"));
                        selectableAdapter.notifyDataSetChanged();
                    }
                }

                // Emptying the adapter's selections first makes updateSelection set
                // selectedFilters to null and hide Apply.
                selectableAdapter.setSelectedItems(new ArrayList<>());

                filterAdapter.notifyDataSetChanged();

                updateSelection();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Closes the screen the same way as the system back action, without setting a result.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onApplyClick(View view) {
        // When filters were passed in and all of them are now cleared, a result is still returned.
        if (getIntent().getSerializableExtra("selectedFilters") == null || ((ArrayList) getIntent().getSerializableExtra("selectedFilters")).size() <= 0 || (selectedFilters != null && selectedFilters.size() > 0))
            if (selectedFilters == null || selectedFilters.size() <= 0) {
                onBackPressed();
                return;
            }
        // The caller reads the list from the selectedFilters extra. The result code tells Boards
        // (100) apart from every other source (101).
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectedFilters", selectedFilters);
        setResult(filterFor.equalsIgnoreCase("Boards") ? boardsResultCode : defaultResultCode, returnIntent);
        finish();
    }

    /**
     * Handles touch events on filter chips to detect clicks on the 'X' (unselect) icon.
     *
     * @param view The chip view.
     * @param event The touch event.
     * @return true if the event was consumed, false otherwise.
     */
    private boolean onChipTouch(View view, MotionEvent event) {
        try {
            // Acts on ACTION_DOWN, so the chip closes as soon as the finger lands on the X, before
            // any lift.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CustomTextView textView = (CustomTextView) view;

                Drawable unselectDrawable = textView.getCompoundDrawablesRelative()[2]; // End drawable (X icon)
                if (unselectDrawable != null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);

                    // In right-to-left layouts the X is drawn at the left. The hit zone spans from
                    // the left edge plus the end padding, across the icon width and 10 dp more.
                    if (AppUtils.isRtlLocale()) {
                        Drawable rightDrawable = ((CustomTextView) view).getCompoundDrawablesRelative()[2];
                        float startX = location[0] + view.getPaddingEnd();
                        float endX = startX + rightDrawable.getBounds().width() + SnackbarHelper.dpToPx(view.getContext(), 10);

                        if (event.getRawX() <= endX) {
                            // The chip's tag holds the FilterModel set in renderChips. Its page is
                            // the index of its category in filterOptions.
                            FilterModel selectedItem = (FilterModel) view.getTag(ViewIds.iv_unselectChip);
                            ArrayList optionList = (ArrayList) filterOptions.getJSONObject(selectedItem.getPage()).opt("optionValues");
                            if (optionList != null && optionList.size() > 0) {
                                for (int count = 0; count < optionList.size(); count++) {
                                    // Options are matched by filterType. The stored option is then
                                    // replaced with the chip's own model, with its exclusive flag
                                    // cleared.
                                    if (((FilterModel) optionList.get(count)).getFilterType().equals(selectedItem.getFilterType())) {
                                        selectedItem.setExclusive(false);
                                        optionList.set(count, selectedItem);
                                        filterOptions.getJSONObject(selectedItem.getPage()).put("optionValues", optionList);
                                        // If that category is on screen, rebinding the adapter
                                        // shows the option as unchosen. Otherwise the category
                                        // keeps its selected icon only while some other option is
                                        // still exclusive.
                                        if (((FilterModel) selectableAdapter.getVisibleItems().get(0)).getLabel().equalsIgnoreCase(selectedItem.getLabel())) {
                                            selectableAdapter.setHeaderText(selectedItem.getLabel());
                                            selectableAdapter.setItems((ArrayList) filterOptions.getJSONObject(selectedItem.getPage()).get("optionValues"));
                                            selectableAdapter.notifyDataSetChanged();
                                        } else {
                                            // The loop breaks at the first exclusive option;
                                            // reaching the last index without one clears
                                            // isSelected. Example: with three options and none
                                            // exclusive, at i = 2 the category is unflagged and
                                            // the list is redrawn.
                                            for (int i = 0; i < optionList.size(); i++) {
                                                if (((FilterModel) optionList.get(i)).isExclusive()) {
                                                    break;
                                                }
                                                if (i == optionList.size() - 1) {
                                                    filterOptions.getJSONObject(selectedItem.getPage()).put("isSelected", false);
                                                    filterAdapter.updateItems(filterOptions);
                                                    filterAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                            // Only selectedFilters is changed here; updateSelection is not called.
                            // Apply's visibility then follows renderChips, which hides it once no
                            // chip remains.
                            selectedFilters.remove(view.getTag(ViewIds.iv_unselectChip));
                            renderChips();
                            return true;
                        }
                    } else if (event.getRawX() >= (location[0] + view.getWidth()) - ((CustomTextView) view).getCompoundDrawablesRelative()[2].getBounds().width() - 5) {
                        FilterModel selectedItem = (FilterModel) view.getTag(ViewIds.iv_unselectChip);
                        ArrayList optionList = (ArrayList) filterOptions.getJSONObject(selectedItem.getPage()).opt("optionValues");
                        if (optionList != null && optionList.size() > 0) {
                            for (int count = 0; count < optionList.size(); count++) {
                                if (((FilterModel) optionList.get(count)).getFilterType().equals(selectedItem.getFilterType())) {
                                    selectedItem.setExclusive(false);
                                    optionList.set(count, selectedItem);
                                    filterOptions.getJSONObject(selectedItem.getPage()).put("optionValues", optionList);
                                    if (((FilterModel) selectableAdapter.getVisibleItems().get(0)).getLabel().equalsIgnoreCase(selectedItem.getLabel())) {
                                        selectableAdapter.setHeaderText(selectedItem.getLabel());
                                        selectableAdapter.setItems((ArrayList) filterOptions.getJSONObject(selectedItem.getPage()).get("optionValues"));
                                        selectableAdapter.notifyDataSetChanged();
                                    } else {
                                        for (int countInner = 0; countInner < optionList.size(); countInner++) {
                                            if (((FilterModel) optionList.get(countInner)).isExclusive()) {
                                                break;
                                            }
                                            if (countInner == optionList.size() - 1) {
                                                filterOptions.getJSONObject(selectedItem.getPage()).put("isSelected", false);
                                                filterAdapter.updateItems(filterOptions);
                                                filterAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        selectedFilters.remove(view.getTag(ViewIds.iv_unselectChip));
                        renderChips();
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // Touches elsewhere on the chip, other actions and failures return false, so the chip's
        // normal touch handling still runs.
        return false;
    }

    /**
     * Handles clicks on a filter category.
     * Activates the clicked category and shows its options, or hides the details layout if it is already active.
     *
     * @param parent The ListView (filterListView).
     * @param view The clicked item view.
     * @param position The position of the clicked item.
     * @param id The ID of the clicked item.
     */
    private void onFilterItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            UiHelper.hideKeyboard(TasksFilterActivity.this);
            // Returns early when buildFilters has not yet made filterOptions.
            if (filterOptions == null || filterOptions.getJSONObject(position) == null) return;
            // Tapping an inactive category switches to it; tapping the active one only hides
            // detailsLayout.
            if (!filterOptions.getJSONObject(position).optBoolean("isActive")) {
                detailsLayout.setVisibility(View.VISIBLE);
                for (int count = 0; count < filterOptions.length(); count++) {
                    if (count == position) {
                        continue;
                    }
                    // Before the switch, the active category saves the adapter's visible items and
                    // whether anything is chosen. This keeps edits made there and keeps its
                    // selected icon correct.
                    if (filterOptions.getJSONObject(count).optBoolean("isActive", false)) {
                        filterOptions.getJSONObject(count).put("optionValues", selectableAdapter.getVisibleItems());
                        filterOptions.getJSONObject(count).put("isSelected", selectableAdapter.hasAnySelection());

                    }
                    filterOptions.getJSONObject(count).put("isActive", false);
                }
                // After the loop only the tapped category is active, and FilterAdapter draws it
                // with the active background.
                filterOptions.getJSONObject(position).put("isActive", true);

                // Loads this category's name and option list into the RecyclerView adapter.
                showOptions(filterOptions.getJSONObject(position).getString("name"), (ArrayList) filterOptions.getJSONObject(position).get("optionValues"));

                filterAdapter.updateItems(filterOptions);

                filterAdapter.notifyDataSetChanged();

            } else {
                detailsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Creates filter options for Tags.
     *
     * @param name Name of the filter category.
     * @param index Index of the category.
     * @param keyName JSON key for the category.
     * @return ArrayList of FilterModel objects.
     */
    ArrayList createTagOptions(String name, int index, String keyName) {
        ArrayList items = new ArrayList();
        try {
            // Each tag in the JSON array from the tags extra becomes one option, with its name as
            // text, its id as filterType and its int colorCode kept in pageSize. A failure is
            // logged and returns the options built so far, possibly none.
            JSONArray tagArray = new JSONArray(getIntent().getStringExtra("tags"));
            if (tagArray.length() > 0) {
                for (int count = 0; count < tagArray.length(); count++) {
                    FilterModel filterModel = new FilterModel();
                    filterModel.setLabel(name);
                    filterModel.setSortKey(keyName);
                    filterModel.setPage(index);
                    filterModel.setCategory(tagArray.getJSONObject(count).getString("name"));
                    filterModel.setFilterType(tagArray.getJSONObject(count).getString("id"));
                    filterModel.setPageSize(tagArray.getJSONObject(count).getInt("colorCode"));
                    filterModel.setExclusive(false);
                    items.add(filterModel);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return items;
    }

    /**
     * Reads extras passed to the filter activity.
     */
    void readIntentExtras() {
        // Every extra is optional, and a field keeps its default when its extra is absent. A JSON
        // parse failure is logged and leaves the field null, so createOptions falls back to the
        // built-in lists.
        if (getIntent() != null) {
            if (getIntent().hasExtra("filterFor")) {
                filterFor = getIntent().getStringExtra("filterFor");
            }
            if (getIntent().hasExtra("viewType")) {
                viewType = getIntent().getStringExtra("viewType");
            }
            if (getIntent().hasExtra("sections") && getIntent().getStringExtra("sections") != null) {
                try {
                    sections = new JSONArray(getIntent().getStringExtra("sections"));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            if (getIntent().hasExtra("customStatus") && !TextUtils2.isBlank(getIntent().getStringExtra("customStatus"))) {
                try {
                    customStatuses = new JSONArray(getIntent().getStringExtra("customStatus"));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            // customPriorityId and customStatusId become the keyword on custom priority and status
            // options.
            if (getIntent().hasExtra("customPriorityId")) {
                customPriorityId = getIntent().getStringExtra("customPriorityId");
            }
            if (getIntent().hasExtra("customStatusId")) {
                customStatusId = getIntent().getStringExtra("customStatusId");
            }
            if (getIntent().hasExtra("customPriority") && !TextUtils2.isBlank(getIntent().getStringExtra("customPriority"))) {
                try {
                    customPriorities = new JSONArray(getIntent().getStringExtra("customPriority"));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            // Must run after initState creates selectableAdapter. It seeds the adapter with the
            // caller's earlier choices and copies them into selectedFilters, which
            // restoreSelections later marks in filterOptions.
            if (getIntent().hasExtra("selectedFilters")) {
                selectableAdapter.setSelectedItems((ArrayList) getIntent().getSerializableExtra("selectedFilters"));
                updateSelection();
            }
        }
    }

    /**
     * Returns the live field, not a copy; it may be null after updateSelection.
     */
    public ArrayList getSelectedFilters() {
        return this.selectedFilters;
    }

    /**
     * Must run before readIntentExtras, which writes into selectableAdapter.
     */
    void initState() {
        context = TasksFilterActivity.this;
        selectedFilters = new ArrayList();
        selectableAdapter = new SelectableTaskAdapter(context, true);
    }

    /**
     * Runs before initState, so the TextWatcher reads selectableAdapter through the field when the
     * text changes, not when the watcher is registered.
     */
    void setupListeners() {
        applyButton.setOnClickListener(this::onApplyClick);
        backLayout.setOnClickListener(this::onBackClick);
        resetButton.setOnClickListener(resetClickListener);
        searchInput.setOnTouchListener(searchTouchListener);


        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the start icon and shows the clear icon only while there is text.
                // searchTouchListener relies on this to detect a tap on it.
                searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(searchInput.getCompoundDrawablesRelative()[0], null, (editable.length() > 0) ? getResources().getDrawable(DrawableIds.ic_clear_search) : null, null);
                // Narrows the open category's options to those matching the typed text, as decided
                // by the adapter's filter.
                selectableAdapter.getFilter().filter(editable);
                selectableAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks each earlier choice in the freshly built filterOptions: the category at its page gets
     * isSelected, and the option with the same filterType gets the exclusive flag. Example: a
     * choice with page 2 and filterType High flags filterOptions[2] and the High option in it.
     */
    void restoreSelections() {
        try {
            if (selectedFilters != null) {
                for (int count = 0; count < selectedFilters.size(); count++) {
                    // Negative pages are skipped; any other page is used as a direct index. An
                    // out-of-range page throws, which is logged and ends the remaining restores.
                    if (((FilterModel) selectedFilters.get(count)).getPage() >= 0) {
                        filterOptions.getJSONObject(((FilterModel) selectedFilters.get(count)).getPage()).put("isSelected", true);
                        if (filterOptions.getJSONObject(((FilterModel) selectedFilters.get(count)).getPage()).opt("optionValues") != null) {
                            ArrayList optionList = (ArrayList) filterOptions.getJSONObject(((FilterModel) selectedFilters.get(count)).getPage()).get("optionValues");
                            for (int innerCount = 0; innerCount < optionList.size(); innerCount++) {
                                if (((FilterModel) optionList.get(innerCount)).getFilterType().equals(((FilterModel) selectedFilters.get(count)).getFilterType())) {
                                    ((FilterModel) optionList.get(innerCount)).setExclusive(true);
                                }
                            }
                            filterOptions.getJSONObject(((FilterModel) selectedFilters.get(count)).getPage()).put("optionValues", optionList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void setupLists() {
        try {
            // Must follow buildFilters, which creates filterOptions and filterAdapter.
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(selectableAdapter);
            // Restoring before the open category is chosen means the option list shown below
            // already carries the exclusive flags.
            restoreSelections();
            boolean wasCategorySet = false;

            // Activates only the first category whose optionValues list is non-empty and marks
            // every other one inactive, overriding the isActive set in buildFilters. Example:
            // Boards empty at 0 and Assignee with users at 1 makes 1 active. A category with no
            // optionValues key, such as Tags without options, stays inactive.
            for (int count = 0; count < filterOptions.length(); count++) {
                if (!wasCategorySet && filterOptions.getJSONObject(count).has("optionValues")) {

                    if (((ArrayList)filterOptions.getJSONObject(count).get("optionValues")).size() > 0) {
                        filterOptions.getJSONObject(count).put("isActive", true);
                        showOptions(filterOptions.getJSONObject(count).getString("name"), (ArrayList) filterOptions.getJSONObject(count).get("optionValues"));
                        wasCategorySet = true;
                    } else {
                        filterOptions.getJSONObject(count).put("isActive", false);
                    }
                } else {
                    filterOptions.getJSONObject(count).put("isActive", false);
                }
            }

            filterAdapter.updateItems(filterOptions);

            filterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Only looks up views. searchInput and detailsLayout start visible, and showOptions later sets
     * them for each category.
     */
    void bindViews() {
        bottomLayout = (LinearLayout) findViewById(ViewIds.bottomLayout);
        noResultLayout = (LinearLayout) findViewById(ViewIds.noResultLayout);
        headerLayout = (RelativeLayout) findViewById(ViewIds.headerLayout);
        backLayout = (LinearLayout) findViewById(ViewIds.backLayout);
        titleText = (CustomTextView) findViewById(ViewIds.titleText);
        resetButton = (CustomTextView) findViewById(ViewIds.restBtn);
        applyButton = (CustomTextView) findViewById(ViewIds.btn_apply);
        chipsContainer = (RelativeLayout) findViewById(ViewIds.chipsContainer);
        chipsScroll = (HorizontalScrollView) findViewById(ViewIds.hrzntScrollView);
        chipsLayout = (LinearLayout) findViewById(ViewIds.hsv_chipsLayout);
        divider = findViewById(ViewIds.dividerV);
        searchInput = (CustomEditText) findViewById(ViewIds.searchInput);
        searchInput.setVisibility(View.VISIBLE);
        filterLayout = (LinearLayout) findViewById(ViewIds.filterLayout);
        filterListView = (ListView) findViewById(ViewIds.filterListView);
        listContainer = (LinearLayout) findViewById(ViewIds.listContainer);
        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerView);
        noResultText = (CustomTextView) findViewById(ViewIds.noResultText);
        detailsLayout = (LinearLayout) findViewById(ViewIds.detailsLayout);
        detailsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Finishes without setResult, so the caller gets the platform's default canceled result.
     */
    @Override
    public void onBackPressed() {
        UiHelper.hideKeyboard(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen into the contentFrame provided by BaseActivity2.
        getLayoutInflater().inflate(ResIdsMain.tasksFilterLayout, contentFrame);
        // The calls below depend on each other's fields. readIntentExtras needs the adapter from
        // initState and sets filterFor and viewType, which buildFilters reads. setupLists needs
        // the filterOptions and filterAdapter from buildFilters.
        bindViews();
        setupListeners();
        initState();
        readIntentExtras();
        setTitle();
        buildFilters();
        setupLists();
    }

    /**
     * Renders the selected filter chips in the horizontal scroll view.
     */
    public void renderChips() {
        try {
            // Rebuilds every chip from selectedFilters each time, so callers only change the list
            // and then call this.
            chipsLayout.removeAllViews();
            boolean needChipLayout = false;
            if (selectedFilters != null && selectedFilters.size() > 0) {
                chipsContainer.setVisibility(View.VISIBLE);
                for (int count = 0; count < selectedFilters.size(); count++) {
                    // Boards choices get no chip when filterFor is AllTasks or
                    // checklistsAssignedToMe, but they stay in selectedFilters and are still
                    // returned by Apply.
                    if (((FilterModel) selectedFilters.get(count)).getLabel().equals(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.boards)) && (filterFor.equalsIgnoreCase("AllTasks") || filterFor.equalsIgnoreCase("checklistsAssignedToMe"))) {
                        continue;
                    }
                    CustomTextView chipItem = new CustomTextView(context);
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each chip gets a 12 dp end margin except the one at the last index of
                    // selectedFilters. If that last entry is skipped above, the last chip shown
                    // keeps its margin.
                    if (count != selectedFilters.size() - 1) {
                        layoutParams.setMargins(0, 0, SnackbarHelper.dpToPx(TasksFilterActivity.this, 12), 0);
                        layoutParams.setMarginEnd(SnackbarHelper.dpToPx(TasksFilterActivity.this, 12));
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                        layoutParams.setMarginEnd(0);
                    }
                    layoutParams.setMarginStart(0);
                    chipItem.setLayoutParams(layoutParams);
                    chipItem.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
                    chipItem.setPaddingRelative(SnackbarHelper.dpToPx(context, 12), SnackbarHelper.dpToPx(context, 3), SnackbarHelper.dpToPx(context, 8), SnackbarHelper.dpToPx(context, 3));
                    chipItem.setTextColor(this.getResources().getColor(ColorIds.module_212121));
                    chipItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                    chipItem.setClickable(true);
                    chipItem.setGravity(Gravity.CENTER_VERTICAL);
                    chipItem.setBgShape(CustomTextView.BgShape.ROUNDED_RECTANGLE);
                    chipItem.setCornerRadius(SnackbarHelper.convertDpToPx(this.getResources(), 2.0F));
                    chipItem.setBgColor(ContextCompat.getColor(context, ColorIds.module_FAFAFA));
                    chipItem.setDrawBackground(true);
                    chipItem.setDrawStroke(true);
                    chipItem.setStrokeThickness(SnackbarHelper.convertDpToPx(this.getResources(), 1.0F));
                    chipItem.setStrokeColor(ContextCompat.getColor(this, ColorIds.module_E0));
                    // The start icon is chosen by matching the category label, case-insensitively,
                    // against the localized names. Every matched branch also sets the close X that
                    // onChipTouch hit-tests; a chip whose label matches none has no X and cannot
                    // be closed by touch.
                    if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.mobile_development_adminConsole_users_assignee))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_user, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.due_date))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_date, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.several_dates))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_date, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_priority, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.tags))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_tag, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.participants))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_participant, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_status, 0, DrawableIds.ic_chip_close, 0);
                    } else if (((FilterModel) selectedFilters.get(count)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.boards))) {
                        chipItem.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_chip_user, 0, DrawableIds.ic_chip_close, 0);
                    }
                    chipItem.setText(((FilterModel) selectedFilters.get(count)).getCategory());
                    chipItem.setTypeface(TypefaceCache.loadTypeface(this, new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.chip_font)));
                    chipItem.setCompoundDrawablePadding(SnackbarHelper.dpToPx(TasksFilterActivity.this, 6));
                    // The tag carries the FilterModel itself. onChipTouch reads it back to find
                    // the option and to remove the entry from selectedFilters.
                    chipItem.setTag(ViewIds.iv_unselectChip, selectedFilters.get(count));

                    chipItem.setOnTouchListener((filterChipView, event) -> TasksFilterActivity.this.onChipTouch(filterChipView, event));
                    chipsLayout.addView(chipItem);
                    needChipLayout = true;

                }
                // needChipLayout stays false when every choice was skipped, such as only Boards
                // choices under AllTasks, so the row and Apply are hidden.
                if (needChipLayout) {
                    chipsContainer.setVisibility(View.VISIBLE);
                    applyButton.setVisibility(View.VISIBLE);
                    chipsLayout.setVisibility(View.VISIBLE);

                } else {
                    chipsContainer.setVisibility(View.GONE);
                    applyButton.setVisibility(View.GONE);
                    chipsLayout.setVisibility(View.GONE);

                }
            } else {
                chipsContainer.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Scrolls the chip scroll view to the end to show the latest added chip.
     */
    public void scrollChipsToEnd() {
        // Does nothing before bindViews has found the scroll view.
        if (chipsScroll != null) {
            chipsScroll.fullScroll(View.FOCUS_RIGHT);
        }
    }

    /**
     * Creates filter options for users.
     *
     * @param name Name of the filter category.
     * @param index Index of the category.
     * @param keyName JSON key for the category.
     * @return ArrayList of FilterModel objects.
     */
    ArrayList createUserOptions(String name, int index, String keyName) {
        // Copies userList into a JSONArray, then makes one option per user with the name as text
        // and the id as filterType. sortOrder holds a stored image value for users with
        // hasCustomImg, or a thumbnail URL otherwise.
        ArrayList items = new ArrayList();
        try {
            JSONArray tempUserArray = new JSONArray();
            if (userList != null) {
                for (int count = 0; count < userList.size(); count++) {
                    tempUserArray.put(userList.get(count));
                }
            }

            if (tempUserArray.length() > 0) {
                for (int count = 0; count < tempUserArray.length(); count++) {
                    FilterModel filterModel = new FilterModel();
                    filterModel.setLabel(name);
                    filterModel.setSortKey(keyName);
                    filterModel.setPage(index);
                    // For the Assignee category only, an Unassigned option with filterType
                    // Unassigned is added just before the first user. Example: three users give
                    // four Assignee options but three Participants options; with no users there is
                    // no Unassigned option either.
                    if (count == 0 && name.equalsIgnoreCase(getString(ResourceIds.mobile_development_adminConsole_users_assignee)))
                    {
                        FilterModel sortOrderFilter = new FilterModel();
                        sortOrderFilter.setLabel(name);
                        sortOrderFilter.setSortKey(keyName);
                        sortOrderFilter.setPage(index);
                        sortOrderFilter.setCategory(getString(ResourceIds.mobile_development_calendar_unassigned));
                        sortOrderFilter.setFilterType("Unassigned");
                        items.add(sortOrderFilter);
                    }
                    filterModel.setLabel(name);
                    filterModel.setSortKey(keyName);
                    filterModel.setPage(index);
                    filterModel.setCategory(tempUserArray.getJSONObject(count).getString("name"));
                    filterModel.setFilterType(tempUserArray.getJSONObject(count).getString("id"));
                    if (tempUserArray.getJSONObject(count).optBoolean("hasCustomImg")) {
                        filterModel.setSortOrder(AppUtils.getStoredValue(tempUserArray.getJSONObject(count).getString("id")));
                    } else {
                        filterModel.setSortOrder(AppUtils.getThumbnailUrl2(tempUserArray.getJSONObject(count).getString("id")));
                    }
                    filterModel.setExclusive(false);
                    items.add(filterModel);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return items;
    }

    /**
     * Creates filter options for Boards.
     *
     * @param name Name of the filter category.
     * @param index Index of the category.
     * @param keyName JSON key for the category.
     * @return ArrayList of FilterModel objects.
     */
    ArrayList createBoardOptions(String name, int index, String keyName) {
        ArrayList items = new ArrayList();
        try {
            // Cached boards are first flattened into one array. Each board becomes an option with
            // its name as text and its id as filterType, and a null or empty array gives an empty
            // list.
            JSONArray tempBoardArray = AppUtils.flattenBoardCategories(AppUtils.getCachedBoards());
            if (tempBoardArray != null && tempBoardArray.length() > 0) {
                for (int count = 0; count < tempBoardArray.length(); count++) {
                    FilterModel filterModel = new FilterModel();
                    filterModel.setLabel(name);
                    filterModel.setSortKey(keyName);
                    filterModel.setPage(index);
                    filterModel.setCategory(tempBoardArray.getJSONObject(count).getString("name"));
                    filterModel.setFilterType(tempBoardArray.getJSONObject(count).getString("id"));
                    filterModel.setExclusive(false);
                    items.add(filterModel);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return items;
    }

    /**
     * Builds the list of filter categories for the current filter source.
     */
    void buildFilters() {
        try {
            filterOptions = new JSONArray();

            String[] keyList;
            String[] values;
            // MyTasks and tasksIFollow share one set of arrays, while checklistsAssignedToMe,
            // AllTasks and privateTasks each have their own. Any other filterFor, such as Boards,
            // gets the default set.
            if (!filterFor.equalsIgnoreCase("MyTasks") && !filterFor.equalsIgnoreCase("tasksIFollow")) {
                if (filterFor.equalsIgnoreCase("checklistsAssignedToMe")) {
                    values = getResources().getStringArray(ArrayIds.tasksCategoryFilterForAllChecklistValues);
                } else if (filterFor.equalsIgnoreCase("AllTasks")) {
                    values = getResources().getStringArray(ArrayIds.tasksCategoryFilterForAllTaskValues);
                } else if (filterFor.equalsIgnoreCase("privateTasks")) {
                    values = getResources().getStringArray(ArrayIds.tasksCategoryFilterForPrivateTaskValues);
                } else {
                    values = getResources().getStringArray(ArrayIds.tasksCategoryFilterValues);
                }
            } else {
                values = getResources().getStringArray(ArrayIds.tasksCategoryFilterForMyTaskValues);
            }

            // keyList is chosen by the same rules and must have an entry at every index of values,
            // because keyList[main] is read with the same index.
            if (!filterFor.equalsIgnoreCase("MyTasks") && !filterFor.equalsIgnoreCase("tasksIFollow")) {
                if (filterFor.equalsIgnoreCase("checklistsAssignedToMe")) {
                    keyList = getResources().getStringArray(ArrayIds.tasksCategoryFilterForAllChecklistKey);
                } else if (filterFor.equalsIgnoreCase("AllTasks")) {
                    keyList = getResources().getStringArray(ArrayIds.tasksCategoryFilterForAllTaskKey);
                } else if (filterFor.equalsIgnoreCase("privateTasks")) {
                    keyList = getResources().getStringArray(ArrayIds.tasksCategoryFilterForPrivateTaskKeys);
                } else {
                    keyList = getResources().getStringArray(ArrayIds.tasksCategoryFilterKeys);
                }

            } else {
                keyList = getResources().getStringArray(ArrayIds.tasksCategoryFilterForMyTaskKeys);
            }

            filterNames = new ArrayList();
            for (int main = 0; main < values.length; main++) {
                // The four nested tests drop the category the current viewType already groups by:
                // Priority for priorityView, Due date for dueDateView, Status for statusView and
                // Assignee for assigneeView. A blank viewType keeps every category.
                if (TextUtils2.isBlank(viewType) || !viewType.equals("priorityView") || !values[main].equals(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority))) {
                    if (TextUtils2.isBlank(viewType) || !viewType.equals("dueDateView") || !values[main].equals(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.due_date))) {
                        if (TextUtils2.isBlank(viewType) || !viewType.equals("statusView") || !values[main].equals(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status))) {
                            if (TextUtils2.isBlank(viewType) || !viewType.equals("assigneeView") || !values[main].equals(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.mobile_development_adminConsole_users_assignee))) {
                                filterNames.add(values[main]);
                                JSONObject object = new JSONObject();
                                object.put("name", values[main]);
                                object.put("key", keyList[main]);
                                // isActive depends on the index in values, so if the first value
                                // is dropped above, no category starts active. setupLists resets
                                // these flags anyway.
                                object.put("isActive", main == 0 ? true : false);
                                object.put("isSelected", false);

                                if (values[main].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.boards))) {
                                    // The category's position in filterOptions is passed as the
                                    // page index and is kept in every option. Chips and
                                    // restoreSelections use it later to find the category in
                                    // filterOptions.
                                    object.put("optionValues", createBoardOptions(values[main], filterOptions.length(), keyList[main]));
                                } else if (values[main].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.mobile_development_adminConsole_users_assignee)) || values[main].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.participants))) {
                                    loadUserList();
                                    object.put("optionValues", createUserOptions(values[main], filterOptions.length(), keyList[main]));
                                } else if (values[main].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.tags))) {
                                    // Tags get options only on the Boards screen with a tags
                                    // extra. Otherwise the object has no optionValues key, and
                                    // setupLists then treats it as an inactive category.
                                    if (filterFor.equalsIgnoreCase("Boards") && getIntent().hasExtra("tags")) {
                                        object.put("optionValues", createTagOptions(values[main], filterOptions.length(), keyList[main]));
                                    }
                                } else {
                                    object.put("optionValues", createOptions(values[main], filterOptions.length(), keyList[main]));
                                }

                                object.put("selectedValues", "");

                                filterOptions.put(object);
                            }
                        }
                    }
                }
            }

            // filterAdapter keeps a reference to this same filterOptions array, so later puts into
            // its objects show up after notifyDataSetChanged.
            filterAdapter = new FilterAdapter(filterOptions);

            filterListView.setAdapter(filterAdapter);

            filterListView.setOnItemClickListener((parent, firstView, position, id) -> onFilterItemClick(parent, firstView, position, id));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Updates the header title text.
     */
    void setTitle() {
        titleText.setText(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.filter_title));
    }

    /**
     * Shows or hides the "No Result" layout.
     *
     * @param show Whether to show the no results view.
     * @param name App type name inserted into the localized message.
     */
    public void showNoResults(boolean show, String name) {
        // Swaps the RecyclerView for the empty-state layout and puts the lower-cased name into the
        // message's placeholder. Names containing result get horizontally centered text with 10 dp
        // top padding; others are fully centered.
        if (show) {
            noResultLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noResultText.setText(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.no_results_message).replace("*^$@_APPTYPE_*^$@", name.toLowerCase()));
            if (name.contains("result")) {
                noResultText.setGravity(Gravity.CENTER_HORIZONTAL);
                noResultText.setPaddingRelative(0, SnackbarHelper.dpToPx(TasksFilterActivity.this, 10), 0, 0);
            } else {
                noResultText.setGravity(Gravity.CENTER);
                noResultText.setPaddingRelative(0, 0, 0, 0);
            }
        } else {
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the adapter's selections into selectedFilters, shows or hides applyButton and re-renders the chips.
     */
    public void updateSelection() {
        // Copies into a new list, so later changes to the adapter's selection do not reach
        // selectedFilters directly. With no selection the field becomes null rather than empty.
        if (selectableAdapter != null && selectableAdapter.getSelectedItems() != null && selectableAdapter.getSelectedItems().size() > 0) {
            applyButton.setVisibility(View.VISIBLE);
            selectedFilters = new ArrayList(selectableAdapter.getSelectedItems());
        } else {
            selectedFilters = null;
            applyButton.setVisibility(View.GONE);
        }

        renderChips();
    }

    /**
     * Shows the list of options for a specific filter category.
     *
     * @param headerName Name of the category.
     * @param optionList List of options to display.
     */
    void showOptions(String headerName, ArrayList optionList) {
        // The search box appears only for more than 10 options: 11 options show it, 10 hide it.
        if (optionList.size() > 10) {
            searchInput.setVisibility(View.VISIBLE);
        } else {
            searchInput.setVisibility(View.GONE);
        }
        detailsLayout.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);

        selectableAdapter.setHeaderText(headerName);
        selectableAdapter.setItems(optionList);
        selectableAdapter.notifyDataSetChanged();
    }

    /**
     * Creates filter options for statuses, priorities, and due dates.
     *
     * @param name category name
     * @param index Index of the category.
     * @param keyName JSON key for the category.
     * @return ArrayList of FilterModel objects.
     */
    ArrayList createOptions(String name, int index, String keyName) {
        // Picks the source list by the localized category name: the due-date or several-dates
        // arrays, custom priorities or statuses when present, or the built-in priority or status
        // arrays. Any other name yields an empty list.
        ArrayList items = new ArrayList();
        String[] tempArray = new String[0];

        if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.due_date))) {
            tempArray = getResources().getStringArray(ArrayIds.tasksCategoryFilterForDueDateValues);
        } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.several_dates))) {
            tempArray = getResources().getStringArray(ArrayIds.tasksCategoryFilterForSeveralDatesValues);
        } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority))) {
            // Custom priorities skip the string mapping below: sortKey becomes customFields,
            // keyword holds customPriorityId, the id is the filterType and colorType goes in
            // pageSize. tempArray is set to null so the loop below adds nothing more.
            if (customPriorities != null && customPriorities.length() > 0) {
                try {
                    for (int count = 0; count < customPriorities.length(); count++) {
                        FilterModel filterModel = new FilterModel();
                        filterModel.setLabel(name);
                        filterModel.setSortKey("customFields");
                        filterModel.setPage(index);
                        filterModel.setKeyword(customPriorityId);
                        filterModel.setCategory(customPriorities.getJSONObject(count).optString("name", ""));
                        filterModel.setFilterType(customPriorities.getJSONObject(count).optString("id", ""));
                        filterModel.setPageSize(customPriorities.getJSONObject(count).optInt("colorType", 0));
                        items.add(filterModel);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                tempArray = null;
            } else {
                tempArray = getResources().getStringArray(ArrayIds.tasksCategoryFilterForPriorityValues);
            }
        }
        // Custom statuses are built the same way as custom priorities, with customStatusId as the
        // keyword.
        if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status))) {
            if (customStatuses != null && customStatuses.length() > 0) {
                tempArray = null;
                try {
                    for (int count = 0; count < customStatuses.length(); count++) {
                        FilterModel filterModel = new FilterModel();
                        filterModel.setLabel(name);
                        filterModel.setPage(index);
                        filterModel.setSortKey("customFields");
                        filterModel.setKeyword(customStatusId);
                        filterModel.setCategory(customStatuses.getJSONObject(count).optString("name", ""));
                        filterModel.setFilterType(customStatuses.getJSONObject(count).optString("id", ""));
                        filterModel.setPageSize(customStatuses.getJSONObject(count).optInt("colorType", 0));
                        items.add(filterModel);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                tempArray = getResources().getStringArray(ArrayIds.tasksCategoryFilterForStatusValues);
            }
        }
        // Maps each localized label to a fixed filterType: priorities to None, Low, Medium or
        // High; statuses to 0, 10, 50, 90 or 100; dates to overdue, today, tomorrow, upcoming or
        // nodue. A label that matches none is added without setting a filterType.
        if (tempArray != null) {
            for (int count = 0; count < tempArray.length; count++) {
                FilterModel filterModel = new FilterModel();
                filterModel.setLabel(name);
                filterModel.setSortKey(keyName);
                filterModel.setPage(index);
                filterModel.setCategory(tempArray[count]);
                if (!name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.due_date)) && !name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.several_dates))) {
                    if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority))) {
                        if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority_none))) {
                            filterModel.setFilterType("None");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority_low))) {
                            filterModel.setFilterType("Low");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority_medium))) {
                            filterModel.setFilterType("Medium");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority_high))) {
                            filterModel.setFilterType("High");
                        }
                    } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status))) {
                        if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_0))) {
                            filterModel.setFilterType("0");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_10))) {
                            filterModel.setFilterType("10");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_50))) {
                            filterModel.setFilterType("50");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_90))) {
                            filterModel.setFilterType("90");
                        } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_100))) {
                            filterModel.setFilterType("100");
                        }
                    }
                } else {
                    // Under the date categories, a label equal to the localized status_value_10
                    // text also maps to overdue.
                    if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.overdue)) || tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status_value_10))) {
                        filterModel.setFilterType("overdue");
                    } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.today))) {
                        filterModel.setFilterType("today");
                    } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.tomorrow))) {
                        filterModel.setFilterType("tomorrow");
                    } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.upcoming))) {
                        filterModel.setFilterType("upcoming");
                    } else if (tempArray[count].equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.no_due_date))) {
                        filterModel.setFilterType("nodue");
                    }
                }
                items.add(filterModel);
            }
        }
        return items;
    }

    /**
     * Draws the categories in the ListView from the shared filterOptions array. updateItems only
     * swaps the reference, so callers still call notifyDataSetChanged.
     */
    class FilterAdapter extends BaseAdapter {

        LayoutInflater inflater;
        JSONArray items;

        public FilterAdapter(JSONArray items) {
            this.items = items;
        }

        public void updateItems(JSONArray items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // One row per category object.
            return items.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return items.length();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            try {
                ViewHolder viewHolder;
                // A row is inflated and its three views are cached in a ViewHolder only when there
                // is no view to reuse.
                if (view == null) {
                    viewHolder = new ViewHolder();
                    inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    view = inflater.inflate(ResIdsMain.filterCategoryItem, parent, false);
                    viewHolder.title = (CustomTextView) view.findViewById(ViewIds.header);
                    viewHolder.background = (LinearLayout) view.findViewById(ViewIds.background);
                    viewHolder.icon = (ImageView) view.findViewById(ViewIds.selectIcon);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                viewHolder.title.setText(items.getJSONObject(position).getString("name"));

                // The default background is set first on every bind, so a reused row that was
                // active does not keep the active look.
                viewHolder.background.setBackground(getResources().getDrawable(DrawableIds.bg_filter_item));
                // An active row shows the active background and a tinted active icon. An inactive
                // but selected row shows the selected icon, and any other row hides the icon,
                // which also clears it on reused rows.
                if (items.getJSONObject(position).optBoolean("isActive")) {
                    viewHolder.background.setBackground(getResources().getDrawable(DrawableIds.bg_filter_item_active));
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageDrawable(AppUtils.tintWithColor(context.getResources().getDrawable(DrawableIds.ic_filter_active), AppUtils.getColorHex(TasksFilterActivity.this, ColorIds.module_1967D2)));
                } else if (items.getJSONObject(position).optBoolean("isSelected")) {
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_filter_selected));
                } else {
                    viewHolder.icon.setVisibility(View.GONE);
                }

                String name = items.getJSONObject(position).optString("name", "");
                // The category's start icon is picked by its localized name; Boards reuses the
                // user icon.
                if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.mobile_development_adminConsole_users_assignee))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_user, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.due_date))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_date, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.several_dates))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_date, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.priority))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_priority, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.tags))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_tag, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.participants))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_participant, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.status))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_status, 0, 0, 0);
                } else if (name.equalsIgnoreCase(new AppUtils().localizeModuleNames(TasksFilterActivity.this, ResourceIds.boards))) {
                    viewHolder.title.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_user, 0, 0, 0);
                }

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
                return null;
            }
            return view;
        }

        /**
         * Holds the title, background and state icon of one row, stored as that row's tag.
         */
        class ViewHolder {
            CustomTextView title;
            LinearLayout background;
            ImageView icon;
        }
    }
}
