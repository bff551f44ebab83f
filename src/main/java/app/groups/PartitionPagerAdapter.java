/*
 * Supplies the pages of a partition's tab strip, with one page for each entry in the tab list.
 * Each page's title is the entry's app name. Its fragment is chosen by matching that name against
 * a fixed set of tab kinds, and each kind receives the partition ID in its own way. The list may
 * be null and can be swapped through setTabs. getCount, getPageTitle and getItem all read the
 * current list when called, so replacing the list and then notifying the pager changes what is
 * shown.
 */
package app.groups;

import app.manuals.ManualsListFragment;

import app.util.AppUtils;
import app.util.StringUtils;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.article.WebTabFragment;
import app.boardlist.TaskBoardsFragment;
import app.customapp.CustomAppsFragment;
import app.filebrowser.FileBrowserFragment;
import app.survey.ui.SurveyListFragment;

import com.zoho.zohopulse.main.EventsListFragment;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.main.model.TabGroupModel;
import com.zoho.zohopulse.main.model.WebtabModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PartitionPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private FragmentManager fragmentManager;
    /**
     * May be null; getCount then reports no pages, and getItem falls back to its default fragment.
     */
    private ArrayList tabs;
    /**
     * When null, getItem skips every tab kind and returns a MainFragment with no arguments.
     */
    private String partitionId;

    public PartitionPagerAdapter(Context context, FragmentManager fm, ArrayList tabs, String partitionId) {
        // The superclass is given a fixed lifecycle behavior, not the tab count. getCount() reads the current list, so it
        // follows later setTabs calls.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
        this.fragmentManager = fm;
        this.tabs = tabs;
        this.partitionId = partitionId;
    }

    @Override
    public int getCount() {
        ArrayList arrayList = this.tabs;
        if (arrayList != null) {
            // For example, a list of three entries gives three pages.
            return arrayList.size();
        }
        return 0;
    }

    /**
     * Returns POSITION_NONE for every object, whatever is passed.
     */
    @Override
    public int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Because of this, notifyDataSetChanged makes the pager drop and rebuild every page
        // instead of keeping existing fragments, which is how a list passed to setTabs reaches the
        // screen.
        return POSITION_NONE;
    }

    /**
     * The title index is used as given, in every locale, matching t(i).
     */
    @Override
    public CharSequence getPageTitle(int i) {
        ArrayList arrayList = this.tabs;
        if (arrayList != null) {
            // An index outside the list throws from ArrayList.get; a null entry gives a null title
            // instead of an error.
            TabGroupModel tabGroupModel = (TabGroupModel) arrayList.get(i);
            if (tabGroupModel != null) {
                return tabGroupModel.getAppName();
            }
            return null;
        }
        return null;
    }

    @Override
    public Fragment getItem(int i) {
        ArrayList arrayList2 = this.tabs;
        // Both the list and the partition ID must be set for any tab-specific fragment; otherwise
        // control falls to the default at the end.
        if (arrayList2 != null && this.partitionId != null) {
            Intrinsics.checkNotNull(arrayList2);
            // Names are tested in this fixed order with exact, case-sensitive equality, and the
            // first match wins. A name that matches none, such as "POLLS", falls through to a
            // MainFragment with no arguments.
            if (Intrinsics.areEqual(((TabGroupModel) arrayList2.get(i)).getAppName(), "FEED")) {
                MainFragment mainFragment = new MainFragment();
                Bundle bundle = new Bundle();
                // The feed page gets the partition ID plus activity_type set to "group" through
                // its arguments.
                bundle.putString("selectedPartitionId", this.partitionId);
                bundle.putString("activity_type", "group");
                mainFragment.setArguments(bundle);
                return mainFragment;
            }
            ArrayList arrayList3 = this.tabs;
            Intrinsics.checkNotNull(arrayList3);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList3.get(i)).getAppName(), "MANUALS")) {
                return ManualsListFragment.Companion.newInstance("groupManuals", this.partitionId, null, Boolean.TRUE, null);
            }
            ArrayList arrayList4 = this.tabs;
            Intrinsics.checkNotNull(arrayList4);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList4.get(i)).getAppName(), "EVENTS")) {
                EventsListFragment eventsListFragment = new EventsListFragment();
                Bundle bundle = new Bundle();
                // The events list reads the partition ID only from its arguments.
                bundle.putString("partitionId", this.partitionId);
                eventsListFragment.setArguments(bundle);
                return eventsListFragment;
            }
            ArrayList arrayList5 = this.tabs;
            Intrinsics.checkNotNull(arrayList5);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList5.get(i)).getAppName(), "SURVEY")) {
                SurveyListFragment surveyListFragment = new SurveyListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPartition", true);
                bundle.putString("from", "All");
                // The survey list gets the partition ID through this setter, not the bundle; the
                // bundle holds only the isPartition flag and the "from" value "All".
                surveyListFragment.setPartitionId(this.partitionId);
                surveyListFragment.setArguments(bundle);
                return surveyListFragment;
            }
            ArrayList arrayList6 = this.tabs;
            Intrinsics.checkNotNull(arrayList6);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList6.get(i)).getAppName(), "WEBTAB")) {
                // A fresh WebtabModel is filled from four fields of the tab entry; no partition ID
                // is passed to this page.
                WebtabModel webtabModel = new WebtabModel();
                ArrayList arrayList7 = this.tabs;
                Intrinsics.checkNotNull(arrayList7);
                webtabModel.setName(((TabGroupModel) arrayList7.get(i)).getName());
                ArrayList arrayList8 = this.tabs;
                Intrinsics.checkNotNull(arrayList8);
                webtabModel.setConfigurationId(((TabGroupModel) arrayList8.get(i)).getConfigurationId());
                ArrayList arrayList9 = this.tabs;
                Intrinsics.checkNotNull(arrayList9);
                webtabModel.setConfigId(((TabGroupModel) arrayList9.get(i)).getConfigId());
                ArrayList arrayList10 = this.tabs;
                Intrinsics.checkNotNull(arrayList10);
                webtabModel.setIframeUrl(((TabGroupModel) arrayList10.get(i)).getIframeUrl());
                return WebTabFragment.Companion.newInstance(webtabModel);
            }
            ArrayList arrayList11 = this.tabs;
            Intrinsics.checkNotNull(arrayList11);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList11.get(i)).getAppName(), "COMPONENT_APP_GROUP")) {
                CustomAppsFragment customAppsFragment = new CustomAppsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("partitionId", this.partitionId);
                customAppsFragment.setArguments(bundle);
                return customAppsFragment;
            }
            ArrayList arrayList12 = this.tabs;
            Intrinsics.checkNotNull(arrayList12);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList12.get(i)).getAppName(), "FILES")) {
                FileBrowserFragment fileBrowserFragment = new FileBrowserFragment();
                Bundle bundle = new Bundle();
                // The list type is fixed to recent files. The setter is skipped for a blank ID,
                // but the bundle always carries partitionId, so a blank ID still reaches the
                // fragment through its arguments.
                fileBrowserFragment.setListType("recentFiles");
                if (!StringUtils.isBlank(this.partitionId)) {
                    fileBrowserFragment.setPartitionId(this.partitionId);
                }
                bundle.putString("partitionId", this.partitionId);
                fileBrowserFragment.setArguments(bundle);
                return fileBrowserFragment;
            }
            ArrayList arrayList13 = this.tabs;
            Intrinsics.checkNotNull(arrayList13);
            if (Intrinsics.areEqual(((TabGroupModel) arrayList13.get(i)).getAppName(), "TASK")) {
                TaskBoardsFragment taskBoardsFragment = new TaskBoardsFragment();
                Bundle bundle = new Bundle();
                ArrayList arrayList14 = this.tabs;
                Intrinsics.checkNotNull(arrayList14);
                // Arguments are attached only when the board list is non-null and non-empty. With
                // no boards the fragment gets no arguments at all; with two boards, "boards"
                // carries both.
                if (((TabGroupModel) arrayList14.get(i)).getBoardList() != null) {
                    ArrayList arrayList15 = this.tabs;
                    Intrinsics.checkNotNull(arrayList15);
                    ArrayList boardList = ((TabGroupModel) arrayList15.get(i)).getBoardList();
                    if (boardList != null && boardList.size() > 0) {
                        bundle.putParcelableArrayList("boards", boardList);
                        taskBoardsFragment.setArguments(bundle);
                    }
                }
                return taskBoardsFragment;
            }
        }
        // Reached when the list or partition ID is null, or when no name matches.
        return new MainFragment();
    }

    /**
     * Replaces the list used for later titles, counts and fragments; the lifecycle behavior given
     * to the superclass in the constructor stays as it was.
     */
    public final void setTabs(ArrayList tabs) {
        this.tabs = tabs;
    }
}
