/*
 * Connects the 23 id-bearing views of the search_list layout to the SearchListBinding3 constructor
 * and, once a BadgeViewModel arrives, wires two of them to it. A static table maps each view id to
 * a slot in the array that mapBindings fills, and the private constructor casts each slot to its
 * view type. setViewModel stores the model and sets dirty bit 0x2. The next executeBindings
 * snapshots and clears the flags, then adds a text watcher to searchEditText and a click listener
 * to iconImage. Typed text flows into the model's extra state, and a tap on the icon calls
 * showGroupList.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ResIdsMain;
import app.search.BadgeViewModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

/**
 * Implementation of SearchListBinding3 for layout/search_list (the data binding compiler writes one such class per layout; this
 * snapshot lacked it): views found by id (the field names), includes, and the variables its setters store.
 */
public class SearchListBinding3Impl extends SearchListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 24 binding slots, the same count passed to mapBindings, with no include
        // layout registered in it.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array. Indices 1 to 23 must match the casts in
        // the private constructor, and slot 0 is left to mapBindings.
        sViewsWithIds.put(com.zoho.zohopulse.R.id.searchEditText, 1);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.avatarImage, 2);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.barrier, 3);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.scrollView, 4);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.titleText, 5);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.iconImage, 6);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.divider, 7);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.subtitleText, 8);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.recyclerView, 9);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.group, 10);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.emptyText, 11);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.messageEdit, 12);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.contentLayout, 13);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.headerText, 14);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.footerText, 15);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeImage, 16);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.cardView, 17);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.countText, 18);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.separatorOne, 19);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.avatarImageSecond, 20);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.separatorTwo, 21);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.separatorThree, 22);
        sViewsWithIds.put(com.zoho.zohopulse.R.id.separatorFour, 23);
    }

    private long mDirtyFlags = -1L;

    public SearchListBinding3Impl(DataBindingComponent bindingComponent, View root) {
        // The 24 must stay one above the highest index in the table; with 23, for example, the
        // array would have no slot 23 for separatorFour.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SearchListBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order, so a view whose class differs from the cast at its slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (CustomEditText) bindings[1]
            , (CircularImageView) bindings[2]
            , (Barrier) bindings[3]
            , (ScrollView) bindings[4]
            , (CustomTextView) bindings[5]
            , (ImageView) bindings[6]
            , (View) bindings[7]
            , (CustomTextView) bindings[8]
            , (RecyclerView) bindings[9]
            , (Group) bindings[10]
            , (CustomTextView) bindings[11]
            , (CustomEditText) bindings[12]
            , (ConstraintLayout) bindings[13]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[15]
            , (ImageView) bindings[16]
            , (CardView) bindings[17]
            , (CustomTextView) bindings[18]
            , (View) bindings[19]
            , (CircularImageView) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]);
        setRootTag(root);
        // Leaves the flags at 0x1, so the first pass wires nothing until setViewModel adds bit
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x1 outright, replacing any other pending bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set only through setViewModel, and a generic setVariable call is
        // reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, then the listener work runs outside
            // it so that setters are not held up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured in a final local so the listeners keep the model present at this pass even if
        // the field changes later.
        final BadgeViewModel viewModel = mViewModelValue;
        // Example: setViewModel(vm) after construction makes the flags 0x1 | 0x2 = 0x3, and 0x3 &
        // 0x2 = 0x2, so both listeners are attached. A null model skips this block.
        if ((dirtyFlags & 0x2L) != 0 && viewModel != null) {
            // the badge sheet (BadgeRewardSheet): the message input is the praise message (extraState),
            // the send icon starts the reward (showGroupList)
            searchEditText.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every keystroke and passes the whole current text, not just the
                    // changed part.
                    viewModel.getExtraState().setValue(s.toString());
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            });
            // The tap ignores the view argument and forwards straight to the model.
            iconImage.setOnClickListener(v -> viewModel.showGroupList());
        }
    }

    private BadgeViewModel mViewModelValue;
    @Override
    public void setViewModel(BadgeViewModel Model) {
        // Stored before the lock is taken, while executeBindings reads the field only after it
        // sees bit 0x2.
        this.mViewModelValue = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Only schedules the pass, so the listeners appear once executeBindings runs, not when
        // this method returns.
        requestRebind();
    }

}
