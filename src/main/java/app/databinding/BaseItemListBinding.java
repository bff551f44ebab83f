/*
 * Declares, as an abstract base, each view of base_item_list as a public final field, together
 * with protected nullable fields for the loading, refreshing, empty-state, list and badge
 * variables. A concrete subclass implements the abstract setters and the binding logic. The
 * constructor only forwards the component, root and observable-field count to ViewDataBinding and
 * stores each view. The static inflate returns the inflated binding typed as this base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

/**
 * The views and variables of layout/base_item_list (ItemListBinding binds them): three titled lists (items, secondary,
 * tertiary) with their badges, the no-items include, the progress bar, the scroll under pull-to-refresh and the badge
 * row. Parameters in the order ItemListBinding passes them.
 */
public abstract class BaseItemListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeImage;
    /**
     * Binding of the included no-items layout rather than a bare view; its own fields reach the
     * views inside that include.
     */
    @NonNull
    public final NoItemsLayoutBinding noItemsLayout;
    @NonNull
    public final RecyclerView footerList;
    @NonNull
    public final CustomTextView secondaryTitle;
    /**
     * Barriers are ConstraintLayout helpers that position themselves against the views they
     * reference; they draw nothing and hold no data.
     */
    @NonNull
    public final Barrier detailBarrier;
    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final CustomTextView secondaryBadgeText;
    @NonNull
    public final Barrier middleBarrier;
    @NonNull
    public final CustomTextView itemsTitle;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final CustomTextView itemsBadgeText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CustomTextView tertiaryTitle;
    @NonNull
    public final Barrier footerBarrier;
    @NonNull
    public final RecyclerView tertiaryList;
    @NonNull
    public final CustomTextView tertiaryBadgeText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout badgeRow;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final CustomTextView badgeText;
    @NonNull
    public final View badgeDivider;
    @NonNull
    public final View separator;

    /**
     * Boxed Boolean variables can be null, which stays distinct from false until a value is set.
     */
    @Nullable
    protected Boolean mLoading;
    @Nullable
    protected Boolean mRefreshing;
    @Nullable
    protected Boolean mShowNoItems;
    @Nullable
    protected Boolean mShowEmpty;
    /**
     * Raw ArrayList, so the element type is not checked at compile time and any object can be
     * stored.
     */
    @Nullable
    protected ArrayList mItems;
    @Nullable
    protected Boolean mBadgeVisible;
    @Nullable
    protected ArrayList mSecondaryItems;
    @Nullable
    protected Boolean mSecondaryBadgeVisible;
    @Nullable
    protected ArrayList mTertiaryItems;
    @Nullable
    protected Boolean mTertiaryBadgeVisible;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its set of observed-field
     * listeners from it; the class itself observes nothing.
     */
    protected BaseItemListBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView badgeImage, NoItemsLayoutBinding noItemsLayout, RecyclerView footerList,
            CustomTextView secondaryTitle, Barrier detailBarrier, RecyclerView secondaryList,
            CustomTextView secondaryBadgeText, Barrier middleBarrier, CustomTextView itemsTitle,
            RecyclerView itemsList, CustomTextView itemsBadgeText, NestedScrollView scrollView,
            CustomTextView tertiaryTitle, Barrier footerBarrier, RecyclerView tertiaryList,
            CustomTextView tertiaryBadgeText, ProgressBar progressBar, ConstraintLayout badgeRow,
            ConstraintLayout contentLayout, SwipeRefreshLayout swipeRefresh, CustomTextView badgeText,
            View badgeDivider, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.noItemsLayout = noItemsLayout;
        this.footerList = footerList;
        this.secondaryTitle = secondaryTitle;
        this.detailBarrier = detailBarrier;
        this.secondaryList = secondaryList;
        this.secondaryBadgeText = secondaryBadgeText;
        this.middleBarrier = middleBarrier;
        this.itemsTitle = itemsTitle;
        this.itemsList = itemsList;
        this.itemsBadgeText = itemsBadgeText;
        this.scrollView = scrollView;
        this.tertiaryTitle = tertiaryTitle;
        this.footerBarrier = footerBarrier;
        this.tertiaryList = tertiaryList;
        this.tertiaryBadgeText = tertiaryBadgeText;
        this.progressBar = progressBar;
        this.badgeRow = badgeRow;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.badgeText = badgeText;
        this.badgeDivider = badgeDivider;
        this.separator = separator;
    }

    /**
     * Each setter pairs with one protected variable field above; nothing in this class reads those
     * fields.
     */
    public abstract void setBadgeVisible(@Nullable Boolean badgeVisible);

    public abstract void setItems(@Nullable ArrayList items);

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setRefreshing(@Nullable Boolean refreshing);

    public abstract void setSecondaryItems(@Nullable ArrayList secondaryItems);

    public abstract void setShowEmpty(@Nullable Boolean showEmpty);

    public abstract void setShowNoItems(@Nullable Boolean showNoItems);

    public abstract void setTertiaryItems(@Nullable ArrayList tertiaryItems);

    public abstract void setTertiaryBadgeVisible(@Nullable Boolean tertiaryBadgeVisible);

    @NonNull
    public static BaseItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast is checked at run time and throws ClassCastException if the default component
        // produces a binding for base_item_list that is not a BaseItemListBinding.
        return (BaseItemListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.base_item_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
