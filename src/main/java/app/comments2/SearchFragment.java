/*
 * Drives a search filter screen where the user types a query and narrows it by scope (feed, blog,
 * tasks and other modules), date range, keyword, person, task option and board member. All choices
 * collect in one ParcelPayloadModel, which is handed to SearchResultActivity on apply.
 * onActivityCreated fills the source lists: people and feeds on a worker thread, task sections and
 * blog categories from cache or the network. It also routes every clickable view to onClick, which
 * dispatches on view id. Popup choices arrive in onFilterItemSelected and suggestion picks through
 * the public apply methods. Each change ends in refreshFilterViews, which redraws from the model
 * and nulls the fields that belong to scopes other than fromFilter.
 */
package app.comments2;

import app.decor.MentionSuggester;

import app.util.AppPrefsStore;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import app.config.PrefKeys;

import app.event.ui.DatePickerFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.model.ParcelItem;
import com.zoho.zohopulse.main.model.ParcelPayloadModel;
import com.zoho.zohopulse.main.search.SearchResultActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DimenIds;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.MixedItemAdapter;
import adapter.PartitionListAdapter;

import app.network3.ApiUrls;
import app.network3.PulseApi;

@SuppressWarnings("all")
public class SearchFragment extends Fragment implements View.OnClickListener {

    /**
     * popupRecyclerView lives inside the filter popup and is rebound every time showFilterPopup
     * runs; resultsRecyclerView shows suggestions inside suggestionsLayout.
     */
    RecyclerView popupRecyclerView, resultsRecyclerView;
    MultiAutoCompleteTextView keywordInput;
    CustomEditText searchInput;
    /**
     * onClick dispatches on the ids these icons are bound to in onViewCreated, not on the fields.
     * For example, clearKeywordIcon carries close_icon, and that id closes the screen.
     */
    ImageView clearKeywordIcon, clearFilterIcon, clearFromDateIcon, clearToDateIcon, clearTaskIcon, clearBlogIcon, clearPeopleIcon;
    /**
     * Rows and layouts toggled by refreshFilterViews and by the picker clicks. Check the id each
     * one is bound to in onViewCreated before changing it; feedFilterRow, for example, carries
     * people_picker_row.
     */
    public LinearLayout fromDateRow, toDateFilterRow, keywordFilterRow, suggestionsLayout, allFilterRow, feedFilterRow, blogFilterRow, taskFilterRow,
            peopleFilterRow, taskDetailsRow, taskFilterLayout, dateFilterRow;
    RelativeLayout toDateLayout, blogFilterLayout, selectedFilterLayout, peopleSelectedLayout, taskStartDateLayout, taskEndDateLayout;
    PartitionListAdapter searchAdapter, peopleAdapter;
    PopupWindow filterPopup;

    /**
     * peopleList holds the followed people loaded once by loadPeople. peopleSearchList starts as a
     * copy of it, is replaced by parseBoardMembers with the chosen board's members, and feeds the
     * board member picker.
     */
    ArrayList peopleList = new ArrayList();
    ArrayList peopleSearchList = new ArrayList();
    /**
     * Suggestion sources for the filter item picker, chosen by fromFilter: taskList for Tasks,
     * blogList for Blog, feedList otherwise. The loaders only append to these lists.
     */
    ArrayList feedList = new ArrayList();
    ArrayList taskList = new ArrayList();
    ArrayList blogList = new ArrayList();
    /**
     * Holds every selection in generic slots. title is the query text, subtitle the keyword,
     * imageUrl the person, extra the search-in label, description/status the from/to date.
     * header/footer hold a blog pick, kind/category a task pick, url/label a feed pick, note the
     * task option, and tag/value the pair set by applyFilterAndDate. The whole model is replaced
     * on reset or when a saved one arrives in the arguments.
     */
    ParcelPayloadModel searchModel;
    String searchedText = "";
    /**
     * Scope key: "Blog", "Tasks", "My feed", "MANUALS", "searchTownhalls", or "" when
     * getFilterLabel finds no match. It starts as the fromFilter argument and is null if that
     * argument is absent.
     */
    private String fromFilter;
    /**
     * Select which list the keyword watcher filters. Both are set by the picker rows in onClick
     * and cleared by refreshFilterViews.
     */
    boolean searchingPeople = false, searchingFilterItems = false;
    /**
     * pickingFromDate tells onDateSelected which end of the range a picked date fills.
     * filterChangedFromPopup makes the next refreshFilterViews skip redrawing the date views,
     * once.
     */
    private boolean pickingFromDate, filterChangedFromPopup;
    /**
     * Created only when Custom range is chosen in the date popup; showFromDatePicker and
     * showToDatePicker need them to exist by then.
     */
    DatePickerFragment fromDatePicker, toDatePicker;
    private LinearLayoutManager resultsLayoutManager;
    CustomTextView peopleText, blogText, peopleNameText, filterLabelText, fromDateText, toDateText, taskEndText, taskText, taskLabelText,
            searchLabelText, resetButton;
    /**
     * Flattened board categories rebuilt by loadTaskSections; every entry must carry name and id
     * keys for the task item loops.
     */
    JSONArray taskSections = new JSONArray();
    /**
     * Assigned in loadBlogCategories and reused by saveBlogCategories to write fetched categories,
     * so a load must run before a save.
     */
    SharedPreferences prefs;

