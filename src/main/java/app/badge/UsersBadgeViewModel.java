/*
 * Holds a member's badge screen state: one adapter, which gets this view model as its row binding
 * variable, and six LiveData fields, five of which UserBadgesFragment observes. loadMemberBadges
 * checks connectivity and the member id, then asks Retrofit for the member's badges in the current
 * scope. On success it publishes the response body; on failure it raises the error flag.
 * selectBadge and requestClose turn UI actions into selection and close events.
 */
package app.badge;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.TextUtils2;
import app.util.UiHelper;
import app.res.ResourceIds;

import api.result.ApiClient;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UsersBadgeViewModel extends ViewModel {
    /**
     * Created with this view model so every row's binding receives it; the fragment reaches the
     * list only through getAdapter.
     */
    private final BadgeListAdapter adapter = new BadgeListAdapter(this);
    /**
     * Built once per view model from the shared Retrofit instance.
     */
    private ApiInterface apiInterface = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
    private MutableLiveData badgesLiveData = new MutableLiveData();
    private MutableLiveData closeLiveData = new MutableLiveData();
    private MutableLiveData errorLiveData = new MutableLiveData();
    /**
     * Set true before a request and false when it ends, whether it succeeded or failed.
     */
    private MutableLiveData loadingLiveData = new MutableLiveData();
    private MutableLiveData offlineLiveData = new MutableLiveData();
    private MutableLiveData selectedBadgeLiveData = new MutableLiveData();

    public final BadgeListAdapter getAdapter() {
        return this.adapter;
    }

    public final MutableLiveData getBadgesLiveData() {
        return this.badgesLiveData;
    }

    public final MutableLiveData getCloseLiveData() {
        return this.closeLiveData;
    }

    public final MutableLiveData getSelectedBadgeLiveData() {
        return this.selectedBadgeLiveData;
    }

    public final MutableLiveData getErrorLiveData() {
        return this.errorLiveData;
    }

    public final void loadMemberBadges(String memberID) {
        // The network check comes first: offline, no request is made, offlineLiveData becomes true
        // and a toast shows, whatever the id.
        if (NetworkUtils.isNetworkConnected(AppController.getInstance().getApplicationContext())) {
            // A blank id does nothing at all: no loading, error or offline value is set.
            if (!TextUtils2.isBlank(memberID)) {
                try {
                    // setValue must run on the main thread, so this method has to be called from
                    // it, as onViewCreated does.
                    this.loadingLiveData.setValue(Boolean.TRUE);
                    ApiInterface apiInterface2 = this.apiInterface;
                    String currentScopeId = AppController.getInstance().getCurrentScopeId();
                    // enqueue runs the call in the background. On Android, Retrofit delivers the
                    // callbacks on the main thread, which is why they can use setValue.
                    apiInterface2.memberBadges(currentScopeId, memberID).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Covers network and conversion failures: loading ends, the error flag
                            // is raised and a toast is shown.
                            UsersBadgeViewModel.this.getLoadingLiveData().setValue(Boolean.FALSE);
                            UsersBadgeViewModel.this.getErrorLiveData().setValue(Boolean.TRUE);
                            UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(ResourceIds.request_failed));
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                UsersBadgeViewModel.this.getLoadingLiveData().setValue(Boolean.FALSE);
                                if (response.isSuccessful()) {
                                    // A successful reply with no body leaves badgesLiveData
                                    // unchanged and raises no error, so the screen keeps what it
                                    // showed.
                                    if (response.body() != null) {
                                        Object body = response.body();
                                        badgesLiveData.setValue(body);
                                    }
                                } else {
                                    // Non-2xx replies raise the error flag but show no toast,
                                    // unlike onFailure.
                                    UsersBadgeViewModel.this.getErrorLiveData().setValue(Boolean.TRUE);
                                }
                            } catch (Exception e) {
                                // setValue notifies active observers synchronously, so an
                                // exception thrown by UsersBadgeObserver while filling the list
                                // also lands here and raises the error flag.
                                UsersBadgeViewModel.this.getErrorLiveData().setValue(Boolean.TRUE);
                                ExceptionLogger.logThrowable(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } else {
            this.offlineLiveData.setValue(Boolean.TRUE);
            UiHelper.showShortToast(new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.no_network));
        }
    }

    public final MutableLiveData getOfflineLiveData() {
        return this.offlineLiveData;
    }

    public final MutableLiveData getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final void requestClose() {
        // Each call sets true again. LiveData notifies observers even when the value is equal, so
        // every request reaches CloseObserver.
        this.closeLiveData.setValue(Boolean.TRUE);
    }

    public final void selectBadge(UserCallback badgesModel) {
        // Emits the tapped item; UserBadgesFragment reacts by opening that badge's history.
        this.selectedBadgeLiveData.setValue(badgesModel);
    }
}
