/*
 * Base type for a settings screen binding that exposes a scroll view, layout containers, a check
 * box row and many text views as final fields. Each of these fields is set once in the
 * constructor. It also holds five nullable Boolean toggles (push, email, SMS, digest and mentions)
 * and one check-change listener. Each of these inputs is supplied through its own abstract setter,
 * so a field holds only the value from the last call to that setter.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    /**
     * Each toggle is a boxed Boolean, so until its setter runs it is null, a third state apart
     * from true and false.
     */
    @Nullable
    protected Boolean pushEnabled;
    @Nullable
    protected Boolean emailEnabled;
    @Nullable
    protected Boolean smsEnabled;
    @Nullable
    protected Boolean digestEnabled;
    @Nullable
    protected Boolean mentionsEnabled;
    /**
     * A single listener is held next to the toggles, not one per option.
     */
    @Nullable
    protected OnCheckedChangeListener checkedListener;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView descriptionText;
    @NonNull
    public final CustomTextView actionText;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final CustomTextView headerText;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomCheckBox checkBox;
    @NonNull
    public final LinearLayout checkRow;
    @NonNull
    public final CustomTextView captionText;
    @NonNull
    public final CustomTextView hintText;
    @NonNull
    public final CustomTextView badgeText;

    protected BaseSettingsBinding(Object view,
                                  View root,
                                  int keyModel,
                                  NestedScrollView scrollView,
                                  LinearLayout container,
                                  CustomTextView titleText,
                                  CustomTextView descriptionText,
                                  CustomTextView actionText,
                                  LinearLayout optionsLayout,
                                  CustomTextView headerText,
                                  CustomTextView footerText,
                                  CustomTextView subtitleText,
                                  CustomCheckBox checkBox,
                                  LinearLayout checkRow,
                                  CustomTextView captionText,
                                  CustomTextView hintText,
                                  CustomTextView badgeText) {
        // The view references are assigned after the superclass constructor, which gets the root
        // view and the count of observed fields.
        super(view, root, keyModel);
        this.scrollView = scrollView;
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.optionsLayout = optionsLayout;
        this.headerText = headerText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.checkRow = checkRow;
        this.captionText = captionText;
        this.hintText = hintText;
        this.badgeText = badgeText;
    }

    /**
     * Values reach the views only through an implementing binding, because every setter here is
     * abstract.
     */
    public abstract void setPushEnabled(@Nullable Boolean pushEnabled);
    public abstract void setCheckedListener(@Nullable OnCheckedChangeListener checkedListener);
    public abstract void setEmailEnabled(@Nullable Boolean emailEnabled);
    public abstract void setSmsEnabled(@Nullable Boolean smsEnabled);
    public abstract void setDigestEnabled(@Nullable Boolean digestEnabled);
    public abstract void setMentionsEnabled(@Nullable Boolean mentionsEnabled);

}
