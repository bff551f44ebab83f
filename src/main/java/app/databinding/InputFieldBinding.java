/*
 * Binds a titled text input whose title wording and input type switch between a PIN form and a
 * password form. Two Boolean flags drive it. The header flag picks PIN or password for both the
 * input type and the title, and the footer flag picks the alternate title over the default one.
 * The setters that feed these flags set a dirty bit and request a rebind. executeBindings then
 * reads the bits once, derives both values and writes only the views whose inputs changed.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res.AppResources;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class InputFieldBinding extends CustomEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 to 5 (container, icon and hint) are found by id. Slot 0 is the root, and slots 1 and
     * 2 are the title text and the edit field, whose tags the constructor clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    /**
     * Keeps the root layout from slot 0, which is not one of the views passed to the parent
     * constructor.
     */
    private final ConstraintLayout rootLayout4;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(AppResources.ResourceIds2.inputContainer, 3);
        sparseIntArray.put(AppResources.ResourceIds2.inputIcon, 4);
        sparseIntArray.put(AppResources.ResourceIds2.inputHint, 5);
    }

    public InputFieldBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, 0, (CustomTextView) bindings[1], (CustomTextView) bindings[5], (ImageView) bindings[4], (ConstraintLayout) bindings[3], (CustomEditText) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout4 = constraintLayout;
        constraintLayout.setTag(null);
        this.inputEdit.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh bit. executeBindings tests it together with the flag bits
            // through mask 9 (1|8) and mask 0xb (1|2|8), so one invalidate recomputes both the
            // input type and the title.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setShowHeader(Boolean showHeader) {
        this.mShowFooter = showHeader;
        synchronized (this) {
            // Bit 2 is only in mask 0xb, so this change recomputes the title but leaves the input
            // type as it is.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setShowFooter(Boolean showFooter) {
        this.mShowAvatar = showFooter;
    }

    @Override
    public void setShowAvatar(Boolean showAvatar) {
        this.mShowHeader = showAvatar;
        synchronized (this) {
            // Bit 1 is in both mask 9 and mask 0xb, so this change rewrites both the input type
            // and the title.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public Boolean isShowHeader() {
        return this.mShowFooter;
    }

    @Override
    public Boolean isShowFooter() {
        return this.mShowAvatar;
    }

    @Override
    public Boolean isShowAvatar() {
        return this.mShowHeader;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean headerValue = this.mShowHeader;
        Boolean footerValue = this.mShowFooter;
        boolean showFooter = false;
        int inputType;
        if ((dirty & 9L) != 0L) {
            // safeUnbox turns null into false, so an unset header flag gives the password variant.
            boolean showHeader = ViewDataBinding.safeUnbox(headerValue);
            if ((dirty & 0x40L) != 0L) {
                if (showHeader) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            if ((dirty & 9L) != 0L) {
                if (showHeader) {
                    dirty |= 0x200L;
                } else {
                    dirty |= 0x100L;
                }
            }
            if ((dirty & 0x80L) != 0L) {
                if (showHeader) {
                    dirty |= 0x800L;
                } else {
                    dirty |= 0x400L;
                }
            }
            // numeric or text password input, both without suggestions
            inputType = (showHeader ? 18 : 129) | 0x80000;
        } else {
            // This zero is never applied, because setInputType runs only under the same mask 9
            // that guards the branch above.
            inputType = 0;
        }
        long footerDirty = dirty & 0xbL;
        if (footerDirty != 0L) {
            // Bit 0x80 asks for the alternate title and bit 0x40 for the default one. Exactly one
            // of them is set whenever mask 0xb is dirty.
            showFooter = ViewDataBinding.safeUnbox(footerValue);
            if (footerDirty != 0L) {
                if (showFooter) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
        }
        String noTitle = null;
        String defaultTitle;
        String alternateTitle;
        if ((dirty & 0xc0L) != 0L) {
            // The header flag is unboxed again here because a footer-only change (bit 2) skips the
            // first block. The title still needs the PIN or password wording in that case.
            boolean showHeader = ViewDataBinding.safeUnbox(headerValue);
            if ((dirty & 0x40L) != 0L) {
                if (showHeader) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            if ((dirty & 9L) != 0L) {
                if (showHeader) {
                    dirty |= 0x200L;
                } else {
                    dirty |= 0x100L;
                }
            }
            if ((dirty & 0x80L) != 0L) {
                if (showHeader) {
                    dirty |= 0x800L;
                } else {
                    dirty |= 0x400L;
                }
            }
            // Example: header true and footer false sets bit 0x40, so this loads pinTitle and
            // alternateTitle stays null. Header false and footer true sets bit 0x80 and yields
            // passwordTitleAlternate.
            defaultTitle = (dirty & 0x40L) != 0L ? this.titleText.getResources().getString(showHeader ? AppResources.ResourceIds.pinTitle : AppResources.ResourceIds.passwordTitle) : null;
            if ((dirty & 0x80L) != 0L) {
                Resources resources;
                int titleRes;
                if (showHeader) {
                    resources = this.titleText.getResources();
                    titleRes = AppResources.ResourceIds.pinTitleAlternate;
                } else {
                    resources = this.titleText.getResources();
                    titleRes = AppResources.ResourceIds.passwordTitleAlternate;
                }
                alternateTitle = resources.getString(titleRes);
            } else {
                alternateTitle = null;
            }
        } else {
            alternateTitle = null;
            defaultTitle = null;
        }
        long titleDirty = dirty & 0xbL;
        // noTitle is always null, but the title is applied only when titleDirty is set, so that
        // null never reaches the view.
        String title = titleDirty != 0L ? showFooter ? alternateTitle : defaultTitle : noTitle;
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The SDK check against level 3 holds on any current device, so in practice mask 9 alone
        // decides whether the input type is written.
        if ((dirty & 9L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.inputEdit.setInputType(inputType);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
