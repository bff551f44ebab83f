/*
 * Dashboard tab that loads townhalls once through a TownhallDataFetcher and shows them in three
 * sections: a snapping live list plus upcoming and completed lists. Views are bound in
 * onViewCreated, while adapters are built and the fetch is started in onActivityCreated, after the
 * context is captured. onResponse takes the fetcher's BoardFilterState, and updateVisibility shows
 * each section only when its list has items, adjusting bottom padding and the empty state. Tapping
 * a section title switches the surrounding TownhallListFragment to the matching tab, and scrolling
 * toggles the activity's bottom actions.
 */
package com.zoho.zohopulse.main.townhall;

import listeners.ResponseListener;

import app.decor.DividerDecoration;
import decor.EdgeSnapHelper;

import app.util.AppUtils;
import app.util.DimenUtils;
import app.util.ExceptionLogger;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.TownhallListFragment;
import com.zoho.zohopulse.main.model.BoardFilterState;
import com.zoho.zohopulse.viewutils.CustomLinearLayoutManager;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import adapter.TownhallListAdapter;

public class TownhallTabFragment extends Fragment implements ResponseListener {
   private Context context;
   public RecyclerView liveRecycler;
   public RecyclerView upcomingRecycler;
   public RecyclerView completedRecycler;
   public TownhallListAdapter liveAdapter;
   public TownhallListAdapter upcomingAdapter;
   public TownhallListAdapter completedAdapter;
   /**
    * Argument passed to the fetcher as its list type.
    */
   private String listType;
   /**
    * Sections from the last successful response: the app list feeds live, the group list feeds
    * upcoming and the member list feeds completed.
    */
   private BoardFilterState filterState;
   public Group liveGroup;
   public Group upcomingGroup;
   public Group completedGroup;
   public Group loadingGroup;
   public Group emptyGroup;
   private CustomTextView liveTitle;
   private CustomTextView upcomingTitle;
   private CustomTextView completedTitle;
   private TownhallDataFetcher dataFetcher;
   private ConstraintLayout contentLayout;
   private NestedScrollView scrollView;

   /**
    * Runs in onCreate, before onActivityCreated hands listType to the fetcher.
    */
   private void readArguments() {
      if (this.getArguments() != null && this.getArguments().containsKey("listType")) {
         this.listType = this.getArguments().getString("listType");
      }

   }

   /**
    * Binds every view and shows the loading group; the empty-state message is localized only when
    * a context exists. Listeners are attached at the end, once the titles and scroll view are
    * bound.
    */
   private void bindViews(View view) {
      if (view != null) {
         this.scrollView = (NestedScrollView)view.findViewById(ResourceIds2.nestedScrollView);
         this.contentLayout = (ConstraintLayout)view.findViewById(ResourceIds2.contentLayout);
         this.emptyGroup = (Group)view.findViewById(ResourceIds2.emptyStateGroup);
         CustomTextView emptyText = (CustomTextView)view.findViewById(ResourceIds2.emptyStateText);
         if (this.getContext() != null) {
            emptyText.setText((new AppUtils()).localizeModuleNames(this.getContext(), ResourceIds.noTownhallsMessage));
         }

         this.liveGroup = (Group)view.findViewById(ResourceIds2.liveTownhallsGroup);
         this.upcomingGroup = (Group)view.findViewById(ResourceIds2.upcomingTownhallsGroup);
         this.completedGroup = (Group)view.findViewById(ResourceIds2.completedTownhallsGroup);
         this.loadingGroup = (Group)view.findViewById(ResourceIds2.loadingGroup);
         this.loadingGroup.setVisibility(View.VISIBLE);
         this.liveTitle = (CustomTextView)view.findViewById(ResourceIds2.liveTownhallsTitle);
         this.upcomingTitle = (CustomTextView)view.findViewById(ResourceIds2.upcomingTownhallsTitle);
         this.completedTitle = (CustomTextView)view.findViewById(ResourceIds2.completedTownhallsTitle);
         this.liveRecycler = (RecyclerView)view.findViewById(ResourceIds2.liveTownhallsList);
         this.upcomingRecycler = (RecyclerView)view.findViewById(ResourceIds2.upcomingTownhallsList);
         this.completedRecycler = (RecyclerView)view.findViewById(ResourceIds2.completedTownhallsList);
         // With nested scrolling off, the completed list scrolls together with the outer
         // NestedScrollView.
         this.completedRecycler.setNestedScrollingEnabled(false);
         this.bindListeners();
      }

   }
   /**
    * A growing scrollY shows the BaseActivity bottom actions, and any other change, including
    * scrolling up, hides them. Hosts that are not a BaseActivity are ignored.
    */
   private void onScrollChanged(NestedScrollView scrollView, int x, int scrollY, int oldX, int oldY) {
      if (scrollY > oldY) {
         if (this.getContext() instanceof BaseActivity) {
            ((BaseActivity)this.getContext()).showBottomActions();
         }
      }else{
         if (this.getContext() instanceof BaseActivity) {
            ((BaseActivity)this.getContext()).hideBottomActions();
         }
      }
   }
   /**
    * Looks up the fragment in fragmentContainer and selects the tab only if it is a
    * TownhallListFragment; the upcoming and live variants below do the same with their own keys.
    */
   private void openCompletedTownhalls(View view) {
      if (this.getActivity() != null) {
         Fragment fragment = this.getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
         if (fragment instanceof TownhallListFragment) {
            TownhallListFragment listFragment = (TownhallListFragment)fragment;
            listFragment.selectTab("completedTownhalls");
         }
      }
   }
   private void openUpcomingTownhalls(View view) {
      if (this.getActivity() != null) {
         Fragment fragment = this.getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
         if (fragment instanceof TownhallListFragment) {
            TownhallListFragment listFragment = (TownhallListFragment)fragment;
            listFragment.selectTab("upcomingTownhalls");
         }
      }
   }
   private void openLiveTownhalls(View view) {
      if (this.getActivity() != null) {
         Fragment fragment = this.getActivity().getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
         if (fragment instanceof TownhallListFragment) {
            TownhallListFragment listFragment = (TownhallListFragment)fragment;
            listFragment.selectTab("liveTownhalls");
         }
      }
   }

