/*
 * Holds the views shared by the townhall rows and sets their starting state. The constructor looks
 * up each view by id in the row layout. It hides the status icon, bottom divider, replies list and
 * attachments group, and pads the two columns. Subclasses such as DetailViewHolder run it through
 * super before their own lookups, so every row built from this class starts hidden and padded the
 * same way. The fields are public, so code outside the holder can set text, icons and visibility
 * on them directly.
 */
package townhall;

import app.util.DimenUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

   public Group attachmentsGroup;
   public  LinearLayout actionRow;
   public  ImageView moreIcon;
   public  View bottomDivider;
   public  View footerDivider;
   public  CustomTextView extraText;
   public  View optionsDivider;
   public  ConstraintLayout container;
   public  CustomTextView titleText;
   public  RecyclerView repliesList;
   public  ImageView iconImage;
   public  LinearLayout rightColumn;

   public  CustomTextView infoText;

   public  ImageView actionIcon;
   public  Group reactionsGroup;
   public  CustomTextView subtitleText;
   public  FlexboxLayout tagsLayout;
   public  CustomTextView timestampText;
   public  LinearLayout leftColumn;
   public  CustomTextView labelText;
   public  View topDivider;
   public  Group optionsGroup;
   public  CustomTextView contentText;
   public  ImageView statusIcon;

   public BaseViewHolder(View itemView) {
      super(itemView);

      // Each id must exist in the layout with a matching view type. findViewById returns null for
      // a missing id, and the setVisibility, setNestedScrollingEnabled and getChildAt calls below
      // would then throw a NullPointerException. A view of the wrong type fails the cast on
      // assignment.
      container = (itemView.findViewById(ResourceIds.cx));
      statusIcon = (itemView.findViewById(ResourceIds.T1));
      statusIcon.setVisibility(View.GONE);
      iconImage = itemView.findViewById(ResourceIds.It);
      // the up- and down-vote icons, under the ids StreamAdapter.performVote tells the two votes apart by
      actionIcon = (itemView.findViewById(ResourceIds2.upvoteButton));
      footerDivider = (itemView.findViewById(ResourceIds.l6));
      moreIcon = (itemView.findViewById(ResourceIds2.downvoteButton));
      tagsLayout = (itemView.findViewById(ResourceIds.U1));
      titleText = (itemView.findViewById(ResourceIds.Ao));
      subtitleText = (itemView.findViewById(ResourceIds.Xm));
      contentText = (itemView.findViewById(ResourceIds.ex));
      extraText = (itemView.findViewById(ResourceIds.Sx));
      infoText = (itemView.findViewById(ResourceIds.R8));
      labelText = (itemView.findViewById(ResourceIds.L5));
      optionsGroup = (itemView.findViewById(ResourceIds.N5));
      leftColumn = (itemView.findViewById(ResourceIds.cf));
      rightColumn = (itemView.findViewById(ResourceIds.jb));
      optionsDivider = (itemView.findViewById(ResourceIds.S3));
      bottomDivider = (itemView.findViewById(ResourceIds.o7));
      topDivider = (itemView.findViewById(ResourceIds.H));
      actionRow = (itemView.findViewById(ResourceIds.px));
      bottomDivider.setVisibility(View.GONE);
      repliesList = (itemView.findViewById(ResourceIds.Kw));
      repliesList.setVisibility(View.GONE);
      // With nested scrolling off, the replies list does not share scroll gestures with its
      // scrolling parent, so the outer list does the scrolling.
      repliesList.setNestedScrollingEnabled(false);
      timestampText = (itemView.findViewById(ResourceIds.G));
      attachmentsGroup = (itemView.findViewById(ResourceIds.F));
      reactionsGroup = (itemView.findViewById(ResourceIds.rz));
      attachmentsGroup.setVisibility(View.GONE);
      // This one value is the result of DimenUtils.dpToPx for 16, taken with the AppController
      // singleton rather than the row's own context, and all three padding calls use it.
      int padding = DimenUtils.dpToPx(AppController.getInstance(), 16);
      // leftColumn must have at least two children, because getChildAt returns null past the last
      // child and the call would then throw. Both children get start, top and end padding but no
      // bottom padding.
      leftColumn.getChildAt(0).setPaddingRelative(padding, padding, padding, 0);
      leftColumn.getChildAt(1).setPaddingRelative(padding, padding, padding, 0);
      // The right column gets no start or bottom padding, so the gap between the columns comes
      // only from the left children's end padding.
      rightColumn.setPaddingRelative(0, padding, padding, 0);

   }
}
