/*
 * Backs a view pager with fragments and tab titles that callers register through addFragment. The
 * pager then reads them back by position through getItem and getPageTitle. Both lists are appended
 * in the same call, so a fragment and its title always share one index.
 */
package app.badges2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RatingsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private ArrayList fragments;
    private ArrayList titles;

    public RatingsPagerAdapter(Context context,FragmentManager manager) {
        super(manager);
        Intrinsics.checkNotNullParameter(context,"context");
        Intrinsics.checkNotNullParameter(manager,"manager");
        this.context = context;
        this.fragments = new ArrayList();
        this.titles = new ArrayList();
    }

    @Override
    public int getCount() {
        // The count is fixed at three whatever the list sizes. getItem and getPageTitle index the
        // lists directly, so at least three addFragment calls must come before the pager asks for
        // pages.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)(this.titles.get(position));
    }

    @Override
    public Fragment getItem(int position) {
        Object item = fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(item,"get(...)");
        return (Fragment)item;
    }

    public final void addFragment(Fragment fragment,String title) {
        Intrinsics.checkNotNullParameter(fragment,"fragment");
        Intrinsics.checkNotNullParameter(title,"title");
        this.fragments.add(fragment);
        this.titles.add(title);
    }

}
