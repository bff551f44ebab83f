/*
 * Declares the eleven views of a pager layout as public final fields for subclasses and callers:
 * four LinearLayout containers, a RelativeLayout, a FrameLayout, a ViewPager, a check box and
 * three texts. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view from the parameter of the same name. Parameter order
 * differs from field order, and a subclass must follow parameter order, as PagerFrameBinding does
 * when it casts its slots.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

    public final LinearLayout mainContainer;
    public final LinearLayout headerContainer;
    public final CheckBox selectCheckBox;
    public final RelativeLayout rootRelative;
    public final FrameLayout frameContainer;
    public final ViewPager pager;
    public final LinearLayout bodyContainer;
    public final LinearLayout footerContainer;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final CustomTextView countText;

    protected ViewPagerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout mainContainer
        , LinearLayout headerContainer
        , CheckBox selectCheckBox
        , RelativeLayout rootRelative
        , FrameLayout frameContainer
        , LinearLayout bodyContainer
        , CustomTextView titleText
        , CustomTextView subtitleText
        , LinearLayout footerContainer
        , CustomTextView countText
        , ViewPager pager
    ) {
        // The base constructor runs first, and each field is then written exactly once, so the
        // assignment order has no effect.
        super(bindingComponent, root, localFieldCount);
        this.mainContainer = mainContainer;
        this.headerContainer = headerContainer;
        this.selectCheckBox = selectCheckBox;
        this.rootRelative = rootRelative;
        this.frameContainer = frameContainer;
        this.bodyContainer = bodyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
        this.pager = pager;
        this.countText = countText;
    }
}
