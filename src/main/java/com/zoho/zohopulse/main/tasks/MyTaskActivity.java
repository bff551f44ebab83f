/*
 * Shows a paged list of tasks or checklists for one list kind, taken from the "taskType" intent
 * extra, with due-category header rows, a board dropdown, removable filter chips and
 * swipe-to-refresh. Requests go through reloadTasks or loadTasks into fetchTasks and
 * TaskListLoader.requestTasks. Results come back through loadCallback, which stores the loader's
 * data in taskResponse and has buildTaskList flatten it into taskList for the adapter. Filter
 * changes from chips, the board list or the filter screen all go through applyFilters, which
 * stores them, redraws the chips, hands them to the loader and reloads from page 0. Results from
 * the create, edit and filter screens patch taskList in place in onActivityResult, and the header
 * index fields must stay in step with it.
 */
package com.zoho.zohopulse.main.tasks;

import app.listeners.EventsListener;
import app.listener.RetryClickListener;

import app.decor.NinePatchItemDecoration;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.TextUtils2;
import app.util.TypefaceCache;
import app.util.UiHelper;

import app.board.model.FilterModel;
import app.board.model.SectionMainModel;
import app.board.model.SectionSettings;
import app.board.model.TaskListItem;
import app.board.model.TaskModel;
import app.board.model.TextHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.SelectableTaskAdapter;
import adapter.TaskListAdapter;

import app.tasks2.TaskListLoader;

/**
 * Implements EventsListener, but its own onTasksLoaded is empty: the loaders built in onCreate
 * receive loadCallback, so loaded data arrives there.
 */
public class MyTaskActivity extends BaseActivity2 implements EventsListener {


     /**
      * Issues task requests and keeps the filter list currently in force; applyFilters sets that
      * list with setTaskList, and getTaskList is read to choose empty-state text and to seed the
      * filter screen.
      */
     TaskListLoader taskListPresenter;
     LinearLayoutManager layoutManager;

     RecyclerView taskRecycler, filterRecycler;
     private TaskListAdapter taskAdapter;
     private SelectableTaskAdapter filterAdapter;
     Context context;
     private SwipeRefreshLayout swipeRefresh;
    public static boolean firstLoad = true;
     ProgressDialog progressDialog;
     LinearLayout emptyLayout;
     ImageView emptyImage;
     CustomTextView emptyText;
     String sessionKey;
     /**
      * Read only for request code 5, where the returned position indexes it and a comment count is
      * written into that entry.
      */
     protected JSONArray tasksJson = new JSONArray();
     /**
      * Page number passed to fetchTasks. reloadTasks resets it to 0; buildTaskList increments it
      * when the response's isSelected flag is set, otherwise resets it, and sets it back to 0 when
      * isExpanded is set.
      */
     private int pageIndex = 0;
     View rootView;
     /**
      * Positions in taskList of the single header row of each due category, or -1 while there is
      * none. buildTaskList sets each one to taskList.size() just before adding the header, and the
      * removal branch in onActivityResult shifts them down when rows above them are removed.
      */
     private int dueTodayIndex = -1, noDueDateIndex = -1, overdueIndex = -1, upcomingIndex = -1;
     /**
      * Gate on scroll-triggered loads: fetchTasks clears it after issuing a request and
      * onTasksLoaded sets it again, so loadTasks can start at most one such request before the
      * previous one answers.
      */
     boolean canLoadMore = true;
     /**
      * Passed through fetchTasks to requestTasks. It becomes true once a response reports
      * isExpanded, and only reloadTasks clears it.
      */
     Boolean allLoaded = false;
     public String filterQuery = "";

     FrameLayout addContainer, dropdownOverlay;
     RelativeLayout filterContainer;
     ImageButton addButton;
     LinearLayout filterBar;
     CustomTextView searchTrigger, titleText, filterLabel;
     CustomEditText searchEdit;
     HorizontalScrollView chipScroll;
     LinearLayout chipContainer;
     View chipDivider;
     CoordinatorLayout coordinatorLayout;
     Toolbar toolbar;



    /**
     * Latest response taken from the loader. buildTaskList reads its items, sectionName and the
     * isSelected and isExpanded flags; loadTasks reads the two flags as well, and while this is
     * still null the resulting exception is caught and logged there and nothing is fetched.
     */
    SectionSettings taskResponse;

    /**
     * Raw list of FilterModel entries in force, kept as a copy made by applyFilters; null means no
     * filters. renderChips draws from it, and onChipTouch removes from it before passing it back
     * through applyFilters.
     */
    ArrayList selectedFilters;
    /**
     * List kind. The code compares it with "tasks", "allTasks", "tasksIFollow" and
     * "checklistsAssignedToMe"; any other value is treated like all tasks for the title and like
     * the last branch elsewhere.
     */
    String taskType = "tasks";
     /**
      * Rows the task adapter shows: header rows built from a single label string, mixed with task
      * rows. Positions coming back from other screens index into it directly.
      */
     private List taskList = new ArrayList();
     /**
      * Request code for the filter screen; onActivityResult only acts when that screen also
      * returns this same value as its result code.
      */
     int filterRequestCode = 101;
    /**
     * Flat board list from the cache; setupFilterAdapter reads "name" and "id" from each entry,
     * and onCreate shows the board label only when it is non-empty.
     */
    JSONArray boardsJson = new JSONArray();


