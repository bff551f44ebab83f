/*
 * Holds the eight views of one card row, found by id in the row layout. It stands alone rather
 * than extending BaseViewHolder, though it reuses some of the same ids, such as Ao, Xm and It.
 * Each view is looked up, checked for null with Kotlin's Intrinsics, cast, and stored through its
 * setter, which checks the value again. The holder therefore either ends up with every field set
 * or throws while it is being built.
 */
package townhall;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.res.ResourceIds;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public CustomTextView subtitleText;
    public ConstraintLayout cardLayout;
    public CustomTextView titleText;
    public ImageView shareIcon;
    public CustomTextView dateText;
    public ImageView menuIcon;
    public CustomTextView countText;

    public ImageView avatarImage;

    public ItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");


        View titleView = itemView.findViewById(ResourceIds.Ao);
        // checkNotNullExpressionValue throws as soon as an id is missing from the layout, with
        // findViewById(...) in its message. A layout lacking any of these eight ids therefore
        // fails during construction rather than later, when the field is first used.
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        // The cast throws a ClassCastException if the view under this id has a different type.
        setTitleText((CustomTextView) titleView);
        View subtitleView = itemView.findViewById(ResourceIds.Xm);

        Intrinsics.checkNotNullExpressionValue(subtitleView, "findViewById(...)");
        setSubtitleText((CustomTextView) subtitleView);


        View avatarView = itemView.findViewById(ResourceIds.It);

        Intrinsics.checkNotNullExpressionValue(avatarView, "findViewById(...)");
        setAvatarImage((ImageView) avatarView);
        // DetailViewHolder uses the M3 id for its badgeIcon, but here the view is stored as the
        // menu icon.
        View menuView = itemView.findViewById(ResourceIds.M3);

        Intrinsics.checkNotNullExpressionValue(menuView, "findViewById(...)");
        setMenuIcon((ImageView) menuView);
        View shareView = itemView.findViewById(ResourceIds.Lt);

        Intrinsics.checkNotNullExpressionValue(shareView, "findViewById(...)");
        setShareIcon((ImageView) shareView);
        View dateView = itemView.findViewById(ResourceIds.Mt);

        Intrinsics.checkNotNullExpressionValue(dateView, "findViewById(...)");
        setDateText((CustomTextView) dateView);


        View countView = itemView.findViewById(ResourceIds.Kt);

        Intrinsics.checkNotNullExpressionValue(countView, "findViewById(...)");
        setCountText((CustomTextView) countView);
        // The card view must be a ConstraintLayout or one of its subclasses, or the cast below
        // throws.
        View cardView = itemView.findViewById(ResourceIds.Xw);

        Intrinsics.checkNotNullExpressionValue(cardView, "findViewById(...)");
        setCardLayout((ConstraintLayout) cardView);

    }

    /**
     * Every setter here follows one pattern: it throws on a null argument and otherwise replaces
     * the field. The fields are public, so assigning them directly skips this check.
     */
    public final void setTitleText(CustomTextView customTextView) {
        Intrinsics.checkNotNullParameter(customTextView, "<set-?>");
        this.titleText = customTextView;
    }

    public final void setMenuIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.menuIcon = imageView;
    }

    public final void setCardLayout(ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "<set-?>");
        this.cardLayout = constraintLayout;
    }

    public final void setSubtitleText(CustomTextView customTextView) {
        Intrinsics.checkNotNullParameter(customTextView, "<set-?>");
        this.subtitleText = customTextView;
    }

    public final void setAvatarImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.avatarImage = imageView;
    }

    public final void setShareIcon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.shareIcon = imageView;
    }

    public final void setDateText(CustomTextView customTextView) {
        Intrinsics.checkNotNullParameter(customTextView, "<set-?>");
        this.dateText = customTextView;
    }

    public final void setCountText(CustomTextView customTextView) {
        Intrinsics.checkNotNullParameter(customTextView, "<set-?>");
        this.countText = customTextView;
    }
}
