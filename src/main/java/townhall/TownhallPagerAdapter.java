/*
 * Supplies the fragments and tab titles for a townhall's tabbed pager. Every page is a
 * TownhallQuestionsFragment whose arguments carry a filterType, the isAnonymousEnabled flag, and
 * the townhall to load, given by id or else by URL. The titles list sets the page count. In
 * right-to-left locales, getItem reverses the position before choosing a filter, so the first
 * visual tab opens the last filter.
 */
package townhall;

import app.util.StringUtils;
import app.util.AppUtils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.zohopulse.main.townhall.TownhallQuestionsFragment;

import java.util.ArrayList;

public class TownhallPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is stored as given, not copied. Its size sets the page count, and its
     * elements, which must be CharSequence, are the tab titles.
     */
    ArrayList titles;
    private boolean anonymousEnabled;
    private String townhallId, townhallUrl;

    public TownhallPagerAdapter(FragmentManager supportFragmentManager, ArrayList titles, String townhallId, String townhallUrl, boolean anonymousEnabled) {
        // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the
        // page on screen is resumed, and the other pages stay at started.
        super(supportFragmentManager, 1);
        this.titles = titles;
        this.townhallId = townhallId;
        this.townhallUrl = townhallUrl;
        this.anonymousEnabled = anonymousEnabled;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return titles != null? titles.size() : 0;
    }

    /**
     * The cast requires every element of titles to be a CharSequence; any other element throws a
     * ClassCastException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount(), this has no null check. Titles come back in plain list order, while getItem()
        // mirrors the position in right-to-left locales.
        return (CharSequence) titles.get(position);


    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Mirroring maps position p to count − 1 − p. With five titles, position 0 becomes 4
        // (announcements) and 4 becomes 0 (all). With three titles, 0 becomes 2 (answered), so
        // cases 3 and 4 are never reached.
        if (AppUtils.isRtlLocale()) {
            position = getCount() - position -1;
        }

        // The cases differ only in filterType: all, unanswered, answered, townhallPolls and
        // townhallAnnouncements. A position outside 0 to 4 matches no case, and getItem then
        // returns null.
        switch (position) {
            case 0:
                fragment = new TownhallQuestionsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("filterType", "all");
                bundle.putBoolean("isAnonymousEnabled", anonymousEnabled);
                // townhallId wins when both values are set, and townhallUrl is sent only if the id
                // is blank. Neither key is added when StringUtils.isBlank finds both blank.
                if(!StringUtils.isBlank(townhallId)) {
                    bundle.putString("townhallId", townhallId);
                } else if(!StringUtils.isBlank(townhallUrl)) {
                    bundle.putString("townhallUrl", townhallUrl);
                }
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new TownhallQuestionsFragment();
                Bundle unansweredArgs = new Bundle();
                unansweredArgs.putBoolean("isAnonymousEnabled", anonymousEnabled);
                unansweredArgs.putString("filterType", "unanswered");
                if(!StringUtils.isBlank(townhallId)) {
                    unansweredArgs.putString("townhallId", townhallId);
                } else if(!StringUtils.isBlank(townhallUrl)) {
                    unansweredArgs.putString("townhallUrl", townhallUrl);
                }
                fragment.setArguments(unansweredArgs);
                break;
            case 2:
                fragment = new TownhallQuestionsFragment();
                Bundle answeredArgs = new Bundle();
                answeredArgs.putBoolean("isAnonymousEnabled", anonymousEnabled);
                answeredArgs.putString("filterType", "answered");
                if(!StringUtils.isBlank(townhallId)) {
                    answeredArgs.putString("townhallId", townhallId);
                } else if(!StringUtils.isBlank(townhallUrl)) {
                    answeredArgs.putString("townhallUrl", townhallUrl);
                }
                fragment.setArguments(answeredArgs);
                break;
            case 3:
                fragment = new TownhallQuestionsFragment();
                Bundle pollsArgs = new Bundle();
                pollsArgs.putBoolean("isAnonymousEnabled", anonymousEnabled);
                pollsArgs.putString("filterType", "townhallPolls");
                if(!StringUtils.isBlank(townhallId)) {
                    pollsArgs.putString("townhallId", townhallId);
                } else if(!StringUtils.isBlank(townhallUrl)) {
                    pollsArgs.putString("townhallUrl", townhallUrl);
                }
                fragment.setArguments(pollsArgs);
                break;
            case 4:
                fragment = new TownhallQuestionsFragment();
                Bundle announcementsArgs = new Bundle();
                announcementsArgs.putBoolean("isAnonymousEnabled", anonymousEnabled);
                announcementsArgs.putString("filterType", "townhallAnnouncements");
                if(!StringUtils.isBlank(townhallId)) {
                    announcementsArgs.putString("townhallId", townhallId);
                } else if(!StringUtils.isBlank(townhallUrl)) {
                    announcementsArgs.putString("townhallUrl", townhallUrl);
                }
                fragment.setArguments(announcementsArgs);
                break;


        }
        return fragment;
    }


    /**
     * Only fragments built by later getItem calls see the new value. Fragments already created
     * keep the flag stored in their argument bundle.
     */
    public void setAnonymousEnabled(boolean anonymousEnabled) {
        this.anonymousEnabled = anonymousEnabled;
    }
}
