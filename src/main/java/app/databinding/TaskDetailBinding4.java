/*
 * Binds a badge list screen to a UsersBadgeViewModel: a loading LiveData switches between a
 * progress bar and a footer, a badges LiveData shows the list when it has items, the view model's
 * adapter feeds the RecyclerView, and a click on the avatar view asks the view model to close.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later snapshots those bits and updates only views whose inputs changed. Bit 0x1
 * marks loading, 0x2 badges, 0x4 a new view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.badge.BadgeListAdapter;
import app.badge.BadgeUtils;
import app.badge.UsersBadgeViewModel;
import app.callback.ClickHandler;
import app.res.ResourceIds;
import app.res.ResourceStrings;

public class TaskDetailBinding4 extends TaskDetailBinding3 implements ClickHandler.Listener {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Views found by id take slots 9 to 19 of the 20-slot bindings array; slot 0 is the root and
    // slots 1 to 8 are the tagged views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeAppBar, 9);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeToolbar, 10);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeToolbarTitle, 11);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeToolbarSubtitle, 12);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeToolbarDivider, 13);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeHeaderText, 14);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeScrollView, 15);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeSectionTitle, 16);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeSectionLayout, 17);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeSectionBarrier, 18);
    sViewsWithIds.put(com.zoho.zohopulse.R.id.badgeFooterText, 19);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Click listener built once in the constructor; ClickHandler routes clicks back to
   * _internalCallbackOnClick with source id 1.
   */
  private final View.OnClickListener mCallback;

  private long mDirtyFlags = -1L;

  private TaskDetailBinding4(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 2, (ImageView) bindings[1], (CircularImageView) bindings[4], (CustomTextView) bindings[5], (Barrier) bindings[18], (CustomTextView) bindings[6], (ConstraintLayout) bindings[17], (CustomTextView) bindings[16], (ConstraintLayout) bindings[3], (ProgressBar) bindings[2], (CustomTextView) bindings[7], (CustomTextView) bindings[19], (RecyclerView) bindings[8], (ScrollView) bindings[15], (AppBarLayout) bindings[9], (RelativeLayout) bindings[10], (CustomTextView) bindings[12], (CustomTextView) bindings[11], (View) bindings[13], (CustomTextView) bindings[14]);
    // Tags used to find views during mapBindings are cleared once the views are held in fields.
    this.avatarView.setTag(null);
    this.profileImage.setTag(null);
    this.nameText.setTag(null);
    this.titleText.setTag(null);
    this.footerLayout.setTag(null);
    this.progressBar.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText.setTag(null);
    this.commentsList.setTag(null);
    setRootTag(_root);
    // Created before invalidateAll so the first rebind, which attaches it on the 0x8 bit, has a
    // listener to set.
    mCallback = new ClickHandler(this, 1);
    invalidateAll();
  }

  public TaskDetailBinding4(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshotting and zeroing the flags under the lock means a change arriving while bindings run
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UsersBadgeViewModel viewModel = this.viewModel;
    BadgeListAdapter viewModelAdapter = null;
    int viewModelDataValueFooterLayoutAndroi = 0;
    java.lang.String profileImageAndroidString = null;
    int countTextVisibility = 0;
    androidx.lifecycle.LiveData viewModelLoadingLiveData = null;
    boolean viewModelDataValueFooterLayoutAndroiBoolean = false;
    int commentsListVisibilit = 0;
    java.lang.String titleTextAndroidString = null;
    androidx.lifecycle.LiveData viewModelDataValue = null;
    int profileImageVisibility = 0;
    java.lang.Boolean viewModelLoadingLiveDataValue = null;
    int viewModelDataValueFooterLay = 0;
    java.lang.String nameTextAndroidString = null;
    rewards.BadgeListModel badgesValue = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // Mask 0xd is loading, new view model or full invalidation, the three inputs that decide
        // the loading views.
        if((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.getLoadingLiveData()
                viewModelLoadingLiveData = viewModel.getLoadingLiveData();
            }
            // Ties observer slot 0 to the current loading LiveData so its later changes reach
            // onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, viewModelLoadingLiveData);


            // A null view model or null value unboxes to false, which gives footer VISIBLE and
            // progress bar GONE; a true value gives the reverse, progress VISIBLE and footer GONE.
            if (viewModelLoadingLiveData != null) {
                // read viewModel.getLoadingLiveData().getValue()
                viewModelLoadingLiveDataValue = (java.lang.Boolean) viewModelLoadingLiveData.getValue();
            }


            // read safeUnbox(viewModel.getLoadingLiveData().getValue())
            viewModelDataValueFooterLayoutAndroiBoolean = ViewDataBinding.safeUnbox(viewModelLoadingLiveDataValue);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelDataValueFooterLayoutAndroiBoolean) {
                        dirtyFlags |= 0xa00000L;
                }
                else {
                        dirtyFlags |= 0x500000L;
                }
            }
            // read safeUnbox(viewModel.getLoadingLiveData().getValue()) ? View.GONE : View.VISIBLE
            viewModelDataValueFooterLay = ((viewModelDataValueFooterLayoutAndroiBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read safeUnbox(viewModel.getLoadingLiveData().getValue()) ? View.VISIBLE : View.GONE
            viewModelDataValueFooterLayoutAndroi = ((viewModelDataValueFooterLayoutAndroiBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Mask 0xe is badges, new view model or full invalidation; the badges LiveData is re-read
        // and registered in slot 1 the same way as loading.
        if((dirtyFlags & 0xeL) != 0) {




                if (viewModel != null) {
                    // read viewModel.getBadgesLiveData()
                    viewModelDataValue = viewModel.getBadgesLiveData();
                }
                updateLiveDataRegistration(1, viewModelDataValue);


                if (viewModelDataValue != null) {
                    // read viewModel.getBadgesLiveData().getValue()
                    badgesValue = (rewards.BadgeListModel) viewModelDataValue.getValue();
                }
            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x4400L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x40000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x40L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x1010L;
            }
            // The profile image is hidden (GONE) on every badges-related pass, whatever the badge
            // data holds.
            profileImageVisibility = 8;
        }
        // The adapter is not a LiveData, so it is re-read only when the view model is replaced or
        // everything is invalidated (mask 0xc).
        if((dirtyFlags & 0xcL) != 0) {
                if(viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
    }
    if((dirtyFlags & 0xeL) != 0) {




            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x10000L;
            }
            if((dirtyFlags & 0xeL) != 0) {
                    dirtyFlags |= 0x100L;
            }
            // The count is set to GONE (8) whenever badges-related bits are set; the list only while
            // there are no badges.
            if((dirtyFlags & 0xeL) != 0) {
                    // The list is VISIBLE only when a BadgeListModel with a non-empty badges list
                    // is present; a null model, a null list or an empty list all give GONE.
                    commentsListVisibilit = badgesValue == null || badgesValue.badges == null || badgesValue.badges.isEmpty() ? View.GONE : View.VISIBLE;
            }
            if((dirtyFlags & 0xeL) != 0) {
                    countTextVisibility = 8;
            }

        // These strings come from resources, not the view model, yet are re-read on every
        // badges-related pass.
        profileImageAndroidString = this.profileImage.getResources().getString(ResourceStrings.badgeLevelText);
        nameTextAndroidString = this.nameText.getResources().getString(ResourceStrings.badgeNameText);
        titleTextAndroidString = this.titleText.getResources().getString(ResourceStrings.badgeLevelText);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Only the 0x8 bit attaches the listener, so it is set on the first pass after
        // construction and after later invalidateAll calls, not when the view model changes.
        this.avatarView.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        BadgeUtils.loadLevelImageById(this.profileImage, profileImageAndroidString);
        this.profileImage.setVisibility(profileImageVisibility);
        TextViewBindingAdapter.setText(this.nameText, nameTextAndroidString);
        TextViewBindingAdapter.setText(this.titleText, titleTextAndroidString);
        this.countText.setVisibility(countTextVisibility);
        this.commentsList.setVisibility(commentsListVisibilit);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        this.footerLayout.setVisibility(viewModelDataValueFooterLay);
        this.progressBar.setVisibility(viewModelDataValueFooterLayoutAndroi);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The adapter, possibly null, is handed to BadgeUtils with the list whenever mask 0xc is
        // dirty.
        BadgeUtils.setupRecyclerView(this.commentsList, viewModelAdapter);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x8; because the masks 0xd, 0xe, 0xc and 0x8 all include it, this one bit
        // makes every block in executeBindings run.
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the slot given to updateLiveDataRegistration: 0 for loading, 1 for
    // badges; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData ViewModelLoadingLiveData,
      int fieldId) {
    // fieldId 0 means the LiveData value itself changed; other field ids do not mark the binding
    // dirty.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onDataChanged(androidx.lifecycle.MutableLiveData ViewModelDataLiveData,
      int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    UsersBadgeViewModel viewModel = this.viewModel;


    // The view model is read once into a local so a concurrent setViewModel cannot change it
    // between the null check and the call; with no view model the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        viewModel.requestClose();
    }
  }
  @Override
  public void setViewModel(UsersBadgeViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 re-runs every view model-dependent block, including re-registering both LiveData
        // slots against the new model.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(236);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