    /**
     * Rebuilds taskList from taskResponse.items and inserts a header before the first item of each
     * due category. Example: items overdue A, overdue B, due-today C give Overdue header, A, B,
     * Due today header, C, with overdueIndex 0 and dueTodayIndex 3. Items whose meta has a "title"
     * are checklist entries and take their flags from meta; all other items take them from the
     * task model fields. Any exception stops the build and is logged, leaving whatever rows were
     * added so far.
     */
    private void buildTaskList() {
        try {
            // Starts a fresh list on each call, so the rows come only from the items of the
            // current response.
            taskList = new ArrayList();
            String groupBy = "No-Group";
            // Counters that keep each header to one per build. Headers are placed at the first
            // item that carries a flag, not after sorting, so items of one category that appear
            // later in the response fall under whatever header precedes them.
            int overdueCount = 0,  todayCount =0,upComingCount =0,noDueDateCount =0;
            if (taskResponse!= null && taskResponse.items!= null){
                // The response flags decide paging: isSelected moves the next request to the
                // following page, otherwise paging restarts at 0.
                if (taskResponse.isSelected()){
                    pageIndex++;
                }else {
                    pageIndex =0;
                }
                for (int i = 0; i < taskResponse.items.size(); i++) {

                    if (taskResponse.items.get(i).getMeta()!= null && taskResponse.items.get(i).getMeta().has("title")){
                        // The three due categories are an else-if chain, so an item can open at
                        // most one of overdue, due today or upcoming; if it has more than one
                        // flag, overdue takes priority.
                        if (taskResponse.items.get(i).getMeta().optBoolean("isOverDue", false) && overdueCount == 0) {
                            overdueIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.overdue));
                            taskList.add(itemObject);
                            overdueCount++;
                        } else if (taskResponse.items.get(i).getMeta().optBoolean("isTodayDue", false) && todayCount == 0) {
                            dueTodayIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.due_today));
                            taskList.add(itemObject);
                            todayCount++;
                        } else if (taskResponse.items.get(i).getMeta().optBoolean("isUpcomingDue", false) && upComingCount == 0) {
                            upcomingIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.upcoming));
                            taskList.add(itemObject);
                            upComingCount++;
                        }
                        // This check is separate from the chain above, so one item can be preceded
                        // by both a due-category header and the no-due-date header, which is
                        // triggered by an empty formatted due date.
                        if (taskResponse.items.get(i).getMeta().optString("formattedDueDate", "").equals("") && noDueDateCount==0) {
                            noDueDateIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.no_due_date));
                            taskList.add(itemObject);
                            noDueDateCount++;
                        }
                        // Taken from the response, not from the item, so it gives the same result
                        // on every pass; it marks the list as fully loaded and restarts paging.
                        if (taskResponse.isExpanded()){
                            allLoaded = true;
                            pageIndex = 0;
                        }

                        groupBy = "<b>"+new AppUtils().localizeModuleNames(this, ResourceIds.task) + ":</b> " + taskResponse.items.get(i).title;
                        // Arguments in order: row title, group label, subtitle (formatted due
                        // date), section name, overdue flag, attributes, the model's dueDate,
                        // comment, and the item itself. mergeTaskUpdate and the create branch of
                        // onActivityResult fill the same positions.
                        TaskListItem itemObject = new TaskListItem(taskResponse.items.get(i).getMeta().optString("title", ""), groupBy, taskResponse.items.get(i).getMeta().optString("formattedDueDate", ""), taskResponse.sectionName, taskResponse.items.get(i).getMeta().optBoolean("isOverDue", false), taskResponse.items.get(i).attributes,taskResponse.items.get(i).dueDate,taskResponse.items.get(i).comment,taskResponse.items.get(i));
                        taskList.add(itemObject);
                    }else {
                        // For plain tasks isStarred acts as the overdue flag and an empty listId
                        // means no due date; the create branch of onActivityResult fills isStarred
                        // from "isOverDue" and listId from "formattedDueDate".
                        if (taskResponse.items.get(i).isStarred && overdueCount == 0) {
                            overdueIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.overdue));
                            taskList.add(itemObject);
                            overdueCount++;
                        } else if (taskResponse.items.get(i).getCustomFields().optBoolean("isTodayDue", false) && todayCount == 0) {
                            dueTodayIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.due_today));
                            taskList.add(itemObject);
                            todayCount++;
                        } else if (taskResponse.items.get(i).getCustomFields().optBoolean("isUpcomingDue", false) && upComingCount == 0) {
                            upcomingIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.upcoming));
                            taskList.add(itemObject);
                            upComingCount++;
                        }
                        if (taskResponse.items.get(i).listId.equals("") && noDueDateCount==0) {
                            noDueDateIndex = taskList.size();
                            TaskListItem itemObject = new TaskListItem(new AppUtils().localizeModuleNames(this, ResourceIds.no_due_date));
                            taskList.add(itemObject);
                            noDueDateCount++;
                        }
                        if (taskResponse.isExpanded()){
                            allLoaded = true;
                            pageIndex = 0;
                        }
                        // Checklist rows are labelled with the parent task title in bold HTML.
                        // Other rows are grouped as private when pinned, otherwise by board
                        // (partition) name. With neither, a row is grouped as "No-Group".
                        if (taskType != null && taskType.equals("checklistsAssignedToMe")){
                            groupBy = "<b>"+new AppUtils().localizeModuleNames(this, ResourceIds.task) + ":</b> " + taskResponse.items.get(i).title;
                        }else {
                            if (taskResponse.items.get(i).isPinned){
                                groupBy = new AppUtils().localizeModuleNames(this, ResourceIds.private_task);
                            }else if (taskResponse.items.get(i).getPartition()!=null){
                                groupBy = taskResponse.items.get(i).getPartition().getName();
                            }else {
                                groupBy = "No-Group";
                            }
                        }
                        TaskListItem itemObject = new TaskListItem(taskResponse.items.get(i).title, groupBy, taskResponse.items.get(i).listId, taskResponse.sectionName, taskResponse.items.get(i).isStarred, taskResponse.items.get(i).attributes,taskResponse.items.get(i).dueDate,taskResponse.items.get(i).comment,taskResponse.items.get(i));
                        taskList.add(itemObject);
                    }

                }
                // The adapter may still hold the previous list here; onTasksLoaded passes the new
                // one with setItems right after this call.
                taskAdapter.notifyDataSetChanged();
            } else {
                // With no response or no items, asks loadTasks for data as if the list had been
                // scrolled to the end.
                loadTasks(true);
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Keeps the default "tasks" when the intent, its extras or the extra is missing or blank.
     * onCreate calls it before building the loader and choosing the title, both of which read
     * taskType.
     */
    private void readTaskType() {
        if (getIntent() == null
                || getIntent().getExtras() == null
                || TextUtils2.isBlank(getIntent().getStringExtra("taskType"))) {
            return;
        }
        taskType = getIntent().getStringExtra("taskType");
    }

    /**
     * Set on both addButton and its container so a tap on either opens the create screen.
     */
    public View.OnClickListener addClickListener = view -> {
        try {
            openCreateTask();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    };

    /**
     * On ACTION_DOWN on the search trigger, clears the board search, closes the dropdown, turns
     * the board selection into filters and applies them. It returns false, so the touch still goes
     * on to the view's normal handling.
     */
    private boolean onSearchTouch(View view, android.view.MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            searchEdit.setText("");
            dropdownOverlay.setVisibility(View.GONE);

            ArrayList combinedList = new ArrayList();
            ArrayList selectedRight = filterAdapter.getSelectedItems();

            if (filterAdapter.getAllItems() != null && filterAdapter.getAllItems().size() > 0) {
                // Nothing picked counts as every board: all are selected and combinedList stays
                // empty, so no board filter is added below.
                if (selectedRight == null || selectedRight.size() == 0) {
                    filterAdapter.selectAllItems(true);
                } else {
                    combinedList = new ArrayList(selectedRight);
                }
                // The label shows "All boards" when the first entry of the full list is the
                // exclusive all-boards entry that setupFilterAdapter puts first. Otherwise it
                // shows one board's name, or a count such as "3 Boards" for three picks.
                if (filterAdapter.getAllItems() != null && filterAdapter.getAllItems().size() > 0
                        && ((FilterModel) filterAdapter.getAllItems().get(0)).getCategory().equals(new AppUtils().localizeModuleNames(this, ResourceIds.all_boards))
                        && ((FilterModel) filterAdapter.getAllItems().get(0)).isExclusive()) {
                    filterLabel.setText(new AppUtils().localizeModuleNames(this, ResourceIds.all_boards));
                } else if (combinedList.size() > 0) {
                    if (combinedList.size() == 1) {
                        filterLabel.setText(((FilterModel) combinedList.get(0)).getCategory());
                    } else {

                        filterLabel.setText(combinedList.size() + " " + new AppUtils().localizeModuleNames(this, ResourceIds.boards));
                    }
                }
            } else {
                // With no board entries, resets the text filter and selection so the dropdown
                // starts over.
                filterAdapter.getFilter().filter("");
                filterAdapter.notifyDataSetChanged();
                filterAdapter.selectAllItems(true);
            }

            // Replace the board filters of the current selection with the chosen boards
            ArrayList finalList = new ArrayList();
            if (taskListPresenter.getTaskList() != null && taskListPresenter.getTaskList().size() > 0) {
                finalList = new ArrayList(taskListPresenter.getTaskList());
            }

            // Removes every current filter whose label matches the first visible board entry; all
            // board entries share one label, so this removes all board filters. Going back one
            // index after each removal keeps the next entry from being skipped. The chosen boards
            // are added back only when that entry is not exclusive, and setupFilterAdapter creates
            // every entry exclusive.
            if (finalList.size() > 0) {
                for (int i = 0; i < finalList.size(); i++) {
                    if (((FilterModel) finalList.get(i)).getLabel().equals(((FilterModel) filterAdapter.getVisibleItems().get(0)).getLabel())) {
                        finalList.remove(i);
                        i--;
                    }
                }
                if (!((FilterModel) filterAdapter.getVisibleItems().get(0)).isExclusive()) {
                    finalList.addAll(combinedList);
                }
            } else {
                if (!((FilterModel) filterAdapter.getVisibleItems().get(0)).isExclusive()) {
                    finalList = new ArrayList(combinedList);
                }
            }

            applyFilters(finalList);
        }
        return false;
    }

    /**
     * Only the list kinds that have a board dropdown open it.
     */
    private void onFilterLabelClick(View view) {
        if (taskType.equals("allTasks") || taskType.equals("checklistsAssignedToMe")) {
            dropdownOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also requires the board label to be visible, which onCreate hides when no boards are cached.
     */
    private void onFilterBarClick(View view) {
        if ((taskType.equals("allTasks") || taskType.equals("checklistsAssignedToMe")) && filterLabel.getVisibility() == View.VISIBLE) {
            dropdownOverlay.setVisibility(View.VISIBLE);
        }
    }

    private void onToolbarClick(View view) {
        if ((taskType.equals("allTasks") || taskType.equals("checklistsAssignedToMe")) && filterLabel.getVisibility() == View.VISIBLE) {
            dropdownOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the search field when a finger lifts over its end icon, found from the raw x
     * position. In LTR a field at screen x 100 with width 600 and a 48px icon clears for taps at x
     * 652 or more. In RTL the icon is at the left, and the hit area is the left edge plus end
     * padding, icon width and 15dp of slack. It returns true only when it clears, so other touches
     * still reach the field.
     */
    View.OnTouchListener clearTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, android.view.MotionEvent event) {
            try {
                boolean isRtl = AppUtils.isRtlLocale();
                int[] editLeft = new int[2];
                v.getLocationOnScreen(editLeft);

                if (((EditText) v).getCompoundDrawablesRelative()[2] != null
                        && event.getAction() == android.view.MotionEvent.ACTION_UP
                        && ((EditText) v).getCompoundDrawablesRelative()[2] != null) {
                    if (isRtl) {
                        // In RTL, drawableEnd is on the LEFT side
                        if (event.getRawX() <= (editLeft[0] + v.getPaddingEnd()
                                + ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width()
                                + SnackbarHelper.dpToPx(v.getContext(), 15))) {
                            searchEdit.setText("");
                            return true;
                        }
                    } else {
                        // In LTR, drawableEnd is on the RIGHT side
                        if (event.getRawX() >= (editLeft[0] + v.getWidth() - ((EditText) v).getCompoundDrawablesRelative()[2].getBounds().width())) {
                            searchEdit.setText("");
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return false;
        }
    };

    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // The clear icon is shown only when there is text, and clearTouchListener acts
                // only while that icon is present.
                searchEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_search, 0, s.length() > 0 ? DrawableIds.ic_clear_search : 0, 0);
                if (filterAdapter != null) {
                    // Narrows the board list to entries that match the typed text.
                    filterAdapter.getFilter().filter(s);
                    filterAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Handles the "Clear all" chip, recognised by its "clearFilter" tag; any ACTION_DOWN on it
     * acts, wherever it lands. It returns false so the touch carries on to the view.
     */
    private boolean onClearFilterTouch(View view, android.view.MotionEvent event) {
        try {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && ((CustomTextView) view).getCompoundDrawablesRelative()[2] != null) {
                if (((FilterModel) view.getTag(ResourceIds2.filter_tag)).getLabel().equalsIgnoreCase("clearFilter")) {
                    // Lists without board filters, or missing state, clear everything. Otherwise
                    // only the board filters are kept, matched by the label of the first visible
                    // board entry, so clearing chips does not drop the board choice.
                    if (taskType.equals("tasks") || taskType.equals("tasksIFollow") || selectedFilters == null || filterAdapter == null || filterAdapter.getVisibleItems() == null) {
                        applyFilters(new ArrayList());
                    } else {
                        ArrayList leftPanelSelected = new ArrayList(selectedFilters);
                        for (int k = 0; k < leftPanelSelected.size(); k++) {
                            if (!((FilterModel) leftPanelSelected.get(k)).getLabel().equalsIgnoreCase(((FilterModel) filterAdapter.getVisibleItems().get(0)).getLabel())) {
                                leftPanelSelected.remove(k);
                                k--;
                            }
                        }
                        applyFilters(leftPanelSelected);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Removes the filter tagged on a chip when a touch lands on its remove icon. In LTR a chip at
     * x 50 with width 200 and a 40px icon reacts at raw x 205 or more (5px of slack); in RTL the
     * hit area is the left edge plus end padding, icon width and 10dp.
     */
    private boolean onChipTouch(View view, android.view.MotionEvent event) {
        try {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && ((CustomTextView) view).getCompoundDrawablesRelative()[2] != null) {
                int[] position = new int[2];
                view.getLocationOnScreen(position);
                if (AppUtils.isRtlLocale()) {
                    // In RTL, drawableEnd is on the LEFT side
                    if (event.getRawX() <= (position[0] + view.getPaddingEnd()
                            + ((CustomTextView) view).getCompoundDrawablesRelative()[2].getBounds().width()
                            + SnackbarHelper.dpToPx(view.getContext(), 10))) {
                        // The tag is the same object renderChips took from selectedFilters, so
                        // List.remove finds it by equality. applyFilters then copies the shortened
                        // list and reloads.
                        selectedFilters.remove(view.getTag(ResourceIds2.filter_tag));
                        applyFilters(selectedFilters);
                        return true;
                    }
                } else {
                    // In LTR, drawableEnd is on the RIGHT side
                    if (event.getRawX() >= (position[0] + view.getWidth() - ((CustomTextView) view).getCompoundDrawablesRelative()[2].getBounds().width() - 5)) {
                        selectedFilters.remove(view.getTag(ResourceIds2.filter_tag));
                        applyFilters(selectedFilters);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return false;
    }

    /**
     * Must run before setupFilterAdapter and before the board label visibility check in onCreate,
     * since both read boardsJson.
     */
    void loadBoards() {
        JSONArray rawCategories = AppUtils.getCachedBoards();
        boardsJson = AppUtils.flattenBoardCategories(rawCategories);
    }

    /**
     * Entry point for every filter change: stores a copy (null clears the filters), redraws the
     * chips, gives the loader the list as passed, shows filterBar and reloads from page 0.
     * filterBar stays visible until onTasksLoaded hides it.
     */
    public void applyFilters(ArrayList combinedFilters) {
        if (combinedFilters != null) {
            selectedFilters = new ArrayList(new ArrayList(combinedFilters));
        } else {
            selectedFilters = null;
        }
        renderChips();
        taskListPresenter.setTaskList(combinedFilters);
        filterBar.setVisibility(View.VISIBLE);
        reloadTasks();
    }

    /**
     * The Retry action calls refreshTasks, which checks the network again and may show this
     * snackbar once more.
     */
    void showRetrySnackbar(String message) {
        try {
            SnackbarHelper.showSnackbarWithAction(message,
                    "Retry",
                    new RetryClickListener() {
                        @Override
                        public void onClick(View view) {
                            refreshTasks();
                        }
                    }
                    , rootView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Online, shows the spinner and reloads from page 0; offline, shows the retry snackbar and
     * stops the spinner so it does not stay on.
     */
    void refreshTasks() {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                swipeRefresh.setRefreshing(true);
                reloadTasks();
            } else {
                showRetrySnackbar(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new  SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                refreshTasks();
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * Called by the loader after a request. It re-opens the scroll gate, rebuilds and shows the
     * rows, and chooses the empty-state text: the filter message when filters are in force,
     * otherwise one message per list kind.
     */
    EventsListener loadCallback = new EventsListener() {
        @Override
        public void onTasksLoaded() {
            try {
                canLoadMore = true;
                filterBar.setVisibility(View.GONE);
                // With no data the spinner and footer are left as they are.
                if (taskListPresenter.getData() != null) {

                    taskResponse = taskListPresenter.getData();
                    buildTaskList();
                    taskAdapter.setItems(taskList);
                    taskAdapter.notifyDataSetChanged();
                    swipeRefresh.setRefreshing(false);
                        if (taskAdapter.getItemCount() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(DrawableIds.ic_empty_tasks);
                            if (taskListPresenter.getTaskList() != null && taskListPresenter.getTaskList().size() > 0) {
                                emptyText.setText(ResourceIds.no_tasks_for_filter);
                            } else {
                                if (taskType.equals("tasks")) {
                                    emptyText.setText(ResourceIds.no_tasks_assigned);
                                } else if (taskType.equals("allTasks")) {
                                    emptyText.setText(ResourceIds.no_tasks);
                                } else if (taskType.equals("tasksIFollow")) {
                                    emptyText.setText(ResourceIds.no_followed_tasks);
                                } else {
                                    emptyText.setText(ResourceIds.no_checklists);
                                }
                            }
                        }
                        // Below 30 rows, header rows included, asks for another page at once so
                        // the list fills before it depends on scrolling. Example: a first page
                        // giving 12 rows starts another request. The chain ends when loadTasks
                        // finds the response has neither isExpanded nor isSelected, since it then
                        // fetches nothing.
                        if (taskAdapter.getItemCount() < 30) {
                            loadTasks(true);
                        } else {
                            taskAdapter.setFooterVisible(false);
                            taskAdapter.notifyDataSetChanged();
                        }

                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    };


    /**
     * Opens the create screen with request code 107; for "allTasks" it also sets "onlyBoard".
     * onActivityResult inserts the new task only when the result code is also 107.
     */
    public void openCreateTask(){
        try {
        swipeRefresh.setRefreshing(false);
        Intent _intent = new Intent(this, ConnectSingleTaskActivity.class);
        _intent.putExtra("createMode", true);
        if (taskType.equals("allTasks")){
            _intent.putExtra("onlyBoard", true);
        }
        startActivityForResult(_intent,107);
        }
        catch (Exception e){ExceptionLogger.logThrowable(e);}
    }

    /**
     * Shows the loading footer and, when more data may come, fetches the next page. A response
     * with neither isExpanded nor isSelected is taken as the end: no fetch happens and only the
     * empty state is updated. Offline, it shows the retry snackbar and hides the footer.
     */
    void loadTasks(boolean isScrolledToBottom) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)){
                if (!taskResponse.isExpanded() && !taskResponse.isSelected()) {
                    isScrolledToBottom = false;
                    if (taskAdapter.getItemCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(DrawableIds.ic_empty_tasks);
                        if (taskListPresenter.getTaskList() != null && taskListPresenter.getTaskList().size() > 0) {
                            emptyText.setText(ResourceIds.no_tasks_for_filter);
                        } else {
                            if (taskType.equals("tasks")) {
                                emptyText.setText(ResourceIds.no_tasks_assigned);
                            } else if (taskType.equals("allTasks")) {
                                emptyText.setText(ResourceIds.no_tasks);
                            } else if (taskType.equals("tasksIFollow")) {
                                emptyText.setText(ResourceIds.no_followed_tasks);
                            } else {
                                emptyText.setText(ResourceIds.no_checklists);
                            }
                        }
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
                if (taskAdapter != null) {
                    taskAdapter.setFooterVisible(true);
                    taskAdapter.notifyDataSetChanged();
                }
                if (isScrolledToBottom) {
                    if (taskResponse.isExpanded()) {
                        allLoaded = true;
                    }
                    // The canLoadMore gate is passed as fetchTasks' bottomReached argument, so
                    // nothing is sent while an earlier request is still unanswered.
                    fetchTasks(canLoadMore, allLoaded, pageIndex, false);
                } else {
                    if (taskAdapter != null) {
                        taskAdapter.setFooterVisible(false);
                        taskAdapter.notifyDataSetChanged();
                    }
                }
            }
            else {
                showRetrySnackbar(new AppUtils().localizeModuleNames(this, ResourceIds.no_network));
                if (taskAdapter != null) {
                    taskAdapter.setFooterVisible(false);
                    taskAdapter.notifyDataSetChanged();
                }
            }
        }
        catch (Exception e){ExceptionLogger.logThrowable(e);}
    }

    /**
     * Handles results by request code: 5 updates a comment count and refreshes, 101 applies
     * filters, 108 updates or removes one row, and 107 inserts a created task. Any exception is
     * logged and leaves the list as it was at that point.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Each step has its own try, so a failure writing the count does not prevent the
            // refresh on RESULT_OK.
            if (requestCode == 5) {
                try {
                    int unreadCount = data.getIntExtra("commentCount", 0);
                    int position = data.getIntExtra("position", -1);
                    if (position != -1) {
                        tasksJson.getJSONObject(position).put("commenttvNo", unreadCount);
                        taskAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
                try {
                    if (resultCode == RESULT_OK) {
                        refreshTasks();
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }else if (requestCode==filterRequestCode && resultCode == filterRequestCode){
                if (data!= null && data.hasExtra("selectedFilters")){
                    ArrayList selectedFilters = new ArrayList();
                    if (data.getSerializableExtra("selectedFilters")!= null){
                        selectedFilters.addAll((ArrayList)data.getSerializableExtra("selectedFilters"));
                    }
                    if (filterAdapter!= null && filterAdapter.getSelectedItems() != null && filterAdapter.getSelectedItems().size()>0 && selectedFilters.size() == 0) {
                        ArrayList leftPanelItems = new ArrayList(filterAdapter.getSelectedItems());
                        applyFilters(leftPanelItems);
                    } else {
                        applyFilters(selectedFilters);
                    }
                }else {
                    ArrayList leftPanelItems = null;
                    if (filterAdapter!= null && filterAdapter.getSelectedItems() != null && filterAdapter.getSelectedItems().size()>0){
                        leftPanelItems = new ArrayList(filterAdapter.getSelectedItems());
                    }
                    applyFilters(leftPanelItems);
                }
            }else if (requestCode == 108){
                // Result 108 means the task was edited. The position must lie inside taskList, and
                // the row is replaced only when mergeTaskUpdate returns non-null, so a failed
                // merge keeps the old row.
                if (resultCode == 108){
                    if (data != null && data.hasExtra("position") && data.getIntExtra("position",-1)>=0
                            && data.getIntExtra("position",-1)<taskList.size() && data.hasExtra("tasksObj")
                            && data.getStringExtra("tasksObj") != null ){
                        JSONObject task = new JSONObject(data.getStringExtra("tasksObj"));
                        JSONObject checklistObj = null;
                        if (data.hasExtra("checklistObj") && data.getStringExtra("checklistObj") != null ){
                            checklistObj = new JSONObject(data.getStringExtra("checklistObj"));
                        }
                        TaskListItem updatedItem = mergeTaskUpdate(checklistObj,task, (TaskListItem) taskList.get(data.getIntExtra("position",-1)));
                        if (updatedItem!= null){
                            taskList.set(data.getIntExtra("position",-1),updatedItem);
                        }
                        taskAdapter.setItems(taskList);
                        taskAdapter.notifyItemChanged(data.getIntExtra("position",-1));

                    }
                }else if (resultCode == 109){
                    if (data != null && data.hasExtra("position") && data.getIntExtra("position",-1)>=0
                            && data.getIntExtra("position",-1)<taskList.size() ){
                        int position = data.getIntExtra("position",-1);
                        int prev =-1, next = -1;
                        if (data.getIntExtra("position",-1)>0){
                            prev = data.getIntExtra("position",-1)-1;
                        }
                        if (data.getIntExtra("position",-1)+1 < taskList.size()){
                            next = data.getIntExtra("position",-1)+1;
                        }
                        // Drop the group header too when the removed task was its only entry
                        if (prev >= 0 && (TextUtils2.isBlank(((TaskListItem) taskList.get(prev)).getId()) && (next>0 && TextUtils2.isBlank(((TaskListItem) taskList.get(next)).getId())
                                || next <0 ))  ){
                            taskList.remove(prev);
                            position = position-1;
                        }
                        // Headers below the removed rows move up by 2 when a header was also
                        // removed and by 1 otherwise. Example: Overdue 0, A 1, Due today 2, B 3;
                        // removing A also removes Overdue, position becomes 0 and dueTodayIndex
                        // goes from 2 to 0.
                        if (position < dueTodayIndex){
                            if (position < data.getIntExtra("position",-1)){
                                dueTodayIndex = dueTodayIndex - 2;
                            }else {
                                dueTodayIndex = dueTodayIndex - 1;
                            }
                        }
                        if (position < noDueDateIndex){
                            if (position < data.getIntExtra("position",-1)){
                                noDueDateIndex = noDueDateIndex - 2;
                            }else {
                                noDueDateIndex = noDueDateIndex - 1;
                            }
                        }
                        if (position < overdueIndex){
                            if (position < data.getIntExtra("position",-1)){
                                overdueIndex = overdueIndex - 2;
                            }else {
                                overdueIndex = overdueIndex - 1;
                            }
                        }
                        if (position < upcomingIndex){
                            if (position < data.getIntExtra("position",-1)){
                                upcomingIndex = upcomingIndex - 2;
                            }else {
                                upcomingIndex = upcomingIndex - 1;
                            }
                        }
                        if (taskList.size()> position){
                            taskList.remove(position);
                        }
                        taskAdapter.setItems(taskList);
                        // A removed header and task are reported as a two-row range starting at
                        // the header's old position; an empty list gets a full refresh.
                        if (taskList.size() > 0){
                            if (position < data.getIntExtra("position",-1)){
                                taskAdapter.notifyItemRangeRemoved(position,2);
                            }else {
                                taskAdapter.notifyItemRemoved(position);
                            }
                        }else {
                            taskAdapter.notifyDataSetChanged();
                        }

                        if (taskList.size() == 0 ){
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyImage.setImageResource(DrawableIds.ic_empty_tasks);
                            if (taskListPresenter.getTaskList() != null && taskListPresenter.getTaskList().size() > 0) {
                                emptyText.setText(ResourceIds.no_tasks_for_filter);
                            } else {
                                if (taskType.equals("tasks")) {
                                    emptyText.setText(ResourceIds.no_tasks_assigned);
                                } else if (taskType.equals("allTasks")) {
                                    emptyText.setText(ResourceIds.no_tasks);
                                } else if (taskType.equals("tasksIFollow")) {
                                    emptyText.setText(ResourceIds.no_followed_tasks);
                                } else {
                                    emptyText.setText(ResourceIds.no_checklists);
                                }
                            }
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }else if(requestCode==107 && resultCode == 107) {
                // Builds a TaskModel from the created task's JSON and puts it at the top of the
                // list. The group label is the private label for private tasks, otherwise the
                // board (partition) name, otherwise empty.
                if (data != null && data.hasExtra("tasksObj") && data.getStringExtra("tasksObj") != null ){
                    JSONObject task = new JSONObject(data.getStringExtra("tasksObj"));
                    String boardName = "";
                    if (task.optBoolean("isPrivate",false)){
                        boardName = new AppUtils().localizeModuleNames(this,ResourceIds.private_task);
                    }else if (task.has("partition") && !TextUtils2.isBlank(task.getJSONObject("partition").optString("name",""))){
                        boardName = task.getJSONObject("partition").optString("name","");
                    }
                    TaskListItem item = null;
                    TaskModel taskMainModel = new TaskModel();

                    JSONArray array = task.optJSONArray("title");
                    StringBuilder linkSpan = new StringBuilder();
                    StringBuilder descSpan = new StringBuilder();
                    // Each title or description segment adds its text, link and mailto values one
                    // after another; a missing key adds nothing.
                    if (array != null) {
                        for (int k = 0; k < array.length(); k++) {
                            JSONObject title = array.getJSONObject(k);
                            linkSpan.append(title.optString("text", ""));
                            linkSpan.append(title.optString("linkUrl", ""));
                            linkSpan.append(title.optString("mailto", ""));
                        }
                        taskMainModel.setTitle(linkSpan.toString());
                    }
                    if (task.has("desc")){
                        array = task.optJSONArray("desc");
                        if (array != null) {
                            for (int k = 0; k < array.length(); k++) {
                                JSONObject title = array.getJSONObject(k);
                                descSpan.append(title.optString("text", ""));
                                descSpan.append(title.optString("linkUrl", ""));
                                descSpan.append(title.optString("mailto", ""));
                            }
                            taskMainModel.setDescription(descSpan.toString());
                        }
                    }


                    // Each setter gets the key named beside it. These pairings match what
                    // buildTaskList and mergeTaskUpdate read back: listId carries the formatted
                    // due date, isStarred the overdue flag, dueDate the task id, comment the
                    // stream id and projectId the end-date value.
                    taskMainModel.setCustomFields(task);
                    taskMainModel.setDueDate(task.optString("id",""));
                    taskMainModel.setPriority(task.optString("percentage",""));
                    taskMainModel.setStatus(task.optString("priority",""));
                    taskMainModel.setAttributes(task.optJSONObject("taskPriority"));
                    taskMainModel.setExtras(task.optJSONObject("taskStatus"));
                    taskMainModel.setCreatedBy(task.optString("createdTime",""));
                    taskMainModel.setModifiedBy(task.optString("formattedCreatedTime",""));
                    taskMainModel.setCompleted(task.optBoolean("canComplete",false));
                    taskMainModel.setReporter(task.optString("endDate",""));
                    taskMainModel.setProjectId(task.optString("endDateLong",""));
                    taskMainModel.setListId(task.optString("formattedDueDate",""));
                    taskMainModel.setUrl(task.optString("formattedRemTime",""));
                    taskMainModel.setIsDone(task.optBoolean("isSelfReminder",false));
                    taskMainModel.setComment(task.optString("streamId",""));
                    taskMainModel.setIsPinned(task.optBoolean("isPrivate",false));
                    taskMainModel.setIsLocked(task.optBoolean("canEdit",false));
                    taskMainModel.setIsStarred(task.optBoolean("isOverDue",false));
                    taskMainModel.setIsArchived(task.optBoolean("canDelete",false));
                    taskMainModel.setColor(task.optString("assigneesCount",""));
                    taskMainModel.setSectionId(task.optString("position",""));
                    taskMainModel.setSortValue(task.optString("commentCount",""));
                    taskMainModel.setStartDate(task.optString("attachCount",""));
                    taskMainModel.setLinks(task.optJSONArray("images"));
                    taskMainModel.setFollowers(task.optJSONArray("attachments"));

                    //===================Set Section====================
                    if (task.has("section") && !task.isNull("section")){
                        JSONObject section = task.getJSONObject("section");
                        SectionMainModel sectionMainModel = new SectionMainModel();
                        sectionMainModel.setName(section.optString("name",""));
                        sectionMainModel.setId(section.optString("id",""));
                        taskMainModel.setSection(sectionMainModel);
                    }

                    //===================Set Partition====================
                    if (task.has("partition") && !task.isNull("partition")){
                        JSONObject partition = task.getJSONObject("partition");
                        PartitionMainModel partitionMainModel = new PartitionMainModel();
                        partitionMainModel.setId(partition.optString("id",""));
                        partitionMainModel.setName(partition.optString("name",""));
                        partitionMainModel.setPartitionUrl(partition.optString("partitionUrl",""));
                        partitionMainModel.setUrl(partition.optString("url",""));
                        partitionMainModel.setStatus(partition.optString("status",""));
                        partitionMainModel.setType(partition.optString("type",""));
                        partitionMainModel.setTypeOrd(partition.optString("typeOrd",""));
                        partitionMainModel.setUserFollow(partition.optBoolean("isUserFollow",false));

                        taskMainModel.setPartition(partitionMainModel);
                    }

                    //===================Set Owner====================
                    if (task.has("userDetails") && !task.isNull("userDetails")){
                        JSONObject details = task.getJSONObject("userDetails");
                        UserDetailsMainModel userDetailsMainModel = new UserDetailsMainModel();
                        userDetailsMainModel.setZuid(details.optString("zuid",""));
                        userDetailsMainModel.setId(details.optString("id",""));
                        userDetailsMainModel.setCanFollow(details.optBoolean("canFollow",false));
                        userDetailsMainModel.setName(details.optString("name",""));
                        taskMainModel.setOwner(userDetailsMainModel);
                    }

                    //===================Set Assignees====================
                    if (task.has("assignees") && !task.isNull("assignees")){
                        JSONArray assignees = task.getJSONArray("assignees");
                        if (assignees.length() > 0){
                            ArrayList<TextHolder> assigneeList = new ArrayList<TextHolder>();
                            for (int j = 0; j < assignees.length(); j++) {
                                JSONObject assignee = assignees.getJSONObject(j);

                                TextHolder textViewModel = new TextHolder();
                                textViewModel.setFirstText(assignee.optString("zuid", ""));
                                textViewModel.setSecondText(assignee.optString("id", ""));
                                textViewModel.setThirdText(assignee.optString("email", ""));
                                textViewModel.setFourthText(assignee.optString("name", ""));

                                assigneeList.add(textViewModel);
                            }
                            taskMainModel.setSubtasks(assigneeList);
                        }

                    }
                    // The new row takes the section name of the current response, and jumping to
                    // position 0 makes it visible.
                    item = new TaskListItem(taskMainModel.title, boardName, taskMainModel.listId, taskResponse.sectionName, taskMainModel.isStarred, taskMainModel.attributes,taskMainModel.dueDate,taskMainModel.comment,taskMainModel);
                    taskList.add(0,item);
                    taskAdapter.setItems(taskList);
                    taskAdapter.notifyItemInserted(0);
                    taskRecycler.scrollToPosition(0);
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    /**
     * Applies an edited task to an existing row. With checklist JSON it updates that row in place
     * and returns it; otherwise it builds a new row around the same task model. It returns null on
     * any exception, for example a checklist result whose task JSON has no "title" array, and the
     * caller then keeps the old row.
     */
    private TaskListItem mergeTaskUpdate(JSONObject checklistJson,JSONObject taskJson, TaskListItem existingItem) {
        try {

            existingItem.getTaskDetail().setCustomFields(taskJson);
            existingItem.setExtras(taskJson.optJSONObject("taskPriority"));
            if (checklistJson != null) {

                JSONArray array = taskJson.optJSONArray("title");
                StringBuilder linkSpan = new StringBuilder();
                for (int k = 0; k < array.length(); k++) {
                    JSONObject title = array.getJSONObject(k);
                    linkSpan.append(title.optString("text", ""));
                    linkSpan.append(title.optString("linkUrl", ""));
                    linkSpan.append(title.optString("mailto", ""));
                }
                // Same bold label that buildTaskList gives checklist rows, built from the parent
                // task's title segments.
                existingItem.setName("<b>"+new AppUtils().localizeModuleNames(this,ResourceIds.task) + ":</b> " +linkSpan);
                existingItem.setId(checklistJson.optString("title", ""));
                existingItem.setSubtitle(checklistJson.optString("formattedDueDate", ""));
                existingItem.setChecked(checklistJson.optBoolean("isOverDue", false));
                existingItem.getTaskDetail().setMeta(checklistJson);
                return existingItem;
            } else  {
                StringBuffer link = new StringBuffer();
                if (taskJson.optJSONArray("title") != null && taskJson.optJSONArray("title").length()>0) {
                    JSONArray array = taskJson.optJSONArray("title");
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject title = array.getJSONObject(k);
                        link.append(title.optString("text", ""));
                        link.append(title.optString("linkUrl", ""));
                        link.append(title.optString("mailto", ""));
                    }
                }else {
                    // Used when "title" is not a non-empty array; getString throws if the key is
                    // missing, which leads to the null return.
                    link.append(taskJson.getString("title"));
                }

                // Updates the shared task model with the same keys as the create branch: formatted
                // due date into listId and end-date value into projectId.
                if (taskJson.has("formattedDueDate")){
                    existingItem.getTaskDetail().listId = taskJson.getString("formattedDueDate");
                }
                if (taskJson.has("endDateLong")){
                    existingItem.getTaskDetail().projectId = taskJson.getString("endDateLong");
                }
                // The existing row's getName() goes into the group-label position and its checked
                // state into the overdue position; the id falls back from "id" to "taskId" and
                // then to empty.
                TaskListItem item = new TaskListItem(
                        link.toString(),
                        existingItem.getName(),
                        taskJson.optString("formattedDueDate", ""),
                        taskResponse.sectionName,
                        existingItem.isChecked(),
                        taskJson.optJSONObject("taskPriority"),
                        taskJson.optString("id", taskJson.optString("taskId","")),
                        taskJson.optString("streamId", ""),
                        existingItem.getTaskDetail());
                return item;

            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return null;
    }
    /**
     * The first back press closes the board dropdown if it is open. When AppUtils.isNotRootTask
     * reports false, the feed is opened before finishing.
     */
    @Override
    public void onBackPressed() {
        if (dropdownOverlay.getVisibility() == android.view.View.VISIBLE) {
            dropdownOverlay.setVisibility(android.view.View.GONE);
        } else if(!AppUtils.isNotRootTask(this)){
            AppUtils.openFeed(this);
            this.finish();
        }
        else {
            this.finish();
        }
    }

    /**
     * Order matters: taskType and boardsJson are loaded before the loader, the adapters and the
     * board label read them, and setupFilterAdapter needs taskRecycler to be found first. Any
     * exception is logged and leaves the rest of setup undone.
     */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResIdsMain.activity_my_task);
            readTaskType();
            loadBoards();
            context = this;
            rootView = findViewById(ResourceIds2.root_layout);
            filterBar = findViewById(ResourceIds2.filter_bar);
            sessionKey = AppController.getInstance().loginUserId;
            taskRecycler = rootView.findViewById(ResourceIds2.task_recycler);
            filterRecycler = findViewById(ResourceIds2.board_recycler);
            progressDialog = new ProgressDialog(context, ResIdsExtra.progress_dialog_theme);
            layoutManager = new LinearLayoutManager(context);
            firstLoad = true;
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            taskRecycler.setLayoutManager(layoutManager);
            taskListPresenter = new TaskListLoader(context, loadCallback, taskType);
            emptyLayout = findViewById(ResourceIds2.empty_layout);
            emptyImage = findViewById(ResourceIds2.empty_image);
            emptyText = findViewById(ResourceIds2.empty_text);
            searchTrigger = findViewById(ResourceIds2.search_trigger);
            addContainer = findViewById(ResourceIds2.add_container);
            addButton = findViewById(ResourceIds2.add_button);
            chipScroll = findViewById(ResourceIds2.chip_scroll);
            chipContainer = findViewById(ResourceIds2.chip_container);
            chipDivider = findViewById(ResourceIds2.chip_divider);
            chipScroll.setVisibility(View.GONE);
            chipDivider.setVisibility(View.GONE);
            addButton.setOnClickListener(addClickListener);
            addContainer.setOnClickListener(addClickListener);
            UiHelper.attachScrollListener(taskRecycler, addContainer);
            taskAdapter = new TaskListAdapter(this,"MyTasks");
            setupFilterAdapter();
            swipeRefresh = findViewById(ResourceIds2.swipe_refresh);

            dropdownOverlay = findViewById(ResourceIds2.dropdown_overlay);
            filterContainer = findViewById(ResourceIds2.filter_container);
            searchEdit = findViewById(ResourceIds2.search_edit);


            UiHelper.setupSwipeRefresh(this, swipeRefresh, refreshListener);
            // Posting defers the first load until the refresh view has been laid out. A fresh
            // loader is built here with the same arguments before the first reload.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {

                    taskListPresenter = new TaskListLoader(context, loadCallback, taskType);
                    if (NetworkUtils.isNetworkAvailable(context)){
                        reloadTasks();
                    }
                    else {
                        // Offline start: hides the progress bar and footer and tells the user with
                        // both a snackbar and a toast.
                        filterBar.setVisibility(View.GONE);
                        if (taskAdapter != null){
                            taskAdapter.setFooterVisible(false);
                            taskAdapter.notifyDataSetChanged();
                        }
                        showRetrySnackbar(new AppUtils().localizeModuleNames(MyTaskActivity.this, ResourceIds.no_network));
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(MyTaskActivity.this, ResourceIds.no_network));
                    }
                }
            });

            taskRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Runs on every scroll state change, including the return to idle, and relies
                    // on loadTasks and the canLoadMore gate to avoid repeated requests.
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) taskRecycler.getLayoutManager();
                        // Load more once the last visible position comes within 21 rows of the end
                        int last = layoutManager.findLastVisibleItemPosition() + 21;
                        // Example: with 40 rows, a last visible position of 20 gives 41, which is
                        // over 40, so the next page is requested.
                        boolean  isScrolledToBottom = (taskList!=null && last > taskList.size() );
                        loadTasks(isScrolledToBottom);
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });

            toolbar = findViewById(ResourceIds2.toolbar);
            coordinatorLayout = rootView.findViewById(ResourceIds2.coordinator_layout);
            titleText = findViewById(ResourceIds2.title_text);
            filterLabel = findViewById(ResourceIds2.filter_label);

            // Set search trigger touch listener
            searchTrigger.setOnTouchListener((v, event) -> onSearchTouch(v, event));

            // Set filter label click listener
            filterLabel.setOnClickListener(v -> {
                onFilterLabelClick(v);
            });

            // Setup search
            searchEdit.addTextChangedListener(searchWatcher);

            // Clear button
            searchEdit.setOnTouchListener(clearTouchListener);

            // Setup filter container tap
            filterContainer.setOnClickListener(v -> {
                onFilterBarClick(v);
            });

            // Toolbar tap
            toolbar.setOnClickListener(v -> {
                onToolbarClick(v);
            });


            // Nested ternary: tasks, checklists and followed tasks have their own titles, and
            // every other value shows the all-tasks title.
            titleText.setText(taskType.equals("tasks") ? ResourceIds.my_tasks : taskType.equals("checklistsAssignedToMe") ? ResourceIds.my_checklists : taskType.equals("tasksIFollow") ? ResourceIds.tasks_i_follow : ResourceIds.all_tasks);
            // The board label appears only for list kinds with a board dropdown and only when
            // cached boards exist.
            if (taskType.equals("tasks") || taskType.equals("tasksIFollow")) {
                filterLabel.setVisibility(View.GONE);
            } else if (boardsJson != null && boardsJson.length() > 0) {
                filterLabel.setText(new AppUtils().localizeModuleNames(this, ResourceIds.all_boards));
                filterLabel.setVisibility(View.VISIBLE);
            } else {
                filterLabel.setVisibility(View.GONE);
            }


            // Home-as-up shows the back arrow, which onOptionsItemSelected sends to onBackPressed;
            // the toolbar's own title is hidden.
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null){
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
    }catch (Exception e){ExceptionLogger.logThrowable(e);}
}

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        try {
            getMenuInflater().inflate(ResIdsSecondary.my_tasks_menu, menu);
            android.view.MenuItem addItem = menu.findItem(ResourceIds2.action_search);
            // The search item is inflated but hidden, so only the filter action stays visible from
            // this menu.
            addItem.setVisible(false);
           }catch (Exception e){ExceptionLogger.logThrowable(e);}
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                this.onBackPressed();
            } else if (id == ResourceIds2.action_search) {
                startActivity(new Intent(context, SearchActivity.class).putExtra("from", "TASKS"));
                overridePendingTransition(DimenIds.stay, DimenIds.stay);
            }else if(id== ResourceIds2.action_filter){
                // Tells the filter screen which list it serves, with an extra "assignees" value
                // for all tasks, and passes the filters in force so it opens with them selected.
                Intent intent = new Intent(this, TasksFilterActivity.class);
                if (taskType.equals("tasks")) {
                    intent.putExtra("filterFor", "MyTasks");
                } else if (taskType.equals("checklistsAssignedToMe")) {
                    intent.putExtra("filterFor", "checklistsAssignedToMe");
                } else if (taskType.equals("tasksIFollow")) {
                    intent.putExtra("filterFor", "tasksIFollow");
                }else {
                    intent.putExtra("filterFor", "AllTasks");
                    intent.putExtra("assignees","all_assignees");
                }
                if (taskListPresenter != null && taskListPresenter.getTaskList() != null && taskListPresenter.getTaskList().size() > 0){
                    intent.putExtra("selectedFilters", taskListPresenter.getTaskList());
                }
                startActivityForResult(intent, filterRequestCode);
            }
        }catch (Exception e){ ExceptionLogger.logThrowable(e);}
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing unless bottomReached is true. canLoadMore is cleared only after requestTasks
     * returns, so if the request throws, the gate stays open for the next attempt.
     */
    public void fetchTasks(boolean bottomReached, boolean allLoaded, int pageIndex, boolean isFullRefresh) {
        if (bottomReached) {
            try {
                taskListPresenter.requestTasks(allLoaded, pageIndex, isFullRefresh,taskType);
                canLoadMore = false;
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }
    @Override
    public void onTasksLoaded() {
    }

    /**
     * Sets up both lists: the task adapter on taskList, which replaces the adapter and layout
     * manager made in onCreate, and the board dropdown. The divider drawable must be a nine-patch,
     * otherwise the cast fails and the board list is never built.
     */
    public void setupFilterAdapter(){
        try {
            taskAdapter = new TaskListAdapter(this,taskList,taskRecycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            taskRecycler.setLayoutManager(layoutManager);
            taskRecycler.setNestedScrollingEnabled(false);
            taskRecycler.setItemAnimator(new DefaultItemAnimator());
            taskRecycler.setAdapter(taskAdapter);
            taskRecycler.addItemDecoration(new NinePatchItemDecoration((NinePatchDrawable) ContextCompat.getDrawable(context, DrawableIds.list_divider)));

            // Board entries all share the localized "boards" label, which onSearchTouch,
            // onClearFilterTouch and renderChips use to recognise board filters. An exclusive "All
            // boards" entry comes first, followed by one entry per board with its name as the
            // category and its id as the filter type.
            if (boardsJson!= null){
                ArrayList items = new ArrayList();
                if (boardsJson.length() > 0) {
                    FilterModel filterItem = new FilterModel();
                    filterItem.setLabel(new AppUtils().localizeModuleNames(this, ResourceIds.boards));
                    filterItem.setSortKey("boardIds");
                    filterItem.setPage(-1);
                    filterItem.setCategory(new AppUtils().localizeModuleNames(this, ResourceIds.all_boards));
                    filterItem.setFilterType("-1");
                    filterItem.setExclusive(true);
                    items.add(filterItem);
                }
                // A board missing "name" or "id" throws, and filterAdapter then stays null; most
                // callers check for that.
                for (int k = 0; k < boardsJson.length(); k++){
                    FilterModel filterItem = new FilterModel();
                    filterItem.setLabel(new AppUtils().localizeModuleNames(this, ResourceIds.boards));
                    filterItem.setSortKey("boardIds");
                    filterItem.setPage(-1);
                    filterItem.setCategory(boardsJson.getJSONObject(k).getString("name"));
                    filterItem.setFilterType(boardsJson.getJSONObject(k).getString("id"));
                    filterItem.setExclusive(true);
                    items.add(filterItem);
                }
                filterAdapter = new SelectableTaskAdapter(context,false);
                filterAdapter.setItems(items);
                // Every entry starts selected, so the first view covers all boards.
                filterAdapter.setSelectedItems(items);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
                filterRecycler.setLayoutManager(layoutManager1);
                filterRecycler.setAdapter(filterAdapter);
            }

        }catch (Exception e){ExceptionLogger.logThrowable(e);}
    }

    /**
     * Rebuilds the chip row from selectedFilters. Example: in all tasks, board X, status Open and
     * priority High give the chips Clear all, Open and High, because board filters show in the
     * board label instead.
     */
    public void renderChips(){
        try {
            chipContainer.removeAllViews();
            if (selectedFilters != null && selectedFilters.size() > 0){
                for (int i = 0; i < selectedFilters.size(); i++){
                    // Board filters are shown in the filter label instead of as chips
                    if (((FilterModel)selectedFilters.get(i)).getLabel().equals(new AppUtils().localizeModuleNames(this, ResourceIds.boards))    && taskType != null && (taskType.equals("allTasks") || taskType.equals("checklistsAssignedToMe"))){
                        continue;
                    }
                    chipDivider.setVisibility(View.VISIBLE);
                    chipScroll.setVisibility(View.VISIBLE);

                    // The "Clear all" chip is added only while the row is still empty, so it
                    // appears once, ahead of the first real chip.
                    if (chipContainer.getChildCount() == 0){
                        CustomTextView chip = new CustomTextView(context);
                        FlexboxLayout.LayoutParams flexBoxParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        flexBoxParams.setMargins(0,0, SnackbarHelper.dpToPx(this,12),0);
                        flexBoxParams.setMarginStart(0);
                        flexBoxParams.setMarginEnd(SnackbarHelper.dpToPx(this,12));
                        chip.setLayoutParams(flexBoxParams);
                        chip.setPaddingRelative(SnackbarHelper.dpToPx(context,12),SnackbarHelper.dpToPx(context,3),SnackbarHelper.dpToPx(context,8),SnackbarHelper.dpToPx(context,6));
                        chip.setTextColor(getResources().getColor(ResIdsGroupD.clear_chip_text));
                        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                        chip.setGravity(Gravity.CENTER_VERTICAL);
                        chip.setBackground(ContextCompat.getDrawable(context, DrawableIds.chip_background));
                        chip.setText(new AppUtils().localizeModuleNames(this, ResourceIds.clear_all));
                        chip.setTypeface(TypefaceCache.loadTypeface(this, new AppUtils().localizeModuleNames(this, ResourceIds.chip_font)));
                        AppUtils.setDrawableTint(chip, AppUtils.getColorHex(this, ResIdsGroupD.clear_chip_text));

                        Drawable crossIcon = getResources().getDrawable(DrawableIds.ic_chip_remove,null);
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, crossIcon, null);
                        chip.setCompoundDrawablePadding(SnackbarHelper.dpToPx(this,6));
                        chip.setTag(ResourceIds2.filter_tag, new FilterModel("clearFilter"));
                        chip.setOnTouchListener((v, event) -> {
                            return onClearFilterTouch(v, event);
                        });
                        chipContainer.addView(chip);
                    }
                    CustomTextView chip = new CustomTextView(context);
                    // Only chips that are not last get explicit flex parameters with a 12dp end
                    // margin.
                    if (i!=selectedFilters.size()-1){
                        FlexboxLayout.LayoutParams flexBoxParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        flexBoxParams.setMargins(0,0, SnackbarHelper.dpToPx(this,12),0);
                        flexBoxParams.setMarginStart(0);
                        flexBoxParams.setMarginEnd(SnackbarHelper.dpToPx(this,12));
                        chip.setLayoutParams(flexBoxParams);
                    }
                    chip.setPaddingRelative(SnackbarHelper.dpToPx(context,12),SnackbarHelper.dpToPx(context,3),SnackbarHelper.dpToPx(context,8),SnackbarHelper.dpToPx(context,6));
                    chip.setTextColor(getResources().getColor(ResIdsGroupD.filter_chip_text));
                    chip.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                    chip.setGravity(Gravity.CENTER_VERTICAL);
                    chip.setBackground(ContextCompat.getDrawable(context, DrawableIds.chip_background));
                    chip.setText(((FilterModel)selectedFilters.get(i)).getCategory());
                    chip.setTypeface(TypefaceCache.loadTypeface(this, new AppUtils().localizeModuleNames(this, ResourceIds.chip_font)));
                    // Picks the leading icon by the filter's localized label: progress uses the
                    // status icon and boards use the due-date icon. Every recognised label also
                    // gets the remove icon at the end, which onChipTouch needs to react.
                    if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_due_date))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_due_date, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_status))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_status, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_progress))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_status, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_priority))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_priority, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_assignee))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_assignee, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_created))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_created, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.filter_section))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_section, 0, DrawableIds.ic_chip_remove, 0);
                    }else if (((FilterModel)selectedFilters.get(i)).getLabel().equalsIgnoreCase(new AppUtils().localizeModuleNames(this, ResourceIds.boards))){
                        chip.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableIds.ic_filter_due_date, 0, DrawableIds.ic_chip_remove, 0);
                    }
                    chip.setCompoundDrawablePadding(SnackbarHelper.dpToPx(this,6));
                    // The tag holds the filter object itself, so onChipTouch can remove exactly
                    // this entry.
                    chip.setTag(ResourceIds2.filter_tag, selectedFilters.get(i));
                    chip.setOnTouchListener((v, event) -> {
                        return onChipTouch(v, event);
                    });

                    chipContainer.addView(chip);


                }

                // If every filter was a board filter, no chip was added and the container and
                // divider are hidden.
                if (chipContainer.getChildCount() > 0){
                    chipContainer.setVisibility(View.VISIBLE);
                    chipDivider.setVisibility(View.VISIBLE);
                }else{
                    chipContainer.setVisibility(View.GONE);
                    chipDivider.setVisibility(View.GONE);
                }
            }else {
                chipContainer.setVisibility(View.GONE);
                chipScroll.setVisibility(View.GONE);
                chipDivider.setVisibility(View.GONE);
            }
        }catch (Exception e){ExceptionLogger.logThrowable(e);}
    }

    /**
     * Full reload from page 0. It passes true as bottomReached itself, so it is not blocked by the
     * canLoadMore gate, and fetchTasks then closes the gate until the response arrives.
     */
    public void reloadTasks(){
        try{
            pageIndex = 0;
            allLoaded = false;
            if (taskAdapter != null) {
                taskAdapter.setFooterVisible(false);
            }
            fetchTasks(true, false, pageIndex,true);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }
}
