/*
 * Shows one RecyclerView row per group of manuals, each row holding a horizontal nested list of
 * that group's manuals, plus a progress-spinner type for a footer. Rows look up their group on
 * every use through getGroupAt, reading the adapter's groups list at the holder's current adapter
 * position, so binding and clicks follow whatever that list holds now. updateGroups diffs the
 * current list against the incoming one with GroupDiffCallback, dispatches the changes, then
 * refills the same list object with deep copies. Taps on a row's emptyText build a
 * ManualsListFragment for that group and hand it to the ActionListener through onFragmentOpened.
 */
package app.partition;

import app.manuals.ItemActionCallback;
import app.manuals.ManualsListFragment;

import app.dashboard.listeners.ActionListener;

import app.databinding.BarrierListBinding;
import app.databinding.ProgressBinding;

import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.LogUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.DashboardGroupManualsModel;
import com.zoho.zohopulse.volley.DashboardGroupManualsParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;

public final class ManualGroupsAdapter extends RecyclerView.Adapter {
    /**
     * Set to 1 in the constructor; onCreateViewHolder treats every type other than footerViewType
     * as a group row.
     */
    private final int groupViewType;
    /**
     * Not assigned in this class, so it holds the int default 0, apart from groupViewType 1.
     */
    private int footerViewType;
    @Nullable
    private ArrayList groups;
    @NotNull
    private final ItemActionCallback dashboardManualClickListener;
    @NotNull
    private final ActionListener fragmentItemClickListener;
    private boolean showFooter;

