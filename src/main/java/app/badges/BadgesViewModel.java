/*
 * Loads one member's history for one badge from the server and publishes the list and its load
 * state through LiveData, which the fragment observes and the owned BadgesAdapter writes back to.
 * fetchBadgeHistory checks connectivity, sets loading, then enqueues the request. The callback
 * fills badges, badgeCount and emptyState on a usable body, and sets requestDone on an
 * unsuccessful reply, a null body, an exception or a failure. Removals in the adapter update
 * badgeCount and emptyState through the getters.
 */
package app.badges;

import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.StringUtils;
import app.util.UiHelper;
import app.res.ResourceIds;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import kotlin.jvm.internal.Intrinsics;

import api.result.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public final class BadgesViewModel extends ViewModel {
    /**
     * Holds the last history list received. The fragment copies it into the adapter whenever it
     * changes.
     */
    private MutableLiveData badges;
    private MutableLiveData refreshing;
    private MutableLiveData loading;
    /**
     * Created once per view model with this passed in, so every row binds back to this instance.
     */
    private final BadgesAdapter adapter;
    private MutableLiveData networkError;
    /**
     * Set true when a request ends without usable data. The fragment then shows the request-failed
     * text in place of the list.
     */
    private MutableLiveData requestDone;
    private MutableLiveData emptyState;
    private MutableLiveData badgeCount;
    private MutableLiveData badgeRemoved;
    private MutableLiveData currentBadgeId;
    /**
     * The fragment observes this and treats each posted value as a badge to remove from the
     * adapter.
     */
    private MutableLiveData error;
    private ApiInterface api;

    public BadgesViewModel() {
        Object service = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        // Throws if the Retrofit instance returns no service.
        Intrinsics.checkNotNull(service);
        this.api = (ApiInterface) service;
        this.badges = new MutableLiveData();
        this.refreshing = new MutableLiveData();
        this.loading = new MutableLiveData();
        this.adapter = new BadgesAdapter(this);
        this.networkError = new MutableLiveData();
        this.requestDone = new MutableLiveData();
        this.emptyState = new MutableLiveData();
        this.badgeCount = new MutableLiveData();
        this.badgeRemoved = new MutableLiveData();
        this.currentBadgeId = new MutableLiveData();
        this.error = new MutableLiveData();
    }

    public final BadgesAdapter getAdapter() {
        return this.adapter;
    }

    public final MutableLiveData getBadgeCount() {
        return this.badgeCount;
    }

    public final MutableLiveData getBadges() {
        return this.badges;
    }

    public final MutableLiveData getEmptyState() {
        return this.emptyState;
    }

    public final MutableLiveData getBadgeRemoved() {
        return this.badgeRemoved;
    }

    public final MutableLiveData getError() {
        return this.error;
    }

    public final MutableLiveData getRequestDone() {
        return this.requestDone;
    }

    public final void fetchBadgeHistory(String memberID, String badgeId) {
        Intrinsics.checkNotNullParameter(memberID, "memberID");
        Intrinsics.checkNotNullParameter(badgeId, "badgeId");
        // When offline, no request is made. networkError is set and a toast is shown instead.
        if (NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            // A blank member id returns silently: loading is not touched and no LiveData changes.
            if (StringUtils.isBlank(memberID)) {
                return;
            }

            // Stays true until onResponse or onFailure clears it.
            loading.setValue(true);
            ApiInterface apiInterface = api;
            String scopeId = AppController.getInstance().getCurrentScopeId();
            // The request is sent under the app's current scope id, and this throws if that id is
            // null.
            Intrinsics.checkNotNullExpressionValue(scopeId, "getCurrentScopeId(...)");
            apiInterface.memberBadgeHistory(scopeId, memberID, badgeId).enqueue((Callback) (new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        // Cleared first so that every response path, including the catch, ends the
                        // loading state.
                        loading.setValue(false);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                Object body = response.body();
                                Intrinsics.checkNotNull(body);
                                // A null history list passes setValue but then fails at size(),
                                // which lands in the catch and sets requestDone.
                                java.util.List history = ((rewards.BadgeListModel) body).history;
                                getBadges().setValue(history);
                                getBadgeCount().setValue(history.size());
                                // Three items publish count 3 and emptyState false, and an empty
                                // list publishes 0 and true. The return keeps requestDone unset on
                                // success.
                                getEmptyState().setValue(history.isEmpty());
                                return;
                            }

                            getRequestDone().setValue(true);
                        } else {
                            getRequestDone().setValue(true);
                        }
                    } catch (Exception e) {
                        getRequestDone().setValue(true);
                        ExceptionLogger.logThrowable((Throwable) e);
                    }

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    getLoading().setValue(false);
                    getRequestDone().setValue(true);
                    // The failure toast uses the same request-failed text that the fragment shows
                    // for requestDone.
                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.requestFailedText));
                }
            }));
        } else {
            networkError.setValue(true);
            UiHelper.showShortToast((new StringResolver()).localizeModuleNames(AppController.getInstance(), ResourceIds.noNetworkText));
        }

    }

    public final MutableLiveData getCurrentBadgeId() {
        return this.currentBadgeId;
    }

    public final MutableLiveData getNetworkError() {
        return this.networkError;
    }

    public final MutableLiveData getLoading() {
        return this.loading;
    }

    public final void markBadgeRemoved() {
        // The fragment's BackNavigationObserver reacts by finishing the activity or popping the
        // back stack.
        this.badgeRemoved.setValue(true);
    }

    public final void onBadgeClick(View view, MenuItemModel badgesModel) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(badgesModel, "badgesModel");
        view.getContext();
        Intrinsics.checkNotNullExpressionValue((new StringResolver()).localizeModuleNames(view.getContext(), ResourceIds.badgeOptionsText), "getString(...)");
        throw null;
    }

}
