/*
 * Supplies survey list tabs to a view pager, each a new SurveyListFragment2 set to one filter
 * (All, published, closed or draft) and given the partition and scope ids only when they are not
 * blank. In right-to-left locales positions are mirrored, so the first tab on screen maps to the
 * last filter. The tab count comes from the constructor, and any position outside 0 to 3 yields
 * null.
 */
package app.survey.ui;

import app.util.AppUtils;
import app.util.TextUtils2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SurveyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each field holds the most recent fragment built for its tab; getItem replaces it on every
     * call.
     */
    SurveyListFragment2 allFragment;
    SurveyListFragment2 publishedFragment;
    SurveyListFragment2 closedFragment;
    SurveyListFragment2 draftFragment;
    Context context;
    /**
     * Returned by getCount; only positions 0 to 3 produce a fragment.
     */
    int count;
    String partitionId;
    String scopeId;

    public SurveyPagerAdapter(FragmentManager fm, Context context, int count, String partitionId, String scopeId) {
        super(fm);
        try {
            this.context = context;
            this.count = count;
            this.partitionId = partitionId;
            this.scopeId = scopeId;
        } catch (Exception e){

        }
    }

    @Override
    public Fragment getItem(int position) {

        try {
            if (AppUtils.isRtlLocale()) {
                // With count 4 in a right-to-left locale, position 0 becomes 3 (draft) and
                // position 3 becomes 0 (All).
                position = getCount() - position - 1;
            }
            if (position == 0) {
                allFragment = new SurveyListFragment2();
                allFragment.setFilter("All");
                if (!TextUtils2.isBlank(partitionId)) {
                    allFragment.setPartitionId(partitionId);
                }
                if (!TextUtils2.isBlank(scopeId)) {
                    allFragment.setScopeId(scopeId);
                }
                return allFragment;

            } else if (position == 1) {
                publishedFragment = new SurveyListFragment2();
                publishedFragment.setFilter("published");
                if (!TextUtils2.isBlank(partitionId)) {
                    publishedFragment.setPartitionId(partitionId);
                }
                if (!TextUtils2.isBlank(scopeId)) {
                    publishedFragment.setScopeId(scopeId);
                }
                return publishedFragment;
            } else if (position == 2) {
                closedFragment = new SurveyListFragment2();
                closedFragment.setFilter("closed");
                if (!TextUtils2.isBlank(partitionId)) {
                    closedFragment.setPartitionId(partitionId);
                }
                if (!TextUtils2.isBlank(scopeId)) {
                    closedFragment.setScopeId(scopeId);
                }
                return closedFragment;
            }
           else if (position == 3) {
            draftFragment = new SurveyListFragment2();
            draftFragment.setFilter("draft");
            if (!TextUtils2.isBlank(partitionId)) {
                draftFragment.setPartitionId(partitionId);
            }
            if (!TextUtils2.isBlank(scopeId)) {
                draftFragment.setScopeId(scopeId);
            }
            return draftFragment;
        }
        } catch (Exception e){

        }
        return null;
    }

    @Override
    public int getCount() {
        return count;
    }
}
