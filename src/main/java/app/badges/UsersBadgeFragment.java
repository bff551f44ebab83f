package app.badges;

import app.databinding.PeopleListBinding;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.util.ExceptionLogger;
import app.util.SnackbarHelper;
import app.util.StringResolver;

import Oc.F_2;
import Oc.g_2;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.A_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.C_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.y_2;

import com.zoho.zohopulse.main.BaseActivity;

import cd.l_2;

import dd.n_2;
import dd.t_2;
import dd.u_2;

import java.util.Arrays;

@SuppressWarnings("ALL")
public final class UsersBadgeFragment extends Fragment {
    private BadgesViewModel viewModel;
    public PeopleListBinding binding;
    public String memberId;
    public String badgeId;
    public String userName;
    public String badgeName;

    /**
     * A missing bundle or key becomes the four-character text "null", not a null reference. After
     * this runs, all four fields are set.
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
     * count must not be null, because it is unboxed to int for both the label and the result
     * bundle. The bundle carries badgeId and viewCount under the key "badgeCountUpdate".
     */
    private static final void notifyBadgeCount(UsersBadgeFragment fragment, Integer count) {
        fragment.updateCountLabel(count);
        Bundle result = new Bundle();
        result.putString("badgeId", fragment.getBadgeId());
        result.putInt("viewCount", count);
        A_2.b((Fragment) fragment, "badgeCountUpdate", result);
    }

    /**
     * Only counts above 1 use the plural label, so 0 and 1 take the singular. For example, 3 gives
     * "3 " plus the plural text, and 1 gives "1 " plus the singular text.
     */
    private final void updateCountLabel(int count) {
        String label;
        if (count > 1) {
            label = (new StringResolver()).localizeModuleNames(this.requireContext(), ResourceIds.badgesCountPlural);
            t_2.c(label);
        } else {
            label = (new StringResolver()).localizeModuleNames(this.requireContext(), ResourceIds.badgesCountSingular);
            t_2.c(label);
        }

        TextView titleView = this.getBinding().titleText;
        // %d uses the default locale, so digits may be localized.
        String formatted = String.format("%d", Arrays.copyOf(new Object[]{count}, 1));
        t_2.e(formatted, "format(...)");
        formatted = formatted + " " + label;
        titleView.setText((CharSequence) formatted);
    }

    private final void updateBadgeName() {
        this.getBinding().subtitleText.setText((CharSequence) this.getBadgeName());
    }

    public final String getBadgeId() {
        String value = this.badgeId;
        if (value == null) {
            t_2.w("badgeId");
        }

        return value;
    }

    public final String getBadgeName() {
        String value = this.badgeName;
        if (value == null) {
            t_2.w("badgeName");
        }

        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        t_2.f(inflater, "inflater");
        PeopleListBinding inflated = PeopleListBinding.bind(inflater.inflate(ResIdsMain.usersBadgeLayout, container, false));
        t_2.e(inflated, "bind(...)");
        // The binding must be stored before getBinding() is called, because getBinding() reads
        // this field.
        this.setBinding(inflated);
        Y_2 provider = new Y_2(this);
        this.viewModel = (BadgesViewModel) provider.a(BadgesViewModel.class);
        PeopleListBinding currentBinding = this.getBinding();
        BadgesViewModel model = viewModel;
        if (model == null) {
            t_2.w("usersBadgeViewModel");
            model = null;
        }

        currentBinding.setMember(model);
        this.getBinding().g0(this);
        return this.getBinding().Q();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        t_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read first: updateBadgeName(), the fetch and notifyBadgeCount() all
        // use these fields.
        this.readArguments();
        this.updateBadgeName();
        BadgesViewModel model = this.viewModel;
        if (model == null) {
            t_2.w("usersBadgeViewModel");
            model = null;
        }

        // The fetch starts before any observer is attached. currentBadgeId gets the same badge id.
        model.fetchBadgeHistory(this.getMemberId(), this.getBadgeId());
        model.getCurrentBadgeId().o(this.getBadgeId());
        y_2 liveData = model.getBadges();
        // Observers are tied to the view lifecycle rather than the fragment, so they stop when the
        // view is destroyed.
        s_2 owner = this.getViewLifecycleOwner();
        l_2 observer = new BadgesLoadHandler(model, this);
        liveData.i(owner, new CallbackWrapper(observer));
        // A true requestDone shows the request-failed text in place of the list.
        liveData = model.getRequestDone();
        owner = this.getViewLifecycleOwner();
        observer = new EmptyStateObserver();
        liveData.i(owner, new CallbackWrapper(observer));
        liveData = model.getEmptyState();
        owner = this.getViewLifecycleOwner();
        observer = new NoDataObserver();
        liveData.i(owner, new CallbackWrapper(observer));
        liveData = model.getNetworkError();
        owner = this.getViewLifecycleOwner();
        observer = new ErrorStateObserver();
        liveData.i(owner, new CallbackWrapper(observer));
        liveData = model.getBadgeRemoved();
        owner = this.getViewLifecycleOwner();
        observer = new BackNavigationObserver();
        liveData.i(owner, new CallbackWrapper(observer));
        liveData = model.getError();
        owner = this.getViewLifecycleOwner();
        observer = new BadgeSelectHandler(model, this);
        liveData.i(owner, new CallbackWrapper(observer));
        // Each new badge count relabels the title and publishes the count for this badge id.
        model.getBadgeCount().i(this.getViewLifecycleOwner(), (count) -> {notifyBadgeCount(this, (Integer) count);});
    }

