/*
 * Binds a swipeable member row built from three included layouts: a profile card as the menu item
 * and two item actions, edit and delete. The constructor registers each included binding as a
 * child, and a child's change sets bit 1, 2 or 4 through onFieldChange. setMember sets bit 8 and
 * setMenuData sets bit 16; invalidateAll sets bit 32 and also invalidates all three children.
 * executeBindings passes the values down to the children, then runs each child's pending bindings
 * in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.zoho.zohopulse.main.peoplelist.SwipeHorizontalMenuLayout;

import app.badges.BadgesViewModel;
import app.badges.MenuItemModel;
import app.res.ResIdsMain;

public class SwipeMemberBinding extends SwipeMenuBinding {

private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
private static final SparseIntArray viewIdMap;
static {
        // Four slots: the root at 0 and the three includes at 1 to 3. Slots 2 and 3 include the
        // same layout, so both action bindings share one type and differ only by slot.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0,
            new String[] { "member_badge_history_list_recycler", ("slide_menu_delete_option_lay"), ("slide_menu_delete_option_lay") 
            }, new int[] { 1, 2, 3 },
            new int[] { ResIdsMain.member_badge_history_list_recycler, ResIdsMain.slide_menu_delete_option_lay, ResIdsMain.slide_menu_delete_option_lay
             
            });
        viewIdMap = null;
        }

private long mDirtyFlags = -1L;

public SwipeMemberBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
        }

        private SwipeMemberBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // The 3 is the number of observed local fields, one per child. The casts make slot 3
        // deleteOption and slot 2 editOption.
        super(component,view,3
        , (ProfileCardBinding) bindings[1], (ItemActionBinding) bindings[3], (ItemActionBinding) bindings[2]
        , (SwipeHorizontalMenuLayout) bindings[0]
        );
        setContainedBinding(this.menuItemView);
        setContainedBinding(this.deleteOption);
        setContainedBinding(this.editOption);
        this.swipeMenu.setTag(null);
        setRootTag(view);
        invalidateAll();
        }

@Override
public void invalidateAll() {
        synchronized(this) {
        mDirtyFlags = 32L; }
        menuItemView.invalidateAll();
        editOption.invalidateAll();
        deleteOption.invalidateAll();
        requestRebind();
        }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
        return true;
        }
        }
        if (menuItemView.hasPendingBindings()) {
        return true;
        }
        if (editOption.hasPendingBindings()) {
        return true;
        }
        if (deleteOption.hasPendingBindings()) {
        return true;
        }
        return false;
        }

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the delete option, 1 the menu item and 2 the edit option. Only a child
        // change with fieldId 0 marks this binding dirty; any other change returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeDeleteOption((ItemActionBinding) object, fieldId);
        case 1 :
            return onChangeMenuItem((ProfileCardBinding) object, fieldId);
        case 2 :
            return onChangeEditOption((ItemActionBinding) object, fieldId);
        }
        return false;
        }
private boolean onChangeMenuItem(ProfileCardBinding MenuItem, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 2L; }
        return true; }
        return false;
        }
private boolean onChangeDeleteOption(ItemActionBinding DeleteOption, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 1L; }
        return true; }
        return false;
        }
private boolean onChangeEditOption(ItemActionBinding EditOption, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
        mDirtyFlags |= 4L; }
        return true; }
        return false;
        }

/**
 * The field is held here, while SwipeMenuBinding declares only its setter.
 */
private MenuItemModel mMenuData;

@Override
public void setMenuData( MenuItemModel MenuData) {
        this.mMenuData = MenuData;
        synchronized(this) {
        mDirtyFlags |= 16L; }
        notifyPropertyChanged(9);
        super.requestRebind();
        }
@Override
public void setMember( BadgesViewModel Member) {
        this.mMember = Member;
        synchronized(this) {
        mDirtyFlags |= 8L; }
        notifyPropertyChanged(236);
        super.requestRebind();
        }

@Override
protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0; 
        }
        // 0x30 is menu data (16) or a full rebind (32). It gives the card the row's reward and
        // clears both action details.
        if ((dirtyFlags & 0x30L) != 0) {
                    this.menuItemView.setItemListener(mMenuData);
                    this.deleteOption.setDetails(null);
                    this.editOption.setDetails(null);
        }
        // 0x28 is a new member (8) or a full rebind (32); the same BadgesViewModel goes to the
        // card and to both actions.
        if ((dirtyFlags & 0x28L) != 0) {
                    this.menuItemView.setProfileModel(mMember);
                    this.deleteOption.setViewModel(mMember);
                    this.editOption.setViewModel(mMember);
        }
        // Children are executed after they receive this pass's values. These calls run on every
        // pass, which also covers child changes marked only by bits 1, 2 or 4, since no mask above
        // tests those bits.
        executeBindingsOn(menuItemView);
        executeBindingsOn(editOption);
        executeBindingsOn(deleteOption);
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
