/*
 * Shows a list of badge items in a RecyclerView, binding each row through data binding to one item
 * and to the owning view model. The list starts null and stays empty until setItems supplies one;
 * setItems also redraws every row. Each bind hands the row's item and the view model to the row's
 * binding and flushes the binding at once.
 */
package rewards;

import app.databinding.CircularAvatarBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResIdsMain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RewardBadgeAdapter extends RecyclerView.Adapter {
    private List items;
    private final ViewModel viewModel;

    public RewardBadgeAdapter(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Bridge from the untyped callback; every holder comes from onCreateViewHolder, so the
        // cast holds.
        onBindViewHolder((BadgeViewHolder) holder, i);
    }

    public void onBindViewHolder(BadgeViewHolder badgeViewHolder, int i) {
        Intrinsics.checkNotNullParameter(badgeViewHolder, "holder");
        List list = this.items;
        // With no list, the row gets a null item rather than failing on get.
        badgeViewHolder.bind(list != null ? (BadgeItemModel) list.get(i) : null, this.viewModel);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        ViewDataBinding recyclerviewRewardBadgeBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.recyclerview_reward_badge, parent, false);
        Intrinsics.checkNotNullExpressionValue(recyclerviewRewardBadgeBinding, "inflate(...)");
        CircularAvatarBinding binding = (CircularAvatarBinding) recyclerviewRewardBadgeBinding;
        return new BadgeViewHolder(binding);
    }

    public final void setItems(List items) {
        this.items = items;
        // Every row is rebound, because no finer-grained change is reported.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public final class BadgeViewHolder extends RecyclerView.ViewHolder {
        private final CircularAvatarBinding binding;

        public BadgeViewHolder(CircularAvatarBinding recyclerviewRewardBadgeBinding) {
            super(recyclerviewRewardBadgeBinding.getRoot());
            Intrinsics.checkNotNullParameter(recyclerviewRewardBadgeBinding, "recyclerviewRewardBadgeBinding");
            this.binding = recyclerviewRewardBadgeBinding;
        }

        public final void bind(BadgeItemModel badgeItemModel, ViewModel baseViewModel) {
            Intrinsics.checkNotNullParameter(baseViewModel, "viewModel");
            this.binding.setVariable(81, baseViewModel);
            this.binding.setVariable(82, badgeItemModel);
            // Runs the bindings now rather than on the next frame, so a recycled row never shows
            // its previous badge.
            this.binding.executePendingBindings();
        }
    }
}
