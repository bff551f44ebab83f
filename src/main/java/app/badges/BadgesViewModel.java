package app.badges;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.StringUtils;
import app.util.UiHelper;
import app.res.ResourceIds;

import android.view.View;

import androidx.lifecycle.B_2;
import androidx.lifecycle.V_2;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import dd.t_2;

import api.result.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public final class BadgesViewModel extends V_2 {
    private B_2 badges;
    private B_2 refreshing;
    private B_2 loading;
    private final BadgesAdapter adapter;
    private B_2 networkError;
    private B_2 requestDone;
    private B_2 emptyState;
    private B_2 badgeCount;
    private B_2 badgeRemoved;
    private B_2 currentBadgeId;
    private B_2 error;
    private ApiInterface api;

    /**
     * The API service and adapter are created once per view model. The adapter gets this instance
     * so every row can bind to it.
     */
    public BadgesViewModel() {
        Object service = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        t_2.c(service);
        this.api = (ApiInterface) service;
        this.badges = new B_2();
        this.refreshing = new B_2();
        this.loading = new B_2();
        this.adapter = new BadgesAdapter(this);
        this.networkError = new B_2();
        this.requestDone = new B_2();
        this.emptyState = new B_2();
        this.badgeCount = new B_2();
        this.badgeRemoved = new B_2();
        this.currentBadgeId = new B_2();
        this.error = new B_2();
    }

    public final BadgesAdapter getAdapter() {
        return this.adapter;
    }

    public final B_2 getBadgeCount() {
        return this.badgeCount;
    }

    public final B_2 getBadges() {
        return this.badges;
    }

    public final B_2 getEmptyState() {
        return this.emptyState;
    }

    public final B_2 getBadgeRemoved() {
        return this.badgeRemoved;
    }

    public final B_2 getError() {
        return this.error;
    }

    public final B_2 getRequestDone() {
        return this.requestDone;
    }

    public final void fetchBadgeHistory(String memberID, String badgeId) {
        t_2.f(memberID, "memberID");
        t_2.f(badgeId, "badgeId");
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            // A blank member id returns without a request. Loading and requestDone are left
            // unchanged.
            if (StringUtils.isBlank(memberID)) {
                return;
            }

            // Loading is raised before the call is enqueued, and both callbacks lower it again.
            loading.o(true);
            ApiInterface apiInterface = api;
            String scopeId = AppController.getInstance().getCurrentScopeId();
            t_2.e(scopeId, "getCurrentScopeId(...)");
            apiInterface.memberBadgeHistory(scopeId, memberID, badgeId).enqueue((Callback) (new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    t_2.f(call, "call");
                    t_2.f(response, "response");
                    try {
                        loading.o(false);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Object body = response.body();
                                t_2.c(body);
                                android.support.v4.media.session.b_2.a(body);
                                throw null;
                            }

                            // requestDone is raised on every ending: an empty body, a non-success
                            // response, a caught exception and onFailure.
                            getRequestDone().o(true);
                        } else {
                            getRequestDone().o(true);
                        }
                    } catch (Exception e) {
                        // Exceptions from handling the response are logged and do not propagate
                        // out of the callback.
                        getRequestDone().o(true);
                        ExceptionLogger.logThrowable((Throwable) e);
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    t_2.f(call, "call");
                    t_2.f(t, "t");
                    getLoading().o(false);
                    getRequestDone().o(true);
                    // Uses the application context, so the callback needs no view or fragment to
                    // show the toast.
                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.requestFailedText));
                }
            }));
        } else {
            // When offline, no request is made. Only the network-error flag and a toast signal it.
            networkError.o(true);
            UiHelper.showShortToast((new StringResolver()).localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkText));
        }

    }

    public final B_2 getCurrentBadgeId() {
        return this.currentBadgeId;
    }

    public final B_2 getNetworkError() {
        return this.networkError;
    }

    public final B_2 getLoading() {
        return this.loading;
    }

    /**
     * The fragment reacts to this flag by navigating back.
     */
    public final void markBadgeRemoved() {
        this.badgeRemoved.o(true);
    }

    public final void onBadgeClick(View view, MenuItemModel badgesModel) {
        t_2.f(view, "view");
        t_2.f(badgesModel, "badgesModel");
        view.getContext();
        t_2.e((new StringResolver()).localizeModuleNames(view.getContext(), ResourceIds.badgeOptionsText), "getString(...)");
        throw null;
    }

}
