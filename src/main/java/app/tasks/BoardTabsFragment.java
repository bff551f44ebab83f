/*
 * Shows a pager of picker lists: a single-select board list followed by a multi-select section
 * list, or only the section list when no boards were passed. onCreate parses the JSON arrays and
 * preselected ids from the arguments, bindViews builds the adapter and sets the title, and each
 * picker's result is passed to applyBoardMove on the hosting ConnectSingleTaskActivity. Swiping is
 * turned off, so pages change only through selectPage and the back button. Every page index goes
 * through mirrorPage, so in right-to-left locales logical page 0 sits at the last pager index.
 */
package app.tasks;

import app.board.model.DependencyPickerFragment;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.ViewPagerFixed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoardTabsFragment extends Fragment {
    /**
     * Both arrays start empty. Only non-blank arguments in onCreate replace them, or, for sections
     * only, a call to setSections.
     */
    JSONArray boards = new JSONArray(), sections = new JSONArray();

    LinearLayout backButton;
    CustomTextView titleView;
    ViewPagerFixed viewPager;
    BoardTabsAdapter pagerAdapter;
    /**
     * These hold the pickers most recently created by getItem, which lets setSections push new
     * items into the live section list.
     */
    DependencyPickerFragment boardListFragment, sectionListFragment;
    public String boardId, sectionId;
    Boolean shouldNotChangeBoard;

    /**
     * Converts between a logical page and a pager index. For example, in a right-to-left locale
     * with two pages, 0 maps to 1 and 1 maps to 0. With one page, 0 stays 0, and before the
     * adapter exists the index is returned unchanged.
     */
    private int mirrorPage(int position) {
        return AppUtils.isRtlLocale() && pagerAdapter != null ? pagerAdapter.getCount() - position - 1 : position;
    }

    /**
     * On logical page 0 the back press goes to the host activity, and on page 1 it returns to page
     * 0. Nothing happens on page 0 when the host is some other activity.
     */
    private void handleBack(View view) {
        if (mirrorPage(viewPager.getCurrentItem()) == 0) {
            if(getContext() instanceof ConnectSingleTaskActivity){
                ((ConnectSingleTaskActivity) getContext()).onBackPressed();
            }
        } else if (mirrorPage(viewPager.getCurrentItem()) == 1) {
            viewPager.setCurrentItem(mirrorPage(0));
        }
    }

    /**
     * Takes a logical page number, so callers need not account for text direction.
     */
    public void selectPage(int pageNo){
        viewPager.setCurrentItem(mirrorPage(pageNo));
    }

    class BoardTabsAdapter extends FragmentStatePagerAdapter {
        /**
         * Set once in the constructor and not reassigned in this class, so the pager keeps the
         * same number of pages for its whole life.
         */
        int pageCount;

        /**
         * The behavior argument is used as the page count only; the superclass keeps its default
         * behavior. bindViews passes 2 when boards exist, else 1.
         */
        public BoardTabsAdapter(FragmentManager fm, int behavior) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            pageCount = behavior;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Passes the picker's result unchanged to the host activity. If the fragment is not hosted
         * by ConnectSingleTaskActivity, the result is dropped; a JSONException thrown by the host
         * is logged.
         */
        private void forwardBoardCallback(boolean success, JSONObject jsonObject) {
            if(getContext() instanceof ConnectSingleTaskActivity){
                try {
                    ((ConnectSingleTaskActivity) getContext()).applyBoardMove(success, jsonObject);
                } catch (JSONException e) {
                    app.util.ExceptionLogger.logThrowable(e);
                }
            }
        }

        /**
         * Forwards the same way, for the section picker when it is the only page.
         */
        private void forwardSectionCallback(boolean success, JSONObject jsonObject) {
            if(getContext() instanceof ConnectSingleTaskActivity){
                try {
                    ((ConnectSingleTaskActivity) getContext()).applyBoardMove(success, jsonObject);
                } catch (JSONException e) {
                    app.util.ExceptionLogger.logThrowable(e);
                }
            }
        }

        /**
         * Forwards the same way, for the section picker on the second page.
         */
        private void forwardTaskCallback(boolean success, JSONObject jsonObject) {
            if(getContext() instanceof ConnectSingleTaskActivity){
                try {
                    ((ConnectSingleTaskActivity) getContext()).applyBoardMove(success, jsonObject);
                } catch (JSONException e) {
                    app.util.ExceptionLogger.logThrowable(e);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            try{
                // Pages are mirrored for right-to-left locales
                position = AppUtils.isRtlLocale() ? getCount() - position - 1 : position;
                Fragment fragment = null;
                // Logical page 0 is the board picker when there are two pages, and the section
                // picker when there is one. The picker fields are reassigned on each call, so they
                // always point at the latest instance.
                if (position == 0) {
                    if (pageCount > 1) {
                        boardListFragment = new DependencyPickerFragment((success, jsonObject) -> forwardBoardCallback(success, jsonObject));
                        boardListFragment.setSingleSelect(true);
                        boardListFragment.setPreselectedId(boardId);
                        boardListFragment.setItems(boards);
                        fragment = boardListFragment;
                    } else {
                        sectionListFragment = new DependencyPickerFragment((success, jsonObject) -> forwardSectionCallback(success, jsonObject));
                        sectionListFragment.setSingleSelect(false);
                        sectionListFragment.setPreselectedId(sectionId);
                        sectionListFragment.setItems(sections);
                        fragment = sectionListFragment;
                    }
                } else if (position == 1) {
                    sectionListFragment = new DependencyPickerFragment((success, jsonObject) -> forwardTaskCallback(success, jsonObject));
                    sectionListFragment.setSingleSelect(false);
                    sectionListFragment.setItems(sections);
                    sectionListFragment.setPreselectedId(sectionId);
                    fragment = sectionListFragment;
                }
                return fragment;
            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
            // This line is reached only after a logged exception. Positions other than 0 and 1
            // return null from inside the try.
            return null;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Titles follow the logical page. With boards, page 0 shows the boards title and page
            // 1 the sections title; without boards only page 0 exists, and it shows the sections
            // title.
            position = mirrorPage(position);
            if (boards != null && boards.length() > 0) {
                if (position == 0){
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.boardsTitle));
                } else if (position == 1){
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.sectionsTitle));
                }
            } else {
                if (position == 0) {
                    titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.sectionsTitle));
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    void bindViews(View v) {
        try {

            backButton = (LinearLayout) v.findViewById(ResourceIds2.backButton);
            titleView = (CustomTextView) v.findViewById(ResourceIds2.titleView);
            viewPager = (ViewPagerFixed) v.findViewById(ResourceIds2.viewPager);

            backButton.setOnClickListener(view -> handleBack(view));

            // With paging disabled, only selectPage and the back button move between pages.
            viewPager.setPagingEnabled(false);

            if (boards != null && boards.length() > 0) {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.boardsTitle));
            } else {
                titleView.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.sectionsTitle));
            }
            // The adapter is created once and kept when the view is re-created. Its page count is
            // fixed at this moment: 2 when boards is non-empty, otherwise 1.
            if (pagerAdapter == null) {
                pagerAdapter = new BoardTabsAdapter(getParentFragmentManager(), boards.length() > 0 ? 2 : 1);
            }
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(pagerAdapter);
                // This runs after the adapter is set, so in a right-to-left locale with two pages
                // the pager opens at index 1, which is logical page 0, without animation.
                viewPager.setCurrentItem(mirrorPage(0), false);
            }
            viewPager.addOnPageChangeListener(pageChangeListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Each value is applied only when its key is present and not blank. A malformed JSON
            // string throws here, is logged, and skips every argument after it.
            if(getArguments() != null){
                if(getArguments().containsKey("boardsArray") && !TextUtils2.isBlank(getArguments().getString("boardsArray"))){
                    boards = new JSONArray(getArguments().getString("boardsArray"));
                }
                if(getArguments().containsKey("sectionsArray") && !TextUtils2.isBlank(getArguments().getString("sectionsArray"))){
                    sections = new JSONArray(getArguments().getString("sectionsArray"));
                }
                if(getArguments().containsKey("boardId") && !TextUtils2.isBlank(getArguments().getString("boardId"))){
                    boardId = getArguments().getString("boardId");
                }
                if(getArguments().containsKey("sectionId") && !TextUtils2.isBlank(getArguments().getString("sectionId"))){
                    sectionId = getArguments().getString("sectionId");
                }
                if(getArguments().containsKey("shouldNotChangeBoard")){
                    // Bundle returns the default true when the stored value is not a boolean.
                    shouldNotChangeBoard = getArguments().getBoolean("shouldNotChangeBoard", true);
                }
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(ResIdsMain.boardTabsLayout, container, false);
        try {
            bindViews(v);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return v;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * A null argument stores an empty array on the fragment but passes null to the section picker.
     * The picker is updated only if getItem has already created one.
     */
    public void setSections(JSONArray filteredSections) {
        if(filteredSections != null){
            this.sections = filteredSections;
            if(sectionListFragment != null){
                sectionListFragment.setItems(filteredSections);
            }
        }else {
            this.sections = new JSONArray();
            if(sectionListFragment != null){
                sectionListFragment.setItems(null);
            }
        }

    }
}