   private void bindListeners() {
      this.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, scrollY, oldX, oldY) -> {

         this.onScrollChanged(scrollView, x, scrollY, oldX, oldY);
      });
      this.completedTitle.setOnClickListener(view -> {
         this.openCompletedTownhalls(view);
      });
      this.upcomingTitle.setOnClickListener(view -> {
         this.openUpcomingTownhalls(view);
      });
      this.liveTitle.setOnClickListener(view -> {
         this.openLiveTownhalls(view);
      });
   }

   /**
    * Builds one adapter per section, each with its own type key. The live list uses orientation 0
    * and snaps to the start edge; upcoming and completed use orientation 1 with a 16 dp divider
    * and zero insets. Needs the context from onActivityCreated and the recyclers from bindViews.
    */
   private void setupAdapters() {
      this.liveAdapter = new TownhallListAdapter(this.context, "dashboard_liveTownhalls");
      this.upcomingAdapter = new TownhallListAdapter(this.context, "upcomingTownhalls");
      this.completedAdapter = new TownhallListAdapter(this.context, "completedTownhalls");
      CustomLinearLayoutManager liveManager = new CustomLinearLayoutManager(this.context, 0, false);
      this.liveRecycler.setLayoutManager(liveManager);
      this.liveRecycler.setAdapter(this.liveAdapter);
      CustomLinearLayoutManager upcomingManager = new CustomLinearLayoutManager(this.context, 1, false);
      this.upcomingRecycler.setLayoutManager(upcomingManager);
      DividerDecoration upcomingDivider;
      (upcomingDivider = new DividerDecoration(this.getResources(), DimenUtils.dpToPx(this.context, 16))).setInsets(0, 0, 0, 0);
      this.upcomingRecycler.addItemDecoration(upcomingDivider);
      this.upcomingRecycler.setAdapter(this.upcomingAdapter);
      CustomLinearLayoutManager completedManager = new CustomLinearLayoutManager(this.context, 1, false);
      this.completedRecycler.setLayoutManager(completedManager);
      DividerDecoration completedDivider;
      (completedDivider = new DividerDecoration(this.getResources(), DimenUtils.dpToPx(this.context, 16))).setInsets(0, 0, 0, 0);
      this.completedRecycler.addItemDecoration(completedDivider);
      this.completedRecycler.setAdapter(this.completedAdapter);
      // 8388611 is Gravity.START
      (new EdgeSnapHelper(8388611)).attachToRecyclerView(this.liveRecycler);
   }

   /**
    * Applies the ripple background only when the fragment has a context.
    */
   private void applyRipple(View view) {
      if (this.getContext() != null) {
         AppUtils.applyRippleBackground(this.getContext(), view);
      }

   }

   /**
    * Shows each section whose list is non-null and non-empty and hides the others along with their
    * titles. A shown section's title follows a state flag: isExpanded for live, isLoaded for
    * upcoming, isEnabled for completed. Does nothing while filterState is null.
    */
   private void updateVisibility() {
      if (this.filterState != null) {
         boolean isEmpty = true;
         if (this.filterState.getAppList() != null && this.filterState.getAppList().size() > 0) {
            this.liveAdapter.setItems(this.filterState.getAppList());
            this.liveAdapter.notifyDataSetChanged();
            this.liveTitle.setVisibility(this.filterState.isExpanded() ? View.VISIBLE : View.GONE);
            this.liveGroup.setVisibility(View.VISIBLE);
            isEmpty = false;
         } else {
            this.liveGroup.setVisibility(View.GONE);
            this.liveTitle.setVisibility(View.GONE);
         }

         // isEmpty stays true only while every section checked so far is empty.
         boolean stillEmpty = isEmpty;
         if (this.filterState.getGroupList() != null && this.filterState.getGroupList().size() > 0) {
            this.upcomingAdapter.setItems(this.filterState.getGroupList());
            this.upcomingAdapter.notifyDataSetChanged();
            this.upcomingTitle.setVisibility(this.filterState.isLoaded() ? View.VISIBLE : View.GONE);
            this.upcomingGroup.setVisibility(View.VISIBLE);
            stillEmpty = false;
         } else {
            this.upcomingGroup.setVisibility(View.GONE);
            this.upcomingTitle.setVisibility(View.GONE);
         }

         isEmpty = stillEmpty;
         if (this.filterState.getMemberList() != null && this.filterState.getMemberList().size() > 0) {
            this.completedAdapter.setItems(this.filterState.getMemberList());
            this.completedAdapter.notifyDataSetChanged();
            this.completedTitle.setVisibility(this.filterState.isEnabled() ? View.VISIBLE : View.GONE);
            this.completedGroup.setVisibility(View.VISIBLE);
            isEmpty = false;
         } else {
            this.completedGroup.setVisibility(View.GONE);
            this.completedTitle.setVisibility(View.GONE);
         }

         // Example: if only live has items, upcoming and completed are gone and live's bottom
         // padding becomes 0; otherwise it gets 16 dp of space before the next section.
         if (this.completedGroup.getVisibility() == View.GONE && this.upcomingGroup.getVisibility() == View.GONE) {
            this.liveRecycler.setPaddingRelative(this.liveRecycler.getPaddingStart(), this.liveRecycler.getPaddingTop(), this.liveRecycler.getPaddingEnd(), 0);
         } else {
            this.liveRecycler.setPaddingRelative(this.liveRecycler.getPaddingStart(), this.liveRecycler.getPaddingTop(), this.liveRecycler.getPaddingEnd(), DimenUtils.dpToPx(this.context, 16));
         }

         // Upcoming gets the same 16 dp bottom gap only when completed follows it.
         if (this.completedGroup.getVisibility() == View.GONE) {
            this.upcomingRecycler.setPaddingRelative(this.upcomingRecycler.getPaddingStart(), this.upcomingRecycler.getPaddingTop(), this.upcomingRecycler.getPaddingEnd(), 0);
         } else {
            this.upcomingRecycler.setPaddingRelative(this.upcomingRecycler.getPaddingStart(), this.upcomingRecycler.getPaddingTop(), this.upcomingRecycler.getPaddingEnd(), DimenUtils.dpToPx(this.context, 16));
         }

         // The empty state shows only when all three lists are null or empty.
         if (isEmpty) {
            this.emptyGroup.setVisibility(View.VISIBLE);
         } else {
            this.emptyGroup.setVisibility(View.GONE);
         }
      }

   }

   /**
    * On success all groups are first made visible, and updateVisibility then hides the empty ones.
    * On failure every section and title is hidden behind the empty state. The loading group is
    * hidden either way, but a null response leaves it showing.
    */
   @Override
   public void onResponse(JSONObject response) {
      if (response != null) {
         try {
            if (response.optString("result", "failure").equalsIgnoreCase("success")) {
               this.filterState = this.dataFetcher.getSections();
               this.emptyGroup.setVisibility(View.GONE);
               this.liveGroup.setVisibility(View.VISIBLE);
               this.upcomingGroup.setVisibility(View.VISIBLE);
               this.completedGroup.setVisibility(View.VISIBLE);
               this.updateVisibility();
            } else {
               this.emptyGroup.setVisibility(View.VISIBLE);
               this.liveGroup.setVisibility(View.GONE);
               this.upcomingGroup.setVisibility(View.GONE);
               this.completedGroup.setVisibility(View.GONE);
               this.completedTitle.setVisibility(View.GONE);
               this.upcomingTitle.setVisibility(View.GONE);
               this.liveTitle.setVisibility(View.GONE);
            }

            this.loadingGroup.setVisibility(View.GONE);
         } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
         }
      }

   }

   /**
    * Runs after onViewCreated, so the titles and recyclers are already bound. The context must be
    * captured before setupAdapters, and the fetcher is created and started only here.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.context = this.getContext();
      this.applyRipple(this.completedTitle);
      this.applyRipple(this.upcomingTitle);
      this.applyRipple(this.liveTitle);
      this.setupAdapters();
      this.dataFetcher = new TownhallDataFetcher(this.listType, this, this.getActivity());
      this.dataFetcher.fetchTownhalls();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.readArguments();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(ResIdsMain.townhallTabLayout, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.bindViews(view);
   }
}
