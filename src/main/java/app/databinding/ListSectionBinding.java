/*
 * Declares the views and data variables of a section with two lists, each with its own group,
 * header and count label, for screens that read them by name. The constructor only stores the
 * views it receives. The four variables are written by the abstract setters, implemented in
 * ListSectionBindingImpl, and read back through the getters, which return null until their setter
 * has run. The subclass's executeBindings turns the variables into list contents, visibility and
 * label text.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.tasks.dependency.DependencyViewModel;

public abstract class ListSectionBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    @NonNull
    public final ImageView mAvatar;
    @NonNull
    public final FrameLayout mContentFrame;
    @NonNull
    public final CustomTextView mCountLabel;
    @NonNull
    public final CustomTextView mEmptyLabel;
    @NonNull
    public final View mFirstDivider;
    @NonNull
    public final Group mFirstGroup;
    @NonNull
    public final CustomTextView mFirstHeader;
    /**
     * Receives firstItems, the search text and the presenter through
     * DependencyViewModel.bindRecyclerView in the subclass.
     */
    @NonNull
    public final RecyclerView mFirstList;
    @NonNull
    public final View mFooterDivider;
    @NonNull
    public final CustomTextView mFooterText;
    @NonNull
    public final ImageView mIconTwo;
    @NonNull
    public final ImageView mExpandIcon;

    @NonNull
    public final View mDivider;

    @NonNull
    public final View mDividerTwo;

    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final View mSectionDivider;
    @NonNull
    public final View mSectionSpacer;
    @NonNull
    public final CustomTextView mSectionTitle;
    @NonNull
    public final CustomTextView mSecondCountLabel;
    @NonNull
    public final View mSecondDivider;
    @NonNull
    public final Group mSecondGroup;
    @NonNull
    public final CustomTextView mSecondHeader;
    @NonNull
    public final RecyclerView mSecondList;
    @NonNull
    public final CustomTextView mSubtitle;
    @NonNull
    public final CustomTextView mTitle;
    @NonNull
    public final Barrier mBarrierTwo;
    @NonNull
    public final Barrier mTitleBarrier;

    /**
     * These are raw ArrayLists. Their elements are not inspected here; they are handed as they are
     * to DependencyViewModel.bindRecyclerView, and only their size is used for visibility and
     * counts.
     */
    protected ArrayList mFirstItems;
    protected ArrayList mSecondItems;
    /**
     * Shared by both lists: the subclass passes the same presenter and search text to each list's
     * bind call.
     */
    protected DependencyViewModel mPresenter;
    protected String mSearchText;

    /**
     * Each argument goes to the field for its role, for example barrierOne to mTitleBarrier and
     * chevron to mExpandIcon. The parameter order is the order in which the subclass passes its
     * mapped views, so reordering either side breaks the wiring.
     */
    protected ListSectionBinding(Object bindingComponent, View view, int localFieldCount,
      ImageView avatar, FrameLayout contentFrame, CustomTextView title,   Barrier barrierOne,
          CustomTextView subtitle, View divider, ImageView chevron, RecyclerView firstList,
          Group firstGroup, CustomTextView firstHeader, View firstDivider, CustomTextView countLabel,
          View dividerTwo, NestedScrollView scrollView, CustomTextView emptyLabel, Barrier barrierTwo, CustomTextView sectionTitle, View sectionDivider, ImageView iconTwo,
          RecyclerView secondList, Group secondGroup, CustomTextView secondHeader, View secondDivider, CustomTextView secondCountLabel,
          View sectionSpacer, View footerDivider, CustomTextView footerText) {
        super(bindingComponent, view, localFieldCount);
        mAvatar = avatar;
        mContentFrame = contentFrame;
        mTitle = title;
        mTitleBarrier = barrierOne;
        mSubtitle = subtitle;
        mDivider = divider;
        mExpandIcon = chevron;
        mFirstList = firstList;
        mFirstGroup = firstGroup;
        mFirstHeader = firstHeader;
        mFirstDivider = firstDivider;
        mCountLabel = countLabel;
        mDividerTwo = dividerTwo;
        mScrollView = scrollView;
        mEmptyLabel = emptyLabel;
        mBarrierTwo = barrierTwo;
        mSectionTitle = sectionTitle;
        mSectionDivider = sectionDivider;
        mIconTwo = iconTwo;
        mSecondList = secondList;
        mSecondGroup = secondGroup;
        mSecondHeader = secondHeader;
        mSecondDivider = secondDivider;
        mSecondCountLabel = secondCountLabel;
        mSectionSpacer = sectionSpacer;
        mFooterDivider = footerDivider;
        mFooterText = footerText;
    }

    /**
     * These setters are abstract so the subclass can mark its dirty bit and schedule a rebind
     * along with storing the value.
     */
    public abstract void setSecondItems(@Nullable ArrayList secondItems);

    public abstract void setFirstItems(@Nullable ArrayList firstItems);

    public abstract void setSearchText(@Nullable String searchText);

    public abstract void setPresenter(@Nullable DependencyViewModel presenter);

    /**
     * Returns the list last passed to setFirstItems, or null before any call.
     */
    public ArrayList getFirstItems() {
        return mFirstItems;
    }

    public DependencyViewModel getPresenter() {
        return mPresenter;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public ArrayList getSecondItems() {
        return mSecondItems;
    }
}
