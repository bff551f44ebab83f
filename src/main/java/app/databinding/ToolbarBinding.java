/*
 * Abstract binding for a toolbar layout with header, content and footer sections and title,
 * subtitle, detail and action texts. Besides one field per view, it exposes alias fields pointing
 * at the same title, subtitle, header layout and toolbar objects. Static bind methods attach a
 * binding to an already inflated toolbar view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.ResIdsMain;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ToolbarBinding extends ToolbarBinding2 {
    // views
    @NonNull
    public final CustomTextView actionText;
    @NonNull
    public final CustomTextView detailText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final Toolbar toolbar;
    // The names the screens read for the title, the subtitle and the layout holding them.
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final RelativeLayout titleLayout;
    // The names DarkModeSettingsFragment reads for the title and the toolbar (toolbar.title, toolbar.toolbarView).
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final Toolbar toolbarView;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView actionText
        , LinearLayout contentLayout
        , Toolbar toolbar
        , LinearLayout footerLayout
        , CustomTextView detailText
        , RelativeLayout headerLayout
        , CustomTextView subtitleText
        , CustomTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.detailText = detailText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
        // Aliases hold the same objects that were passed in, so titleText, titleView and title are
        // one view and a change made through one is seen through all.
        this.titleView = titleText;
        this.subtitleView = subtitleText;
        this.titleLayout = headerLayout;
        this.title = titleText;
        this.toolbarView = toolbar;
    }
    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for the toolbar layout id. The cast holds only when that layout's
        // binding class extends ToolbarBinding.
        return (ToolbarBinding)bind(bindingComponent, view, ResIdsMain.toolbar);
    }
}
