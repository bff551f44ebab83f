/*
 * Declares the fields of a form layout's binding. The constructor receives 44 views in a fixed
 * order and stores them as they are, five text views are instead found by id under root, and five
 * nullable variables are held in protected fields. The setters are abstract, so a concrete
 * subclass decides how those variables reach the views, while code that uses the binding reads the
 * public final view fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomRadioButton;
import com.zoho.zohopulse.viewutils.CustomTextView;

/**
 * Abstract and not instantiable by itself; a subclass must give bodies to the five setters and to
 * the abstract ViewDataBinding hooks.
 */
public abstract class FormBinding2 extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView everySpecificValue2;
    /**
     * everySpecificValue2 and these four fields are not constructor arguments. Each one is the
     * result of root.findViewById for its id, which is null when the inflated layout has no view
     * with that id, so callers must null-check them.
     */
    public final com.zoho.zohopulse.viewutils.CustomTextView everyValue;
    public final com.zoho.zohopulse.viewutils.CustomTextView monthOption2Value1;
    public final com.zoho.zohopulse.viewutils.CustomTextView monthOption2Weekdays;
    public final com.zoho.zohopulse.viewutils.CustomTextView repeatsValue;

    @Nullable
    protected String mTitle;
    @Nullable
    protected Integer mCount;
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected Boolean mFlagA;
    @Nullable
    protected Boolean mFlagB;

    // views
    public final LinearLayout rootLayout;
    /**
     * Views from here on are stored exactly as the constructor receives them, with no lookup or
     * null check.
     */
    public final FrameLayout frameLayout;
    public final LinearLayout innerLayout;
    public final RelativeLayout relativeLayout;
    public final CustomTextView labelOne;
    public final CustomTextView labelTwo;
    public final CustomTextView labelThree;
    public final CustomTextView labelFour;
    public final CustomTextView labelFive;
    public final CustomTextView labelSix;
    public final CustomTextView labelSeven;
    public final CustomTextView labelEight;
    public final CustomTextView labelNine;
    public final CustomTextView labelTen;
    public final CustomTextView labelEleven;
    public final CustomTextView labelTwelve;
    public final CustomTextView labelThirteen;
    /**
     * A ConstraintLayout Guideline is a layout anchor that is never drawn; other views are
     * positioned against it.
     */
    public final Guideline guideline;
    public final CustomTextView labelFourteen;
    public final CustomTextView labelFifteen;
    public final CustomTextView labelSixteen;
    public final CustomTextView labelSeventeen;
    public final CustomRadioButton radioOne;
    public final CustomRadioButton radioTwo;
    public final CustomTextView labelEighteen;
    public final CustomTextView labelNineteen;
    public final ImageView imageView;
    public final CoordinatorLayout coordinatorLayout;
    public final CustomTextView labelTwenty;
    public final CustomTextView labelTwentyOne;
    public final ConstraintLayout constraintLayout;
    public final ScrollView scrollView;
    public final CustomRadioButton radioThree;
    public final CustomRadioButton radioFour;
    public final View divider;
    public final CustomCheckBox checkOne;
    public final CustomCheckBox checkTwo;
    public final CustomCheckBox checkThree;
    public final CustomCheckBox checkFour;
    public final CustomCheckBox checkFive;
    public final CustomCheckBox checkSix;
    public final CustomCheckBox checkSeven;
    public final CustomTextView labelTwentyTwo;
    public final FlexboxLayout flexboxLayout;

    /**
     * The 44 view parameters are positional and many share a type, so a caller that swaps two
     * CustomTextView or CustomCheckBox arguments still compiles and stores the wrong views.
     */
    protected FormBinding2(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , FrameLayout frameLayout
        , LinearLayout innerLayout
        , RelativeLayout relativeLayout
        , CustomTextView labelOne
        , CustomTextView labelTwo
        , CustomTextView labelThree
        , CustomTextView labelFour
        , CustomTextView labelFive
        , CustomTextView labelSix
        , CustomTextView labelSeven
        , CustomTextView labelEight
        , CustomTextView labelNine
        , CustomTextView labelTen
        , CustomTextView labelEleven
        , CustomTextView labelTwelve
        , CustomTextView labelThirteen
        , Guideline guideline
        , CustomTextView labelFourteen
        , CustomTextView labelFifteen
        , CustomTextView labelSixteen
        , CustomTextView labelSeventeen
        , CustomRadioButton radioOne
        , CustomRadioButton radioTwo
        , CustomTextView labelEighteen
        , CustomTextView labelNineteen
        , ImageView imageView
        , CoordinatorLayout coordinatorLayout
        , CustomTextView labelTwenty
        , CustomTextView labelTwentyOne
        , ConstraintLayout constraintLayout
        , ScrollView scrollView
        , CustomRadioButton radioThree
        , CustomRadioButton radioFour
        , View divider
        , CustomCheckBox checkOne
        , CustomCheckBox checkTwo
        , CustomCheckBox checkThree
        , CustomCheckBox checkFour
        , CustomCheckBox checkFive
        , CustomCheckBox checkSix
        , CustomCheckBox checkSeven
        , CustomTextView labelTwentyTwo
        , FlexboxLayout flexboxLayout
        ) {
        // Java requires super to run first, and root must be non-null because findViewById is
        // called on it right after.
        super(bindingComponent, root, localFieldCount);
        // Each lookup searches the tree under root, including root itself, and keeps the first
        // view found with that id.
        this.everySpecificValue2 = root.findViewById(com.zoho.zohopulse.R.id.everySpecificValue2);
        this.everyValue = root.findViewById(com.zoho.zohopulse.R.id.everyValue);
        this.monthOption2Value1 = root.findViewById(com.zoho.zohopulse.R.id.monthOption2Value1);
        this.monthOption2Weekdays = root.findViewById(com.zoho.zohopulse.R.id.monthOption2Weekdays);
        this.repeatsValue = root.findViewById(com.zoho.zohopulse.R.id.repeatsValue);

        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.innerLayout = innerLayout;
        this.relativeLayout = relativeLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.guideline = guideline;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.imageView = imageView;
        this.coordinatorLayout = coordinatorLayout;
        this.labelTwenty = labelTwenty;
        this.labelTwentyOne = labelTwentyOne;
        this.constraintLayout = constraintLayout;
        this.scrollView = scrollView;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.divider = divider;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.checkSix = checkSix;
        this.checkSeven = checkSeven;
        this.labelTwentyTwo = labelTwentyTwo;
        this.flexboxLayout = flexboxLayout;
    }

    /**
     * Each setter accepts null; because they are abstract, only a concrete subclass gives them a
     * body.
     */
    public abstract void setFlagA(@Nullable Boolean flagA);

    public abstract void setFlagB(@Nullable Boolean flagB);

    /**
     * Takes a boxed Integer, so callers can pass null as a value distinct from 0.
     */
    public abstract void setCount(@Nullable Integer count);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

}
