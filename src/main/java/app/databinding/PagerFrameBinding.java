/*
 * Concrete binding for a layout whose root is a FrameLayout holding a ViewPager with header, body,
 * footer and main containers, a check box and three texts. The constructor maps twelve slots
 * through the id table, passes eleven of them to ViewPagerLayoutBinding and keeps slot 0 as the
 * root. No variables or observable fields are bound. executeBindings only clears the dirty flags,
 * so invalidateAll and a rebind change no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.ResourceIds2;
import com.zoho.zohopulse.viewutils.CustomTextView;

public class PagerFrameBinding extends ViewPagerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array so that mapBindings finds these views by
     * id rather than by binding tag; slot 0 is left for the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds2.header_container, 1);
        sViewsWithIds.put(ResourceIds2.pager, 2);
        sViewsWithIds.put(ResourceIds2.main_container, 3);
        sViewsWithIds.put(ResourceIds2.footer_container, 4);
        sViewsWithIds.put(ResourceIds2.subtitle_text, 5);
        sViewsWithIds.put(ResourceIds2.root_relative, 6);
        sViewsWithIds.put(ResourceIds2.select_check_box, 7);
        sViewsWithIds.put(ResourceIds2.count_text, 8);
        sViewsWithIds.put(ResourceIds2.body_container, 9);
        sViewsWithIds.put(ResourceIds2.title_text, 10);
        sViewsWithIds.put(ResourceIds2.frame_container, 11);
    }

    private final FrameLayout rootFrame;


    /**
     * Starting with every bit set keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PagerFrameBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 12, includes, sViewsWithIds));
    }

    private PagerFrameBinding(DataBindingComponent bindingComponent, View root_view, Object[] bindings) {
        // Each slot is cast to the type of the matching base parameter, and every index equals the
        // one the static table gives that id. For example, slot 3 is main_container for
        // mainContainer and slot 2 is the pager.
        super(bindingComponent, root_view, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (CheckBox) bindings[7]
                , (RelativeLayout) bindings[6]
                , (FrameLayout) bindings[11]
                , (LinearLayout) bindings[9]
                , (CustomTextView) bindings[10]
                , (CustomTextView) bindings[5]
                , (LinearLayout) bindings[4]
                , (CustomTextView) bindings[8]
                , (ViewPager) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root_view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class uses; it marks a full rebind, which
            // executeBindings then clears.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base receives a local field count of 0, so no observable field exists and a change
        // never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // no data binding variables are declared by id in this app (no BR ids)
        return false;
    }
}
