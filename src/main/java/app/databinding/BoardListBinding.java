/*
 * Abstract data-binding base for a board list layout, holding view references and the nullable
 * variables a concrete subclass binds. Four views are looked up by id in the root during
 * construction, while three others are handed in by the subclass constructor. The abstract setters
 * leave storing and rebinding to the concrete binding, and the getters return the current field
 * values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.viewutils.CustomTextView;

import app.config.ContentPatterns;

public abstract class BoardListBinding extends androidx.databinding.ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView boardName;
    public final androidx.recyclerview.widget.RecyclerView subPartitionList;
    // The category row's divider and title, which BoardPartitionBinding binds.
    public final View divider;
    public final CustomTextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final CustomTextView placeholderText;

    @Nullable
    protected RecyclerView.Adapter adapter;

    @Nullable
    protected ContentPatterns.GroupCategory groupCategory;

    @Nullable
    protected ContentPatterns.GroupCategory itemDecoration;

    @Nullable
    protected RecyclerView.ItemDecoration layoutManager;

    protected BoardListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView recyclerView, View placeholderView, CustomTextView placeholderText) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the root has no view with that id, so these four fields
        // can be null, unlike the three @NonNull views passed in as arguments.
        this.boardName = _root.findViewById(com.zoho.zohopulse.R.id.boardName);
        this.subPartitionList = _root.findViewById(com.zoho.zohopulse.R.id.subPartitionList);
        this.divider = _root.findViewById(com.zoho.zohopulse.R.id.divider);
        this.titleText = _root.findViewById(com.zoho.zohopulse.R.id.titleText);

        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.placeholderText = placeholderText;
    }

    @Nullable
    protected Boolean isEmpty;

    @Nullable
    protected Boolean isLoading;

    @Nullable
    protected PartitionMainModel partition;

    @Nullable
    protected BoardModel board;

    /**
     * The setters are abstract, so the concrete binding does the storing and the rebind.
     * setItemDecoration takes a GroupCategory and setLayoutManager an ItemDecoration, the same
     * types as the itemDecoration and layoutManager fields.
     */
    public abstract void setAdapter(@Nullable RecyclerView.Adapter view);

    public abstract void setItemDecoration(@Nullable app.config.ContentPatterns.GroupCategory view);

    public abstract void setLayoutManager(@Nullable RecyclerView.ItemDecoration view);

    public abstract void setIsEmpty(@Nullable Boolean view);

    public abstract void setIsLoading(@Nullable Boolean view);

    public abstract void setPartition(@Nullable PartitionMainModel view);

    public abstract void setBoard(@Nullable BoardModel view);

    // Accessors of the variables read by name from Kotlin (the fields are protected).
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public BoardModel getBoard() {
        return board;
    }

    public Boolean getIsEmpty() {
        return isEmpty;
    }

    public Boolean getIsLoading() {
        return isLoading;
    }

    /**
     * Returns the ItemDecoration-typed layoutManager field as it stands, null unless a value has
     * been assigned to it.
     */
    public RecyclerView.ItemDecoration getLayoutManager() {
        return layoutManager;
    }
}
