/*
 * Supplies a ViewPager with one BoardSectionFragment per entry of a JSON array of board sections,
 * reversing positions in right-to-left locales. Each fragment receives the board's name, id,
 * permissions, active filters, the section's JSON and any custom fields in its argument bundle. It
 * also gets a task count from a separate counts array, plus the current sort flag and view type.
 * The setters only change fields that getItem reads when it builds a page, and getItemPosition
 * returns POSITION_NONE, so new values appear once the pager rebuilds its pages. Built fragments
 * are remembered by section index so getFragment can return them later.
 */
package adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import board.section.BoardSectionFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zoho.zohopulse.main.BoardSectionsActivity;

import java.util.HashMap;

import org.json.JSONArray;

public class BoardSectionsPagerAdapter extends FragmentStatePagerAdapter {
    private BoardSectionsActivity activity;
    private JSONArray sections,sectionCounts,customFields;
    private boolean expanded = false;
    private String viewMode;
    /**
     * Maps the section index (after right-to-left mirroring, not the pager position) to the last
     * fragment built for it; a rebuilt page replaces its entry, and nothing here removes entries.
     */
    private HashMap createdFragments = new HashMap();

    public BoardSectionsPagerAdapter(BoardSectionsActivity activity, FragmentManager fm, JSONArray sections) {
        super(fm);

        try{
            this.activity = activity;
            this.sections = sections;

        }catch (Exception e){

            ExceptionLogger.logThrowable(e);
        }
    }

    public void setSections(JSONArray sections) {
        this.sections = sections;
    }
    public void setSectionCounts(JSONArray sectionCounts) {
        this.sectionCounts = sectionCounts;
    }
    public void setViewMode(String viewMode) {
        this.viewMode = viewMode;
    }
    @Override
    public int getCount() {
        try{
            return getSections() != null ? getSections().length() : 0;
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
            return 0;
        }
    }
    @Override
    public int getItemPosition (Object object)
    {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // the fragments pick up the current sections, counts, view mode and expansion flag.
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        if (sections != null) {

            int index = position;
            if(AppUtils.isRtlLocale()){

                // Mirrors the position for right-to-left layouts: with 4 sections, pager position
                // 0 shows section 3 and position 3 shows section 0.
                index = getCount()-position-1;
            }
            BoardSectionFragment fragment = new BoardSectionFragment();
            try{
                Bundle args = new Bundle();
                args.putInt("pos", index);
                args.putString("name",activity.getBoardName());
                args.putString("id",activity.getBoardId());
                args.putBoolean("canCreateSection",activity.canCreateSection());
                if(activity.getSelectedFilters()!=null&&activity.getSelectedFilters().size()>0){
                    args.putSerializable("selectedFilters",activity.getSelectedFilters());
                }
                // An index past the end of sections leaves the fragment without sectionObj and
                // without a task count.
                if(sections!=null&&sections.length()>index){
                    args.putString("sectionObj",sections.getJSONObject(index).toString());
                    // The count is looked up by the section's id; a section with no id is looked
                    // up with an empty string.
                    fragment.setTaskCount(getCountForId(sections.getJSONObject(index).optString("id","")));
                }

                fragment.setSortEnabled(expanded);
                fragment.setViewType(viewMode);
                if(customFields!=null){
                    args.putString("customFields",customFields.toString());
                }
                fragment.setArguments(args);
                createdFragments.put(index,fragment);
            }catch (Exception e){

                ExceptionLogger.logThrowable(e);
            }

            // If a step above throws, the fragment is still returned, holding only what was set
            // before the failure.
            return fragment;
        }
        return null;
    }

public BoardSectionFragment getFragment(int position){

        try{

            // The key is the section index used in getItem; an index with no built fragment yields
            // null.
            return (BoardSectionFragment) getFragments().get(position);
        }catch (Exception e){

            ExceptionLogger.logThrowable(e);
        }
    return null;
}

    public HashMap getFragments() {
        return createdFragments;
    }

    public JSONArray getSections() {
        return sections;
    }

    private int getCountForId(String id){

        try{
            if(sectionCounts!=null&&sectionCounts.length()>0){

                for(int i=0;i<sectionCounts.length();i++){

                    // A count entry matches when its id equals the section id, ignoring case. In
                    // dueDateView it may also equal the section id with spaces removed, so section
                    // "Due Today" finds count id "duetoday". The section "unassigned" matches
                    // count id "-1". The first matching entry wins.
                    if((!TextUtils2.isBlank(viewMode)&&viewMode.equals("dueDateView")&&sectionCounts.getJSONObject(i).optString("id","").equalsIgnoreCase(id.replace(" ",""))||
                            sectionCounts.getJSONObject(i).optString("id","").equalsIgnoreCase(id))
                            ||id.equalsIgnoreCase("unassigned")&&sectionCounts.getJSONObject(i).optString("id","").equalsIgnoreCase("-1")){

                        return sectionCounts.getJSONObject(i).optInt("count",0);
                    }
                }
            }
        }catch (Exception e){

            ExceptionLogger.logThrowable(e);
        }
        // Returns 0 when there are no counts, nothing matches, or reading fails.
        return 0;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCustomFields(JSONArray customFields) {
        this.customFields = customFields;
    }


}
