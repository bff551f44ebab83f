/*
 * Declares the abstract binding base for a task item layout. The constructor receives seventeen
 * resolved views and stores them in final fields. Four bindable variables (an enabled flag, a
 * SingleTaskViewModel, a CheckListModel and a RecyclerView.ViewHolder) are written through
 * abstract setters that a concrete subclass implements. The getters read those protected fields
 * back and return null until the matching setter has run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.board.model.CheckListModel;
import app.tasks.SingleTaskViewModel;

public abstract class ViewBindingBase extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).

    public final ImageView avatarImage;
    public final FlexboxLayout tagsLayout;
    public final Barrier tagsBarrier;
    public final CustomCheckBox selectCheckBox;
    public final ImageView iconImage;
    public final ConstraintLayout contentLayout;
    public final CustomEditText inputText;
    public final Barrier bottomBarrier;
    public final Barrier middleBarrier;
    public final Barrier topBarrier;
    public final CustomTextView titleText;
    public final CustomTextView subtitleText;
    public final ImageView badgeImage;
    public final Space spacer;
    public final CircularImageView primaryAvatar;
    public final CircularImageView secondaryAvatar;
    public final CustomTextView countText;
    /**
     * Only subclasses write these fields; getEnabled reads isEnabled, so the getter's name and the
     * field's name differ.
     */
    protected Boolean isEnabled;
    protected SingleTaskViewModel viewModel;
    protected CheckListModel itemListener;
    protected RecyclerView.ViewHolder adapter;

    /**
     * Views arrive by parameter position and several share a type (four Barriers, three
     * ImageViews, three CustomTextViews), so a subclass passing two of them out of order compiles
     * and binds the wrong view.
     */
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount,
                              ImageView avatarImage,
                              FlexboxLayout tagsLayout,
                              Barrier tagsBarrier,
                              CustomCheckBox selectCheckBox,
                              ImageView iconImage,
                              ConstraintLayout contentLayout,
                              CustomEditText inputText,
                              Barrier bottomBarrier,
                              Barrier middleBarrier,
                              Barrier topBarrier,
                              CustomTextView titleText,
                              CustomTextView subtitleText,
                              ImageView badgeImage,
                              Space spacer,
                              CircularImageView primaryAvatar,
                              CircularImageView secondaryAvatar,
                              CustomTextView countText) {

        // The superclass constructor must run first; localFieldCount sets how many observable
        // fields ViewDataBinding tracks for this binding.
        super(bindingComponent, root, localFieldCount);

        this.avatarImage = avatarImage;
        this.tagsLayout = tagsLayout;
        this.tagsBarrier = tagsBarrier;
        this.selectCheckBox = selectCheckBox;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.bottomBarrier = bottomBarrier;
        this.middleBarrier = middleBarrier;
        this.topBarrier = topBarrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.spacer = spacer;
        this.primaryAvatar = primaryAvatar;
        this.secondaryAvatar = secondaryAvatar;
        this.countText = countText;

    }
    /**
     * Each setter is abstract, so whether a new value reaches the views depends entirely on the
     * concrete subclass.
     */
    public abstract void setEnabled(Boolean IsEnabled);
    public abstract void setItemListener(CheckListModel ItemListener);
    public abstract void setAdapter(RecyclerView.ViewHolder Adapter);
    public abstract void setViewModel(SingleTaskViewModel ViewModel);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public RecyclerView.ViewHolder getAdapter() {
        return adapter;
    }

    public CheckListModel getItemListener() {
        return itemListener;
    }

    public SingleTaskViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Returns the boxed value; an unset flag is null, not false, so callers must handle null
     * before unboxing.
     */
    public Boolean getEnabled() {
        return isEnabled;
    }
}
