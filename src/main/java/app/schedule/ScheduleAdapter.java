/*
 * Shows schedule entries in a RecyclerView. Each row inflates the stats layout through data
 * binding. Binding a row sets three of its variables: the entry at that position, the shared view
 * model and the position index. The item list may be null, in which case the adapter reports no
 * rows. setItems only replaces the reference and sends no change notification from here.
 */
package app.schedule;

import app.databinding.StatsBinding;
import app.res.ResIdsMain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleAdapter extends RecyclerView.Adapter {
    private Context context;
    private final ScheduleViewModel scheduleViewModel;
    /**
     * Nullable. The adapter keeps the caller's list itself, not a copy, so changes made to it
     * elsewhere appear at the next bind.
     */
    private ArrayList<ScheduleEntity> items;

    public ScheduleAdapter(Context context, ScheduleViewModel scheduleViewModel, ArrayList<ScheduleEntity> items) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scheduleViewModel, "scheduleViewModel");
        this.context = context;
        this.scheduleViewModel = scheduleViewModel;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder of any other type, or a null list, leaves the row unbound.
        if (holder instanceof ScheduleAdapter.ScheduleItemViewHolder && this.items != null) {
            ScheduleAdapter.ScheduleItemViewHolder appItemViewHolder = (ScheduleAdapter.ScheduleItemViewHolder)holder;
            StatsBinding binding = appItemViewHolder.getBinding();
            ArrayList list = this.items;
            Intrinsics.checkNotNull(list);
            binding.setSummary((ScheduleEntity) list.get(position));
            appItemViewHolder.getBinding().setDetail(this.scheduleViewModel);
            // count receives the adapter position, for example 0 for the first row.
            appItemViewHolder.getBinding().setCount(position);
            // Applies the bindings now instead of at the next frame, so a recycled row does not
            // briefly show its previous entry.
            appItemViewHolder.getBinding().executePendingBindings();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        StatsBinding binding = (StatsBinding) DataBindingUtil.inflate(
                LayoutInflater.from(this.context), ResIdsMain.stats, parent, false);
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        Intrinsics.checkNotNull(binding);
        return new ScheduleAdapter.ScheduleItemViewHolder(view, binding);
    }

    public final void setItems(ArrayList<ScheduleEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        int size;
        // A null list counts as empty, so the RecyclerView requests no rows to bind.
        if (this.items != null) {
            ArrayList list = this.items;
            Intrinsics.checkNotNull(list);
            size = list.size();
        } else {
            size = 0;
        }

        return size;
    }

    public static final class ScheduleItemViewHolder extends RecyclerView.ViewHolder {
        private final StatsBinding binding;

        public ScheduleItemViewHolder(View itemView, StatsBinding itemBinding) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
            this.binding = itemBinding;
        }

        public final StatsBinding getBinding() {
            return this.binding;
        }
    }
}
