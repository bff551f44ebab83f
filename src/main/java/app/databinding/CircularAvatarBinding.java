/*
 * Abstract base for an avatar layout binding. A subclass passes in the title text, circular avatar
 * image, subtitle text and root ConstraintLayout, and the constructor stores them as public final
 * fields. The protected RewardBadgeViewModel is the one variable, kept for a subclass's binding
 * pass. No setter for it is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import rewards.RewardBadgeViewModel;

public abstract class CircularAvatarBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CircularImageView avatarView;
    @NonNull
    public final CustomTextView subtitleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    // variables
    protected RewardBadgeViewModel viewModel;

    protected CircularAvatarBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull CustomTextView titleView
        , @NonNull CircularImageView avatarView
        , @NonNull CustomTextView subtitleView
        , @NonNull ConstraintLayout rootLayout
    ) {
        // The local field count is passed straight to ViewDataBinding. It sizes the slots a
        // subclass can use to observe fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }
}
