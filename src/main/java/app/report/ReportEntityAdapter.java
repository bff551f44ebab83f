/*
 * Shows reported entries in a paged RecyclerView list. Each row is inflated from a data-binding
 * layout, and on bind it receives its ReportEntityModel and the one ViewModel given to the
 * adapter, which are applied at once. Paging decides which items exist. The diff callback treats
 * two entries as the same row only when they are fully equal.
 */
package app.report;

import app.databinding.AvatarHeaderBinding;

import app.res.ResIdsMain;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import report.ReportEntityModel;

public class ReportEntityAdapter extends PagingDataAdapter<ReportEntityModel, RecyclerView.ViewHolder> {

    private final ViewModel viewModel;
    /**
     * This is a raw ItemCallback, so the overriding methods take Object and cast to
     * ReportEntityModel. Any other item type fails with ClassCastException. Both methods delegate
     * to the typed overloads below.
     */
    final private static DiffUtil.ItemCallback DIFF_CALLBACK =
            new DiffUtil.ItemCallback() {
                @Override
                public boolean areItemsTheSame(Object oldObject, Object newObject) {
                    return areItemsTheSame((ReportEntityModel) oldObject, (ReportEntityModel) newObject);
                }

                @Override
                public boolean areContentsTheSame(Object oldObject, Object newObject) {
                    return areContentsTheSame((ReportEntityModel) oldObject, (ReportEntityModel) newObject);
                }

                // Identity uses null-safe full equality, the same test as for contents. An entry
                // whose fields change therefore counts as a different item, and the list removes
                // and inserts it instead of updating it in place.
                public boolean areItemsTheSame(@NotNull ReportEntityModel oldItem, @NotNull ReportEntityModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                public boolean areContentsTheSame(@NotNull ReportEntityModel oldItem, @NotNull ReportEntityModel newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem, newItem);
                }
            };
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final int MAX_RECYCLED_VIEWS = 8;

    /**
     * The ViewModel is stored once and handed to every row on bind, so all rows share the same
     * instance.
     */
    public ReportEntityAdapter(@NotNull ViewModel viewModel) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ReportEntityViewHolder.
        this.bindItem((ReportEntityViewHolder)holder, position);
    }

    /**
     * The position argument is ignored. The holder's current adapter position is read for both the
     * item lookup and the bind call. getItem's result is nullable, which bind accepts.
     */
    public void bindItem(ReportEntityViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.getItem(holder.getAdapterPosition()), viewModel, holder.getAdapterPosition());
    }
    @NotNull
    @Override
    public ReportEntityViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row itself. A null binding
        // fails the check on the next line.
        AvatarHeaderBinding binding = (AvatarHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.report_entity_item_layout, parent, false);
        Intrinsics.checkNotNull(binding);
        return new ReportEntityViewHolder(binding);
    }
    public final class ReportEntityViewHolder extends RecyclerView.ViewHolder {
        private final AvatarHeaderBinding binding;

        public ReportEntityViewHolder(@NotNull AvatarHeaderBinding reportEntityItemLayoutBinding) {
            super(reportEntityItemLayoutBinding.getRoot());
            Intrinsics.checkNotNullParameter(reportEntityItemLayoutBinding, "reportEntityItemLayoutBinding");
            this.binding = reportEntityItemLayoutBinding;
        }

        /**
         * Sets binding variables 129 and 236 to the item and the ViewModel. executePendingBindings
         * applies them now rather than on the next frame, so a recycled row does not keep showing
         * the previous item's values.
         */
        public final void bind(@Nullable ReportEntityModel item, @NotNull ViewModel viewModel, int position) {
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            this.binding.setVariable(129, item);
            this.binding.setVariable(236, viewModel);
            this.binding.executePendingBindings();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
