/*
 * Shows a list of badge items as RecyclerView rows. setItems swaps in a whole list and redraws
 * every row. onCreateViewHolder inflates one row binding per view holder. onBindViewHolder hands
 * the item at that position, together with the shared view model, to the row's data binding. A
 * list that was never set counts as empty.
 */
package app.badge;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.UserCardBinding;
import app.res.ResIdsMain;

import java.util.List;

public final class BadgeListAdapter extends RecyclerView.Adapter<BadgeListAdapter.BadgeViewHolder> {
    /**
     * Passed unchanged into every row's binding, next to that row's item.
     */
    private final ViewModel viewModel;
    /**
     * Null until setItems is first called; until then getItemCount reports 0, so no row is bound.
     */
    private List items;

    public BadgeListAdapter(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Keeps the caller's list by reference, so later edits to its items (such as the count changes
     * made in UserBadgesFragment) appear only after another notifyDataSetChanged.
     */
    public final void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final class BadgeViewHolder extends RecyclerView.ViewHolder {
        private final UserCardBinding binding;

        public BadgeViewHolder(UserCardBinding recyclerviewBadgeBinding) {
            super(recyclerviewBadgeBinding.getRoot());
            this.binding = recyclerviewBadgeBinding;
        }

        public final void bind(UserCallback userCallback, ViewModel viewModel, int position) {
            this.binding.setVariable(8, viewModel);
            this.binding.setVariable(9, userCallback);
            // Applies the new variables at once, so a reused row never shows the previous item's
            // data before the next frame.
            this.binding.executePendingBindings();
        }
    }

    @Override
    public BadgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.recyclerview_badge, parent, false);
        return new BadgeViewHolder((UserCardBinding) inflate);
    }

    public void bindBadge(BadgeViewHolder holder, int position) {
        List list = this.items;
        // The null branch cannot be reached from onBindViewHolder, because a null list gives a
        // count of 0.
        UserCallback userCallback = list != null ? (UserCallback) list.get(position) : null;
        holder.bind(userCallback, this.viewModel, holder.getAdapterPosition());
    }

    @Override
    public void onBindViewHolder(BadgeViewHolder holder, int position) {
        bindBadge(holder, position);
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
