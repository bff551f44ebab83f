/*
 * Binds a UserDetailsMainModel to a user layout. The name goes into nameText, and the id or zuid
 * plus the custom-image flag go to BindingAdapters.bindImageTint for shapeImage. avatarImage is
 * shown only when the model has a first-viewed time. setUserDetails stores the model and sets
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings later takes and clears the flags
 * under lock and, when either bit is set, reads the model once and updates all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ResourceIds2;
import app.stream.BindingAdapters;

public class UserDetailsBinding3 extends UserDetailsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // roleText and detailsBarrier have ids but no binding expressions; they fill slots 4 and 5
        // of the six-slot array, after the root (slot 0) and the three bound views (slots 1 to 3).
        sViewsWithIds.put(ResourceIds2.roleText, 4);
        sViewsWithIds.put(ResourceIds2.detailsBarrier, 5);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 1 is userDetails and bit 2 a full refresh; bits 4, 8, 16 and 32 are only set on the
     * local copy in executeBindings. Starting at -1L sets every bit, so the first pass binds
     * everything.
     */
    private long dirtyFlags = -1L;

    public UserDetailsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[5]
                , (ImageView) bindings[3]
                , (ShapeableImageView) bindings[1]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.shapeImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserDetails(UserDetailsMainModel UserDetails) {
        this.userDetails = UserDetails;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeFlags) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setUserDetails call racing with
        // this pass sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean userDetailsHasCustomImg = null;
        java.lang.String userDetailsId = null;
        boolean userDetailsIdNotNull = false;
        java.lang.String userDetailsFormattedFirstViewedTime = null;
        int firstViewedTimeVisibility = 0;
        com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel userDetails = this.userDetails;
        java.lang.String userName = null;
        java.lang.String imageUserId = null;

        if ((dirtyFlags & 3L) != 0) {
                // With a null model every value stays null: the image adapter gets null arguments,
                // nameText is set to null and avatarImage is hidden.
                if (userDetails != null) {
                    userDetailsId = userDetails.getId();
                    userDetailsFormattedFirstViewedTime = userDetails.getFormattedFirstViewedTime();
                    userName = userDetails.getName();
                    userDetailsHasCustomImg = userDetails.getHasCustomImg();
                }

                userDetailsIdNotNull = userDetailsId != null;
            if((dirtyFlags & 3L) != 0) {
                // Setting bit 4 on the local copy for a null id is what lets the zuid lookup below
                // run.
                if(userDetailsIdNotNull) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }

                // shown only when a first-viewed time is present and not empty
                boolean hasFirstViewedTime = userDetailsFormattedFirstViewedTime != null
                        && !userDetailsFormattedFirstViewedTime.isEmpty();
            if((dirtyFlags & 3L) != 0) {
                if(hasFirstViewedTime) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }

                firstViewedTimeVisibility = hasFirstViewedTime ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        java.lang.String userDetailsZuid = null;
        // Example: after setUserDetails with a model whose id is "u1", the flags are 1 and gain
        // bit 8, bit 4 stays clear, and getZuid is never called. With a null id the flags gain bit
        // 4 and the zuid is read. On the first pass -1L already has bit 4 set, so the zuid is read
        // either way, but imageUserId still takes the id when one exists.
        if ((dirtyFlags & 4L) != 0 && userDetails != null) {
            userDetailsZuid = userDetails.getZuid();
        }

        if ((dirtyFlags & 3L) != 0) {
                // falls back to the zuid when the user has no id
                imageUserId = userDetailsIdNotNull ? userDetailsId : userDetailsZuid;
        }
        if ((dirtyFlags & 3L) != 0) {
            // Visibility follows hasFirstViewedTime, so a null or empty formatted time makes
            // avatarImage GONE, taking no layout space.
            this.avatarImage.setVisibility(firstViewedTimeVisibility);
            BindingAdapters.bindImageTint(this.shapeImage, imageUserId, userDetailsHasCustomImg, null);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