    public final PeopleListBinding getBinding() {
        PeopleListBinding value = this.binding;
        if (value == null) {
            t_2.w("binding");
        }

        return value;
    }

    public final String getMemberId() {
        String value = this.memberId;
        if (value == null) {
            t_2.w("memberId");
        }

        return value;
    }

    public final void setBadgeId(String badgeId) {
        t_2.f(badgeId, "<set-?>");
        this.badgeId = badgeId;
    }

    public final void setBadgeName(String badgeName) {
        t_2.f(badgeName, "<set-?>");
        this.badgeName = badgeName;
    }

    public final void setBinding(PeopleListBinding binding) {
        t_2.f(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setMemberId(String memberId) {
        t_2.f(memberId, "<set-?>");
        this.memberId = memberId;
    }

    public final void setUserName(String userName) {
        t_2.f(userName, "<set-?>");
        this.userName = userName;
    }

    /**
     * The emitted value is ignored, so any change of badgeRemoved, true or false, triggers
     * navigation.
     */
    public final class BackNavigationObserver extends u_2 implements l_2 {

        public BackNavigationObserver() {
            super(1);
        }

        // Closes the hosting activity when opened from a notification or deep link, otherwise pops the back stack
        public final void handle(Boolean value) {
            if (UsersBadgeFragment.this.getContext() instanceof BaseActivity) {
                // && binds tighter than ||. The test is: arguments exist, and either "from" equals
                // "Notifications" or "fromDeepLink" is true.
                if (UsersBadgeFragment.this.getArguments() != null && (UsersBadgeFragment.this.requireArguments().containsKey(
                        "from") && UsersBadgeFragment.this.requireArguments().getString("from") != null && t_2.a(
                        UsersBadgeFragment.this.requireArguments().getString("from"), "Notifications") || UsersBadgeFragment.this.requireArguments()
                        .containsKey("fromDeepLink") && UsersBadgeFragment.this.requireArguments().getBoolean("fromDeepLink", false))) {
                    Activity activity = (Activity) UsersBadgeFragment.this.getContext();
                    t_2.c((Object) activity);
                    activity.finish();
                } else if (UsersBadgeFragment.this.getParentFragmentManager()
                        .u0() > 0) {
                    UsersBadgeFragment.this.getParentFragmentManager()
                            .j1();
                }
            } else if (UsersBadgeFragment.this.getParentFragmentManager()
                    .u0() > 0) {
                UsersBadgeFragment.this.getParentFragmentManager()
                        .j1();
            }
        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return F_2.a;
        }

    }

    /**
     * Observes the error state and hands each emission to removeBadge(), then shows a snackbar
     * anchored on mainLayout.
     */
    public final class BadgeSelectHandler extends u_2 implements l_2 {
        final BadgesViewModel viewModel;
        final UsersBadgeFragment fragment;

        BadgeSelectHandler(BadgesViewModel viewModel, UsersBadgeFragment fragment) {
            super(1);
            this.viewModel = viewModel;
            this.fragment = fragment;
        }

        public final void onBadgeSelected(MenuItemModel badge) {
            BadgesAdapter adapter = viewModel.getAdapter();
            t_2.c((Object) badge);
            adapter.removeBadge(badge);
            SnackbarHelper.showSnackbar((new StringResolver()).localizeModuleNames(fragment.requireContext(), ResourceIds.badgeRemovedText), fragment.getBinding().mainLayout);
        }

        @Override
        public Object invoke(Object value) {
            android.support.v4.media.session.b_2.a(value);
            this.onBadgeSelected(null);
            return F_2.a;
        }
    }

    public final class BadgesLoadHandler extends u_2 implements l_2 {
        final BadgesViewModel viewModel;
        final UsersBadgeFragment fragment;

        BadgesLoadHandler(BadgesViewModel viewModel, UsersBadgeFragment fragment) {
            super(1);
            this.viewModel = viewModel;
            this.fragment = fragment;
        }

        public final void loadBadges(MeetingQueries result) {
            try {
                viewModel.getAdapter();
                Object badges = viewModel.getBadges().f();
                t_2.c(badges);
                android.support.v4.media.session.b_2.a(badges);
                throw null;
            } catch (Exception e) {
                ExceptionLogger.logThrowable((Throwable) e);
            }
        }

        @Override
        public Object invoke(Object value) {
            android.support.v4.media.session.b_2.a(value);
            loadBadges(null);
            return F_2.a;
        }
    }

    /**
     * Adapts a function to the observer type. equals and hashCode delegate to the wrapped
     * function, so two wrappers of one function compare equal.
     */
    final class CallbackWrapper implements C_2, n_2 {
        private final l_2 function;

        CallbackWrapper(l_2 function) {
            t_2.f(function, "function");
            this.function = function;
        }

        @Override
        public final g_2 b() {
            return function;
        }

        @Override
        public final void d(Object value) {
            function.invoke(value);
        }

        @Override
        public final boolean equals(Object other) {
            return other instanceof C_2 && other instanceof n_2 && t_2.a(b(), ((n_2) other).b());
        }

        @Override
        public final int hashCode() {
            return b().hashCode();
        }
    }

    /**
     * This observer, NoDataObserver and ErrorStateObserver all write emptyText and scrollView.
     * Whichever fires last decides what is shown.
     */
    final class EmptyStateObserver extends u_2 implements l_2 {
        EmptyStateObserver() {
            super(1);
        }

        /**
         * value must not be null, because the if unboxes it.
         */
        public final void handle(Boolean value){
            t_2.c((Object) value);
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
            return F_2.a;
        }

    }

    final class NoDataObserver extends u_2 implements l_2 {
        NoDataObserver() {
            super(1);
        }

        /**
         * Only this observer hides titleText, and a later false does not show it again.
         */
        public final void handle(Boolean value) {
            t_2.c((Object) value);
            if (value) {
                getBinding().emptyText.setVisibility(View.VISIBLE);
                getBinding().scrollView.setVisibility(View.GONE);
                getBinding().emptyText.setText((new StringResolver()).localizeModuleNames(UsersBadgeFragment.this.requireContext(), ResourceIds.noBadgesText));
                // Hides the count title, since no badges remain to count.
                getBinding().titleText.setVisibility(View.GONE);
            } else {
                getBinding().emptyText.setVisibility(View.GONE);
                getBinding().scrollView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public Object invoke(Object value){
            handle((Boolean) value);
            return F_2.a;
        }
    }

    final class ErrorStateObserver extends u_2 implements l_2 {

        ErrorStateObserver() {
            super(1);
        }

        /**
         * true replaces the list with the no-network text. false shows the list again but leaves
         * emptyText's text as it was.
         */
        public final void handle(Boolean value) {
            t_2.c((Object) value);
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
            return F_2.a;
        }

    }
}
