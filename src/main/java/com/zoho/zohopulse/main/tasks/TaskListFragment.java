/*
 * Shows a paged, pull-to-refresh list of tasks of the kind named by the "taskTypeUrl" argument,
 * grouped under header rows, with an empty-state panel and a floating create-task button.
 * onCreateView builds the views and adapter, then posts the first load so a TaskListLoader
 * requests page 0. The loader reports back through the private listener, which copies its
 * SectionSettings into taskData, rebuilds items through buildItems and hands them to the adapter.
 * The canFetch field is shared: loadTasks clears it when a request starts and the listener sets it
 * again when results arrive, so requests made through that field wait for the previous one.
 * Scrolling near the end calls updateEmptyState, which either asks for the next page or shows the
 * empty panel.
 */
package com.zoho.zohopulse.main.tasks;

import app.decor.NinePatchItemDecoration;

import app.listeners.EventsListener;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.StringResolver;
import app.util.UiHelper;

import app.board.model.SectionSettings;
import app.board.model.TaskListItem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks2.TaskListLoader;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.res.ResIdsExtra;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.DrawableIds;

import adapter.TaskListAdapter;

/**
 * Implements EventsListener, but its own onTasksLoaded does nothing; every loader built here is
 * given the listener field instead.
 */
public class TaskListFragment extends Fragment implements EventsListener {
    TaskListLoader taskLoader;
    WrapContentLinearLayoutManager layoutManager;
    SectionSettings taskData;
    TaskListAdapter adapter;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    Context context;
    /**
     * Rows handed to the adapter, both header rows and task rows; buildItems replaces it with a
     * new list on each load, and it is null until the first build.
     */
    public List items;
    LinearLayout contentLayout;
    LinearLayout emptyLayout;
    ImageView emptyImage;
    CustomTextView emptyText;
    ImageButton createTaskButton;
    FrameLayout createTaskContainer;
    private SwipeRefreshLayout swipeRefresh;
    CoordinatorLayout coordinatorLayout;
    /**
     * Set when the section is expanded so the next request asks for all tasks; reloadTasks sets it
     * back to false.
     */
    Boolean showAll = false;
    /**
     * Per-position JSON entries that onActivityResult updates with returned comment counts.
     */
    protected JSONArray tasks = new JSONArray();
    /**
     * Page to request next; buildItems advances it when the section is selected and resets it to 0
     * otherwise or when expanded.
     */
    private int pageNumber = 0;
    public boolean initialLoad = true;
    /**
     * Gate read by updateEmptyState through loadTasks: false while a request is in flight, true
     * again once the listener receives results.
     */
    boolean canFetch = true;
    /**
     * Comes from the fragment arguments; it selects what the loader requests and which empty-state
     * message appears.
     */
    String taskTypeUrl;
    public String filterText = "";
    String userId;
    /**
     * The pull gesture goes through onRefresh so any exception from refreshData is logged instead
     * of reaching the layout.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener =
            this::onRefresh;

    private void onRefresh() {
        try {
            refreshData();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * One listener is shared by the button and its container, so a tap on either opens the create
     * screen.
     */
    public View.OnClickListener clickListener =
            this::onCreateTaskClick;

