/*
 * Shows one member's history for one badge, taking the member id, badge id, badge name and user
 * name from the fragment arguments. onCreateView binds the layout and gets a BadgesViewModel
 * scoped to this fragment. onViewCreated, which needs that model, then reads the arguments, starts
 * the fetch and observes the model's LiveData through small Function1 classes wrapped in
 * CallbackWrapper. Those observers feed loaded lists to the adapter, swap between the list and a
 * message for failed, empty and offline states, remove items and navigate back. Each count change
 * updates the title and is sent to the parent as a fragment result keyed by badge id.
 */
package app.badges;

import app.databinding.PeopleListBinding;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringResolver;

import kotlin.Unit;
import kotlin.Function;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zoho.zohopulse.main.BaseActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Arrays;

@SuppressWarnings("ALL")
public final class UsersBadgeFragment extends Fragment {
    /**
     * Set in onCreateView. onViewCreated reads it and throws if it is still null.
     */
    private BadgesViewModel viewModel;
    /**
     * These public fields are read through getters that throw UninitializedPropertyAccessException
     * while a field is still null, so readArguments and onCreateView must run first.
     */
    public PeopleListBinding binding;
    public String memberId;
    public String badgeId;
    public String userName;
    public String badgeName;

    /**
     * String.valueOf turns a missing bundle or key into the text "null", so the non-null setters
     * never throw. For example, with no badgeName argument the subtitle shows "null".
     */
    private final void readArguments() {
        Bundle arguments = this.getArguments();

        this.setMemberId(String.valueOf(null != arguments ? arguments.getString("memberId") : null));
        arguments = this.getArguments();
        this.setBadgeId(String.valueOf(null != arguments ? arguments.getString("badgeId") : null));
        arguments = this.getArguments();
        this.setBadgeName(String.valueOf(null != arguments ? arguments.getString("badgeName") : null));
        arguments = this.getArguments();
        this.setUserName(String.valueOf(null != arguments ? arguments.getString("name") : null));
    }

    /**
     * Runs on every badgeCount change. It updates the title and posts badgeId plus the count under
     * "badgeCountUpdate" for a listener on the parent fragment manager. A null count fails when
     * unboxed.
     */
    private static final void notifyBadgeCount(UsersBadgeFragment fragment, Integer count) {
        fragment.updateCountLabel(count);
        Bundle result = new Bundle();
        result.putString("badgeId", fragment.getBadgeId());
        result.putInt("viewCount", count);
        FragmentKt.setFragmentResult((Fragment) fragment, "badgeCountUpdate", result);
    }

    private final void updateCountLabel(int count) {
        String label;
        // Only counts above 1 take the plural label, so 0 and 1 both use the singular. For
        // example, 3 shows "3" followed by the plural text.
        if (count > 1) {
            label = (new StringResolver()).localizeModuleNames(this.requireContext(), ResourceIds.badgesCountPlural);
            Intrinsics.checkNotNull(label);
        } else {
            label = (new StringResolver()).localizeModuleNames(this.requireContext(), ResourceIds.badgesCountSingular);
            Intrinsics.checkNotNull(label);
        }

        TextView titleView = this.getBinding().titleText;
        // Formats the number with %d in the default locale, then joins it to the label with one
        // space.
        String formatted = String.format("%d", Arrays.copyOf(new Object[]{count}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        formatted = formatted + " " + label;
        titleView.setText((CharSequence) formatted);
    }

    private final void updateBadgeName() {
        this.getBinding().subtitleText.setText((CharSequence) this.getBadgeName());
    }

    /**
     * Throws while badgeId is unset, that is, before readArguments runs.
     */
    public final String getBadgeId() {
        String value = this.badgeId;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("badgeId");
        }

        return value;
    }

    public final String getBadgeName() {
        String value = this.badgeName;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("badgeName");
        }

        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // people_list: the badge history layout PeopleListBinding.bind binds
        PeopleListBinding inflated = PeopleListBinding.bind(inflater.inflate(ResIdsMain.people_list, container, false));
        Intrinsics.checkNotNullExpressionValue(inflated, "bind(...)");
        this.setBinding(inflated);
        // Scopes the view model to this fragment, so it is kept across configuration changes of
        // this fragment.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.viewModel = provider.get(BadgesViewModel.class);
        PeopleListBinding currentBinding = this.getBinding();
        BadgesViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersBadgeViewModel");
            model = null;
        }

