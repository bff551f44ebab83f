/*
 * Shows the user's tasks in two swipeable tabs, one per task type, with a row of removable filter
 * chips above them. onCreate binds the views, creates one TaskListFragment per tab (or adopts the
 * ones the fragment manager restored), adds the tabs and links them two ways with the pager, whose
 * adapter hands out those same fragment instances. Filters enter through applyFilters, either from
 * the filter screen's result or from touches on a chip; applyFilters stores a copy, rebuilds the
 * chips, pushes the list into every page's loader and reloads each page. Results from other
 * screens are applied in onActivityResult by editing the selected tab's fragment lists in place,
 * chosen by currentTabIndex.
 */
package com.zoho.zohopulse.main.tasks;

import app.listeners.EventsListener;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.TypefaceCache;

import app.board.model.FilterModel;
import app.board.model.TaskListItem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zoho.zohopulse.main.search.SearchActivity;
import com.zoho.zohopulse.viewutils.ConnectCustomViewPager;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.DimenIds;
import app.res.DrawableIds;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Implements EventsListener with an empty onTaskListEvent, so that event has no effect here.
 */
public class TaskListActivity extends com.zoho.zohopulse.BaseActivity2  implements EventsListener {
    Toolbar toolbar;
    CustomTextView titleView,subtitleView;
    Context context;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    TabLayout tabLayout;
    /**
     * Pages are supplied by pagerAdapter; page position equals tab position.
     */
    ConnectCustomViewPager viewPager;
    TaskPagerAdapter pagerAdapter;

    // Filter Chip Panel
    HorizontalScrollView filterScrollView;
    FlexboxLayout filterContainer;
    View filterDivider;
    /**
     * Index of the selected tab: 0 is the assigned-to-me page and 1 the assigned-to-others page.
     * onActivityResult and buildUpdatedTask use it to choose which fragment to edit.
     */
    Integer currentTabIndex;
    /**
     * Only the two assigned-to fragments are returned by the pager adapter; onCreate may replace
     * them with restored instances.
     */
    TaskListFragment tasksAssignedToOthersFragment,tasksAssignedToMeFragment,allTasksFragment;
    /**
     * Raw list of FilterModel objects; null until the first applyFilters call. refreshFilterChips
     * treats null and empty the same, by hiding the chip panel.
     */
    ArrayList selectedFilters;

