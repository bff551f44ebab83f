/*
 * Extends the shared row holder with header, detail, time, status, price, badge and profile views.
 * The base constructor runs first and sets up the shared views. This one then looks up its own
 * views, hides the footer text, and gives the profile icon a tinted drawable.
 */
package townhall;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.ResourceIds;

public class DetailViewHolder extends BaseViewHolder {
   public CustomTextView footerText;
   public Group detailGroup;
   public CustomTextView headerTitle;
   public ImageView badgeIcon;
   public CustomTextView timeText;
   public CustomTextView detailText;
   public CustomTextView headerSubtitle;
   public ImageView profileIcon;
   public View divider;
   public CustomTextView priceText;
   public CustomTextView statusText;

   public DetailViewHolder(View itemView) {
      super(itemView);
       if (itemView != null) {
           headerTitle = (itemView.findViewById(ResourceIds.hx));
           headerSubtitle = (itemView.findViewById(ResourceIds.Kr));
           footerText = (itemView.findViewById(ResourceIds.O5));
           footerText.setVisibility(View.GONE);
           detailText = (itemView.findViewById(ResourceIds.Qo));
           detailGroup = (itemView.findViewById(ResourceIds.ql));
           timeText = (itemView.findViewById(ResourceIds.ix));
           statusText = (itemView.findViewById(ResourceIds.sl));
           priceText = (itemView.findViewById(ResourceIds.y0));
           badgeIcon = (itemView.findViewById(ResourceIds.M3));
           divider = (itemView.findViewById(ResourceIds.Do));
           profileIcon = (itemView.findViewById(ResourceIds.v2));

           Context context = itemView.getContext();
           // Loading the drawable and resolving the color both need a context. Without one, the
           // profile icon keeps whatever image the layout gave it.
           if (context != null) {
               Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.s5);
               // The DrawableIds.s5 drawable goes through AppUtils.tintWithColor with the
               // ColorIds.E color, and the drawable that call returns is the one set on the icon.
               drawable = AppUtils.tintWithColor(drawable, AppUtils.getColor(context, ColorIds.E));
               profileIcon.setImageDrawable(drawable);
           }
       }
   }
}
