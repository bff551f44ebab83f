package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Holds 29 views of one layout and has no variables. includedLayout is a nested
 * MandatorySubmitLayoutBinding, not a View.
 */
public abstract class MainContentBinding extends ViewDataBinding {
     // views
    @NonNull
    public final ImageButton actionButton;
     @NonNull
    public final LinearLayout actionsLayout;
     @NonNull
    public final LinearLayout badgeContainer;
     @NonNull
    public final ImageView badgeImage;
     @NonNull
    public final RelativeLayout badgeLayout;
     @NonNull
    public final CustomTextView badgeText;
     @NonNull
    public final LinearLayout bodyLayout;
     @NonNull
    public final LinearLayout buttonBar;
     @NonNull
    public final LinearLayout buttonLayout;
     @NonNull
    public final ConstraintLayout contentLayout;
     @NonNull
    public final ImageView detailImage;
     @NonNull
    public final ConstraintLayout detailLayout;
     @NonNull
    public final CustomTextView detailText;
     /**
      * dividerBottom, dividerTop and headerDivider are plain Views, so any view type fits them.
      */
     @NonNull
    public final View dividerBottom;
     @NonNull
    public final View dividerTop;
     @NonNull
    public final ImageView footerImage;
     @NonNull
    public final LinearLayout footerLayout;
     @NonNull
    public final CustomTextView footerText;
     @NonNull
    public final RelativeLayout headerLayout;
     @NonNull
    public final View headerDivider;
     @NonNull
    public final CustomTextView headerText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final CustomTextView infoText;
    @NonNull
    public final MandatorySubmitLayoutBinding includedLayout;
     @NonNull
    public final CustomTextView primaryText;
     @NonNull
    public final CustomTextView secondaryText;
     @NonNull
    public final ImageButton secondaryButton;
     @NonNull
    public final ImageView avatarImage;
     @NonNull
    public final CustomTextView subtitleText;

     /**
      * Constructor for a data-binding ViewDataBinding class.
      * Initializes the binding with the specified parameters.
      *
      * @param component     the binding component (used in data binding)
      * @param layout        the root view this binding is associated with
      * @param localFieldCount  the number of observed local fields
      * @param primaryText Primary text .
      * @param secondaryText secondary text.
     * @param actionButton Action button.
     * @param dividerTop divider top.
     * @param dividerBottom divider bottom.
     * @param headerLayout header layout.
     * @param headerText header text.
      * @param headerDivider header divider.
     * @param subtitleText subtitle text.
     * @param avatarImage avatar image.
     * @param actionsLayout actions layout.
     * @param bodyLayout body layout.
     * @param contentLayout content layout.
     * @param footerLayout footer layout .
     * @param detailLayout detail layout.
     * @param detailText detail text.
     * @param detailImage detail image.
     * @param infoLayout info layout.
     * @param infoText info text.
     * @param includedLayout MandatorySubmitLayout layout.
     * @param secondaryButton secondary button.
     * @param footerText footer text.
     * @param footerImage footer image.
     * @param buttonLayout button layout.
     * @param buttonBar button bar.
     * @param badgeLayout badge layout.
     * @param badgeText badge text.
     * @param badgeImage badge image.
     * @param badgeContainer badge container.
      */
        protected MainContentBinding(Object component, View layout, int localFieldCount,
                                     CustomTextView primaryText, CustomTextView secondaryText, ImageButton actionButton,
                                     View dividerTop, View dividerBottom, RelativeLayout headerLayout, CustomTextView headerText,
                                     View headerDivider, CustomTextView subtitleText, ImageView avatarImage, LinearLayout actionsLayout,
                                     LinearLayout bodyLayout, ConstraintLayout contentLayout, LinearLayout footerLayout,
                                     ConstraintLayout detailLayout, CustomTextView detailText, ImageView detailImage, LinearLayout infoLayout,
                                     CustomTextView infoText, MandatorySubmitLayoutBinding includedLayout, ImageButton secondaryButton,
                                     CustomTextView footerText, ImageView footerImage, LinearLayout buttonLayout, LinearLayout buttonBar,
                                     RelativeLayout badgeLayout, CustomTextView badgeText, ImageView badgeImage,
                                     LinearLayout badgeContainer) {
          // Only stores references. The parameter order differs from the field order, and many
          // parameters share a type: 8 CustomTextView, 7 LinearLayout, 4 ImageView and 3 View. A
          // swapped argument still compiles and binds the wrong view.
          super(component, layout, localFieldCount);
            this.primaryText = primaryText;
          this.secondaryText = secondaryText;
          this.actionButton = actionButton;
          this.dividerTop = dividerTop;
          this.dividerBottom = dividerBottom;
          this.headerLayout = headerLayout;
          this.headerText = headerText;
          this.headerDivider = headerDivider;
          this.subtitleText = subtitleText;
          this.avatarImage = avatarImage;
          this.actionsLayout = actionsLayout;
          this.bodyLayout = bodyLayout;
          this.contentLayout = contentLayout;
          this.footerLayout = footerLayout;
            this.detailLayout = detailLayout;
          this.detailText = detailText;
          this.detailImage = detailImage;
          this.infoLayout = infoLayout;
          this.infoText = infoText;
          this.includedLayout = includedLayout;
          this.secondaryButton = secondaryButton;
          this.footerText = footerText;
          this.footerImage = footerImage;
          this.buttonLayout = buttonLayout;
          this.buttonBar = buttonBar;
          this.badgeLayout = badgeLayout;
          this.badgeText = badgeText;
          this.badgeImage = badgeImage;
          this.badgeContainer = badgeContainer;
          }
     
}
