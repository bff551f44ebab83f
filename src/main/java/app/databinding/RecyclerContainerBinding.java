/*
 * Exposes a RecyclerView, a ConstraintLayout root and three views found by id, plus the one
 * variable that drives the layout, set through the abstract setAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskSingleStreamModel;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final android.view.View galleryContainer;
    public final android.view.View overlay;
    public final android.view.View titleText;
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final ConstraintLayout mRoot;

    /**
     * Holds the value last passed to setAdapter; no getter is declared.
     */
    protected TaskSingleStreamModel mAdapter;

    protected RecyclerContainerBinding(Object bindingComponent, View view, int localFieldCount,
      RecyclerView recycler, ConstraintLayout root) {
        super(bindingComponent, view, localFieldCount);
        // galleryContainer, overlay and titleText come from findViewById on the inflated view, so
        // each is null when the layout has no view with that id; unlike the other views they are
        // not @NonNull.
        this.galleryContainer = view.findViewById(com.zoho.zohopulse.R.id.galleryContainer);
        this.overlay = view.findViewById(com.zoho.zohopulse.R.id.overlay);
        this.titleText = view.findViewById(com.zoho.zohopulse.R.id.titleText);

        mRecycler = recycler;
        mRoot = root;
    }

    public abstract void setAdapter(@Nullable TaskSingleStreamModel adapter);

}
