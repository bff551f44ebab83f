/*
 * Binds a user row to a UserDetailsMainModel, a selected flag and two click listeners: the avatar
 * gets the user's background colour and an image keyed by zuid or id, the name and a localized
 * role label are shown, and a status icon appears only while selected. Each setter stores its
 * variable, sets one bit in mDirtyFlags and requests a rebind; executeBindings snapshots the bits
 * and touches only views whose inputs changed. Bit 0x1 is the click listener, 0x2 selected, 0x4
 * the secondary listener, 0x8 the user details and 0x10 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.ResourceIds;
import app.res.ResourceStrings;
import app.stream.BindingAdapters;

public class UserDetailsBinding4 extends UserDetailBinding2 {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the action layout is found by id, in slot 5; slot 0 is the root RelativeLayout, which
    // the constructor passes to the base class as a field, and slots 1 to 4 are tagged views.
    sViewsWithIds.put(ResourceIds.userDetailsActionLayout, 5);
  }

  private long mDirtyFlags = -1L;

  private UserDetailsBinding4(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0, (CircularImageView) bindings[1], (LinearLayout) bindings[5], (RelativeLayout) bindings[0], (CustomTextView) bindings[2], (ImageView) bindings[4], (CustomTextView) bindings[3]);
    this.avatar.setTag(null);
    this.headerRow.setTag(null);
    this.nameText.setTag(null);
    this.statusIcon.setTag(null);
    this.roleText.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  public UserDetailsBinding4(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    java.lang.Boolean selected = this.selected;
    View.OnClickListener secondaryClickListener = this.secondaryClickListener;
    java.lang.String roleMDMJava = null;
    boolean roleMDMJavaCom = false;
    boolean hasRole = true;
    UserDetailsMainModel userDetails = this.userDetails;
    java.lang.Boolean userDetailsHasCustomImg = null;
    int roleTextVisibility = 0;
    java.lang.String userDetailsRole = null;
    java.lang.String userDetailsZuid = null;
    boolean userDetailsZuidNotNull = false;
    boolean selectedBoolean = false;
    boolean userDetailsRoleEqualsAD = false;
    boolean roleMDMJavaEqualsMO = false;
    boolean zuidNullZuidIsEmpty = false;
    java.lang.String userDetailsBgColor = null;
    java.lang.String userDetailsId = null;
    boolean roleMDMJavaEqualsCO = false;
    int statusIconVisibility = 0;
    java.lang.String userDetailsName = null;

    // Mask 0x12 is selected or full invalidation; a null selected unboxes to false, so the status
    // icon is GONE until selected is true.
    if ((dirtyFlags & 0x12L) != 0) {
        // read selected.booleanValue()
        selectedBoolean = ViewDataBinding.safeUnbox(selected);
        if((dirtyFlags & 0x12L) != 0) {
            if(selectedBoolean) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


        // read selected ? View.VISIBLE : View.GONE
        statusIconVisibility = ((selectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Mask 0x18 is new user details or full invalidation; with null userDetails every read stays
    // null, which later yields GONE role text, an empty role string and a null image id.
    if ((dirtyFlags & 0x18L) != 0) {



            if (userDetails != null) {
                // read userDetails.getZuid()
                userDetailsZuid = userDetails.getZuid();
                // read userDetails.getName()
                userDetailsName = userDetails.getName();
                // read userDetails.getRole()
                userDetailsRole = userDetails.getRole();
                // read userDetails.getHasCustomImg()
                userDetailsHasCustomImg = userDetails.getHasCustomImg();
                // read userDetails.getBgColor()
                userDetailsBgColor = userDetails.getBgColor();
            }


            // read userDetails.getZuid() != null
            userDetailsZuidNotNull = (userDetailsZuid) != (null);
        // Bit 0x1000 records a non-null zuid, which gates the emptiness test that follows.
        if((dirtyFlags & 0x18L) != 0) {
            if(userDetailsZuidNotNull) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if(userDetailsRole != null) {
            // read userDetails.getRole().equals("ADMIN")
            userDetailsRoleEqualsAD = userDetailsRole.equals("ADMIN");
        }
        // A non-admin role sets bits 0x20000 and 0x80, which gate the MODERATOR check; an ADMIN
        // role skips it.
        if((dirtyFlags & 0x18L) != 0) {
            if(userDetailsRoleEqualsAD) {
                    dirtyFlags |= 0x40100L;
            }
            else {
                    dirtyFlags |= 0x20080L;
            }
        }
    }
    // zuidNullZuidIsEmpty ends up true only for a non-null, non-empty zuid; for example zuid ""
    // gives false, so the image id falls back to getId().
    if((dirtyFlags & 0x1000L) != 0) {
            // read !userDetails.getZuid().isEmpty()
            zuidNullZuidIsEmpty = !((userDetailsZuid) != (null) ? userDetailsZuid.isEmpty() : false);
    }
    if((dirtyFlags & 0x20080L) != 0) {
            if(userDetails != null) {
                // read userDetails.getRole()
                userDetailsRole = userDetails.getRole();
            }
        if(userDetailsRole != null) {
            // read userDetails.getRole().equals("MODERATOR")
            roleMDMJavaEqualsMO = userDetailsRole.equals("MODERATOR");
        }
        if((dirtyFlags & 0x20000L) != 0) {
            if(roleMDMJavaEqualsMO) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
        }
    }
    // roleMDMJavaCom is true for ADMIN or MODERATOR; the bits set here, 0x80000 for neither and
    // 0x20 for a null or empty zuid, gate the contributor check and the getId() fallback.
    if((dirtyFlags & 0x18L) != 0) {
        if(userDetailsRoleEqualsAD) {
            roleMDMJavaCom = true;
        }
        else {
            roleMDMJavaCom = roleMDMJavaEqualsMO;
        }
        if(!userDetailsZuidNotNull) {
            zuidNullZuidIsEmpty = false;
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(roleMDMJavaCom) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(zuidNullZuidIsEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    if((dirtyFlags & 0x20L) != 0) {



                if (userDetails != null) {
                    // read userDetails.getId()
                    userDetailsId = userDetails.getId();
                }
    }
    // Runs for a role that is neither ADMIN nor MODERATOR; a CONTRIBUTOR gets the contributor
    // label and any other role, including null, gets an empty string.
    if((dirtyFlags & 0x280000L) != 0) {
        if(userDetailsRole != null) {
            // read userDetails.getRole().equals("CONTRIBUTOR")
            roleMDMJavaEqualsCO = userDetailsRole.equals("CONTRIBUTOR");
        }
        if((dirtyFlags & 0x200000L) != 0) {
            if(roleMDMJavaEqualsCO) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        if((dirtyFlags & 0x200000L) != 0) {
            if(roleMDMJavaEqualsCO) {
                    roleMDMJava = roleText.getResources().getString(ResourceStrings.roleContributor);
            }
            else {
                    roleMDMJava = "";
            }
        }
    }
    // The image id prefers a non-empty zuid over getId(); the role text is VISIBLE when the role
    // is ADMIN, MODERATOR or CONTRIBUTOR and GONE otherwise.
    if((dirtyFlags & 0x18L) != 0) {
            if(zuidNullZuidIsEmpty) {
                    userDetailsId = userDetailsZuid;
            }
        if(roleMDMJavaCom) {
            hasRole = true;
        }
        else {
            hasRole = roleMDMJavaEqualsCO;
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(hasRole) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
        }

            if(hasRole) {
                    roleTextVisibility = android.view.View.VISIBLE;
            }
            else {
                    roleTextVisibility = android.view.View.GONE;
            }
    }
    // The label is settled in steps: a non-admin moderator gets the moderator string, an admin
    // gets null here and then the admin string below, and a contributor keeps the label set above.
    if((dirtyFlags & 0x20000L) != 0) {
            if(roleMDMJavaEqualsMO) {
                    roleMDMJava = roleText.getResources().getString(ResourceStrings.roleModerator);
            }
    }
    else {
            roleMDMJava = null;
    }
    if((dirtyFlags & 0x18L) != 0) {
            if(userDetailsRoleEqualsAD) {
                    roleMDMJava = roleText.getResources().getString(ResourceStrings.roleAdmin);
            }
    }
    else {
            roleMDMJava = null;
    }
    if((dirtyFlags & 0x18L) != 0) {


            // Background colour, image, name and role are applied in the same pass, so switching
            // users updates them together; bindImageTint receives the chosen id and the
            // custom-image flag.
            BindingAdapters.bindBackgroundColor(this.avatar, userDetailsBgColor);

            BindingAdapters.bindImageTint(this.avatar, userDetailsId, userDetailsHasCustomImg, null);
            TextViewBindingAdapter.setText(this.nameText, userDetailsName);
            TextViewBindingAdapter.setText(this.roleText, roleMDMJava);
        this.roleText.setVisibility(roleTextVisibility);
    }
    // Each listener is attached only when its own bit or the full invalidation bit is dirty: 0x14
    // for the secondary listener on headerRow, 0x11 for the main listener on statusIcon.
    if((dirtyFlags & 0x14L) != 0) {

        this.headerRow.setOnClickListener(secondaryClickListener);
    }
    if ((dirtyFlags & 0x11L) != 0) {

        this.statusIcon.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        this.statusIcon.setVisibility(statusIconVisibility);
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
        // Bit 0x10 is part of every mask used in executeBindings, so a full invalidation rebinds
        // every view.
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSelected(java.lang.Boolean Selected) {
    // Each setter stores its value before marking its bit, then notifies property observers by its
    // numeric id and requests a rebind; the view update itself happens later in executeBindings.
    this.selected = Selected;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(162);
    super.requestRebind();
  }
  @Override
  public void setUserDetails(UserDetailsMainModel UserDetails) {
    this.userDetails = UserDetails;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(229);
    super.requestRebind();
  }
  @Override
  public void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
    this.secondaryClickListener = SecondaryClickListener;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(233);
    super.requestRebind();
  }

    /**
     * Returns false for every id, so variables can only be set through the typed setters above.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
