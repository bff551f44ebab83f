/*
 * Shows the badges that can be awarded to one member and opens a detail sheet for the badge the
 * user picks. onCreateView inflates and binds the layout and gets a view model scoped to this
 * fragment. onViewCreated then reads the member id and name from the arguments, starts the badge
 * request, and subscribes observers to the view model's live data for the view's lifetime. Loaded
 * data reaches the adapter, a chosen badge opens the sheet, the failure and no-network states swap
 * the list for a footer message, and the empty state pops the back stack.
 */
package rewards;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.databinding.AppBarScrollBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.res.ResIdsMain;
import app.res.ResourceIds;

import app.search.BadgeRewardSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardBadgeFragment extends Fragment {
    /**
     * Set in onCreateView; getBinding throws until then.
     */
    public AppBarScrollBinding binding;
    private RewardBadgeViewModel viewModel;
    public String memberId;
    public String memberName;

    /**
     * A missing Bundle or key becomes the text "null" through String.valueOf, so memberId and
     * memberName are set afterwards and their getters do not throw.
     */
    private final void loadArguments() {
        try {
            Bundle arguments = getArguments();
            setMemberId(String.valueOf(arguments != null ? arguments.getString("memberId") : null));
            Bundle arguments2 = getArguments();
            setMemberName(String.valueOf(arguments2 != null ? arguments2.getString("name") : null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final void setupUi() {
    }

    public final AppBarScrollBinding getBinding() {
        AppBarScrollBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // This is Kotlin's lateinit check: reading before setBinding throws, so the null return is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final String getMemberId() {
        String str = this.memberId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("memberId");
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // app_bar_scroll: the reward list layout AppBarScrollBinding.bind binds
        AppBarScrollBinding bind = AppBarScrollBinding.bind(inflater.inflate(ResIdsMain.app_bar_scroll, container, false));
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        setBinding(bind);
        // Scoped to this fragment, so the same view model and its loaded data survive a recreated
        // view.
        this.viewModel = new ViewModelProvider(this).get(RewardBadgeViewModel.class);
        AppBarScrollBinding binding2 = getBinding();
        RewardBadgeViewModel rewardBadgeViewModel = this.viewModel;
        if (rewardBadgeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardBadgeViewModel");
            rewardBadgeViewModel = null;
        }
        binding2.setViewModel(rewardBadgeViewModel);
        // Lets bound expressions follow live data while this fragment's lifecycle is active.
        getBinding().setLifecycleOwner(this);
        return getBinding().getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        try {
            // Arguments must be read before loadBadges, which needs the member id.
            loadArguments();
            setupUi();
            RewardBadgeViewModel rewardBadgeViewModel = this.viewModel;
            if (rewardBadgeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rewardBadgeViewModel");
                rewardBadgeViewModel = null;
            }
            try {
                // The request starts before the observers attach. Live data keeps its latest value
                // and hands it to each observer once the view lifecycle is started, so a result
                // set before subscribing is not lost.
                rewardBadgeViewModel.loadBadges(getMemberId());
                // Each observer is tied to the view lifecycle, so it is removed when the view is
                // destroyed and a new view gets fresh observers.
                rewardBadgeViewModel.getDataState().observe(getViewLifecycleOwner(), new FunctionObserver(new CompletionHandler(rewardBadgeViewModel)));
                final class BadgeObserver extends Lambda implements Function1 {
                    /**
                     * The value that badges held when this observer was made; it is cleared on the
                     * first call, so it is skipped at most once.
                     */
                    private Object staleBadge;

                    BadgeObserver(Object staleBadge) {
                        super(1);
                        this.staleBadge = staleBadge;
                    }

                    public final void onBadgeClick(BadgeItemModel badgesModel) {
                        Intrinsics.checkNotNull(badgesModel);
                        RewardBadgeFragment.this.openBadgeDetail(badgesModel);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        // The value held before observing was already handled by an earlier view.
                        Object stale = this.staleBadge;
                        this.staleBadge = null;
                        // The comparison is by identity. A new or different badge, or the same
                        // badge selected again later, opens the detail. A null value goes on to
                        // onBadgeClick and fails its not-null check.
                        if (obj != null && obj == stale) {
                            return Unit.INSTANCE;
                        }
                        onBadgeClick((BadgeItemModel) obj);
                        return Unit.INSTANCE;
                    }
                }
                // The current value is captured before observing, since observe delivers that
                // value to the new observer first.
                rewardBadgeViewModel.getBadges().observe(getViewLifecycleOwner(), new FunctionObserver(new BadgeObserver(rewardBadgeViewModel.getBadges().getValue())));
                final class FailureObserver extends Lambda implements Function1 {
                    FailureObserver() {
                        super(1);
                    }

                    public final void update(Boolean visible) {
                        Intrinsics.checkNotNull(visible);
                        // True replaces the list with a footer showing the request-failed text;
                        // false restores the list. NoNetworkObserver uses the same footer, so
                        // whichever state emits last decides what shows.
                        if (visible.booleanValue()) {
                            RewardBadgeFragment.this.getBinding().footerText.setVisibility(View.VISIBLE);
                            RewardBadgeFragment.this.getBinding().scroll.setVisibility(View.GONE);
                            RewardBadgeFragment.this.getBinding().footerText.setText(new AppUtils().localizeModuleNames(RewardBadgeFragment.this.requireContext(), ResourceIds.request_failed));
                            return;
                        }
                        RewardBadgeFragment.this.getBinding().footerText.setVisibility(View.GONE);
                        RewardBadgeFragment.this.getBinding().scroll.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        update((Boolean) obj);
                        return Unit.INSTANCE;
                    }
                }
                rewardBadgeViewModel.getFailureState().observe(getViewLifecycleOwner(), new FunctionObserver(new FailureObserver()));
                final class NoNetworkObserver extends Lambda implements Function1 {
                    NoNetworkObserver() {
                        super(1);
                    }

                    public final void update(Boolean visible) {
                        Intrinsics.checkNotNull(visible);
                        if (visible.booleanValue()) {
                            RewardBadgeFragment.this.getBinding().footerText.setVisibility(View.VISIBLE);
                            RewardBadgeFragment.this.getBinding().scroll.setVisibility(View.GONE);
                            // Same footer as in the failure case, here with the no-network text.
                            RewardBadgeFragment.this.getBinding().footerText.setText(new AppUtils().localizeModuleNames(RewardBadgeFragment.this.requireContext(), ResourceIds.no_network));
                            return;
                        }
                        RewardBadgeFragment.this.getBinding().footerText.setVisibility(View.GONE);
                        RewardBadgeFragment.this.getBinding().scroll.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        update((Boolean) obj);
                        return Unit.INSTANCE;
                    }
                }
                rewardBadgeViewModel.getNoNetworkState().observe(getViewLifecycleOwner(), new FunctionObserver(new NoNetworkObserver()));
                final class EmptyStateObserver extends Lambda implements Function1 {
                    EmptyStateObserver() {
                        super(1);
                    }

                    public final void update(Boolean visible) {
                        // Any emission, whether true, false or null, pops the top back stack entry
                        // when one exists; the value itself is never read.
                        if (RewardBadgeFragment.this.getParentFragmentManager().getBackStackEntryCount() > 0) {
                            RewardBadgeFragment.this.getParentFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        update((Boolean) obj);
                        return Unit.INSTANCE;
                    }
                }
                rewardBadgeViewModel.getEmptyState().observe(getViewLifecycleOwner(), new FunctionObserver(new EmptyStateObserver()));
            } catch (Exception e) {
                // A failure while subscribing is logged, and the observers after the failing call
                // are not attached.
                ExceptionLogger.logThrowable(e);
            }
        } catch (Exception e2) {
            // Logs anything thrown outside the inner block, such as the uninitialized view model
            // check.
            ExceptionLogger.logThrowable(e2);
        }
    }

    public final String getMemberName() {
        String str = this.memberName;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("memberName");
        return null;
    }



    /**
     * Builds the detail sheet's arguments from the member and the chosen badge, then shows the
     * sheet under the tag "badgeRewardSheet" in the child fragment manager; any error is logged
     * instead of thrown.
     */
    public final void openBadgeDetail(BadgeItemModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            BadgeRewardSheet sheet = BadgeRewardSheet.companion.create();
            Bundle bundle = new Bundle();
            bundle.putString("name", getMemberName());
            bundle.putString("userId", getMemberId());
            bundle.putString("badgeId", it.id);
            bundle.putString("badgeName", it.name);
            sheet.setArguments(bundle);
            sheet.show(getChildFragmentManager(), "badgeRewardSheet");
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public final void setBinding(AppBarScrollBinding appBarScrollBinding) {
        // The setters reject null, so these properties can only move from unset to a non-null
        // value.
        Intrinsics.checkNotNullParameter(appBarScrollBinding, "<set-?>");
        this.binding = appBarScrollBinding;
    }

    public final void setMemberId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.memberId = str;
    }

    public final void setMemberName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.memberName = str;
    }
}
