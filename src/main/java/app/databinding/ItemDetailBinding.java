/*
 * Binds a detail card whose visibility and enabled states come from three nullable Boolean flags:
 * showPhone, showEmail and showAddress. The constructor maps 27 view slots into the base class,
 * copies eleven base views into fields under this class's own names, clears their mapping tags and
 * schedules a first pass. Each setter stores its value, sets one dirty bit and requests a rebind;
 * executeBindings then derives view states from the flags whose bits are set and writes only those
 * view groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.R;

import com.zoho.zohopulse.viewutils.CustomTextView;

public class ItemDetailBinding extends ProfileDetailsBinding {
    // Names this class binds, held by the base under its own names.
    private final Group secondOptionGroup;
    private final Group firstOptionGroup;
    private final Group phoneGroup;
    private final ImageView phoneIcon;
    private final ConstraintLayout detailRootLayout;
    private final ImageView secondOptionImage;
    private final ImageView firstOptionImage;
    private final CustomTextView secondOptionTitle;
    private final CustomTextView secondOptionSubtitle;
    private final CustomTextView firstOptionTitle;
    private final CustomTextView firstOptionSubtitle;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    // pending-change bits, all set until the first binding
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        includes = null;
        // Ids mapped to slots 11 to 26; slots 0 to 10 come from the root and the views tagged for
        // binding.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.secondary_content_layout,11);
        viewsWithIds.put(R.id.email_icon,12);
        viewsWithIds.put(R.id.label_text_2,13);
        viewsWithIds.put(R.id.label_text_4,14);
        viewsWithIds.put(R.id.address_icon,15);
        viewsWithIds.put(R.id.text_address_middle,16);
        viewsWithIds.put(R.id.phone_icon,17);
        viewsWithIds.put(R.id.text_phone_middle,18);
        viewsWithIds.put(R.id.label_text_6,19);
        viewsWithIds.put(R.id.label_text_3,20);
        viewsWithIds.put(R.id.label_text_5,21);
        viewsWithIds.put(R.id.contact_checkbox,22);
        viewsWithIds.put(R.id.contact_text,23);
        viewsWithIds.put(R.id.edit_icon,24);
        viewsWithIds.put(R.id.delete_icon,25);
        viewsWithIds.put(R.id.text_phone_bottom,26);
    }


    public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
    }
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, and several neighbouring parameters share a type, so a
        // reordering still compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[13]
                , (CustomTextView) bindings[25]
                , (CustomTextView) bindings[21]
                , (Group) bindings[8]
                , (View) bindings[20]
                , (CustomTextView) bindings[17]
                , (Group) bindings[4]
                , (View) bindings[16]
                , (Group) bindings[10]
                , (ImageView) bindings[9]
                , (View) bindings[23]
                , (ConstraintLayout) bindings[0]
                , (Barrier) bindings[22]
                , (ImageView) bindings[7]
                , (View) bindings[19]
                , (Barrier) bindings[18]
                , (ImageView) bindings[3]
                , (View) bindings[15]
                , (CustomTextView) bindings[12]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[11]
                , (Switch) bindings[26]
                , (CustomTextView) bindings[24]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[2]
        );
        // Each alias refers to the same view object as its base field, so changes made through
        // either name affect one view.
        this.secondOptionGroup = this.emailGroup;
        // super is needed because this class's own phoneGroup field shadows the base one; from the
        // next line on, phoneGroup here means the base's addressGroup view.
        this.firstOptionGroup = super.phoneGroup;
        this.phoneGroup = this.addressGroup;
        this.phoneIcon = this.addressIcon;
        this.detailRootLayout = this.contentLayout;
        this.secondOptionImage = this.editIcon;
        this.firstOptionImage = this.deleteIcon;
        this.secondOptionTitle = this.labelText2;
        this.secondOptionSubtitle = this.labelText3;
        this.firstOptionTitle = this.labelText4;
        this.firstOptionSubtitle = this.labelText5;
        // Clears the binding tags that mapBindings relied on, for every aliased view.
        this.secondOptionGroup.setTag(null);
        this.firstOptionGroup.setTag(null);
        this.phoneGroup.setTag(null);
        this.phoneIcon.setTag(null);
        this.detailRootLayout.setTag(null);
        this.secondOptionImage.setTag(null);
        this.firstOptionImage.setTag(null);
        this.secondOptionTitle.setTag(null);
        this.secondOptionSubtitle.setTag(null);
        this.firstOptionTitle.setTag(null);
        this.firstOptionSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 (0x8) is the full-refresh bit; it lies inside masks 0xa, 0xc and 0xd, so the
            // first pass computes and writes every view state.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0 to 2 are showPhone, showEmail and showAddress, and bit 3 is full refresh. Mask
        // 0xd guards the phone-icon state, 0xa the email-driven state and 0xc the phone group.
        // Higher bits record which branch a value took; later blocks read 0x800 and 0x100000
        // directly, and 0x100 and 0x10 through masks 0x10a and 0x1a.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean showPhone = mShowPhone;
        java.lang.Boolean showEmail = mShowEmail;
        java.lang.Boolean showAddress = mShowAddress;
        boolean showPhoneUnboxed;
        if((dirtyFlags & 0xdL) != 0) {
            // safeUnbox maps null to false, so an unset showPhone acts as false.
            showPhoneUnboxed = ViewDataBinding.safeUnbox(showPhone);
            if((dirtyFlags & 0xdL) != 0) {
                if(showPhoneUnboxed) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            showPhoneUnboxed = false;
        }
        boolean hidePhoneIcon = true;
        boolean emailSet;
        boolean emailUnset;
        if((dirtyFlags & 0xaL) != 0) {
            // showEmail is tri-state: null, true and false each give a different layout, so
            // nullness is tracked apart from the value.
            emailSet = showEmail != null;
            emailUnset = showEmail == null;
            if ((dirtyFlags & 0x10aL) != 0) {
                if(emailSet) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if(emailSet) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(emailUnset) {
                    dirtyFlags |= 0x220L;
                }
                else {
                    dirtyFlags |= 0x110L;
                }
            }
        } else {
            emailSet = false;
            emailUnset = false;
        }
        int phoneGroupVisibility;
        if((dirtyFlags & 0xcL) != 0) {
            boolean showAddressUnboxed = ViewDataBinding.safeUnbox(showAddress);
            if((dirtyFlags & 0xcL) != 0) {
                if(showAddressUnboxed) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // phoneGroup here is the base's addressGroup, so only showAddress sets it: true gives
            // VISIBLE, while false or null gives GONE.
            phoneGroupVisibility = showAddressUnboxed ? View.VISIBLE : View.GONE;
        } else {
            // 0 equals View.VISIBLE but is never written, because the setter at the end runs under
            // the same 0xc mask.
            phoneGroupVisibility = 0;
        }
        boolean emailOff;
        // Bit 0x800 is set only when showEmail is dirty and non-null, so emailOff is true only for
        // an explicit false.
        if ((dirtyFlags & 0x8800L) != 0 && (dirtyFlags & 0x800L) != 0) {
            emailOff = !ViewDataBinding.safeUnbox(showEmail);
        } else {
            emailOff = false;
        }
        boolean addressHidden;
        // Bit 0x100000 means showPhone was dirty and false; only then is showAddress read, so
        // addressHidden is true for an unset or false showAddress while showPhone is off.
        if ((dirtyFlags & 0x100000L) != 0) {
            boolean showAddressUnboxed = ViewDataBinding.safeUnbox(showAddress);
            if((dirtyFlags & 0xcL) != 0) {
                if(showAddressUnboxed) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            addressHidden = !showAddressUnboxed;
        } else {
            addressHidden = false;
        }
        boolean firstOptionEnabled;
        int secondOptionVisibility;
        // With email dirty, null enables the first option but shows neither group; false shows the
        // second option's group and image and enables the first option's image and texts.
        if ((dirtyFlags & 0x10aL) != 0) {
            if (!emailSet) {
                emailOff = false;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= emailOff ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                firstOptionEnabled = emailUnset || emailOff;
                secondOptionVisibility = emailOff ? View.VISIBLE : View.GONE;
            } else {
                firstOptionEnabled = false;
                secondOptionVisibility = 0;
            }
        } else {
            firstOptionEnabled = false;
            secondOptionVisibility = 0;
        }
        boolean secondOptionEnabled;
        int firstOptionVisibility;
        // Mirror of the block above: true shows the first option's group and image and enables
        // only the second option's views, while null enables both sets.
        if ((dirtyFlags & 0x1aL) != 0) {
            // The ternary unboxes showEmail only when it is non-null, so a null value never
            // reaches unboxing.
            boolean emailOn = emailSet ? showEmail : false;
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= emailOn ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                secondOptionEnabled = emailUnset || emailOn;
                firstOptionVisibility = emailOn ? View.VISIBLE : View.GONE;
            } else {
                firstOptionVisibility = 0;
                secondOptionEnabled = false;
            }
        } else {
            firstOptionVisibility = 0;
            secondOptionEnabled = false;
        }
        int phoneIconVisibility;
        // hidePhoneIcon starts true, so a true showPhone hides the icon; with showPhone off it
        // follows addressHidden. Example: showPhone false with showAddress true gives VISIBLE, and
        // every other combination gives GONE.
        if ((dirtyFlags & 0xdL) != 0) {
            if (!showPhoneUnboxed) {
                hidePhoneIcon = addressHidden;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= hidePhoneIcon ? 0x80L : 0x40L;
            }
            phoneIconVisibility = hidePhoneIcon ? View.GONE : View.VISIBLE;
        } else {
            phoneIconVisibility = 0;
        }
        // Views are written only for groups whose inputs changed; the rest keep what the last pass
        // set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.secondOptionGroup.setVisibility(secondOptionVisibility);
            this.firstOptionGroup.setVisibility(firstOptionVisibility);
            this.secondOptionImage.setEnabled(secondOptionEnabled);
            this.secondOptionImage.setVisibility(secondOptionVisibility);
            this.firstOptionImage.setEnabled(firstOptionEnabled);
            this.firstOptionImage.setVisibility(firstOptionVisibility);
            this.secondOptionTitle.setEnabled(secondOptionEnabled);
            this.secondOptionSubtitle.setEnabled(secondOptionEnabled);
            this.firstOptionTitle.setEnabled(firstOptionEnabled);
            this.firstOptionSubtitle.setEnabled(firstOptionEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.phoneGroup.setVisibility(phoneGroupVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.phoneIcon.setVisibility(phoneIconVisibility);
        }
    }

    @Override
    public void setShowPhone(Boolean showPhone) {
        this.mShowPhone = showPhone;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0xd, so a showPhone change updates just the phone icon.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Override
    public void setShowEmail(Boolean showEmail) {
        this.mShowEmail = showEmail;
        synchronized(this) {
            // Bit 0x2 falls in mask 0xa: both option groups, both images and the enabled states of
            // the option texts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setShowAddress(Boolean showAddress) {
        this.mShowAddress = showAddress;
        synchronized(this) {
            // Bit 0x4 falls in masks 0xc and 0xd: the phone group and the phone icon.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(204);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
