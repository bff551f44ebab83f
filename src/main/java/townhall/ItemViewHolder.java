package townhall;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

import kotlin.jvm.internal.Intrinsics;

import app.res.ResourceIds;

/**
 * Looks up every child view once, when the holder is created, so binding code can use the public
 * fields directly.
 */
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


        // Ao, Xm and It are the same ids that BaseViewHolder reads for its title, subtitle and
        // icon, so one layout can serve both holders.
        View findViewById = itemView.findViewById(ResourceIds.Ao);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // Each lookup is cast to a concrete widget type. If the layout holds a different view
        // under that id, the holder throws ClassCastException while it is being built.
        setTitleText((CustomTextView) findViewById);
        View findViewById2 = itemView.findViewById(ResourceIds.Xm);

        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        setSubtitleText((CustomTextView) findViewById2);


        View findViewById3 = itemView.findViewById(ResourceIds.It);

        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        setAvatarImage((ImageView) findViewById3);
        // M3 is also the id that DetailViewHolder reads as badgeIcon.
        View findViewById4 = itemView.findViewById(ResourceIds.M3);

        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        setMenuIcon((ImageView) findViewById4);
        View findViewById5 = itemView.findViewById(ResourceIds.Lt);

        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        setShareIcon((ImageView) findViewById5);
        View findViewById6 = itemView.findViewById(ResourceIds.Mt);

        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        setDateText((CustomTextView) findViewById6);


        View findViewById7 = itemView.findViewById(ResourceIds.Kt);

        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        setCountText((CustomTextView) findViewById7);
        View findViewById8 = itemView.findViewById(ResourceIds.Xw);

        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        setCardLayout((ConstraintLayout) findViewById8);

    }

    /**
     * These setters are final and pass their argument through Intrinsics.f before storing it. The
     * fields are public, so a direct write to a field skips that call.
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
