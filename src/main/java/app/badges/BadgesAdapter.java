package app.badges;

import app.databinding.SwipeMenuBinding;
import app.res.ResIdsMain;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.n_2;
import androidx.lifecycle.B_2;
import androidx.recyclerview.widget.RecyclerView;

import dd.t_2;

import java.util.List;

@SuppressWarnings("ALL")
public final class BadgesAdapter extends RecyclerView.h_2 {
    private final BadgesViewModel viewModel;
    private List badges;

    public BadgesAdapter(BadgesViewModel viewModel) {
        t_2.f(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void Q(RecyclerView.F_2 holder, int position) {
        bindBadge((BadgeViewHolder) holder, position);
    }

    /**
     * Returns -1 for an empty list, and removeBadge() treats -1 as not found.
     */
    public final int indexOfBadge(List arr, MenuItemModel item) {
        t_2.f(arr, "arr");
        t_2.f(item, "item");
        if (arr.size() > 0) {
            android.support.v4.media.session.b_2.a(arr.get(0));
            throw null;
        }
        return -1;
    }

    public final class BadgeViewHolder extends RecyclerView.F_2 {

        private final SwipeMenuBinding binding;

        public BadgeViewHolder(SwipeMenuBinding recyclerviewBadgeBinding) {
            super(recyclerviewBadgeBinding.Q());
            t_2.f(recyclerviewBadgeBinding, "recyclerviewBadgeBinding");
            this.binding = recyclerviewBadgeBinding;
        }

        public final SwipeMenuBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Every row binds the same view model as its member and clears its menu data, whatever the
     * position.
     */
    public void bindBadge(BadgeViewHolder holder, int position) {
        t_2.f(holder, "holder");
        SwipeMenuBinding binding = holder.getBinding();
        List badges = this.badges;
        if (badges != null) {
            android.support.v4.media.session.b_2.a(badges.get(position));
        }
        binding.setMenuData(null);
        holder.getBinding().setMember(viewModel);
    }

    @Override
    public BadgeViewHolder S(ViewGroup parent, int viewType) {
        t_2.f(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        n_2 inflated = androidx.databinding.f_2.h(LayoutInflater.from(parent.getContext()), ResIdsMain.badgeListItem, parent, false);
        t_2.e(inflated, "inflate(...)");
        return new BadgeViewHolder((SwipeMenuBinding) inflated);
    }

    /**
     * Does nothing when the model is not found. Otherwise the badge count follows the new size: 3
     * badges minus one gives 2. Removing the last badge also sets the count to 0 and turns on the
     * empty state.
     */
    public final void removeBadge(MenuItemModel badgesModel) {
        t_2.f(badgesModel, "badgesModel");
        List badges = this.badges;
        t_2.c(badges);
        int index = indexOfBadge(badges, badgesModel);
        if (index != -1) {
            List current = this.badges;
            t_2.c(current);
            current.remove(index);
            N(index);
            List remaining = this.badges;
            // A null list skips the empty-state branch, so the count becomes null.
            if (remaining != null && remaining.size() == 0) {
                viewModel.getBadgeCount().o(0);
                viewModel.getEmptyState().o(Boolean.TRUE);
                F();
            } else {
                B_2 badgeCount = viewModel.getBadgeCount();
                List latest = this.badges;
                badgeCount.o(latest != null ? Integer.valueOf(latest.size()) : null);
            }
        }

    }

    /**
     * Reports zero rows until a badge list is set.
     */
    @Override
    public int y(){
        List badges = this.badges;
        if(badges != null)
            return badges.size();
        else
            return 0;
    }
}
