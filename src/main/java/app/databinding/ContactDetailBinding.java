/*
 * Binds a badge screen to its view model. A LiveData badge id picks the image shown in the profile
 * view, a LiveData loading flag swaps the content layout for a progress bar, and the view model's
 * adapter is handed to the list. Dirty bits record what changed: 0x1 the badge id, 0x2 the loading
 * flag, 0x4 the view model and 0x8 a full invalidation. executeBindings takes and clears them
 * under the lock and redoes only the work their masks cover. A click on the header image reaches
 * onClick through a ClickHandler with callback id 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeUtils;
import app.badges.BadgesAdapter;
import app.badges.BadgesViewModel;
import app.callback.ClickHandler;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.zoho.zohopulse.main.peoplelist.SwipeMenuRecyclerView;
import com.zoho.zohopulse.viewutils.CircleImageViewCustom;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class ContactDetailBinding extends PeopleListBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 6 to 11 are found by id; slots 0 to 5 are the views bound in the layout,
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds2.badges_app_bar, 6);
        sViewsWithIds.put(ResourceIds2.badges_toolbar_layout, 7);
        sViewsWithIds.put(ResourceIds2.badges_title_text, 8);
        sViewsWithIds.put(ResourceIds2.badges_subtitle_text, 9);
        sViewsWithIds.put(ResourceIds2.badges_label_text, 10);
        sViewsWithIds.put(ResourceIds2.badges_scroll_view, 11);
    }


    private long mDirtyFlags = -1L;

    private final View.OnClickListener mCallback;


    public ContactDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, sViewsWithIds));
    }

    private ContactDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the badge id LiveData and 1 for the loading LiveData.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (CircleImageViewCustom) bindings[2]
                , (ConstraintLayout) bindings[4]
                , (ProgressBar) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (SwipeMenuRecyclerView) bindings[5]
                , (NestedScrollView) bindings[11]
                , (AppBarLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[10]
        );
        this.imageView.setTag(null);
        this.profileImage.setTag(null);
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.mainLayout.setTag(null);
        this.peopleList.setTag(null);
        setRootTag(root);
        // The click handler is created once and kept; the full-invalidation bit makes the first
        // pass attach it to the header image.
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 appears in every mask executeBindings tests, so a full invalidation
            // recomputes the image, the visibilities, the list and the listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot ids come from the updateLiveDataRegistration calls in executeBindings; an unknown id
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeLoadingState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyState(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, which falls in the masks for the image, the loading state and the adapter,
     * because all three are read from the view model.
     */
    @Override
    public void setViewModel(BadgesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(236);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Works from a local copy, so flags set by another thread after this point wait for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BadgesViewModel ViewModel = this.viewModel;
        boolean hasBadgeImage = false;
        String badgeImage = null;
        BadgesAdapter badgesAdapter = null;
        int contentVisibility = 0;
        int progressVisibility = 0;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the badge id, the view model and a full invalidation; any of them may
            // mean a different badge.
            if ((dirtyFlags & 0xdL) != 0) {
                androidx.lifecycle.LiveData badgeImageData = null;
                if (ViewModel != null) {
                    badgeImageData = ViewModel.getCurrentBadgeId();
                }
                // Moves observer slot 0 onto the view model's current LiveData, or releases it
                // when there is none, so later value changes call onChangeEmptyState.
                updateLiveDataRegistration(0, badgeImageData);

                if (badgeImageData != null) {
                    badgeImage = (String) badgeImageData.getValue();
                }
                hasBadgeImage = badgeImage != null;

                if ((dirtyFlags & 0xdL) != 0) {
                    if (hasBadgeImage) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // The adapter is not observed, so it is fetched again only when the view model changes
            // or on a full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {
                if (ViewModel != null) {
                    badgesAdapter = ViewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                androidx.lifecycle.LiveData loadingState = null;
                if (ViewModel != null) {
                    loadingState = ViewModel.getLoading();
                }
                updateLiveDataRegistration(1, loadingState);

                // safeUnbox turns a missing LiveData or a null value into false, so the content
                // shows rather than the progress bar.
                boolean isLoading = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);

                if ((dirtyFlags & 0xeL) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x280L;
                    } else {
                        dirtyFlags |= 0x140L;
                    }
                }

                // while loading only the progress bar is shown
                contentVisibility = isLoading ? View.GONE : View.VISIBLE;
                progressVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
        }

        // A null badge id falls back to the placeholder string resource, read through the profile
        // image's resources; for example, when the badge id LiveData holds null, the placeholder
        // is what gets loaded.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!hasBadgeImage) {
                badgeImage = this.profileImage.getResources().getString(ResourceIds.badge_placeholder);
            }
        } else {
            badgeImage = null;
        }


        // The listener is set only on a full invalidation, since the handler never changes after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView.setOnClickListener(mCallback);
        }


        if ((dirtyFlags & 0xdL) != 0) {
            BadgeUtils.loadBadgeImageById(this.profileImage, badgeImage);
        }


        if ((dirtyFlags & 0xeL) != 0) {
            this.contentLayout.setVisibility(contentVisibility);


            this.progressBar.setVisibility(progressVisibility);
        }


        if ((dirtyFlags & 0xcL) != 0) {
            BadgeUtils.setupRecyclerView(this.peopleList, badgesAdapter);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // The single callback needs no check on its id; the view model is read at click time, so a
        // click before setViewModel does nothing.
        BadgesViewModel ViewModel = this.viewModel;
        if (ViewModel != null) {
            ViewModel.markBadgeRemoved(); // the header image closes the badge view (the fragment navigates back on this flag)
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