        // Gives the layout's bindings the view model. setLifecycleOwner lets bound LiveData update
        // the views while they are alive.
        currentBinding.setViewModel(model);
        this.getBinding().setLifecycleOwner(this);
        return this.getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be read before updateBadgeName and the fetch, because their getters
        // throw on unset fields.
        this.readArguments();
        this.updateBadgeName();
        BadgesViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("usersBadgeViewModel");
            model = null;
        }

        // The fetch starts before any observer is attached. That is harmless because LiveData
        // hands its latest value to an observer once it is active, so an offline networkError set
        // synchronously here is still shown.
        model.fetchBadgeHistory(this.getMemberId(), this.getBadgeId());
        model.getCurrentBadgeId().setValue(this.getBadgeId());
        LiveData liveData = model.getBadges();
        // Observers are tied to the view lifecycle, so they stop with the view and are not stacked
        // up when the view is recreated.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Function1 observer = new BadgesLoadHandler(model, this);
        liveData.observe(owner, new CallbackWrapper(observer));
        // requestDone true shows the request-failed text in place of the list.
        liveData = model.getRequestDone();
        owner = this.getViewLifecycleOwner();
        observer = new EmptyStateObserver();
        liveData.observe(owner, new CallbackWrapper(observer));
        liveData = model.getEmptyState();
        owner = this.getViewLifecycleOwner();
        observer = new NoDataObserver();
        liveData.observe(owner, new CallbackWrapper(observer));
        liveData = model.getNetworkError();
        owner = this.getViewLifecycleOwner();
        observer = new ErrorStateObserver();
        liveData.observe(owner, new CallbackWrapper(observer));
        liveData = model.getBadgeRemoved();
        owner = this.getViewLifecycleOwner();
        observer = new BackNavigationObserver();
        liveData.observe(owner, new CallbackWrapper(observer));
        // Each value posted to error is removed from the adapter as a badge.
        liveData = model.getError();
        owner = this.getViewLifecycleOwner();
        observer = new BadgeSelectHandler(model, this);
        liveData.observe(owner, new CallbackWrapper(observer));
        // Every count change, from the initial load or a removal, updates the title and notifies
        // the parent.
        model.getBadgeCount().observe(this.getViewLifecycleOwner(), (count) -> {notifyBadgeCount(this, (Integer) count);});
    }

    public final PeopleListBinding getBinding() {
        PeopleListBinding value = this.binding;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return value;
    }

    public final String getMemberId() {
        String value = this.memberId;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberId");
        }

        return value;
    }

    /**
     * The setters reject null, and readArguments avoids that by passing String.valueOf results.
     */
    public final void setBadgeId(String badgeId) {
        Intrinsics.checkNotNullParameter(badgeId, "<set-?>");
        this.badgeId = badgeId;
    }

    public final void setBadgeName(String badgeName) {
        Intrinsics.checkNotNullParameter(badgeName, "<set-?>");
        this.badgeName = badgeName;
    }

    public final void setBinding(PeopleListBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setMemberId(String memberId) {
        Intrinsics.checkNotNullParameter(memberId, "<set-?>");
        this.memberId = memberId;
    }

    public final void setUserName(String userName) {
        Intrinsics.checkNotNullParameter(userName, "<set-?>");
        this.userName = userName;
    }

    /**
     * Observes badgeRemoved. The value is ignored, so any emission triggers navigation.
     */
    public final class BackNavigationObserver extends Lambda implements Function1 {

        public BackNavigationObserver() {
            super(1);
        }

        // Closes the hosting activity when opened from a notification or deep link, otherwise pops the back stack
        public final void handle(Boolean value) {
            // The activity is finished only when the context is a BaseActivity and the arguments
            // say the screen came from "Notifications" or a deep link. Otherwise the parent back
            // stack is popped if it has entries, and nothing happens on an empty stack.
            if (UsersBadgeFragment.this.getContext() instanceof BaseActivity) {
                if (UsersBadgeFragment.this.getArguments() != null && (UsersBadgeFragment.this.requireArguments().containsKey(
                        "from") && UsersBadgeFragment.this.requireArguments().getString("from") != null && Intrinsics.areEqual(
                        UsersBadgeFragment.this.requireArguments().getString("from"), "Notifications") || UsersBadgeFragment.this.requireArguments()
                        .containsKey("fromDeepLink") && UsersBadgeFragment.this.requireArguments().getBoolean("fromDeepLink", false))) {
                    Activity activity = (Activity) UsersBadgeFragment.this.getContext();
                    Intrinsics.checkNotNull((Object) activity);
                    activity.finish();
                } else if (UsersBadgeFragment.this.getParentFragmentManager()
                        .getBackStackEntryCount() > 0) {
                    UsersBadgeFragment.this.getParentFragmentManager()
                            .popBackStack();
                }
            } else if (UsersBadgeFragment.this.getParentFragmentManager()
                    .getBackStackEntryCount() > 0) {
                UsersBadgeFragment.this.getParentFragmentManager()
                        .popBackStack();
            }
        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return Unit.INSTANCE;
        }

    }

    /**
     * Handles the view model's error LiveData. Each value is cast to MenuItemModel, removed from
     * the adapter and confirmed with a snackbar on mainLayout. A null value throws at checkNotNull
     * before anything is removed.
     */
    public final class BadgeSelectHandler extends Lambda implements Function1 {
        final BadgesViewModel viewModel;
        final UsersBadgeFragment fragment;

        BadgeSelectHandler(BadgesViewModel viewModel, UsersBadgeFragment fragment) {
            super(1);
            this.viewModel = viewModel;
            this.fragment = fragment;
        }

        public final void onBadgeSelected(MenuItemModel badge) {
            BadgesAdapter adapter = viewModel.getAdapter();
            Intrinsics.checkNotNull((Object) badge);
            adapter.removeBadge(badge);
            SnackbarHelper.showSnackbar((new StringResolver()).localizeModuleNames(fragment.requireContext(), ResourceIds.badgeRemovedText), fragment.getBinding().mainLayout);
        }

        @Override
        public Object invoke(Object value) {
            this.onBadgeSelected((MenuItemModel) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Ignores the observed value and reads badges from the view model again before replacing the
     * adapter's list. A null list throws at checkNotNull, which is caught and logged, so the
     * adapter keeps its previous list.
     */
    public final class BadgesLoadHandler extends Lambda implements Function1 {
        final BadgesViewModel viewModel;
        final UsersBadgeFragment fragment;

        BadgesLoadHandler(BadgesViewModel viewModel, UsersBadgeFragment fragment) {
            super(1);
            this.viewModel = viewModel;
            this.fragment = fragment;
        }

        public final void loadBadges(Object result) {
            try {
                viewModel.getAdapter();
                Object badges = viewModel.getBadges().getValue();
                Intrinsics.checkNotNull(badges);
                viewModel.getAdapter().setBadges((java.util.List) badges);
            } catch (Exception e) {
                ExceptionLogger.logThrowable((Throwable) e);
            }
        }

        @Override
        public Object invoke(Object value) {
            loadBadges(null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around one function count as the same observer.
     */
    final class CallbackWrapper implements Observer, FunctionAdapter {
        private final Function1 function;

        CallbackWrapper(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(Object value) {
            function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Handles requestDone. True hides the list and shows the request-failed text, false restores
     * the list, and a null value throws at checkNotNull.
     */
    final class EmptyStateObserver extends Lambda implements Function1 {
        EmptyStateObserver() {
            super(1);
        }

        public final void handle(Boolean value){
            Intrinsics.checkNotNull((Object) value);
            if (value) {
                getBinding().emptyText.setVisibility(View.VISIBLE);
                getBinding().scrollView.setVisibility(View.GONE);
                getBinding().emptyText.setText((new StringResolver()).localizeModuleNames(UsersBadgeFragment.this.requireContext(), ResourceIds.requestFailedText));
            } else {
                getBinding().emptyText.setVisibility(View.GONE);
                getBinding().scrollView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return Unit.INSTANCE;
        }

    }

    /**
     * Handles emptyState. True shows the no-badges text and also hides the title. False brings the
     * list back but leaves the title's visibility as it was.
     */
    final class NoDataObserver extends Lambda implements Function1 {
        NoDataObserver() {
            super(1);
        }

        public final void handle(Boolean value) {
            Intrinsics.checkNotNull((Object) value);
            if (value) {
                getBinding().emptyText.setVisibility(View.VISIBLE);
                getBinding().scrollView.setVisibility(View.GONE);
                getBinding().emptyText.setText((new StringResolver()).localizeModuleNames(UsersBadgeFragment.this.requireContext(), ResourceIds.noBadgesText));
                getBinding().titleText.setVisibility(View.GONE);
            } else {
                getBinding().emptyText.setVisibility(View.GONE);
                getBinding().scrollView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles networkError. True shows the offline text in place of the list, and false restores
     * the list.
     */
    final class ErrorStateObserver extends Lambda implements Function1 {

        ErrorStateObserver() {
            super(1);
        }

        public final void handle(Boolean value) {
            Intrinsics.checkNotNull((Object) value);
            if (value) {
                getBinding().emptyText.setVisibility(View.VISIBLE);
                getBinding().scrollView.setVisibility(View.GONE);
                getBinding().emptyText.setText((new StringResolver()).localizeModuleNames(UsersBadgeFragment.this.requireContext(), ResourceIds.noNetworkText));
            } else {
                getBinding().emptyText.setVisibility(View.GONE);
                getBinding().scrollView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return Unit.INSTANCE;
        }

    }
}