    /**
     * Runs on the worker thread started in onActivityCreated. The default partition goes first,
     * and only when it allows posting; a missing canPost key counts as allowed. Each merged group
     * follows. A group that fails to convert is logged and skipped, so one bad entry does not lose
     * the rest.
     */
    private void loadFeedItems() {
        try {
            JSONArray feedArray = AppUtils.getMergedGroupsJson(false);
            JSONObject defaultPartition1 = AppPrefsStore.INSTANCE.getDefaultPartition2();
            if (defaultPartition1 != null && defaultPartition1.optBoolean("canPost", true)) {
                ParcelItem entry = buildFeedItem(defaultPartition1);
                if (entry != null) {
                    feedList.add(entry);
                }
            }
            if (feedArray != null && feedArray.length() > 0) {
                for (int i = 0; i < feedArray.length(); i++) {
                    try {
                        ParcelItem item = buildFeedItem(feedArray.getJSONObject(i));
                        if (item != null) {
                            feedList.add(item);
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Captures the popup's list and type so a click position can be mapped back to the tapped
     * label in onFilterItemSelected.
     */
    private AdapterView.OnItemClickListener createFilterClickListener(final List list, final String type) {
        return (adapterView, involvedView, i, k) -> onFilterItemSelected(list, type, adapterView, involvedView, i, k);
    }

    /**
     * Also runs on the worker thread. Each followed person becomes an item with the full image URL
     * when hasCustomImg is true and the thumbnail URL otherwise. The email is empty when emailId
     * is absent. A person missing the id or name key is logged and skipped without stopping the
     * loop.
     */
    private void loadPeople() {
        try {
            JSONArray allPeople = MentionSuggester.getFollowingPeople();
            if (allPeople != null && allPeople.length() > 0) {
                for (int i = 0; i < allPeople.length(); i++) {
                    try {
                        JSONObject userObj = allPeople.getJSONObject(i);
                        String userId = userObj.getString("zuid");
                        boolean foundImage = userObj.optBoolean("hasCustomImg", false);
                        String imagePath = foundImage ? ApiUrls.INSTANCE.userImageUrl(userId) : ApiUrls.INSTANCE.userThumbnailUrl(userId);
                        String userName = userObj.getString("name");
                        String email = userObj.has("emailId") ? userObj.getString("emailId") : "";
                        ParcelItem entry = new ParcelItem(userName, imagePath, userId, 0, 0, email, foundImage);
                        peopleList.add(entry);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
                try {
                    // Seeds the board member source with everyone followed, so the member picker
                    // has entries before any board is chosen. This copy happens only when at least
                    // one person came back.
                    peopleSearchList.addAll(peopleList);
                } catch (Exception exc) {
                    ExceptionLogger.logThrowable(exc);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Maps a localized module label to its internal filter key.
     */
    private String getFilterLabel(String value) {
        // Every branch compares case-insensitively, so the upper-cased townhalls label that
        // showFilterPopup lists still maps to searchTownhalls. A label with no match gives "",
        // which then takes the non-Blog, non-Tasks branches in refreshFilterViews and the keyword
        // watcher, and so uses feedList.
        if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.blog))) {
            return "Blog";
        } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.my_feed))) {
            return "My feed";
        } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tasks))) {
            return "Tasks";
        } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.manuals))) {
            return "MANUALS";
        } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhalls))) {
            return "searchTownhalls";
        }
        return "";
    }

    /**
     * Replaces peopleSearchList with the members of the board fetched by loadBoardSections, but
     * only when the response holds a non-empty boardSections.members array; otherwise the previous
     * list stays. There is no per-member catch here, so a member without an id or name ends the
     * loop. The new, partly filled list stays assigned and the adapter is not updated.
     */
    private void parseBoardMembers(final JSONObject res) {
        try {
            if (res.has("boardSections")) {
                JSONObject boardSections = res.getJSONObject("boardSections");
                if (boardSections.has("members")) {
                    JSONArray membersArray = boardSections.getJSONArray("members");
                    if (membersArray != null && membersArray.length() > 0) {
                        peopleSearchList = new ArrayList();
                        for (int i = 0; i < membersArray.length(); i++) {
                            JSONObject userObj = membersArray.getJSONObject(i);
                            String userId = userObj.getString("zuid");
                            boolean foundImage = userObj.optBoolean("hasCustomImg", false);
                            String imagePath = foundImage ? ApiUrls.INSTANCE.userImageUrl(userId) : ApiUrls.INSTANCE.userThumbnailUrl(userId);
                            String userName = userObj.getString("name");
                            String email = userObj.has("emailId") ? userObj.getString("emailId") : "";
                            ParcelItem entry = new ParcelItem(userName, imagePath, userId, 0, 0, email, foundImage);
                            peopleSearchList.add(entry);
                        }
                        // The member adapter exists only after the board member row has been
                        // opened once; otherwise the list waits for the next open, which builds an
                        // adapter over it.
                        if (peopleAdapter != null) {
                            peopleAdapter.setItems(peopleSearchList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Handles a tap in the filter popup. The popup is dismissed first, then the tapped label at
     * index i is matched against the popup type. Date choices set filterChangedFromPopup so
     * refreshFilterViews keeps the date views set here. Search-in choices map the label to a scope
     * key. Task filter choices force the Tasks scope and store the option in note.
     */
    private void onFilterItemSelected(final List list, final String type, final AdapterView adapterView, final View involvedView,
                                      final int i, final long k) {
        try {
            filterPopup.dismiss();
            String selectedItem = list.get(i).toString();
            if (type.equals(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.date))) {
                filterChangedFromPopup = true;
                // Custom range seeds both ends with today's date, creates fresh pickers, shows the
                // range row and hides the preset chip. No redraw runs in this branch, so
                // filterChangedFromPopup stays set until the next refreshFilterViews call.
                if (selectedItem.equalsIgnoreCase(new AppUtils().localizeModuleNames(getContext(), ResourceIds.custom_range))) {
                    searchModel.setDescription(getDateDaysAgo(0));
                    searchModel.setStatus(getDateDaysAgo(0));
                    fromDatePicker = new DatePickerFragment();
                    toDatePicker = new DatePickerFragment();
                    fromDateRow.setVisibility(View.VISIBLE);
                    toDateLayout.setVisibility(View.GONE);
                } else {
                    fromDateRow.setVisibility(View.GONE);
                    toDateLayout.setVisibility(View.VISIBLE);
                    filterLabelText.setText(selectedItem);
                    applyDateFilter(selectedItem);
                    refreshFilterViews();
                }
            } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.search_in))) {
                // Switching scope does not clear earlier picks itself; the refreshFilterViews call
                // below nulls the slots that belong to the other scopes.
                fromFilter = getFilterLabel(selectedItem);
                blogFilterLayout.setVisibility(View.VISIBLE);
                blogText.setText(selectedItem);
                searchModel.setExtra(selectedItem);
                refreshFilterViews();
            } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_filter))) {
                fromFilter = "Tasks";
                taskFilterLayout.setVisibility(View.VISIBLE);
                taskText.setText(selectedItem);
                searchModel.setNote(selectedItem);
                refreshFilterViews();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Callback for fetchBlogCategories. The plain string check skips JSON parsing for responses
     * that cannot hold categories. The array is committed synchronously so that
     * loadBlogCategories, which reads it straight back from the same preferences, sees the new
     * value.
     */
    private void saveBlogCategories(String response) {
        try {
            if (response.contains("blogCategories")) {
                JSONObject resObj = new JSONObject(response);
                if (resObj.has("blogCategories")) {
                    if (resObj.getJSONObject("blogCategories").has("categories")) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(PrefKeys.BLOG_CATEGORIES_WORK_FLOW_LIST, resObj.getJSONObject("blogCategories").getJSONArray("categories").toString());
                        editor.commit();
                        loadBlogCategories();
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Callback for fetchTaskSections. The response object is not read: items are rebuilt from the
     * board cache through loadTaskSections and appended to taskList.
     */
    private void buildTaskItems(final JSONObject res) {
        try {
            loadTaskSections();
            if (taskSections != null && taskSections.length() > 0) {
                for (int i = 0; i < taskSections.length(); i++) {
                    // Each section becomes an item with no image, its id key as the identifier,
                    // and the same 1, 1 flags used for blog categories.
                    ParcelItem parcelItem = new ParcelItem(taskSections.getJSONObject(i).getString("name"), "", taskSections.getJSONObject(i).getString
                            ("id"), 1, 1, "", false);
                    taskList.add(parcelItem);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads cached categories from the main preferences and appends one item per category to
     * blogList. A cached array that parses but is empty starts fetchBlogCategories, whose callback
     * saves the result and calls this method again.
     */
    private void loadBlogCategories() {
        try {
            prefs = getContext().getSharedPreferences(PrefKeys.MAIN_PREF, getContext().MODE_PRIVATE);
            String blogCategories = prefs.getString(PrefKeys.BLOG_CATEGORIES_WORK_FLOW_LIST, "");
            JSONArray blogCategoriesArray = new JSONArray(blogCategories);
            if (blogCategoriesArray.length() > 0) {
                for (int i = 0; i < blogCategoriesArray.length(); i++) {
                    ParcelItem parcelItem = new ParcelItem(blogCategoriesArray.getJSONObject(i).getString("name"), "", blogCategoriesArray.getJSONObject
                            (i).getString("id"), 1, 1, "", false);
                    blogList.add(parcelItem);
                }
            } else {
                // Nothing cached yet, so request the categories from the server
                fetchBlogCategories();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Uses the cached task sections when there are any. A null or empty cache starts
     * fetchTaskSections, whose callback fills taskList later, so the list can still be empty when
     * the picker first opens.
     */
    private void loadTaskItems() {
        try {
            loadTaskSections();
            if (taskSections == null) {
                fetchTaskSections();
            } else if (taskSections.length() <= 0) {
                fetchTaskSections();
            } else {
                try {
                    if (taskSections != null && taskSections.length() > 0) {
                        for (int i = 0; i < taskSections.length(); i++) {
                            ParcelItem parcelItem = new ParcelItem(taskSections.getJSONObject(i).getString("name"), "", taskSections.getJSONObject
                                    (i).getString("id"), 1, 1, "", false);
                            taskList.add(parcelItem);
                        }
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a fresh adapter on every call and keeps it in searchAdapter; the keyword watcher
     * later updates that same adapter in place with setItems.
     */
    private void setResultsAdapter(final ArrayList list, final RecyclerView recyclerView) {
        try {
            searchAdapter = new PartitionListAdapter(getActivity(), LayoutRes.partition_list_item, list, false);
            recyclerView.setAdapter(searchAdapter);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The maximum date is now, so no future from date can be chosen. fromDatePicker must have been
     * created by the Custom range choice; otherwise the call throws and is only logged.
     */
    private void showFromDatePicker() {
        try {
            fromDatePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            fromDatePicker.show(getActivity().getSupportFragmentManager(), "Date_picker");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same cap for the to date. Its minimum is set by onDateSelected once a from date is picked.
     */
    private void showToDatePicker() {
        try {
            toDatePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
            toDatePicker.show(getActivity().getSupportFragmentManager(), "Date_picker");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Called once from onActivityCreated after fromFilter is read. The Tasks scope shows the task
     * rows and relabels the date row with the task date text; every other scope, including null,
     * hides them and uses the plain date label.
     */
    private void updateTaskVisibility() {
        try {
            if (!TextUtils.isEmpty(fromFilter) && fromFilter.equalsIgnoreCase("Tasks")) {
                taskFilterLayout.setVisibility(View.VISIBLE);
                taskDetailsRow.setVisibility(View.VISIBLE);
                taskLabelText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_date));
            } else {
                taskFilterLayout.setVisibility(View.GONE);
                taskDetailsRow.setVisibility(View.GONE);
                taskLabelText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.date));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shared tail of every selection change: redraw from the model, empty the keyword box, hide
     * the keyboard. Emptying keywordInput fires its watcher with an empty query.
     * refreshFilterViews has already cleared both search flags by then, so no list is filtered and
     * the suggestions keep their last contents.
     */
    private void resetSearchState() {
        try {
            refreshFilterViews();
            keywordInput.setText("");
            UiHelper.hideKeyboard(getActivity());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Converts a group or partition object. Missing id, name, logo or bgColor become empty strings
     * through optString; missing logoUrl or emailId become empty explicitly. Returns null only
     * when an exception is thrown, and the callers skip null.
     */
    private ParcelItem buildFeedItem(JSONObject gObj) {
        try {
            String id = gObj.optString("id");
            String logoUrl = gObj.has("logoUrl") ? gObj.getString("logoUrl") : "";
            String name = gObj.optString("name");
            String logo = gObj.optString("logo");
            String bgColor = gObj.optString("bgColor");
            String email = gObj.has("emailId") ? gObj.getString("emailId") : "";
            ParcelItem entry = new ParcelItem(name, logoUrl, id, 1, 1, email, logo, bgColor, false);
            return entry;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Maps a preset label to a window that always ends today. Today gives from = to = today; last
     * day goes back 1 day, last week 7, last month 30. A label matching none of them leaves the
     * stored dates unchanged.
     */
    private void applyDateFilter(final String value) {
        try {
            if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.today))) {
                searchModel.setDescription(getDateDaysAgo(0));
                searchModel.setStatus(getDateDaysAgo(0));
            } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_day))) {
                searchModel.setDescription(getDateDaysAgo(1));
                searchModel.setStatus(getDateDaysAgo(0));
            } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_week))) {
                searchModel.setDescription(getDateDaysAgo(7));
                searchModel.setStatus(getDateDaysAgo(0));
            } else if (value.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_month))) {
                searchModel.setDescription(getDateDaysAgo(30));
                searchModel.setStatus(getDateDaysAgo(0));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Formats now minus daysAgo whole days as MM/dd/yyyy in the default time zone. Example:
     * daysAgo 7 subtracts 7 * 86,400,000 = 604,800,000 ms. Returns null only if formatting throws.
     */
    private String getDateDaysAgo(int daysAgo) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date date = new Date();
            // daysAgo * 24 * 60 * 60 is int arithmetic before the 1000L widens it, so it stays
            // exact while that product fits an int. The callers pass 0, 1, 7 and 30; 30 gives
            // 2,592,000 seconds, then 2,592,000,000 ms as a long.
            Date dateWeekAgo = new Date(date.getTime() - daysAgo * 24 * 60 * 60 * 1000L);
            return dateFormat.format(dateWeekAgo);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Fills the query box from the searchedString argument, sets up the results list and attaches
     * the keyword watcher. Called from onActivityCreated after searchModel exists, so the text set
     * here reaches the model's title through the query watcher.
     */
    public void setupSearchInput() {
        try {
            searchedText = getArguments().getString("searchedString");
            searchInput.setText(searchedText);
            resultsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            resultsRecyclerView.setLayoutManager(resultsLayoutManager);
            keywordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                // Filters the source chosen by the search flags and rebuilds the suggestions from
                // tempArray followed by onlyContains. Example with the query "an" over people:
                // Anna passes the prefix test and comes first, while Joan only contains it and
                // follows. A null query matches nothing.
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    try {
                        // Prefix matches come first, followed by the remaining substring matches
                        ArrayList onlyContains = new ArrayList();
                        HashMap startsWithMap = new HashMap();
                        ArrayList tempArray = new ArrayList();
                        if (searchingPeople) {
                            if (peopleList != null && peopleList.size() > 0) {
                                for (int k = 0; k < peopleList.size(); k++) {
                                    if (charSequence != null) {
                                        // People are tested on the name prefix only, so the first
                                        // group holds strictly prefix matches.
                                        if (((ParcelItem) peopleList.get(k)).getName().toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                                            tempArray.add(peopleList.get(k));
                                            startsWithMap.put(((ParcelItem) peopleList.get(k)).getUrl(), peopleList.get(k));
                                        }
                                        // The contains test also checks getType(). startsWithMap,
                                        // keyed by getUrl(), stops a prefix match from appearing
                                        // twice, and it also drops a contains-only item whose
                                        // getUrl value equals that of a prefix match.
                                        if ((((ParcelItem) peopleList.get(k)).getName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                                ((ParcelItem) peopleList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) && !startsWithMap.containsKey(((ParcelItem) peopleList.get(k)).getUrl())) {
                                            onlyContains.add(peopleList.get(k));
                                        }
                                    }
                                }
                                tempArray.addAll(onlyContains);
                                // Only this branch requires a non-empty source; when peopleList is
                                // empty, the shown suggestions are left as they are.
                                if (searchAdapter != null) {
                                    searchAdapter.setItems(tempArray);
                                } else {
                                    setResultsAdapter(tempArray, resultsRecyclerView);
                                }
                            }
                        } else if (searchingFilterItems) {
                            // For Blog the first test accepts any name substring. Every name match
                            // therefore lands in the first group in list order, and onlyContains
                            // gains only items matched through getType().
                            if (fromFilter.equalsIgnoreCase("Blog")) {
                                if (blogList != null && blogList.size() > 0) {
                                    for (int k = 0; k < blogList.size(); k++) {
                                        if (charSequence != null) {
                                            if (((ParcelItem) blogList.get(k)).getName().toLowerCase().startsWith(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) blogList.get(k)).getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                                tempArray.add(blogList.get(k));
                                                startsWithMap.put(((ParcelItem) blogList.get(k)).getUrl(), blogList.get(k));
                                            }
                                            if ((((ParcelItem) blogList.get(k)).getName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) blogList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) && !startsWithMap.containsKey(((ParcelItem) blogList.get(k)).getUrl())) {
                                                onlyContains.add(blogList.get(k));
                                            }
                                        }
                                    }
                                }
                            } else if (fromFilter.equalsIgnoreCase("Tasks")) {
                                if (taskList != null && taskList.size() > 0) {
                                    for (int k = 0; k < taskList.size(); k++) {
                                        if (charSequence != null) {
                                            // Tasks put name-prefix matches and getType() matches
                                            // in the first group; the remaining name substring
                                            // matches follow.
                                            if (((ParcelItem) taskList.get(k)).getName().toLowerCase().startsWith(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) taskList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                                tempArray.add(taskList.get(k));
                                                startsWithMap.put(((ParcelItem) taskList.get(k)).getUrl(), taskList.get(k));
                                            }
                                            if ((((ParcelItem) taskList.get(k)).getName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) taskList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) && !startsWithMap.containsKey(((ParcelItem) taskList.get(k)).getUrl())) {
                                                onlyContains.add(taskList.get(k));
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (feedList != null && feedList.size() > 0) {
                                    for (int k = 0; k < feedList.size(); k++) {
                                        if (charSequence != null) {
                                            // Same ordering as the task branch, applied to feeds
                                            // for any scope that is neither Blog nor Tasks.
                                            if (((ParcelItem) feedList.get(k)).getName().toLowerCase().startsWith(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) feedList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                                tempArray.add(feedList.get(k));
                                                startsWithMap.put(((ParcelItem) feedList.get(k)).getUrl(), feedList.get(k));
                                            }
                                            if ((((ParcelItem) feedList.get(k)).getName().toLowerCase().contains(charSequence.toString().toLowerCase()) ||
                                                    ((ParcelItem) feedList.get(k)).getType().toLowerCase().contains(charSequence.toString().toLowerCase())) && !startsWithMap.containsKey(((ParcelItem) feedList.get(k)).getUrl())) {
                                                onlyContains.add(feedList.get(k));
                                            }
                                        }
                                    }
                                }
                            }
                            // Unlike the people branch, the adapter is updated even when the
                            // source list is empty, so the suggestions become empty.
                            tempArray.addAll(onlyContains);
                            if (searchAdapter != null) {
                                searchAdapter.setItems(tempArray);
                            } else {
                                setResultsAdapter(tempArray, resultsRecyclerView);
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } catch (
                Exception e)

        {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Requests blog categories for the cached user id. The response is handed to
     * saveBlogCategories on the callback.
     */
    void fetchBlogCategories() {
        try {
            Bundle categoryBundle = new Bundle();
            categoryBundle.putString("scopeID", AppController.getInstance().cachedUserId);
            String categoryUrl = ApiUrls.INSTANCE.blogCategoriesUrl(categoryBundle);

            PulseApi.postForString(getContext(), "blogCategories", categoryUrl, response -> saveBlogCategories(response));
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Requests the boards through fetchMyBoards. The callback rebuilds taskList from the board
     * cache in buildTaskItems.
     */
    void fetchTaskSections() {
        try {
            PulseApi.fetchMyBoards(requireContext(), new app.callbacks.ResponseListener() {
                @Override
                public void onResponse(JSONObject res) {
                    buildTaskItems(res);
                }
            });
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Removes this fragment with the slide animation, also pops the back stack, then hides the
     * keyboard. Used by the close icon and after applying the search.
     */
    public void closeSearch() {
        try {
            FragmentManager fragManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(DimenIds.COOL_SLIDE_IN_UP, DimenIds.COOL_SLIDE_IN_UP);
            fragmentTransaction.remove(this);
            fragmentTransaction.commit();
            fragManager.popBackStack();
            UiHelper.hideKeyboard(getActivity());
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Stores value and key in the value and tag slots, then redraws. Under the Tasks scope the tag
     * shows as the selected member text. Any other scope nulls tag and value again in
     * refreshFilterViews, so the pair does not survive outside Tasks.
     */
    public void applyFilterAndDate(final String key, final String value) {
        try {
            searchModel.setValue(value);
            searchModel.setTag(key);
            resetSearchState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Replaces taskSections with the flattened categories of the cached boards. Callers then read
     * name and id from each entry.
     */
    void loadTaskSections() {
        JSONArray cachedBoards = AppUtils.getCachedBoards();
        taskSections = AppUtils.flattenBoardCategories(cachedBoards);
    }

    /**
     * The keyword goes into subtitle and appears in the people chip after the redraw.
     */
    public void applyKeyword(final String value) {
        try {
            searchModel.setSubtitle(value);
            resetSearchState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Only stores the value in imageUrl; nothing is redrawn here. clear_people_icon nulls it
     * together with subtitle.
     */
    public void applyPeopleName(final String value) {
        searchModel.setImageUrl(value);
    }

    /**
     * Stores a suggestion pick in the slots of the current scope. For Tasks, the previous
     * tag/value pair is dropped and loadBoardSections runs with the name argument as the board id,
     * which refreshes the member list for that board. The redraw then nulls the slots of the other
     * scopes.
     */
    public void applySelectedFilter(final String url, final String name) {
        try {
            if (fromFilter.equalsIgnoreCase("Blog")) {
                searchModel.setHeader(url);
                searchModel.setFooter(name);
            } else if (fromFilter.equalsIgnoreCase("Tasks")) {
                searchModel.setCategory(name);
                searchModel.setKind(url);
                searchModel.setTag(null);
                searchModel.setValue(null);
                loadBoardSections(name);
            } else {
                searchModel.setUrl(url);
                searchModel.setLabel(name);
            }
            resetSearchState();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds the options for one popup type: five date presets, the search-in modules, or the two
     * task options. My feed is always listed; the other modules only when AppUtils.isTypeInList
     * reports them. The type is compared with localized labels, so callers pass the same localized
     * text that onClick uses. Any other type gives an empty list, and then the popup is created
     * but not shown.
     */
    public void showFilterPopup(final View involvedView, final String type) {
        try {
            List list = new ArrayList();
            if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.date))) {
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.today));
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_day));
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_week));
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.last_month));
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.custom_range));
            } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.search_in))) {
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.my_feed));
                if (AppUtils.isTypeInList("BLOGS"))
                    list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.blog));
                if (AppUtils.isTypeInList("TASKS"))
                    list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.tasks));
                if (AppUtils.isTypeInList("MANUALS"))
                    list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.manuals));
                if (AppUtils.isTypeInList("TOWNHALL"))
                    list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.townhalls).toUpperCase());
            } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_filter))) {
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_filter_primary));
                list.add(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.task_filter_secondary));
            }

            LayoutInflater inflater;
            View popupView;
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Creating the PopupWindow
            popupView = inflater.inflate(LayoutRes.filter_popup, null, false);
            // Full-screen and focusable. The click listener set on the root layout below dismisses
            // it.
            filterPopup = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
            popupRecyclerView = (RecyclerView) popupView.findViewById(ResourceIds2.popup_recycler_view);
            popupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            RelativeLayout layout = (RelativeLayout) popupView.findViewById(ResourceIds2.popup_root_layout);
            if (list.size() > 0) {
                MixedItemAdapter mixedAdapter = new MixedItemAdapter(getContext(), list, false);
                mixedAdapter.setItemClickListener(createFilterClickListener(list, type));
                popupRecyclerView.setAdapter(mixedAdapter);

                int[] location = new int[2];
                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                involvedView.getLocationInWindow(location);

                //Initialize the Point with x, and y positions
                Point point = new Point();
                point.x = location[0];
                point.y = location[1];

                filterPopup.setOutsideTouchable(true);
                filterPopup.setFocusable(true);
                // Displaying the full-screen popup at the window's origin.
                filterPopup.showAtLocation(involvedView, Gravity.NO_GRAVITY, 0, 0);
                // The duration of the loaded animation is forced to 200 ms, whatever the resource
                // declares.
                Animation animation = AnimationUtils.loadAnimation(getContext(), DimenIds.RES_LIN_FAST);
                animation.setDuration(200);
                layout.setAnimation(animation);
            }
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        filterPopup.dismiss();
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } catch (
                Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Redraws the whole screen from searchModel and keeps it consistent with fromFilter. It closes
     * the suggestion box, clears both search flags, and shows the reset button. For the current
     * scope it keeps only that scope's selection slots and nulls the others. Example: after
     * switching from Blog to My feed, header and footer become null and the chip shows url
     * whenever label is set.
     */
    public void refreshFilterViews() {
        try {
            suggestionsLayout.setVisibility(View.GONE);
            searchingPeople = false;
            searchingFilterItems = false;
            resetButton.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(searchModel.getTitle())) {
                searchInput.setText(searchModel.getTitle());
            }

            if (!TextUtils.isEmpty(searchModel.getSubtitle())) {
                peopleSelectedLayout.setVisibility(View.VISIBLE);
                peopleText.setText(searchModel.getSubtitle());
            } else {
                peopleSelectedLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(searchModel.getExtra())) {
                blogFilterLayout.setVisibility(View.VISIBLE);
                blogText.setText(searchModel.getExtra());
            } else {
                blogText.setText("");
                blogFilterLayout.setVisibility(View.GONE);
            }

            if (fromFilter != null && fromFilter.equalsIgnoreCase("Blog")) {
                searchModel.setUrl(null);
                searchModel.setLabel(null);
                searchModel.setKind(null);
                searchModel.setCategory(null);
                // Visibility follows the name slot (footer) while the text shows the header slot.
                // The Tasks and default branches do the same with category/kind and label/url.
                if (!TextUtils.isEmpty(searchModel.getFooter())) {
                    selectedFilterLayout.setVisibility(View.VISIBLE);
                    peopleNameText.setText(searchModel.getHeader());
                } else {
                    selectedFilterLayout.setVisibility(View.GONE);
                }
            } else if (fromFilter.equalsIgnoreCase("Tasks")) {
                searchModel.setFooter(null);
                searchModel.setHeader(null);
                searchModel.setUrl(null);
                searchModel.setLabel(null);
                if (!TextUtils.isEmpty(searchModel.getCategory())) {
                    selectedFilterLayout.setVisibility(View.VISIBLE);
                    peopleNameText.setText(searchModel.getKind());
                } else {
                    selectedFilterLayout.setVisibility(View.GONE);
                }
            } else {
                searchModel.setKind(null);
                searchModel.setCategory(null);
                searchModel.setFooter(null);
                searchModel.setHeader(null);
                if (!TextUtils.isEmpty(searchModel.getLabel())) {
                    selectedFilterLayout.setVisibility(View.VISIBLE);
                    peopleNameText.setText(searchModel.getUrl());
                } else {
                    selectedFilterLayout.setVisibility(View.GONE);
                }
            }
            // Outside Tasks, the task option and the tag/value pair are discarded, so picks made
            // through applyFilterAndDate survive only in the Tasks scope.
            if (fromFilter.equalsIgnoreCase("Tasks")) {
                taskFilterLayout.setVisibility(View.VISIBLE);
                taskDetailsRow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(searchModel.getNote())) {
                    taskStartDateLayout.setVisibility(View.VISIBLE);
                    taskText.setText(searchModel.getNote());
                } else {
                    taskText.setText("");
                    taskStartDateLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(searchModel.getTag())) {
                    taskEndDateLayout.setVisibility(View.VISIBLE);
                    taskEndText.setText(searchModel.getTag());
                } else {
                    taskEndText.setText("");
                    taskEndDateLayout.setVisibility(View.GONE);
                }
            } else {
                taskText.setText("");
                taskEndText.setText("");
                searchModel.setNote(null);
                searchModel.setTag(null);
                searchModel.setValue(null);
                taskFilterLayout.setVisibility(View.GONE);
                taskDetailsRow.setVisibility(View.GONE);
            }

            // A date choice just made in the popup has already set the date views
            if (!filterChangedFromPopup) {
                // The range row ends visible only when both dates are set. An empty to date hides
                // it again in the second check, even if the from date showed it.
                if (!TextUtils.isEmpty(searchModel.getDescription())) {
                    fromDateRow.setVisibility(View.VISIBLE);
                    fromDateText.setText(searchModel.getDescription());
                } else {
                    fromDateRow.setVisibility(View.GONE);
                    toDateLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(searchModel.getStatus())) {
                    fromDateRow.setVisibility(View.VISIBLE);
                    toDateText.setText(searchModel.getStatus());
                } else {
                    fromDateRow.setVisibility(View.GONE);
                    toDateLayout.setVisibility(View.GONE);
                }
            } else {
                // The popup flag covers exactly one redraw, then normal date redrawing resumes.
                filterChangedFromPopup = false;
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void onPickerDismissed() {
    }

    /**
     * Writes a picked date into the end selected by pickingFromDate. A from date also becomes the
     * to picker's minimum, so no to date before it can be chosen afterwards. A null date is
     * ignored.
     */
    public void onDateSelected(final Date date) {
        if (date != null) {
            try {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                if (pickingFromDate) {
                    toDatePicker.setMinDate(date.getTime());
                    fromDateText.setText(dateFormat.format(date));
                    searchModel.setDescription(dateFormat.format(date));
                } else {
                    toDateText.setText(dateFormat.format(date));
                    searchModel.setStatus(dateFormat.format(date));
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    /**
     * Order matters here. The model exists before any redraw, and people and feeds load on a
     * worker thread while task and blog lists load here. Then the query box and watcher are set up
     * and both date texts default to today. Only after that is fromFilter read and a saved model
     * swapped in. Without arguments, setupSearchInput logs and skips its setup, and this block
     * stops at the fromFilter read.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            searchModel = new ParcelPayloadModel(null);
            // People and feeds are loaded off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadPeople();
                    loadFeedItems();
                }
            }).

                    start();

            loadTaskItems();
            loadBlogCategories();
            setupSearchInput();
            fromDateText.setText(getDateDaysAgo(0));
            toDateText.setText(getDateDaysAgo(0));
            // Every row and icon routes to onClick, which tells them apart by view id.
            allFilterRow.setOnClickListener(this);
            feedFilterRow.setOnClickListener(this);
            blogFilterRow.setOnClickListener(this);
            taskFilterRow.setOnClickListener(this);
            peopleFilterRow.setOnClickListener(this);
            taskDetailsRow.setOnClickListener(this);
            taskFilterLayout.setOnClickListener(this);
            toDateFilterRow.setOnClickListener(this);
            keywordFilterRow.setOnClickListener(this);
            suggestionsLayout.setOnClickListener(this);
            peopleNameText.setOnClickListener(this);
            peopleText.setOnClickListener(this);
            clearKeywordIcon.setOnClickListener(this);
            clearFilterIcon.setOnClickListener(this);
            clearFromDateIcon.setOnClickListener(this);
            clearToDateIcon.setOnClickListener(this);
            clearTaskIcon.setOnClickListener(this);
            clearBlogIcon.setOnClickListener(this);
            clearPeopleIcon.setOnClickListener(this);
            dateFilterRow.setOnClickListener(this);
            searchLabelText.setOnClickListener(this);
            resetButton.setOnClickListener(this);
            fromFilter = getArguments().getString("fromFilter");
            updateTaskVisibility();
            // A model passed in the arguments replaces the empty one and is drawn at once,
            // restoring earlier picks.
            if (getArguments().getParcelable("searchModelArray") != null) {
                searchModel = getArguments().getParcelable("searchModelArray");
                refreshFilterViews();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Dispatches on view id. The three picker rows open the suggestion box only while it is
     * hidden, so repeated taps do nothing until a selection or a tap on suggestions_layout closes
     * it. Clear icons null their slots and redraw; apply hands the model to the host.
     */
    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == ResourceIds2.people_picker_row) {
                if (suggestionsLayout.getVisibility() == View.GONE) {
                    // Shows all followed people before any typing; the watcher then filters
                    // peopleList.
                    searchingPeople = true;
                    if (peopleList != null && peopleList.size() > 0) {
                        setResultsAdapter(peopleList, resultsRecyclerView);
                    }
                    suggestionsLayout.setVisibility(View.VISIBLE);
                    UiHelper.toggleKeyboard(getActivity(), keywordInput);
                }
            } else if (id == ResourceIds2.filter_item_picker_row) {
                if (suggestionsLayout.getVisibility() == View.GONE) {
                    searchingFilterItems = true;
                    searchingPeople = false;
                    // Resets the adapter with a null list before picking the source. When the
                    // chosen list is empty, that null-backed adapter is the one left in place.
                    setResultsAdapter(null, resultsRecyclerView);
                    if (fromFilter.equalsIgnoreCase("Tasks")) {
                        if (taskList != null && taskList.size() > 0) {
                            setResultsAdapter(taskList, resultsRecyclerView);
                        }
                    } else if (fromFilter.equalsIgnoreCase("Blog")) {
                        if (blogList != null && blogList.size() > 0) {
                            setResultsAdapter(blogList, resultsRecyclerView);
                        }
                    } else {
                        if (feedList != null && feedList.size() > 0) {
                            setResultsAdapter(feedList, resultsRecyclerView);
                        }
                    }
                    suggestionsLayout.setVisibility(View.VISIBLE);
                    UiHelper.toggleKeyboard(getActivity(), keywordInput);
                }
            } else if (id == ResourceIds2.board_member_picker_row) {
                if (suggestionsLayout.getVisibility() == View.GONE) {
                    searchingPeople = true;
                    searchingFilterItems = false;
                    if (peopleSearchList != null && peopleSearchList.size() > 0) {
                        // A separate adapter over peopleSearchList, which holds board members once
                        // a board is chosen and followed people before that. searchingPeople is
                        // set, so typing filters through the people branch of the watcher.
                        peopleAdapter = new PartitionListAdapter(getActivity(), LayoutRes.partition_list_item, peopleSearchList, false);
                        peopleAdapter.setClickPending(true);
                        resultsRecyclerView.setAdapter(peopleAdapter);
                    }
                    suggestionsLayout.setVisibility(View.VISIBLE);
                    UiHelper.toggleKeyboard(getActivity(), keywordInput);
                }
            } else if (id == ResourceIds2.search_in_row) {
                try {
                    showFilterPopup(view, new AppUtils().localizeModuleNames(getContext(), ResourceIds.search_in));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (id == ResourceIds2.task_filter_row) {
                try {
                    showFilterPopup(view, new AppUtils().localizeModuleNames(getContext(), ResourceIds.task_filter));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (id == ResourceIds2.date_filter_row) {
                try {
                    showFilterPopup(view, new AppUtils().localizeModuleNames(getContext(), ResourceIds.date));
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else if (id == ResourceIds2.suggestions_layout) {
                resetSearchState();
            } else if (id == ResourceIds2.close_icon) {
                closeSearch();
            } else if (id == ResourceIds2.clear_people_icon) {
                searchModel.setSubtitle(null);
                searchModel.setImageUrl(null);
                resetSearchState();
            } else if (id == ResourceIds2.clear_filter_icon) {
                searchModel.setUrl(null);
                searchModel.setLabel(null);
                searchModel.setKind(null);
                searchModel.setCategory(null);
                searchModel.setFooter(null);
                searchModel.setHeader(null);
                searchModel.setTag(null);
                searchModel.setValue(null);
                resetSearchState();
            } else if (id == ResourceIds2.clear_task_filter_icon) {
                searchModel.setNote(null);
                resetSearchState();
            } else if (id == ResourceIds2.clear_member_icon) {
                searchModel.setTag(null);
                searchModel.setValue(null);
                resetSearchState();
            } else if (id == ResourceIds2.from_date_picker) {
                pickingFromDate = true;
                showFromDatePicker();
            } else if (id == ResourceIds2.to_date_picker) {
                pickingFromDate = false;
                showToDatePicker();
            } else if (id == ResourceIds2.clear_date_range) {
                searchModel.setStatus(null);
                searchModel.setDescription(null);
                fromDateRow.setVisibility(View.GONE);
                resetSearchState();
            } else if (id == ResourceIds2.clear_date_filter_icon) {
                searchModel.setStatus(null);
                searchModel.setDescription(null);
                toDateLayout.setVisibility(View.GONE);
                resetSearchState();
            } else if (id == ResourceIds2.apply_search) {
                // Only a SearchResultActivity host receives the model, with the trimmed query as
                // its title; the screen closes either way.
                if (getActivity() instanceof SearchResultActivity) {
                    searchModel.setTitle(searchInput.getText().toString().trim());
                    ((SearchResultActivity) getActivity()).applySearchModel(searchModel, fromFilter);
                }
                closeSearch();
            } else if (id == ResourceIds2.reset_button) {
                // A fresh empty model drops every pick, while fromFilter keeps its current scope.
                searchModel = new ParcelPayloadModel(null);
                refreshFilterViews();
            } else if (id == ResourceIds2.clear_search_in_icon) {
                // Clearing the search-in chip falls back to the My feed scope, and the redraw then
                // nulls the blog and task slots.
                fromFilter = "My feed";
                searchModel.setExtra(null);
                refreshFilterViews();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * Returns null if inflation throws, which leaves the fragment without a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            return inflater.inflate(LayoutRes.search_filter_fragment, container,
                    false);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            searchInput = view.findViewById(ResourceIds2.search_input);
            peopleText = (CustomTextView) view.findViewById(ResourceIds2.people_text);
            blogText = (CustomTextView) view.findViewById(ResourceIds2.search_in_text);
            peopleNameText = (CustomTextView) view.findViewById(ResourceIds2.selected_filter_text);
            filterLabelText = (CustomTextView) view.findViewById(ResourceIds2.date_filter_text);
            fromDateText = (CustomTextView) view.findViewById(ResourceIds2.from_date_text);
            toDateText = (CustomTextView) view.findViewById(ResourceIds2.to_date_text);
            taskEndText = (CustomTextView) view.findViewById(ResourceIds2.selected_member_text);
            taskText = (CustomTextView) view.findViewById(ResourceIds2.task_filter_text);
            taskLabelText = (CustomTextView) view.findViewById(ResourceIds2.date_label_text);
            searchLabelText = (CustomTextView) view.findViewById(ResourceIds2.apply_search);
            resetButton = (CustomTextView) view.findViewById(ResourceIds2.reset_button);
            fromDateRow = (LinearLayout) view.findViewById(ResourceIds2.date_range_layout);
            toDateFilterRow = (LinearLayout) view.findViewById(ResourceIds2.from_date_picker);
            keywordFilterRow = (LinearLayout) view.findViewById(ResourceIds2.to_date_picker);
            allFilterRow = (LinearLayout) view.findViewById(ResourceIds2.all_filter_row);
            feedFilterRow = (LinearLayout) view.findViewById(ResourceIds2.people_picker_row);
            blogFilterRow = (LinearLayout) view.findViewById(ResourceIds2.filter_item_picker_row);
            taskFilterRow = (LinearLayout) view.findViewById(ResourceIds2.date_filter_row);
            peopleFilterRow = (LinearLayout) view.findViewById(ResourceIds2.search_in_row);
            taskFilterLayout = (LinearLayout) view.findViewById(ResourceIds2.task_filter_row);
            taskDetailsRow = (LinearLayout) view.findViewById(ResourceIds2.board_member_picker_row);
            dateFilterRow = (LinearLayout) view.findViewById(ResourceIds2.clear_date_range);
            suggestionsLayout = (LinearLayout) view.findViewById(ResourceIds2.suggestions_layout);
            toDateLayout = (RelativeLayout) view.findViewById(ResourceIds2.date_filter_layout);
            blogFilterLayout = (RelativeLayout) view.findViewById(ResourceIds2.search_in_layout);
            selectedFilterLayout = (RelativeLayout) view.findViewById(ResourceIds2.selected_filter_layout);
            peopleSelectedLayout = (RelativeLayout) view.findViewById(ResourceIds2.selected_people_layout);
            taskStartDateLayout = (RelativeLayout) view.findViewById(ResourceIds2.task_filter_layout);
            taskEndDateLayout = (RelativeLayout) view.findViewById(ResourceIds2.selected_member_layout);
            clearKeywordIcon = view.findViewById(ResourceIds2.close_icon);
            clearFilterIcon = view.findViewById(ResourceIds2.clear_filter_icon);
            clearFromDateIcon = view.findViewById(ResourceIds2.clear_people_icon);
            clearToDateIcon = view.findViewById(ResourceIds2.clear_date_filter_icon);
            clearTaskIcon = view.findViewById(ResourceIds2.clear_member_icon);
            clearBlogIcon = view.findViewById(ResourceIds2.clear_task_filter_icon);
            clearPeopleIcon = view.findViewById(ResourceIds2.clear_search_in_icon);
            resultsRecyclerView = (RecyclerView) view.findViewById(ResourceIds2.results_recycler_view);
            keywordInput = (MultiAutoCompleteTextView) view.findViewById(ResourceIds2.keyword_input);
            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // onViewCreated runs before onActivityCreated creates searchModel, so text set
                    // before then is not stored; setupSearchInput sets the text again once the
                    // model exists.
                    if (searchModel != null) {
                        searchModel.setTitle(s.toString());
                    }
                }
            });
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fetches the sections of one board when the network is up, posting the current user id and
     * the board id; parseBoardMembers then refreshes the member list. When offline, it only shows
     * the localized no-network toast.
     */
    public void loadBoardSections(String boardId) {
        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                Bundle boardBundle = new Bundle();
                boardBundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
                boardBundle.putString("boardId", boardId);
                String boardInfoUrl = ApiUrls.INSTANCE.boardSectionsUrl(boardBundle);
                PulseApi.postWithCallback(getContext(), "boardSections", boardInfoUrl, new app.callbacks.ResponseListener() {
                    @Override
                    public void onResponse(JSONObject res) {
                        parseBoardMembers(res);
                    }
                });
            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
