/*
 * Holds the views of a selector row and the PartitionAdminInfoModel bound to it. A subclass passes
 * the views in through the constructor and implements setModel. The overlay view is the one field
 * the constructor looks up itself instead of receiving it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zoho.zohopulse.main.model.PartitionAdminInfoModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class SelectorItemBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View overlayView;
    protected PartitionAdminInfoModel model;
    public final ImageButton actionButton;
    public final LinearLayout firstLayout;
    public final RelativeLayout firstRow;
    public final CustomTextView firstText;
    public final LinearLayout fourthLayout;
    public final CustomTextView fourthText;
    public final LinearLayout secondLayout;
    public final RelativeLayout secondRow;
    public final CustomTextView secondText;
    public final LinearLayout thirdLayout;
    public final RelativeLayout thirdRow;
    public final CustomTextView thirdText;

    /**
     * Views must be passed in this parameter order, which differs from the field declarations.
     */
    protected SelectorItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, CustomTextView firstText, CustomTextView secondText, CustomTextView thirdText, LinearLayout fourthLayout, ImageButton actionButton, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow, CustomTextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        // findViewById searches the root's hierarchy and returns null when no view has this id, so
        // overlayView may be null and needs a check before use.
        this.overlayView = root.findViewById(com.zoho.zohopulse.R.id.overlayView);

        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthLayout = fourthLayout;
        this.actionButton = actionButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthText = fourthText;
    }

    public abstract void setModel(PartitionAdminInfoModel partitionAdminInfoModel);
}