    /**
     * Used both as the request code for the filter screen and as the result code expected back
     * from it.
     */
    int filterRequestCode = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResIdsMain.activityTaskList);
            context = this;
            bindViews();
            setSupportActionBar(toolbar);
            // getSupportActionBar only works after setSupportActionBar above. The up arrow it
            // enables arrives in onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            // Starts on the first tab; the tab listener below keeps it in step after that.
            currentTabIndex = 0;
            // Fresh instances are created first, so each field is non-null even when no restored
            // fragment matches it.
            allTasksFragment = new TaskListFragment();
            tasksAssignedToMeFragment = new TaskListFragment();
            tasksAssignedToOthersFragment = new TaskListFragment();
            if (savedInstanceState != null) {
                // The pager reuses the fragments the fragment manager restored, so point the fields at those.
                for (Fragment restored : getSupportFragmentManager().getFragments()) {
                    // Matching relies on the taskTypeUrl argument that TaskPagerAdapter.getItem
                    // sets; restored fragments without arguments, or with another value, are
                    // ignored.
                    if (restored instanceof TaskListFragment && restored.getArguments() != null) {
                        String taskTypeUrl = restored.getArguments().getString("taskTypeUrl");
                        if ("privateTasksAssignedToMe".equals(taskTypeUrl)) tasksAssignedToMeFragment = (TaskListFragment) restored;
                        else if ("privateTasksAssignedToOthers".equals(taskTypeUrl)) tasksAssignedToOthersFragment = (TaskListFragment) restored;
                    }
                }
            }

            // Tabs must exist before the tab count is read for the page limit and the adapter.
            setupTabs();
            // With the two tabs this gives min(2, 5) = 2, so the pager keeps both pages alive, and
            // both fragments' lists stay loaded while the user is on either tab.
            int defaultPageLimit = Math.min(tabLayout.getTabCount(), 5);
            viewPager.setOffscreenPageLimit(defaultPageLimit);
            // The adapter's page count is fixed at the tab count; it is not updated if tabs change
            // later.
            pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(), this, tabLayout.getTabCount());
            viewPager.setAdapter(pagerAdapter);
            // Swipes move the tab selection; the tab listener below moves the pager for tab taps.
            // Together they keep the two in step.
            viewPager.addOnPageChangeListener(
                    new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(
                    new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            try {
                                viewPager.setCurrentItem(tab.getPosition());
                                // Recorded after the pager move so that result handling targets
                                // the page now on screen.
                                currentTabIndex = tab.getPosition();

                            }catch (Exception e){
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) { }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {


                        }
                    });


        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onTaskListEvent() {}

    /**
     * The add order fixes the positions: 0 is assigned to me and 1 is assigned to others, matching
     * TaskPagerAdapter.getItem and currentTabIndex.
     */
    void setupTabs(){
        try {
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().getLocalizedString(this, ResourceIds.assignedToMe).toUpperCase()));
            tabLayout.addTab(tabLayout.newTab().setText(new AppUtils().getLocalizedString(this, ResourceIds.assignedToOthers).toUpperCase()));
            // 0 is TabLayout.GRAVITY_FILL, so the tabs share the bar width.
            tabLayout.setTabGravity(0);
            AppUtils.applyTabFont(this,tabLayout);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Must run before setSupportActionBar in onCreate, because it sets the toolbar field. If a
     * lookup throws, the later fields stay null and the error is only logged.
     */
    void bindViews(){
        try {
            toolbar = findViewById(ResourceIds2.toolbar);
            titleView = findViewById(ResourceIds2.headerTitle);
            subtitleView = findViewById(ResourceIds2.headerSubtitle);
            titleView.setText(ResourceIds.tasksTitle);
            subtitleView.setVisibility(View.GONE);
            coordinatorLayout = findViewById(ResourceIds2.coordinatorLayout);
            appBarLayout = (AppBarLayout) findViewById(ResourceIds2.appbar);
            // Filter chip panel
            filterScrollView = findViewById(ResourceIds2.filterScrollView);
            filterContainer = findViewById(ResourceIds2.filterChipsContainer);
            filterDivider = findViewById(ResourceIds2.filterDivider);
            // The chip panel and its divider stay hidden until refreshFilterChips finds at least
            // one filter.
            filterScrollView.setVisibility(View.GONE);
            filterDivider.setVisibility(View.GONE);
            tabLayout = (TabLayout) findViewById(ResourceIds2.booklist_tabs);
            viewPager = (ConnectCustomViewPager) findViewById(ResourceIds2.pagercontent);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // region Filter
    public void refreshFilterChips() {
        // Rebuilds the chip row from selectedFilters; the whole body is guarded, so a failure
        // leaves whatever chips were already added.
        try {
            // Clearing first makes repeated calls rebuild the row instead of adding chips after
            // the old ones.
            filterContainer.removeAllViews();
            if (selectedFilters != null && selectedFilters.size() > 0) {
                filterDivider.setVisibility(View.VISIBLE);
                filterScrollView.setVisibility(View.VISIBLE);
                for (int i = 0; i < selectedFilters.size(); i++) {
                    // A "clear filters" chip leads the row
                    if (i == 0) {
                        // Built only when i is 0, so it appears once, ahead of the first filter
                        // chip; three filters give a row of four chips.
                        CustomTextView clearFiltersChipView = new CustomTextView(context);
                        ViewGroup.MarginLayoutParams familyParams2 = new FlexboxLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The 12dp end margin spaces this chip from the first filter chip; the
                        // relative start and end calls keep the spacing correct in right-to-left
                        // layouts.
                        familyParams2.setMargins(0, 0, SnackbarHelper.dpToPx(this, 12), 0);
                        familyParams2.setMarginStart(0);
                        familyParams2.setMarginEnd(SnackbarHelper.dpToPx(this, 12));
                        clearFiltersChipView.setLayoutParams(familyParams2);
                        clearFiltersChipView.setPaddingRelative(SnackbarHelper.dpToPx(context, 12), SnackbarHelper.dpToPx(context, 3), SnackbarHelper.dpToPx(context, 8), SnackbarHelper.dpToPx(context, 6));
                        clearFiltersChipView.setTextColor(getResources().getColor(ResIdsGroupD.clearFilterTextColor));
                        clearFiltersChipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        clearFiltersChipView.setGravity(Gravity.CENTER_VERTICAL);
                        clearFiltersChipView.setBackground(ContextCompat.getDrawable(this, DrawableIds.chipBackground));
                        clearFiltersChipView.setText(new AppUtils().getLocalizedString(this, ResourceIds.clearFilters));
                        Typeface typeface = TypefaceCache.loadTypeface(this, (new AppUtils().getLocalizedString(this, ResourceIds.chipFont)));
                        clearFiltersChipView.setTypeface(typeface);
                        AppUtils.setDrawableTint(clearFiltersChipView, AppUtils.resolveColor(this, ResIdsGroupD.clearFilterTextColor));
                        clearFiltersChipView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableIds.chipCloseIcon, null), null);
                        clearFiltersChipView.setCompoundDrawablePadding(SnackbarHelper.dpToPx(this, 6));
                        // The "clearFilter" label on this tag is what onClearFilterTouch checks
                        // before clearing.
                        FilterModel filterTagModel = new FilterModel("clearFilter");
                        clearFiltersChipView.setTag(ResourceIds2.filterTag, filterTagModel);
                        clearFiltersChipView.setOnTouchListener((touchedView, motionEvent) -> onClearFilterTouch(touchedView, motionEvent));
                        filterContainer.addView(clearFiltersChipView);
                    }

                    CustomTextView chipView = new CustomTextView(context);
                    // Every chip except the last gets a 12dp end margin. With three filters,
                    // indices 0 and 1 get the margin and index 2 keeps the container's default
                    // layout params.
                    if (i != selectedFilters.size() - 1) {
                        ViewGroup.MarginLayoutParams familyParams = new FlexboxLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                        familyParams.setMargins(0, 0, SnackbarHelper.dpToPx(this, 12), 0);
                        familyParams.setMarginStart(0);
                        familyParams.setMarginEnd(SnackbarHelper.dpToPx(this, 12));
                        chipView.setLayoutParams(familyParams);
                    }
                    chipView.setPaddingRelative(SnackbarHelper.dpToPx(context, 12), SnackbarHelper.dpToPx(context, 3), SnackbarHelper.dpToPx(context, 8), SnackbarHelper.dpToPx(context, 6));
                    chipView.setTextColor(getResources().getColor(ResIdsGroupD.filterChipTextColor));
                    chipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    chipView.setGravity(Gravity.CENTER_VERTICAL);
                    chipView.setBackground(getResources().getDrawable(DrawableIds.chipBackground));
                    // Each entry must be a FilterModel; any other type throws ClassCastException,
                    // which is logged, and only the chips built so far remain.
                    chipView.setText(((FilterModel) selectedFilters.get(i)).getCategory());
                    Typeface typeface = TypefaceCache.loadTypeface(this, (new AppUtils().getLocalizedString(this, ResourceIds.chipFont)));
                    chipView.setTypeface(typeface);
                    chipView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(DrawableIds.chipCloseIcon, null), null);
                    chipView.setCompoundDrawablePadding(SnackbarHelper.dpToPx(this, 6));
                    // The tag is the list element itself, so the remove call in onFilterChipTouch
                    // finds it by equals.
                    chipView.setTag(ResourceIds2.filterTag, selectedFilters.get(i));
                    chipView.setOnTouchListener((touchedView, motionEvent) -> onFilterChipTouch(touchedView, motionEvent));
                    filterContainer.addView(chipView);
                }
            } else {
                filterScrollView.setVisibility(View.GONE);
                filterDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Clears every filter on any ACTION_DOWN anywhere on the chip, as long as it has an end
     * drawable; it does not test where on the chip the touch landed. It returns false, so the
     * touch is not consumed, and exceptions are swallowed.
     */
    private boolean onClearFilterTouch(View view, MotionEvent motionEvent) {
        try {
            // Index 2 of getCompoundDrawablesRelative is the end drawable, the close icon set in
            // refreshFilterChips.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && ((CustomTextView) view).getCompoundDrawablesRelative()[2] != null) {
                if (((FilterModel) view.getTag(ResourceIds2.filterTag)).getLabel().equalsIgnoreCase("clearFilter"))
                    applyFilters(new ArrayList<>());
            }
        }catch (Exception e){}
        return false;
    }

    // Removes the chip's filter when the touch lands on its end drawable
    private boolean onFilterChipTouch(View view, MotionEvent motionEvent) {
        // The hit test uses raw screen coordinates, so the chip's on-screen position is fetched
        // first.
        try {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && ((CustomTextView) view).getCompoundDrawablesRelative()[2] != null) {
                int[] viewLocation = new int[2];
                view.getLocationOnScreen(viewLocation);
                // In right-to-left layouts the end drawable sits on the left. A touch counts when
                // x is at most left + paddingEnd + icon width + 10dp; for example, left 100px,
                // padding 16px, icon 24px and 10dp = 20px at density 2 accept x up to 160.
                if (AppUtils.isRtlLocale()) {
                    if (motionEvent.getRawX() <= viewLocation[0] + view.getPaddingEnd() + ((CustomTextView) view).getCompoundDrawablesRelative()[2].getBounds().width() + SnackbarHelper.dpToPx(view.getContext(), 10)) {
                        selectedFilters.remove(view.getTag(ResourceIds2.filterTag));

                        applyFilters(selectedFilters);
                        return true;
                    }
                } else {
                    // In left-to-right layouts the icon is at the right edge. For example, left
                    // 100px, width 200px and icon 24px accept x from 271 (300 − 24 − 5) onward;
                    // the 5 is raw pixels, not dp.
                    if (motionEvent.getRawX() >= viewLocation[0] + view.getWidth() - ((CustomTextView) view).getCompoundDrawablesRelative()[2].getBounds().width() - 5) {
                        // selectedFilters is edited in place, then applyFilters copies it into a
                        // new list. Returning true consumes the touch so the chip reacts no
                        // further.
                        selectedFilters.remove(view.getTag(ResourceIds2.filterTag));
                        applyFilters(selectedFilters);
                        return true;
                    }
                }
            }
        }catch (Exception e){}
        return false;
    }

    /**
     * No try block here: a null argument throws from the ArrayList constructor. Calls from
     * onActivityResult are caught and logged; calls from the chip touch handlers are swallowed.
     */
    public void applyFilters(ArrayList filters) {
        // The activity keeps its own copy, but the page loaders below receive the argument list
        // itself.
        selectedFilters = new ArrayList<>(filters);
        refreshFilterChips();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // instantiateItem returns the page's existing fragment, or creates it through getItem,
            // so every tab's list is filtered, not just the visible one.
            TaskListFragment fragment = (TaskListFragment) pagerAdapter.instantiateItem(viewPager, i);
            if (fragment == null) continue;
            fragment.taskLoader.setTaskList(filters);
            fragment.reloadTasks();
        }
    }
    // endregion

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The checks below form a single if/else chain; each result is handled by at most one
        // branch.
        super.onActivityResult(requestCode, resultCode, data);
            try {
            // Request 108 with RESULT_OK or 108: the task at the given position is replaced with
            // the returned JSON.
            if (requestCode == 108 &&(resultCode== RESULT_OK || resultCode == 108)) {
                try {
                if (data != null) {
                    // The position must be non-negative here and below the list size in the checks
                    // below; out-of-range positions are ignored.
                    if (data.hasExtra("position") && data.getIntExtra("position",-1)>=0) {
                        if (data.hasExtra("tasksObj") && data.getStringExtra("tasksObj")!=null) {
                            JSONObject updatedTaskObj = new JSONObject(data.getStringExtra("tasksObj"));
                            // Only the fragment of the selected tab is edited; the other tab's
                            // lists are left as they are.
                            if(currentTabIndex==0)
                            {
                                if(tasksAssignedToMeFragment.items!=null&&tasksAssignedToMeFragment.adapter!=null&& data.getIntExtra("position",-1)<tasksAssignedToMeFragment.items.size()) {
                                    // The returned JSON is merged with the existing item by
                                    // buildUpdatedTask, which keeps fields the JSON lacks from the
                                    // old item.
                                    tasksAssignedToMeFragment.items.set(data.getIntExtra("position",-1), buildUpdatedTask(updatedTaskObj, (TaskListItem) tasksAssignedToMeFragment.items.get(data.getIntExtra("position",-1))));
                                    // The list is handed back before notifyItemChanged, so only
                                    // that row is redrawn.
                                    tasksAssignedToMeFragment.adapter.setItems(tasksAssignedToMeFragment.items);
                                    tasksAssignedToMeFragment.adapter.notifyItemChanged(data.getIntExtra("position", -1));
                                }
                            }
                            else if(currentTabIndex==1)
                            {
                                if(tasksAssignedToOthersFragment.items!=null && tasksAssignedToOthersFragment.adapter!=null && data.getIntExtra("position",-1)<tasksAssignedToOthersFragment.items.size()) {
                                    tasksAssignedToOthersFragment.items.set(data.getIntExtra("position",-1), buildUpdatedTask(updatedTaskObj, (TaskListItem) tasksAssignedToOthersFragment.items.get(data.getIntExtra("position",-1))));
                                    tasksAssignedToOthersFragment.adapter.setItems(tasksAssignedToOthersFragment.items);
                                    tasksAssignedToOthersFragment.adapter.notifyItemChanged(data.getIntExtra("position", -1));
                                }

                                // For this tab the raw JSON array is also updated at the same
                                // index, so both of the fragment's lists show the change.
                                if(tasksAssignedToOthersFragment.tasks!=null && tasksAssignedToOthersFragment.adapter!=null && data.getIntExtra("position",-1)<tasksAssignedToOthersFragment.tasks.length()){
                                    tasksAssignedToOthersFragment.tasks.put(data.getIntExtra("position",-1),
                                                  updatedTaskObj);
                                     tasksAssignedToOthersFragment.adapter.notifyItemChanged(data.getIntExtra("position", -1));

                                }
                            }
                        }

                    }
                }
                    // Ends the method after a handled result so nothing further runs; an exception
                    // skips it and is logged.
                    return;
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            else if(requestCode == 108 &&resultCode== 109) {
                try {
                    if (data.hasExtra("position") && data.getIntExtra("position",-1)>=0) {

                        if (currentTabIndex == 0) {
                            if(tasksAssignedToMeFragment.tasks!=null&&tasksAssignedToMeFragment.adapter!=null&&data.getIntExtra("position",-1)<tasksAssignedToMeFragment.tasks.length()){
                                // JSONArray.remove shifts later entries down by one, which matches
                                // notifyItemRemoved at the same index.
                                tasksAssignedToMeFragment.tasks.remove(data.getIntExtra("position",-1));
                                tasksAssignedToMeFragment.adapter.notifyItemRemoved(data.getIntExtra("position",-1));
                            }

                        } else if(currentTabIndex==1) {
                            if(tasksAssignedToOthersFragment.tasks!=null&&tasksAssignedToOthersFragment.adapter!=null&&data.getIntExtra("position",-1)<tasksAssignedToOthersFragment.tasks.length()){
                                tasksAssignedToOthersFragment.tasks.remove(data.getIntExtra("position",-1));
                                tasksAssignedToOthersFragment.adapter.notifyItemRemoved(data.getIntExtra("position",-1));
                            }
                        }
                    }



                    return;
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
            else if(requestCode == 107 &&resultCode== 107){
                try {
                    if (data.hasExtra("tasksObj") && data.getStringExtra("tasksObj")!=null) {
                        JSONObject editTaskJsonObject = new JSONObject(data.getStringExtra("tasksObj"));
                        if(currentTabIndex==0)
                        {
                            // If the position extra is missing, getIntExtra returns -1, which
                            // passes the size check, so the insert still happens.
                            if(tasksAssignedToMeFragment.tasks!=null&&tasksAssignedToMeFragment.adapter!=null&&data.getIntExtra("position",-1)<tasksAssignedToMeFragment.tasks.length()){
                                // Prepend the new task to the existing array
                                JSONArray taskArray = new JSONArray("["+editTaskJsonObject.toString()+(tasksAssignedToMeFragment.tasks.length()>0?",":"")+tasksAssignedToMeFragment.tasks.toString().substring(1));
                                // The fragment's array reference is replaced, not edited in place,
                                // then position 0 is announced as inserted.
                                tasksAssignedToMeFragment.tasks=taskArray;
                                tasksAssignedToMeFragment.adapter.notifyItemInserted(0);
                                // Scrolls to the top only when rows are already laid out.
                                if(tasksAssignedToMeFragment.recyclerView!= null && tasksAssignedToMeFragment.recyclerView.getChildCount()>0) {
                                    tasksAssignedToMeFragment.recyclerView.scrollToPosition(0);
                                }
                            }


                        }
                        else  if(currentTabIndex==1)
                        {
                            if(tasksAssignedToOthersFragment.tasks!=null&&tasksAssignedToOthersFragment.adapter!=null&&data.getIntExtra("position",-1)<tasksAssignedToOthersFragment.tasks.length()){
                                JSONArray taskArray = new JSONArray("["+editTaskJsonObject.toString()+(tasksAssignedToOthersFragment.tasks.length()>0?",":"")+tasksAssignedToOthersFragment.tasks.toString().substring(1));
                                tasksAssignedToOthersFragment.tasks=taskArray;
                                tasksAssignedToOthersFragment.adapter.notifyItemInserted(0);
                                if(tasksAssignedToOthersFragment.recyclerView!= null && tasksAssignedToOthersFragment.recyclerView.getChildCount()>0) {
                                    tasksAssignedToOthersFragment.recyclerView.scrollToPosition(0);
                                }
                            }
                        }

                    }
                }
                catch (Exception e)
                {
                    ExceptionLogger.logThrowable(e);
                }

            }

                else if (resultCode==RESULT_OK){
                if (currentTabIndex == 0) {
                    tasksAssignedToMeFragment.refreshData();
                } else if(currentTabIndex==1) {
                     tasksAssignedToOthersFragment.refreshData();
                }
                else {
                tasksAssignedToOthersFragment.refreshData();
                }
                }
            else if (resultCode == filterRequestCode && requestCode == filterRequestCode && data!=null && data.hasExtra("selectedFilters")) {
                // A null value under the extra makes applyFilters throw, which is logged by the
                // outer catch.
                applyFilters((ArrayList) data.getSerializableExtra("selectedFilters"));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Builds a replacement list item from the returned JSON and the existing item; the existing
     * item's task detail object is changed and reused, not copied.
     */
    private TaskListItem buildUpdatedTask(JSONObject json, TaskListItem original) {
        StringBuffer nameBuilder = new StringBuffer();
        try {
            // A title given as an array of segments is joined in order, adding each segment's
            // text, linkUrl and mailto. For example, [{"text":"Fix "},{"text":"bug"}] gives "Fix
            // bug".
            if (json.optJSONArray("title") != null && json.optJSONArray("title").length() > 0) {
                JSONArray titleArr = json.optJSONArray("title");
                for (int i = 0; i < titleArr.length(); i++) {
                    JSONObject jsonObject = titleArr.getJSONObject(i);
                    nameBuilder.append(jsonObject.optString("text", ""));
                    nameBuilder.append(jsonObject.optString("linkUrl", ""));
                    nameBuilder.append(jsonObject.optString("mailto", ""));
                }
            } else nameBuilder.append(json.getString("title"));

            // Written into the original item's detail object, which the new item below receives
            // too.
            if (json.has("formattedDueDate")) original.getTaskDetail().taskDueDate = json.getString("formattedDueDate");
            if (json.has("endDateLong")) original.getTaskDetail().endDatelong = json.getString("endDateLong");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        // The task type comes from the selected tab's fragment. The id falls back from id to
        // taskId to an empty string, and the checked state is carried over from the old item.
        return new TaskListItem(nameBuilder.toString(), original.getName(),
                json.optString("formattedDueDate", ""),
                (currentTabIndex == 1 ? tasksAssignedToOthersFragment : tasksAssignedToMeFragment).taskData.taskTypeUrl,
                original.isChecked(),
                json.optJSONObject("taskPriority"),
                json.optString("id", json.optString("taskId", "")),
                json.optString("streamId", ""),
                original.getTaskDetail());
    }

    @Override
    public void onBackPressed() {
        // When AppUtils.isNotRootTask returns false, the feed screen is opened before this
        // activity finishes.
        if (!AppUtils.isNotRootTask(this)) {
            AppUtils.openFeed(this);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(ResIdsSecondary.taskListMenu, menu);
            // Both the search and filter items are hidden right after inflation.
            menu.findItem(ResourceIds2.search).setVisible(false);
            menu.findItem(ResourceIds2.filterKb).setVisible(false);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The up arrow enabled in onCreate ends the activity.
            if (id == android.R.id.home) {
                finish();
            }
            else if (id == ResourceIds2.search) {
                // The "from" extra tells the search screen that it was opened from tasks.
                startActivity(new Intent(TaskListActivity.this, SearchActivity.class).putExtra("from", "TASKS"));
                overridePendingTransition(DimenIds.holdAnim, DimenIds.holdAnim);
            }
            else if (id == ResourceIds2.filterKb) {
                JSONArray assignedToArray = new JSONArray();
                Intent filterIntent = new Intent(this, TasksFilterActivity.class);
                filterIntent.putExtra("filterFor", "privateTasks");
                // instantiateItem returns the fragment already shown for the current page, or
                // creates it.
                TaskListFragment fragment = (TaskListFragment) (pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem()));
                // The current page's filters are sent only when non-empty, under the same
                // selectedFilters key that onActivityResult reads back.
                if (fragment != null && fragment.taskLoader!=null && fragment.taskLoader.getTaskList() != null && fragment.taskLoader.getTaskList().size() > 0) {
                    filterIntent.putExtra("selectedFilters", fragment.taskLoader.getTaskList());
                }
                // The result comes back to onActivityResult with filterRequestCode and is applied
                // there.
                startActivityForResult(filterIntent, filterRequestCode);
            }





        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registers this activity as the current one with the AppController singleton on every
            // resume.
            AppController.getInstance().setCurrentActivity(this);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A state pager adapter that hands out the activity's own fragment fields instead of creating
     * new ones, so the activity can reach each page's lists directly.
     */
    private class TaskPagerAdapter extends  androidx.fragment.app.FragmentStatePagerAdapter {
        Context context;
        public TaskPagerAdapter(FragmentManager fm, Context context, int tabcount) {
            super(fm);
            this.context = context;
            this.tabCount = tabcount;
        }

        int tabCount;
        /**
         * Overwritten with a new Bundle on each getItem call.
         */
        Bundle arguments;


        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public int getItemPosition(Object item) {
            // POSITION_NONE makes the pager treat every page as stale whenever
            // notifyDataSetChanged is called, so each page is recreated through getItem.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            try {
                // Page positions are the tab positions (setupTabs adds the tabs in the same order
                // in every locale), which currentTabIndex also uses.
                if(position==0)
                {
                    arguments = new Bundle();
                    arguments.putString("taskTypeUrl", "privateTasksAssignedToMe");
                    // This taskTypeUrl argument is what onCreate reads to match restored fragments
                    // back to the fields.
                    tasksAssignedToMeFragment.setArguments(arguments);
                    return tasksAssignedToMeFragment;
                }
               else  if(position==1)
                {
                    arguments = new Bundle();
                    arguments.putString("taskTypeUrl", "privateTasksAssignedToOthers");
                    tasksAssignedToOthersFragment.setArguments(arguments);
                    return tasksAssignedToOthersFragment;
                }
            }  catch (Exception e) {

                ExceptionLogger.logThrowable(e);
            }
            // Positions other than 0 and 1, or an exception above, give no fragment.
            return null;
        }


    }

}
