package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.dependency.DependencyViewModel;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

/**
 * Binding for a searchable list. It holds the views plus three variables that subclasses store
 * through the abstract setters.
 */
public abstract class SearchBinding extends ViewDataBinding {

     // views

    @NonNull
    public final CustomTextView emptyText;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView searchIcon;
    public final FrameLayout progressContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomEditText searchInput;
    @NonNull
    public final View separator;
    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final View footerDivider;

     // variables
    protected ArrayList items;
    protected String searchQuery;
    protected DependencyViewModel item;

    /**
     * Constructor for a data-binding ViewDataBinding class.
     * Initializes the binding with the specified parameters.
     *
     * @param component       the binding component (used in data binding)
     * @param layout          the root view this binding is associated with
     * @param localFieldCount the number of observed local fields
     * @param emptyText       empty text.
     * @param clearIcon       clear icon.
     * @param searchIcon      search icon.
     * @param progressContainer       progress container.
     * @param recyclerView    recycler view.
     * @param topDivider      top divider.
     * @param bottomDivider   bottom divider.
     * @param rootLayout      root layout.
     * @param searchInput     search input.
     * @param separator       separator.
     * @param countText       count text.
     * @param footerDivider   footer divider.
     */
    protected SearchBinding(Object component, View layout, int localFieldCount, CustomTextView emptyText,
                            ImageView clearIcon, ImageView searchIcon, FrameLayout progressContainer,
                            RecyclerView recyclerView, View topDivider, View bottomDivider, ConstraintLayout rootLayout,
                            CustomEditText searchInput, View separator, CustomTextView countText, View footerDivider) {
          // Four parameters are plain Views and two pairs share a type, so a swapped argument
          // compiles without error; arguments must follow this exact order.
          super(component, layout, localFieldCount);
            this.emptyText = emptyText;
            this.clearIcon = clearIcon;
            this.searchIcon = searchIcon;
            this.progressContainer = progressContainer;
            this.recyclerView = recyclerView;
            this.topDivider = topDivider;
            this.bottomDivider = bottomDivider;
            this.rootLayout = rootLayout;
            this.searchInput = searchInput;
            this.separator = separator;
            this.countText = countText;
            this.footerDivider = footerDivider;
          }

    /**
     * Each setter accepts null.
     */
    public abstract void setSearchQuery(@Nullable String searchQuery);
    public abstract void setItems(@Nullable ArrayList items);
    public abstract void setItem(@Nullable DependencyViewModel item);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public String getSearchQuery() {
        return searchQuery;
    }

    public ArrayList getItems() {
        return items;
    }

    public DependencyViewModel getItem() {
        return item;
    }
}