    @Override
    public int getItemViewType(int position) {
        // The footer type is returned only when showFooter is set and position equals the list
        // size, the slot just past the last group; with 4 groups that is position 4.
        boolean footerShown = this.showFooter;
        if (footerShown) {
            ArrayList groupList = this.groups;
            if (groupList != null && position == groupList.size()) {
                return this.footerViewType;
            }
        }

        return this.groupViewType;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no binding; their spinner is configured once in the LoadingViewHolder
        // constructor.
        if (holder instanceof ManualGroupViewHolder) {
            ((ManualGroupViewHolder) holder).bindGroup();
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == footerViewType) {
            // attachToRoot is false because RecyclerView adds the inflated view to the parent
            // itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.progressLayout, parent, false);
            return new LoadingViewHolder((ProgressBinding) binding);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), ResIdsMain.barrierListLayout, parent, false);
            return new ManualGroupViewHolder((BarrierListBinding) binding);
        }

    }

    @Nullable
    public final ArrayList getGroups() {
        return this.groups;
    }

    @NotNull
    public final ItemActionCallback getDashboardManualClickListener() {
        return this.dashboardManualClickListener;
    }

    @NotNull
    public final ActionListener getFragmentItemClickListener() {
        return this.fragmentItemClickListener;
    }

    public final void updateGroups(@Nullable ArrayList groups) {
        try {
            // The diff is calculated between the current list and the incoming one before
            // this.groups is touched, so the callback reads both old and new contents.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GroupDiffCallback(this.groups, groups));
            diffResult.dispatchUpdatesTo(this);
            // The JSON round trip builds new parser objects, so later edits to the caller's list
            // do not reach this adapter. A null list reads as empty, as the diff counts it.
            JSONArray jsonArrayOfModules = new JSONArray(new Gson().toJson(groups != null ? groups : new ArrayList()));
            ArrayList groupsListNew = (ArrayList) (new Gson()).fromJson(jsonArrayOfModules.toString(), (new ManualGroupsTypeToken()).getType());
            // A null list is replaced with an empty one so the refill below has a target.
            if (this.groups == null) { this.groups = new ArrayList(); }
            if (groupsListNew != null) {
                // The same list object is emptied and refilled rather than replaced, so anyone
                // holding the reference from getGroups sees the new contents.
                ArrayList currentGroups = this.groups;
                if (currentGroups != null) {
                    currentGroups.clear();
                }

                currentGroups = this.groups;
                if (currentGroups != null) {
                    currentGroups.addAll((Collection) groupsListNew);
                }
            }
        } catch (Throwable throwable) {
            // Written as throw so the compiler treats this as the end of the path; sneakyThrow
            // itself throws and never returns.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList groupList = this.groups;
        return groupList != null ? groupList.size() : 0;
    }

    public ManualGroupsAdapter(@Nullable ArrayList groups, @NotNull ItemActionCallback onDashboardManualClickListener, @NotNull ActionListener onFragmentItemClickListener) {
        super();
        // Keeps the given list reference as is; only updateGroups makes copies.
        this.groups = groups;
        this.dashboardManualClickListener = onDashboardManualClickListener;
        this.fragmentItemClickListener = onFragmentItemClickListener;
        this.groupViewType = 1;
    }

    // Group of the parser at the position, or null when the list, the parser or its group is missing
    private static DashboardGroupManualsModel getGroupAt(ArrayList list, int position) {
        if (list == null) {
            return null;
        }
        // position must lie in 0..size-1; RecyclerView.NO_POSITION (-1) or a stale index throws
        // IndexOutOfBoundsException, and an element of another type throws ClassCastException.
        DashboardGroupManualsParser parser = (DashboardGroupManualsParser) list.get(position);
        return parser != null ? parser.getGroup() : null;
    }

    // Rethrows checked exceptions (such as JSONException) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at runtime; at the call site T is inferred as
        // RuntimeException, which hides the checked type from the compiler.
        throw (T) thrown;
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NotNull ProgressBinding binding) {
            super(binding.getRoot());
            // Shown as an indeterminate spinner on the loader background colour from ResIdsGroupD.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), ResIdsGroupD.loaderBackgroundColor));
            binding.progressBar.setIndeterminate(true);
        }
    }

    public final class ManualGroupViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private BarrierListBinding binding;

        /**
         * Looks the group up afresh from the adapter's current list and position on every call
         * rather than caching it at bind time.
         */
        private DashboardGroupManualsModel getBoundGroup() {
            return getGroupAt(getGroups(), this.getAdapterPosition());
        }

        private void onManualGroupClicked(View view) {
            // A tap on a row that is being removed (or before a pending layout) has no position.
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            DashboardGroupManualsModel group = getBoundGroup();
            String groupId = group != null ? group.getId() : null;
            String title;
            // The default group's title comes from localized resources, defaultGroupTitle when
            // AppController enables it and defaultGroupFallbackTitle otherwise; other groups use
            // their own name, which may be null.
            if (Objects.equals(AppUtils.getDefaultGroupId(), groupId)) {
                int titleRes = AppController.getInstance().isDefaultGroupTitleEnabled() ? ResourceIds.defaultGroupTitle : ResourceIds.defaultGroupFallbackTitle;
                title = new AppUtils().getLocalizedString(view.getContext(), titleRes);
            } else {
                DashboardGroupManualsModel titleGroup = getBoundGroup();
                title = titleGroup != null ? titleGroup.getName() : null;
            }
            // Opens the group's manuals list with source "groupManuals", the group id, the chosen
            // title and TRUE as the last flag.
            ManualsListFragment fragment = ManualsListFragment.newInstance("groupManuals", groupId, title, Boolean.TRUE);
            ActionListener listener = getFragmentItemClickListener();
            if (listener != null) {
                listener.onFragmentOpened(fragment);
            }
        }

        /**
         * Fills the row only when the group has at least one manual; a group without manuals gets a
         * cleared row.
         */
        public final void bindGroup() {
            try {
                ArrayList<PartitionMainModel> manualItems = null;
                DashboardGroupManualsModel group = getBoundGroup();
                // When no group is found the row is left as it was, without the clearing done in
                // the else branch.
                if (group != null) {
                    DashboardGroupManualsModel manualsGroup = getBoundGroup();
                    ArrayList<PartitionMainModel> manuals = manualsGroup != null ? manualsGroup.getManuals() : null;
                    DashboardGroupManualsModel checkedGroup = manuals != null ? getBoundGroup() : null;
                    // isEmpty reads the manuals from a fresh lookup; requireNonNull throws
                    // NullPointerException if that lookup yields no group, and the catch below
                    // logs it.
                    if (manuals != null && !((Collection) Objects.requireNonNull(checkedGroup != null ? checkedGroup.getManuals() : null)).isEmpty()) {
                        TextView titleText = this.binding.titleText;
                        DashboardGroupManualsModel titleGroup = getBoundGroup();
                        String name = titleGroup != null ? titleGroup.getName() : null;
                        titleText.setText(name != null ? name : "");
                        View emptyText = this.binding.emptyText;
                        DashboardGroupManualsModel fetchGroup = getBoundGroup();
                        boolean fetchMore = fetchGroup != null && Objects.equals(fetchGroup.getFetchMore(), Boolean.TRUE);
                        // 0 is View.VISIBLE and 8 is View.GONE: the emptyText link shows only when
                        // fetchMore is exactly Boolean.TRUE, while null or false hide it.
                        emptyText.setVisibility(fetchMore ? 0 : 8);
                        RecyclerView recyclerList = this.binding.recyclerList;
                        Context context = recyclerList.getContext();
                        // A new horizontal LinearLayoutManager is attached on each bind, replacing
                        // the one from the row's previous use.
                        recyclerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        // The click resolves its group when tapped, not at bind time, through
                        // onManualGroupClicked.
                        this.binding.emptyText.setOnClickListener(view -> onManualGroupClicked(view));
                        DashboardGroupManualsModel itemsGroup = getBoundGroup();
                        if (itemsGroup != null) {
                            manualItems = itemsGroup.getManuals();
                        }
                        // The nested adapter gets this group's manuals, the "groups" source string
                        // and the shared manual click callback.
                        ManualDashboardItemAdapter itemAdapter = new ManualDashboardItemAdapter(manualItems, "groups", getDashboardManualClickListener());
                        this.binding.recyclerList.setTag(this);
                        this.binding.recyclerList.setAdapter(itemAdapter);

                    } else {
                        // A recycled row must not keep the previous group's title, link and manuals.
                        this.binding.titleText.setText("");
                        this.binding.emptyText.setVisibility(8);
                        this.binding.recyclerList.setAdapter(null);
                    }
                }
            } catch (Exception e) {
                // Any failure while binding, such as a stale position, is logged and the row keeps
                // whatever was set before it.
                ExceptionLogger.logThrowable(e);
            }
        }

        @NotNull
        public final BarrierListBinding getBinding() {
            return this.binding;
        }

        public ManualGroupViewHolder(@NotNull BarrierListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Drives DiffUtil in updateGroups: rows match by group id, and a matched row counts as
     * unchanged when its name and manual count agree.
     */
    public final class GroupDiffCallback extends DiffUtil.Callback {
        private ArrayList oldGroups;
        private ArrayList newGroups;

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            DashboardGroupManualsModel oldGroup = getGroupAt(this.oldGroups, oldItemPosition);
            String oldId = oldGroup != null ? oldGroup.getId() : null;
            DashboardGroupManualsModel newGroup = getGroupAt(this.newGroups, newItemPosition);
            String newId = newGroup != null ? newGroup.getId() : null;
            // Objects.equals makes two null ids, or two missing groups, count as the same item.
            boolean same = Objects.equals(oldId, newId);
            LogUtils.logLong("areItemsTheSame", "" + same + "---oldItempos=" + oldItemPosition + "---newitempos=" + newItemPosition + "---");
            return same;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            DashboardGroupManualsModel oldGroup = getGroupAt(this.oldGroups, oldItemPosition);
            String oldName = oldGroup != null ? oldGroup.getName() : null;
            DashboardGroupManualsModel newGroup = getGroupAt(this.newGroups, newItemPosition);
            String newName = newGroup != null ? newGroup.getName() : null;
            boolean same = false;
            // Only the name and the number of manuals are compared, so a group whose manuals
            // change but keep their count, say 3 manuals before and 3 different ones after, is
            // reported unchanged and not rebound.
            if (Objects.equals(oldName, newName)) {
                DashboardGroupManualsModel oldItemsGroup = getGroupAt(this.oldGroups, oldItemPosition);
                ArrayList oldGroupItems = oldItemsGroup != null ? oldItemsGroup.getManuals() : null;
                // A missing manuals list counts as 0, so null and empty lists compare equal.
                int oldSize = oldGroupItems != null ? oldGroupItems.size() : 0;
                DashboardGroupManualsModel newItemsGroup = getGroupAt(this.newGroups, newItemPosition);
                ArrayList newGroupItems = newItemsGroup != null ? newItemsGroup.getManuals() : null;
                int newSize = newGroupItems != null ? newGroupItems.size() : 0;
                if (oldSize == newSize) {
                    same = true;
                }
            }
            LogUtils.logLong("areContentsTheSame", "" + same + "---oldItempos=" + oldItemPosition + "---newitempos=" + newItemPosition + "---");
            return same;
        }

        @Override
        public int getNewListSize() {
            ArrayList groupList = this.newGroups;
            // A null list counts as 0, so updateGroups(null) dispatches the removal of every row.
            return groupList != null ? groupList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            ArrayList groupList = this.oldGroups;
            return groupList != null ? groupList.size() : 0;
        }

        /**
         * Stores both references without copying; calculateDiff reads them while it runs inside
         * updateGroups.
         */
        public GroupDiffCallback(@Nullable ArrayList oldGroups,@Nullable ArrayList newGroups) {

            this.oldGroups = oldGroups;
            this.newGroups = newGroups;
        }
    }
}
