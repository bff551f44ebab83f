/*
 * Serves a caller-supplied list of fragments to a pager. The page count is given separately, and
 * positions are mirrored in right-to-left locales.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
Context context;
int count;
ArrayList fragments;
String title;
public FragmentListPagerAdapter(Context context, FragmentManager fm, int count, ArrayList fragments) {

    super(fm);
    try {
        this.context = context;
        // count must not exceed the size of fragments, because getItem indexes the list with every
        // position below count.
        this.count = count;
        this.fragments = fragments;

    } catch (Exception e) {
        ExceptionLogger.logThrowable(e);
    }
}

@Override
public int getCount() {
    return this.count;
}
@Override
public int getItemPosition(Object object) {

    return POSITION_NONE;
}

@Override
public Fragment getItem(int position) {
int pos = position;
if(AppUtils.isRtlLocale()){

    // With count 3, position 0 maps to fragment 2 in right-to-left locales.
    pos = getCount()-position-1;
}
    return (Fragment) fragments.get(pos);

}

public void setTitle(String title){

    try {

        this.title = title;
    }catch (Exception e){
        ExceptionLogger.logThrowable(e);
    }
}
}
