/*
 * Holds references to one list row's views. The constructor stores the context and finds each view
 * by id inside the inflated item view: the name, subtitle and initials texts, the avatar and badge
 * images, the row layout and the icon button. Binding code can then set them without searching
 * again.
 */
package adapter;

import app.res.ViewIds2;
import app.util.ExceptionLogger;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomTextView;

class RowViewHolder extends RecyclerView.ViewHolder {
    CustomTextView nameText, subtitleText, initialsText;
    RelativeLayout rowLayout;
    ImageButton iconButton;
    ImageView avatarImage, badgeImage;
    private Context context;
    public RowViewHolder(Context context, View itemView) {
        super(itemView);
        // A failed cast is logged, and every field after the failing lookup stays null.
        try {
            this.context = context;
            nameText = (CustomTextView) itemView.findViewById(ViewIds2.nameText);
            avatarImage = (ImageView) itemView.findViewById(ViewIds2.avatarImage);
            initialsText = (CustomTextView) itemView.findViewById(ViewIds2.initialsText);
            badgeImage = (ImageView) itemView.findViewById(ViewIds2.badgeImage);
            subtitleText = (CustomTextView) itemView.findViewById(ViewIds2.subtitleText);
            rowLayout = (RelativeLayout) itemView.findViewById(ViewIds2.rowLayout);
            iconButton = (ImageButton) itemView.findViewById(ViewIds2.iconButton);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
