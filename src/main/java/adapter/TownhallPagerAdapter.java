/*
 * Supplies the townhall screen's tabs as fragments, each told through its "listType" argument
 * which list to show: the dashboard tab first, then the live, upcoming, completed and bookmarked
 * lists. In a right-to-left locale, positions are mirrored so that the first tab sits at the far
 * end.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util.AppUtils;

import com.zoho.zohopulse.main.townhall.TownhallListFragment;
import com.zoho.zohopulse.main.townhall.TownhallTabFragment;

public class TownhallPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed when the adapter is created. getCount reports it, and it is also used to mirror
     * positions.
     */
    int pageCount;

    public TownhallPagerAdapter(FragmentManager fm, int pages) {
        super(fm);
        this.pageCount = pages;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int pos) {
        // Example: with 5 pages in a right-to-left locale, position 0 maps to 4 (bookmarked) and
        // position 4 maps to 0 (dashboard). With 3 pages, position 0 maps to 2, the upcoming list.
        if(AppUtils.isRtlLocale()){
            pos = this.getCount() - pos - 1;
        }
        Fragment currentFragment;
        Bundle bundle;
        switch (pos){
            case 0:
                currentFragment = new TownhallTabFragment();
                bundle = new Bundle();
                bundle.putString("listType", "dashboardTownhalls");
                currentFragment.setArguments(bundle);
                break;
            case 1:
                currentFragment = new TownhallListFragment();
                bundle = new Bundle();
                bundle.putString("listType", "liveTownhalls");
                currentFragment.setArguments(bundle);
                break;
            case 2:
                currentFragment = new TownhallListFragment();
                bundle = new Bundle();
                bundle.putString("listType", "upcomingTownhalls");
                currentFragment.setArguments(bundle);
                break;
            case 3:
                currentFragment = new TownhallListFragment();
                bundle = new Bundle();
                bundle.putString("listType", "completedTownhalls");
                currentFragment.setArguments(bundle);
                break;
            case 4:
                currentFragment = new TownhallListFragment();
                bundle = new Bundle();
                bundle.putString("listType", "bookmarkedTownhallStreams");
                currentFragment.setArguments(bundle);
                break;
            // A position outside 0–4, for example from a count above 5, falls back to the
            // dashboard tab.
            default:
                currentFragment = new TownhallTabFragment();
                bundle = new Bundle();
                bundle.putString("listType", "dashboardTownhalls");
                currentFragment.setArguments(bundle);
        }
        return  currentFragment;
    }

}
