/*
 * Declares the abstract base for a list screen's data binding. A subclass finds sixteen views in
 * the inflated layout and hands them to the constructor. The base also holds nine bindable
 * variables: a TaskDependencyViewModel, the loading, empty, refreshing and visible flags, a title,
 * a query and two item lists. Subclasses implement the nine setters, which is where the protected
 * fields get their values, and the public getters only read those fields back. Until a setter has
 * run, each getter returns null, the Java default for these reference fields.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import app.tasks.dependency.TaskDependencyViewModel;

public abstract class FragmentListBinding extends ViewDataBinding {

    /**
     * The view fields are final and assigned once in the constructor, so they stay fixed for the
     * life of the binding and callers reach the views directly through them.
     */
    public final CustomTextView headerText;
    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final CustomTextView emptyText;
    public final RecyclerView recyclerView;
    public final View divider;
    public final View overlay;
    public final ProgressBar progressBar;
    public final CustomEditText searchInput;
    public final CustomTextView footerText;
    public final View footerDivider;
    public final HorizontalScrollView chipScroll;
    public final LinearLayout chipContainer;
    public final View toolbarDivider;
    public final CustomTextView counterText;
    public final View bottomDivider;
    /**
     * The variable fields are not final and only subclasses write them; nothing here validates or
     * copies what is stored.
     */
    protected TaskDependencyViewModel model;
    protected Boolean isLoading;
    protected Boolean isEmpty;
    protected String title;
    /**
     * items and filteredItems use the raw ArrayList type, so element types are not checked at
     * compile time and readers must cast what they take out.
     */
    protected ArrayList items;
    protected ArrayList filteredItems;
    protected String query;
    protected Boolean isRefreshing;
    protected Boolean isVisible;

    /**
     * The sixteen views are matched to fields by parameter position; many share a type, so a
     * subclass passing two of them swapped would compile and wire the wrong view without any
     * error.
     */
    protected FragmentListBinding(Object bindingComponent, View root, int localFieldCount,
                                  CustomTextView headerText,
                                  ImageView backIcon,
                                  ImageView searchIcon,
                                  CustomTextView emptyText,
                                  RecyclerView recyclerView,
                                  View divider,
                                  View overlay,
                                  ProgressBar progressBar,
                                  CustomEditText searchInput,
                                  CustomTextView footerText,
                                  View footerDivider,
                                  HorizontalScrollView chipScroll,
                                  LinearLayout chipContainer,
                                  View toolbarDivider,
                                  CustomTextView counterText,
                                  View bottomDivider) {

        // Java requires the superclass constructor to run first; localFieldCount tells
        // ViewDataBinding how many observable local fields it must track for this binding.
        super(bindingComponent, root, localFieldCount);

        this.headerText = headerText;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.chipScroll = chipScroll;
        this.chipContainer = chipContainer;
        this.toolbarDivider = toolbarDivider;
        this.counterText = counterText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Each setter is abstract, so whether setting a value refreshes any view depends entirely on
     * the concrete subclass.
     */
    public abstract void setIsLoading(Boolean IsLoading);
    
    public abstract void setTitle(String Title);
    
    public abstract void setIsEmpty(Boolean IsEmpty);
    
    public abstract void setIsRefreshing(Boolean IsRefreshing);
    
    public abstract void setItems(ArrayList Items);
    
    public abstract void setIsVisible(Boolean IsVisible);
    
    public abstract void setFilteredItems(ArrayList FilteredItems);
    
    public abstract void setQuery(String Query);
    
    public abstract void setModel(TaskDependencyViewModel Model);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public ArrayList getFilteredItems() {
        return filteredItems;
    }

    public Boolean getIsEmpty() {
        return isEmpty;
    }

    public Boolean getIsLoading() {
        return isLoading;
    }

    public Boolean getIsRefreshing() {
        return isRefreshing;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public ArrayList getItems() {
        return items;
    }

    public TaskDependencyViewModel getModel() {
        return model;
    }

    public String getQuery() {
        return query;
    }

    public String getTitle() {
        return title;
    }
}
