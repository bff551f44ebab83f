/*
 * Shows a list of badge items in a RecyclerView, inflating one data-bound row per item and binding
 * it to its item and to the shared BadgesViewModel. setBadges replaces the whole list. removeBadge
 * deletes one item in place, animates that row and publishes the new count, or on the last removal
 * count 0 and the empty state, through the view model's LiveData. The fragment observing that
 * LiveData reacts to those values.
 */
package app.badges;

import app.databinding.SwipeMenuBinding;
import app.res.ResIdsMain;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@SuppressWarnings("ALL")
public final class BadgesAdapter extends RecyclerView.Adapter {
    private final BadgesViewModel viewModel;
    /**
     * Null until setBadges runs. getItemCount reports 0 while it is null, so no row is bound
     * before then.
     */
    private List badges;

    public BadgesAdapter(BadgesViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns only BadgeViewHolder instances.
        bindBadge((BadgeViewHolder) holder, position);
    }

    /**
     * Relies on List.indexOf, which compares with equals. An empty list or an absent item gives
     * -1. For example, removing an item equal to b from [a, b] finds index 1.
     */
    public final int indexOfBadge(List arr, MenuItemModel item) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        Intrinsics.checkNotNullParameter(item, "item");
        if (arr.size() > 0) {
            return arr.indexOf(item);
        }
        return -1;
    }

    public final class BadgeViewHolder extends RecyclerView.ViewHolder {

        private final SwipeMenuBinding binding;

        public BadgeViewHolder(SwipeMenuBinding recyclerviewBadgeBinding) {
            super(recyclerviewBadgeBinding.getRoot());
            Intrinsics.checkNotNullParameter(recyclerviewBadgeBinding, "recyclerviewBadgeBinding");
            this.binding = recyclerviewBadgeBinding;
        }

        public final SwipeMenuBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Every row binds the same view model as its member and its position's badge as menu data.
     */
    public void bindBadge(BadgeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SwipeMenuBinding binding = holder.getBinding();
        List badges = this.badges;
        // A null list binds null menu data instead of indexing into it.
        binding.setMenuData(badges != null ? (MenuItemModel) badges.get(position) : null);
        holder.getBinding().setMember(viewModel);
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches each row view itself.
        ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.badgeListItem, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        return new BadgeViewHolder((SwipeMenuBinding) inflated);
    }

    public final void removeBadge(MenuItemModel badgesModel) {
        Intrinsics.checkNotNullParameter(badgesModel, "badgesModel");
        List badges = this.badges;
        // Throws if setBadges was never called or was given null.
        Intrinsics.checkNotNull(badges);
        int index = indexOfBadge(badges, badgesModel);
        if (index != -1) {
            List current = this.badges;
            Intrinsics.checkNotNull(current);
            current.remove(index);
            // Animates only the removed position before the count is published.
            notifyItemRemoved(index);
            List remaining = this.badges;
            // On the last removal, count 0 and empty state true are published and the whole list
            // is redrawn. Otherwise the remaining size is published, so a list of 3 minus one item
            // posts 2.
            if (remaining != null && remaining.size() == 0) {
                viewModel.getBadgeCount().setValue(0);
                viewModel.getEmptyState().setValue(Boolean.TRUE);
                notifyDataSetChanged();
            } else {
                MutableLiveData badgeCount = viewModel.getBadgeCount();
                List latest = this.badges;
                badgeCount.setValue(latest != null ? Integer.valueOf(latest.size()) : null);
            }
        }

    }

    public final void setBadges(List badges) {
        this.badges = badges;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        List badges = this.badges;
        if(badges != null)
            return badges.size();
        else
            return 0;
    }
}