    private void onCreateTaskClick(View view) {
        try {
            openCreateTask();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Callback given to each TaskListLoader; it runs when a page of tasks arrives.
     */
    private EventsListener listener = new EventsListener() {

        @Override
        public void onTasksLoaded() {
            try {
                contentLayout.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.setFooterVisible(false);
                    adapter.notifyDataSetChanged();
                }
                // Reopens the gate closed by loadTasks so the next scroll or short-page check can
                // request another page.
                canFetch = true;
                // When the loader holds no data, the rows and the refresh spinner are left as they
                // were.
                if (taskLoader.getData() != null) {
                    taskData = taskLoader.getData();
                    rebuildItems(TaskListFragment.this);
                    adapter.setItems(items);
                    getSwipeRefresh(TaskListFragment.this).setRefreshing(false);
                    // A short result triggers another check: with 12 rows updateEmptyState(true)
                    // either requests more or shows the empty panel, while with 30 or more rows
                    // only the footer is hidden.
                    if (adapter.getItemCount() < 30) {
                        updateEmptyState(true);
                    } else {
                        if (adapter != null) {
                            adapter.setFooterVisible(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    /**
     * These static helpers are what the posted Runnable and the listener call to reach the
     * listener, the refresh layout and buildItems.
     */
    static EventsListener getListener(TaskListFragment taskListFragment) {
        return taskListFragment.listener;
    }

    @Override
    public void onTasksLoaded() {

    }

    static SwipeRefreshLayout getSwipeRefresh(TaskListFragment taskListFragment) {
        return taskListFragment.swipeRefresh;
    }

    static void rebuildItems(TaskListFragment taskListFragment) {
        taskListFragment.buildItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 5) {
            try {
                int commentCount = intent.getIntExtra("commentCount", 0);
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    tasks.getJSONObject(position).put("commenttvNo", commentCount);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                try {
                    ExceptionLogger.logThrowable(e);
                } catch (Exception ex) {
                    ExceptionLogger.logThrowable(ex);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("taskTypeUrl"))
                    taskTypeUrl = getArguments().getString("taskTypeUrl");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
            root = inflater.inflate(ResIdsMain.fragment_task_list, container, false);
            try {
                coordinatorLayout = root.findViewById(ResourceIds2.coordinator_layout);
                userId = AppController.getInstance().loginUserId;
                context = getActivity();
                recyclerView = root.findViewById(ResourceIds2.task_recycler_view);
                progressDialog = new ProgressDialog(context, ResIdsExtra.progress_dialog_style);
                layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false, null);
                initialLoad = true;
                recyclerView.setLayoutManager(layoutManager);
                // The loader reports to the private listener, not to this fragment's empty
                // onTasksLoaded.
                taskLoader = new TaskListLoader(context, listener, taskTypeUrl);
                adapter = new TaskListAdapter(getActivity(), taskTypeUrl);
                // setupRecyclerView replaces the adapter created just above and the layout manager
                // set earlier with its own.
                setupRecyclerView();

                contentLayout = root.findViewById(ResourceIds2.content_layout);
                emptyLayout = root.findViewById(ResourceIds2.empty_layout);
                emptyImage = root.findViewById(ResourceIds2.empty_image);
                emptyText = root.findViewById(ResourceIds2.empty_text);
                createTaskContainer = root.findViewById(ResourceIds2.create_task_container);
                createTaskButton = root.findViewById(ResourceIds2.create_task_button);
                // The create button container starts visible; the scroll listener below slides it
                // out and back.
                createTaskContainer.setVisibility(View.VISIBLE);

                createTaskButton.setOnClickListener(clickListener);
                createTaskContainer.setOnClickListener(clickListener);

                swipeRefresh = root.findViewById(ResourceIds2.swipe_refresh_layout);
                UiHelper.setupSwipeRefresh(getActivity(), swipeRefresh, refreshListener);
                // Posting runs the first load on the UI thread after onCreateView returns, once
                // swipeRefresh is in the view hierarchy.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new loader replaces the one built above, with the same listener
                            // and task type.
                            taskLoader = new TaskListLoader(context, getListener(TaskListFragment.this), taskTypeUrl);
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                reloadTasks(); // normal online load
                            } else {
                                // If offline, disable footer and show message
                                if (adapter != null) {
                                    adapter.setFooterVisible(false);
                                    adapter.notifyDataSetChanged();
                                }

                                // Offline start: hides the content layout and the footer, then
                                // shows both a retry snackbar and a toast.
                                contentLayout.setVisibility(View.GONE);

                                // Show user feedback
                                showErrorSnackbar(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network));
                                UiHelper.showShortToast(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network));
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }


                });

                // Does two things: decides near the end of the list whether to page or show the
                // empty state, and hides or shows the create button by scroll direction.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    final int upThreshold = 120;
                    final int downThreshold = 20;
                    int totalDy = 0;
                    int scrollOffset = 0;
                    boolean controlsVisible = true;
                    boolean scrollingDown;

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        try {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) TaskListFragment.this.recyclerView.getLayoutManager();
                            // Adding 21 treats the list as near its end within 21 rows: with 50
                            // items and last visible position 30, 51 > 50 gives true; at position
                            // 28, 49 gives false.
                            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition() + 21;
                            boolean showEmptyMessage = (items != null && lastVisiblePosition > items.size());
                            // False never fetches; it only refreshes the empty panel and leaves
                            // the footer hidden.
                            updateEmptyState(showEmptyMessage);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }


                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        try {
                            totalDy += dy;
                            scrollingDown = dy > 0;

                            // The threshold check runs before this callback's delta is added, so
                            // three downward moves of 50 reach 150 and the button hides on the
                            // following callback; 20 px back up while hidden shows it again, and
                            // each switch resets the counter.
                            if (scrollOffset > upThreshold && controlsVisible) {
                                UiHelper.animateViewUp(getCreateTaskContainer());
                                controlsVisible = false;
                                scrollOffset = 0;
                            } else if (scrollOffset < -downThreshold && !controlsVisible) {
                                UiHelper.animateViewDown(getCreateTaskContainer());
                                controlsVisible = true;
                                scrollOffset = 0;
                            }

                            // Only accumulate scroll deltas that move toward toggling the controls
                            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                                scrollOffset += dy;
                            }
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return root;
    }

    private void onRetryClick(View view) {
        // Retry action of the error snackbar.
        refreshData();
    }

    public void reloadTasks() {
        // Starts over from page 0 without expanded mode; passing true directly skips the canFetch
        // gate, and isSectionRefresh is true only on this path.
        try {
            pageNumber = 0;
            showAll = false;

            loadTasks(true, false, 0,true);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void showErrorSnackbar(String message) {
        // The snackbar is attached to coordinatorLayout and its retry action runs refreshData.
        try {
            SnackbarHelper.showSnackbarWithAction(
                    message, new StringResolver().localizeModuleNames(requireContext(), ResourceIds.retry),
                    this::onRetryClick, coordinatorLayout
            );
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void refreshData() {
        // Online, the spinner is shown and the list reloads; offline, the spinner is stopped
        // because the pull gesture has already started it.
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                swipeRefresh.setRefreshing(true);
                reloadTasks();
            } else {
                showErrorSnackbar(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network));
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void openCreateTask() {
        // Started through the activity, so the result for request code 107 reaches the activity's
        // onActivityResult, not this fragment's.
        try {
            Intent i = new Intent(context, com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity.class);
            i.putExtra("createMode", true);
            i.putExtra("onlyPrivate", true);
            if (getActivity() != null) {
                getActivity().startActivityForResult(i, 107);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The parameter shadows the field: the parameter decides whether to try a load, and the field
     * passed to loadTasks decides whether a request actually starts.
     */
    void updateEmptyState(boolean canFetch) {
        try {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // Neither flag set: update the empty state and stop fetching
                if (!taskData.isExpanded() && !taskData.isSelected()) {
                    // The message depends on why nothing is shown: the loader holding tasks while
                    // no rows exist gives "no matching tasks", otherwise the task type picks a
                    // message.
                    if (adapter.getItemCount() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyImage.setImageResource(DrawableIds.empty_tasks);
                        if (taskLoader.getTaskList() != null && taskLoader.getTaskList().size() > 0) {
                            emptyText.setText(ResourceIds.no_matching_tasks);
                        } else if (taskTypeUrl.equals("privateTasksAssignedToMe")) {
                            emptyText.setText(ResourceIds.no_tasks_assigned_to_me);
                        } else if (taskTypeUrl.equals("privateTasksAssignedToOthers")) {
                            emptyText.setText(ResourceIds.no_tasks_assigned_to_others);
                        } else {
                            emptyText.setText(ResourceIds.no_tasks);
                        }
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // Only the parameter is cleared, so the branch below hides the footer again
                    // and no load starts; the field is untouched.
                    canFetch = false;
                }
                // Adapter footer
                if (adapter != null) {
                    // The footer is shown first and hidden again below when no load is attempted.
                    adapter.setFooterVisible(true);
                    adapter.notifyDataSetChanged();
                }

                // CanLoad then start process
                if (canFetch) {
                    // An expanded section asks for all tasks instead of one page.
                    if (taskData.isExpanded()) {
                        showAll = true;
                    }
                    // Uses the field, so while a request is still in flight this does nothing and
                    // the footer stays visible until the listener hides it.
                    loadTasks(this.canFetch, showAll, pageNumber, false);
                } else {
                    // Disable adapter footer
                    if (adapter != null) {
                        adapter.setFooterVisible(false);
                        adapter.notifyDataSetChanged();
                    }
                }

            } else {
                // Offline
                showErrorSnackbar(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_network));

                // Disable adapter footer
                if (adapter != null) {
                    adapter.setFooterVisible(false);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public FrameLayout getCreateTaskContainer() {
        return createTaskContainer;
    }


    public void loadTasks(boolean canFetch, boolean isFetchAll, int pageNumber, boolean isSectionRefresh) {
        // Marks a request as in flight only after requestTasks returns; if it throws, canFetch
        // stays true and a later call can retry.
        if (canFetch) {
            try {
                taskLoader.requestTasks(isFetchAll, pageNumber, isSectionRefresh, taskTypeUrl);
                this.canFetch = false;
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    private void buildItems() {
        // Builds a flat row list from taskData.items: a header row before the first task of each
        // group, then one row per task carrying its partition label.
        try {
            // An item that is neither pinned nor has a partition is placed under "No-Group".
            String partition = "No-Group";
            items = new ArrayList();
            if (taskData != null && taskData.items != null) {
                // A selected section moves to the next page on each build, any other resets to 0;
                // the expanded check in the loop overrides this with page 0 and showAll.
                if (taskData.isSelected()) {
                    pageNumber++;
                } else {
                    pageNumber = 0;
                }
                boolean isStarredAdded = false;
                boolean isTodayDueAdded = false;
                boolean isUpcomingDueAdded = false;
                boolean isNoDueDateAdd = false;
                for (int i = 0; i < taskData.items.size(); i++) {
                    // Each of these headers appears at most once, before the first matching task,
                    // and the chain checks only one per task: for [A starred and due today, B due
                    // today] the rows are Starred, A, Due today, B.
                    if (taskData.items.get(i).isStarred && !isStarredAdded) {
                        TaskListItem item = new TaskListItem(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.starred));
                        items.add(item);
                        isStarredAdded = true;
                    } else if (taskData.items.get(i).getCustomFields().optBoolean("isTodayDue", false) && !isTodayDueAdded) {
                        TaskListItem item = new TaskListItem(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.due_today));
                        items.add(item);
                        isTodayDueAdded = true;
                    } else if (taskData.items.get(i).getCustomFields().optBoolean("isUpcomingDue", false) && !isUpcomingDueAdded) {
                        TaskListItem item = new TaskListItem(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.upcoming_due));
                        items.add(item);
                        isUpcomingDueAdded = true;
                    }
                    // Independent of the chain above: the first task with an empty listId also
                    // gets the no-due-date header.
                    if (taskData.items.get(i).listId.equals("") && !isNoDueDateAdd) {
                        TaskListItem item = new TaskListItem(new StringResolver().localizeModuleNames(requireContext(), ResourceIds.no_due_date));
                        items.add(item);
                        isNoDueDateAdd = true;
                    }

                    if (taskData.isExpanded()) {
                        showAll = true;
                        pageNumber = 0;
                    }
                    // Label priority is pinned, then the task's partition name, then "No-Group".
                    if (taskData.items.get(i).isPinned) {
                        partition = new StringResolver().localizeModuleNames(requireContext(), ResourceIds.pinned);
                    } else if (taskData.items.get(i).getPartition() != null) {
                        partition = taskData.items.get(i).getPartition().getName();
                    } else {
                        partition = "No-Group";
                    }
                    TaskListItem item = new TaskListItem(taskData.items.get(i).title, partition, taskData.items.get(i).listId, taskData.sectionName, taskData.items.get(i).isStarred, taskData.items.get(i).getAttributes(), taskData.items.get(i).dueDate, taskData.items.get(i).comment, taskData.items.get(i));
                    items.add(item);
                }
                // Only notifies; the listener passes the new list to the adapter through setItems
                // afterwards.
                adapter.notifyDataSetChanged();
            } else {
                // With no section data the empty-state check runs and may request a load.
                updateEmptyState(true);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setupRecyclerView() {
        // Binds the adapter to the current items, which is still null when called from
        // onCreateView, and uses a plain vertical LinearLayoutManager.
        try {
            adapter = new TaskListAdapter(getActivity(), items, recyclerView);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The divider drawable must be a NinePatchDrawable; otherwise the cast throws and the
            // exception is logged after the adapter is already attached.
            recyclerView.addItemDecoration(new NinePatchItemDecoration((NinePatchDrawable) ContextCompat.getDrawable(context, DrawableIds.list_divider)));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
