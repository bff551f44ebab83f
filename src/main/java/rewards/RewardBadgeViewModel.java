/*
 * Loads a member's rewardable badges over the network and publishes the outcome through live data
 * that the view observes. loadBadges checks connectivity and either flags noNetworkState or sends
 * an asynchronous request scoped to the current scope id. Its callbacks set dataState on success
 * and failureState otherwise, while loadingState marks the request as in flight. The view model
 * also owns the list adapter, which it builds with itself as the binding target, and setBadges
 * records the badge the user picks into badges.
 */
package rewards;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.UiHelper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import api.result.ApiClient;

import app.res.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RewardBadgeViewModel extends ViewModel {
    private final RewardBadgeAdapter adapter;
    private MutableLiveData badges;
    private MutableLiveData dataState;
    private MutableLiveData emptyState;
    private MutableLiveData failureState;
    private MutableLiveData loadingState;
    private MutableLiveData noNetworkState;
    private ApiInterface apiService;

    public RewardBadgeViewModel() {
        // The API interface is built from the shared Retrofit instance once per view model.
        Object create = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        Intrinsics.checkNotNull(create);
        this.apiService = (ApiInterface) create;
        this.dataState = new MutableLiveData();
        this.badges = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        // The adapter receives this view model so that every row is bound to it.
        this.adapter = new RewardBadgeAdapter(this);
        this.noNetworkState = new MutableLiveData();
        this.failureState = new MutableLiveData();
        this.emptyState = new MutableLiveData();
    }

    public final RewardBadgeAdapter getAdapter() {
        return this.adapter;
    }

    public final MutableLiveData getBadges() {
        return this.badges;
    }

    public final void loadBadges(String memberID) {
        Intrinsics.checkNotNullParameter(memberID, "memberID");
        // When offline, no request is made: only noNetworkState is set and a toast is shown, and
        // loadingState is left untouched.
        if (NetworkUtils.isOnline(AppController.getInstance().getApplicationContext())) {
            this.loadingState.setValue(true);
            ApiInterface apiInterface = this.apiService;
            String currentScopeId = AppController.getInstance().getCurrentScopeId();
            Intrinsics.checkNotNullExpressionValue(currentScopeId, "getCurrentScopeId(...)");
            // enqueue runs the call asynchronously; results arrive only through this callback,
            // after loadBadges has returned.
            apiInterface.getMemberRewardableBadges(currentScopeId, memberID).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    RewardBadgeViewModel.this.getFailureState().setValue(true);
                    // A transport failure sets failureState before clearing loadingState and
                    // showing the request-failed toast.
                    RewardBadgeViewModel.this.getLoadingState().setValue(false);
                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.request_failed));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        // Loading ends first, so it is cleared on every response path, including
                        // the exception path.
                        RewardBadgeViewModel.this.getLoadingState().setValue(false);
                        boolean success = response.isSuccessful();
                        if (success) {
                            if (response.body() != null) {
                                Object body = response.body();
                                Intrinsics.checkNotNull(body);
                                // Only a successful response with a body reaches dataState; the
                                // return skips the failure flag.
                                RewardBadgeViewModel.this.getDataState().setValue(body);
                                return;
                            }
                            // A successful status with no body is treated as a failure, as is any
                            // non-success status.
                            RewardBadgeViewModel.this.getFailureState().setValue(true);
                        } else {
                            RewardBadgeViewModel.this.getFailureState().setValue(true);
                        }
                    } catch (Exception e) {
                        // An exception here, such as one thrown by an observer that setValue runs,
                        // is logged and reported as a failure.
                        RewardBadgeViewModel.this.getFailureState().setValue(true);
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } else {
            this.noNetworkState.setValue(true);
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.no_network));
        }
    }

    public final MutableLiveData getEmptyState() {
        return this.emptyState;
    }

    public final MutableLiveData getDataState() {
        return this.dataState;
    }

    public final MutableLiveData getFailureState() {
        return this.failureState;
    }

    public final MutableLiveData getNoNetworkState() {
        return this.noNetworkState;
    }

    public final MutableLiveData getLoadingState() {
        return this.loadingState;
    }

    public final void setBadges(BadgeItemModel badgesModel) {
        Intrinsics.checkNotNullParameter(badgesModel, "badgesModel");
        // Each call notifies badge observers, even when the model is the same object, and the
        // fragment turns that notification into opening the detail sheet.
        this.badges.setValue(badgesModel);
    }
}
