/*
 * Builds the tabs of a pager from a list of title strings and picks each tab's fragment class by
 * comparing its title, ignoring case, with localized names. getPageTitle and getItem mirror
 * positions the same way in right-to-left locales, so each title stays with its fragment. Every
 * fragment gets the list type and the SettingsScope callback, and fragments are kept by mirrored
 * index for getFragment.
 */
package adapter;

import app.partition2.SettingsScope;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.comments2.ModuleSettingsFragment;
import app.comments2.PartitionFragment;
import app.comments2.PartitionMembersFragment;
import app.comments2.PartitionMembersFragment2;
import app.comments2.PartitionMembersFragment3;
import app.comments2.PartitionSettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class FilterTabsPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    String listType;
    boolean includeAll;
    /**
     * String titles, one per tab; the tab count follows the size of this list, and setTitles swaps
     * in the caller's list.
     */
    ArrayList titles = new ArrayList();
    private HashMap fragments = new HashMap();
    SettingsScope callback;
    public FilterTabsPagerAdapter(Context context, FragmentManager fm, SettingsScope callback, ArrayList titles, String listType,boolean includeAll) {
        super(fm);

        try{
            this.context = context;
            this.listType = listType;
            this.includeAll = includeAll;
            this.callback = callback;
            setTitles(titles);
        }catch (Exception e){

            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    public int getCount() {
        try{
            return getTitles() != null ? getTitles().size() : 0;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            return 0;
        }
    }
    @Override
    public int getItemPosition (Object object)
    {
        // POSITION_NONE makes the pager recreate all tabs on notifyDataSetChanged, so a new title
        // list rebuilds every page.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position){

        try {

            // Titles are read at the same right-to-left mirrored position that getItem uses.
            int i = position;
            if(AppUtils.isRtlLocale()){
                i = getCount()-i-1;
            }
            return (CharSequence) getTitles().get(i);
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        // Returns an empty title when the lookup fails, for example for an index outside the list.
        return "";
    }

    @Override
    public Fragment getItem(int position) {

        int i = position;
        try{
            if(AppUtils.isRtlLocale()){

                i = getCount()-i-1;
            }
            PartitionFragment fragment = null;
            // Compares the mirrored tab's title with five localized strings in turn; the first
            // match wins. A title that matches none leaves fragment null, and that null is then
            // stored and returned.
            if (((String) titles.get(i)).equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.y8))) {

               // Only this branch and the next one pass includeAll to the fragment.
               fragment = PartitionSettingsFragment.Companion.newInstance(listType,  includeAll, callback);
            } else if (((String) titles.get(i)).equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.lb))) {

                fragment = PartitionMembersFragment2.Companion.newInstance(listType, includeAll, callback);
            } else if (((String) titles.get(i)).equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.qb))) {

                fragment = PartitionMembersFragment.Companion.newInstance(listType,  callback);
            } else if (((String) titles.get(i)).equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.ee))) {

                fragment = PartitionMembersFragment3.Companion.create(listType,callback);
            } else if (((String) titles.get(i)).equalsIgnoreCase(new AppUtils().localizeModuleNames(context, ResourceIds.P))) {

                fragment = ModuleSettingsFragment.Companion.newInstance(listType,callback);
            }
            // Stored under the mirrored index, which is the key getFragment expects.
            this.fragments.put(i,fragment);
            return  fragment;

        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            // Also reached when a title is not a String, since the cast fails.
            return null;
        }

    }

    public PartitionFragment getFragment(int position){

        try{

            // The position here must be the mirrored index used in getItem.
            return (PartitionFragment) getFragments().get(position);
        }catch (Exception e){

            ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    public HashMap getFragments() {
        return fragments;
    }

    public ArrayList getTitles() {
        return titles;
    }

    public void setTitles(ArrayList titles) {
        this.titles = titles;
    }
}
