/*
 * Shows one member's badges. onCreateView inflates and binds the layout and obtains a
 * UsersBadgeViewModel scoped to this fragment, so it must run before onViewCreated uses both.
 * onViewCreated reads the member id and name from the arguments, shows the name, starts the badge
 * load and observes five LiveData streams. Loaded badges go into the view model's adapter, and a
 * selected badge opens a history fragment on the parent manager's back stack. Error and offline
 * flags swap the list for a message, and a close event pops the back stack. A "badgeCountUpdate"
 * fragment result rewrites the matching badge's count in place.
 */
package app.badge;

import rewards.BadgeListModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.badges.UsersBadgeFragment;
import kotlin.Function;
import kotlin.Unit;
import app.databinding.TaskDetailBinding3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Lambda;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import java.util.List;
import java.util.Objects;

public final class UserBadgesFragment extends Fragment {
    /**
     * Null until onCreateView. ViewModelProvider(this) ties it to this fragment, so it outlives
     * view recreation and configuration changes.
     */
    private UsersBadgeViewModel viewModel;
    /**
     * Null until onCreateView sets it; getBinding returns it as is.
     */
    public TaskDetailBinding3 binding;
    public String memberId;
    public String memberName;

    private final void loadArguments() {
        try {
            Bundle arguments = getArguments();
            // Both arguments are read on every view creation, and the same keys are passed on to
            // the history screen by openBadgeHistory. If reading fails, the error is printed and
            // the fields keep their earlier values.
            setMemberId(String.valueOf(arguments != null ? arguments.getString("memberId") : null));
            Bundle arguments2 = getArguments();
            setMemberName(String.valueOf(arguments2 != null ? arguments2.getString("name") : null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final void showMemberName() {
        // Must run after loadArguments, which sets memberName.
        getBinding().priorityText.setText(getMemberName());
    }

    public final TaskDetailBinding3 getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so there is one listener per fragment instance rather than one
        // per view. The FragmentManager holds a result until this fragment is at least started.
        FragmentKt.setFragmentResultListener(this, "badgeCountUpdate", new BadgeCountUpdateListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // task_detail_layout: the badge list layout TaskDetailBinding3.bind binds
        View view = inflater.inflate(ResIdsMain.task_detail_layout, container, false);
        TaskDetailBinding3 bind = TaskDetailBinding3.bind(view);
        setBinding(bind);
        // The same instance is later read by the observers and by the adapter rows through the
        // view model, so it has to exist before onViewCreated.
        this.viewModel = new ViewModelProvider(this).get(UsersBadgeViewModel.class);
        TaskDetailBinding3 binding = getBinding();
        binding.setViewModel(this.viewModel);
        // Lets LiveData expressions in the layout update the bound views while this fragment is
        // active.
        getBinding().setLifecycleOwner(this);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Arguments come first because showMemberName and loadMemberBadges both read what
            // loadArguments stores.
            loadArguments();
            showMemberName();
            UsersBadgeViewModel usersBadgeViewModel = this.viewModel;
            try {
                // The load starts before any observer is attached. LiveData delivers its latest
                // value when an observer subscribes, so even the offline flag, which is set
                // synchronously inside this call, still reaches OfflineObserver.
                usersBadgeViewModel.loadMemberBadges(getMemberId());
                LiveData badgesLiveData = usersBadgeViewModel.getBadgesLiveData();
                // Observers use the view's lifecycle, so they are removed when the view is
                // destroyed and a recreated view does not pile up duplicates.
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                // UsersBadgeObserver is static and receives the view model directly instead of
                // reaching it through the fragment.
                UsersBadgeObserver usersBadgeObserver = new UsersBadgeObserver(usersBadgeViewModel);
                badgesLiveData.observe(viewLifecycleOwner, new FunctionObserver(usersBadgeObserver));
                LiveData selectedBadgeLiveData = usersBadgeViewModel.getSelectedBadgeLiveData();
                LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                SelectedBadgeObserver selectedBadgeObserver = new SelectedBadgeObserver();
                // Each stream gets its own FunctionObserver wrapper. On a recreated view, each
                // stream's latest value is delivered again, so the error or offline state is
                // redrawn without a new request.
                selectedBadgeLiveData.observe(viewLifecycleOwner2, new FunctionObserver(selectedBadgeObserver));
                LiveData errorLiveData = usersBadgeViewModel.getErrorLiveData();
                LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
                ErrorObserver errorObserver = new ErrorObserver();
                errorLiveData.observe(viewLifecycleOwner3, new FunctionObserver(errorObserver));
                LiveData offlineLiveData = usersBadgeViewModel.getOfflineLiveData();
                LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
                OfflineObserver offlineObserver = new OfflineObserver();
                offlineLiveData.observe(viewLifecycleOwner4, new FunctionObserver(offlineObserver));
                LiveData closeLiveData = usersBadgeViewModel.getCloseLiveData();
                LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
                CloseObserver closeObserver = new CloseObserver();
                closeLiveData.observe(viewLifecycleOwner5, new FunctionObserver(closeObserver));
            } catch (Exception e) {
                // A failure while wiring observers is logged here. The outer catch covers failures
                // in reading arguments or showing the name.
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e2) {
            ExceptionLogger.logThrowable(e2);
        }
    }

    public final String getMemberId() {
        return this.memberId;
    }

    public final String getMemberName() {
        return this.memberName;
    }

    /**
     * Opens the member's history of the tapped badge (its id and name).
     */
    public final void openBadgeHistory(UserCallback userCallback) {
        try {
            UsersBadgeFragment usersBadgesDateFilterDialogFragment = new UsersBadgeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("memberId", getMemberId());
            bundle.putString("name", getMemberName());
            // The item is cast to rewards.BadgeItemModel to read its id field, while the name
            // comes through the UserCallback interface.
            bundle.putString("badgeId", ((rewards.BadgeItemModel) userCallback).id);
            bundle.putString("badgeName", userCallback.getName());
            usersBadgesDateFilterDialogFragment.setArguments(bundle);
            // add, rather than replace, leaves this fragment in place beneath the history
            // fragment. The named back-stack entry lets back navigation or CloseObserver's
            // popBackStack remove it again.
            FragmentTransaction addToBackStack = getParentFragmentManager().beginTransaction().add(ResourceIds2.container, usersBadgesDateFilterDialogFragment).addToBackStack("userBadgeHistoryListFragment");
            addToBackStack.commit();
        } catch (Exception e) {
            // A failure here is printed only, and no history screen opens.
            e.printStackTrace();
        }
    }

    public final void setBinding(TaskDetailBinding3 taskDetailBinding3) {
        this.binding = taskDetailBinding3;
    }

    public final void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public final void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * Handles a "badgeCountUpdate" result. It finds every row whose id equals the result's
     * badgeId, sets that row's count to viewCount, then redraws the list.
     */
    private final class BadgeCountUpdateListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
        BadgeCountUpdateListener() {
            super(2);
        }

        @Override
        public Unit invoke(String requestKey, Bundle bundle) {
            try {
                String badgeId = bundle.getString("badgeId");
                // Bundle.getInt returns 0 for a missing key, so a result without viewCount sets
                // the count to 0.
                int viewCount = bundle.getInt("viewCount");
                viewModel.getAdapter().getItems();
                // If setItems was never called, items is null and size() throws. The catch logs
                // it, and nothing changes.
                List items = viewModel.getAdapter().getItems();
                if (items.size() > 0) {
                    List badges = viewModel.getAdapter().getItems();
                    UserCallback firstBadge = (UserCallback) badges.get(0);
                    // the history screen tells how many of this badge remain: the row shows that count
                    for (Object badge : badges) {
                        // The edit is made on the list object the adapter holds, which is why
                        // notifyDataSetChanged below is needed to show it. A null badgeId matches
                        // no item.
                        if (((rewards.BadgeItemModel) badge).id.equals(badgeId)) {
                            ((rewards.BadgeItemModel) badge).count = viewCount;
                        }
                    }
                    viewModel.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on each value of selectedBadgeLiveData, which UsersBadgeViewModel.selectBadge sets.
     */
    private final class SelectedBadgeObserver extends Lambda<Unit> implements Function1<UserCallback, Unit> {
        SelectedBadgeObserver() {
            super(1);
        }

        @Override
        public Unit invoke(UserCallback badge) {
            openBadgeHistory(badge);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        ErrorObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean isError) {
            // true hides the list and shows the localized request_failed text. false shows the
            // list again, which also clears an earlier offline message.
            if (isError) {
                getBinding().emptyStateText.setVisibility(View.VISIBLE);
                getBinding().badgeListView.setVisibility(View.GONE);
                getBinding().emptyStateText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.request_failed));
            } else {
                getBinding().emptyStateText.setVisibility(View.GONE);
                getBinding().badgeListView.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        }
    }

    private final class OfflineObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        OfflineObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean isOffline) {
            // Same swap as ErrorObserver but with the no_network text. Both write the same two
            // views, so the last flag delivered decides what shows.
            if (isOffline) {
                getBinding().emptyStateText.setVisibility(View.VISIBLE);
                getBinding().badgeListView.setVisibility(View.GONE);
                getBinding().emptyStateText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
            } else {
                getBinding().emptyStateText.setVisibility(View.GONE);
                getBinding().badgeListView.setVisibility(View.VISIBLE);
            }
            return Unit.INSTANCE;
        }
    }

    private final class CloseObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
        CloseObserver() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean closed) {
            // Pops only when the parent manager has a back-stack entry, so a close request at the
            // bottom of the stack does nothing. The pop happens for any delivered value.
            if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                getParentFragmentManager().popBackStack();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Fills the adapter when badgesLiveData changes. It reads the current value back from the
     * LiveData, which is the same object onChanged passes in, and hands its badges list to
     * setItems, which redraws every row.
     */
    private static final class UsersBadgeObserver extends Lambda<Unit> implements Function1<BadgeListModel, Unit> {
        private final UsersBadgeViewModel viewModel;

        UsersBadgeObserver(UsersBadgeViewModel usersBadgeViewModel) {
            super(1);
            this.viewModel = usersBadgeViewModel;
        }

        @Override
        public final Unit invoke(BadgeListModel badgeList) {
            this.viewModel.getAdapter();
            BadgeListModel badges = (BadgeListModel) this.viewModel.getBadgesLiveData().getValue();
            this.viewModel.getAdapter().setItems(badges.badges);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. equals and hashCode go by the wrapped
     * function, so two wrappers around one function compare equal.
     */
    private static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object value) {
            // Forwards each value unchanged to the wrapped function.
            this.function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Objects.equals(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
