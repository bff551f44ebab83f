/*
 * Base type for a binding over a radio option layout. It holds five radio buttons under one
 * RadioGroup, two rows with their labels, an icon, a divider and a row container. All of these are
 * final fields, each assigned once in the constructor. Its only bindable input is a partition view
 * model, and callers can supply it only through the abstract setOptions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.partition2.PartitionViewModel;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class BaseRadioOptionsBinding extends ViewDataBinding {

    @NonNull
    public final CustomRadioButton radioFirst;
    @NonNull
    public final CustomRadioButton radioSecond;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final CustomRadioButton radioThird;
    @NonNull
    public final CustomTextView firstLabel;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final CustomTextView secondLabel;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final CustomRadioButton radioFourth;
    @NonNull
    public final CustomRadioButton radioFifth;
    /**
     * This stays null until setOptions is called, and it is the only input this type exposes.
     */
    protected PartitionViewModel options;

    protected BaseRadioOptionsBinding(Object view,
                                      View root,
                                      int keyModel,
                                      CustomRadioButton radioFirst,
                                      CustomRadioButton radioSecond,
                                      ImageView iconView,
                                      LinearLayout firstRow,
                                      View divider,
                                      RelativeLayout rowLayout,
                                      CustomRadioButton radioThird,
                                      CustomTextView firstLabel,
                                      LinearLayout secondRow,
                                      CustomTextView secondLabel,
                                      RadioGroup radioGroup,
                                      CustomRadioButton radioFourth,
                                      CustomRadioButton radioFifth) {
        // The superclass call receives the binding component, the inflated root and the count of
        // observed fields, here passed through as keyModel. The view fields are assigned only
        // after that call returns.
        super(view, root, keyModel);
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.iconView = iconView;
        this.firstRow = firstRow;
        this.divider = divider;
        this.rowLayout = rowLayout;
        this.radioThird = radioThird;
        this.firstLabel = firstLabel;
        this.secondRow = secondRow;
        this.secondLabel = secondLabel;
        this.radioGroup = radioGroup;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
    }

    /**
     * Callers set the options model only through this method, so the model's effect on the views
     * is defined by the implementing binding.
     */
    public abstract void setOptions(@Nullable PartitionViewModel options);
}
