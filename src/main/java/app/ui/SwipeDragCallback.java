/*
 * Makes RecyclerView rows reorderable by drag only. The swipe directions are always 0, so only the
 * drag directions given to the constructor are enabled. A drag between two rows of the same view
 * type reports the two adapter positions to onItemMoved. When the drag ends, the row is made fully
 * opaque before onItemCleared is called.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeDragCallback extends ItemTouchHelper.SimpleCallback {
    private int dragDirs;

    public SwipeDragCallback(int dragDirs) {
        super(dragDirs, 0);
        this.dragDirs = dragDirs;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        onItemCleared(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return ItemTouchHelper.Callback.makeMovementFlags(this.dragDirs, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // A move is allowed only when both holders return the same getItemViewType(). Otherwise it is refused
        // and onItemMoved is not called.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The positions come from getBindingAdapterPosition and are passed on unchecked.
        // RecyclerView reports NO_POSITION (-1) for a holder that is no longer bound, so
        // onItemMoved can receive that value.
        onItemMoved(recyclerView, viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    public abstract void onItemCleared(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * ItemTouchHelper calls this for each accepted move step while the drag is still in progress,
     * with positions in the holders' own adapter.
     */
    public abstract void onItemMoved(RecyclerView recyclerView, int fromPosition, int toPosition);
}
