/*
 * Holds the LiveData state of a moderation screen and fills it from Retrofit calls.
 * fetchModerationItems sends one of two requests, chosen by the mode LiveData: pending posts for
 * POST, or pending group join requests for MEMBER. It writes the result into items or members
 * together with empty, offline and reason. acceptAllJoinRequests and rejectAllJoinRequests act on
 * every join request at once and report through a snackbar. Several getters return the same
 * LiveData under two names (members and getList, partitions and getNames, loading and
 * getShowFooter, empty and getShowEmpty), so observers of either name see one value.
 */
package app.moderation;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import app.config.ContentPatterns;
import app.dashboard2.AnalyticsTracker;
import app.network3.AuthErrorHandler;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.UiHelper;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;
import com.zoho.zohopulse.moderation.PartitionRequestMembersModel;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AcceptAllGroupJoinRequestParser;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.GetGroupJoinRequestsParser;
import com.zoho.zohopulse.volley.ModerationItemsParser;
import com.zoho.zohopulse.volley.RejectAllGroupJoinRequestParser;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import api.result.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GroupModerationViewModel extends ViewModel {

    /**
     * Retrofit service proxy that every request in this class goes through.
     */
    private final ApiInterface api;
    /**
     * Chooses the request in fetchModerationItems; with any other value, including null, and
     * network present, that method sends nothing and changes no state.
     */
    private final MutableLiveData<ContentPatterns.ModerationRequestMode> mode ;
    /**
     * Pending posts in POST mode, replaced as a whole when a response carries items.
     */
    private final MutableLiveData<ArrayList<ConnectSingleStreamModel>> items;
    /**
     * Join requests in MEMBER mode, also returned by getList; the accept-all and reject-all
     * callbacks write it too.
     */
    private final MutableLiveData<ArrayList<PartitionRequestMembersModel>> members;
    private final MutableLiveData<ArrayList<PartitionRequestMembersModel>> joinRequests;
    /**
     * Groups sent back with an unfiltered join-request fetch; getNames returns this same LiveData.
     */
    private final MutableLiveData<ArrayList<PartitionMainModel>> partitions;
    /**
     * Text shown with the error state: the server's reason, or the generic or no-network string.
     */
    private final MutableLiveData<String> reason;
    /**
     * Set true by a transport failure, by no network, or by a non-success result while the list is
     * already empty; set false by any response that gets past the result check.
     */
    private final MutableLiveData<Boolean> offline;
    private final MutableLiveData<Boolean> empty;

    public MutableLiveData<Boolean> getModerationDone() {
        return moderationDone;
    }

    private final MutableLiveData<Boolean> moderationDone;

    public GroupModerationViewModel() {

        mode=new MutableLiveData<>();
        // Each ViewModel creates its own service proxy from the Retrofit instance that
        // RetrofitClient returns.
        api = RetrofitClient.Companion.getRetrofit().create(ApiInterface.class);
        items=  new MutableLiveData<ArrayList<ConnectSingleStreamModel>>();
        members = new MutableLiveData<>();
        joinRequests = new MutableLiveData<>();
        partitions = new MutableLiveData<>();
        reason = new MutableLiveData<>();
        offline = new MutableLiveData<>();
        empty = new MutableLiveData<>();
        moderationDone = new MutableLiveData<>();

    }

    public MutableLiveData<String> getReason2() {
        return reason;
    }

    public MutableLiveData<ArrayList<PartitionRequestMembersModel>> getMembers() {
        return members;
    }
    public MutableLiveData<ContentPatterns.ModerationRequestMode> getMode() {
        return mode;
    }

    public MutableLiveData<ArrayList<ConnectSingleStreamModel>> getItems3() {
        return items;
    }

    public MutableLiveData<ArrayList<PartitionRequestMembersModel>> getJoinRequests() {
        return joinRequests;
    }

    public MutableLiveData<ArrayList<PartitionMainModel>> getPartitions2() {
        return partitions;
    }

    public MutableLiveData<Boolean> getModerationResult() {
        return moderationResult;
    }

    private final MutableLiveData<Boolean> moderationResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    /**
     * Within this class it is only ever set to false, when a fetch answers, fails or cannot start.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public MutableLiveData<Boolean> getOffline() {
        return offline;
    }

    public MutableLiveData<Boolean> getEmpty() {
        return empty;
    }

    /** Comma-separated ids of the groups the join-request list is filtered to (null: all). */
    private final MutableLiveData<String> requestDetails = new MutableLiveData<>();
    /** True while more pages of join requests can be fetched. */
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>(false);

    public MutableLiveData<String> getRequestDetails() {
        return requestDetails;
    }

    /** The groups the pending requests belong to, offered as filter choices. */
    public MutableLiveData<ArrayList<PartitionMainModel>> getNames() {
        // Same object as getPartitions2.
        return partitions;
    }

    public MutableLiveData<Boolean> getHasMore() {
        return hasMore;
    }

    /** The footer spinner shows while a page is loading. */
    public MutableLiveData<Boolean> getShowFooter() {
        // Same object as getLoading.
        return loading;
    }

    public MutableLiveData<Boolean> getShowEmpty() {
        // Same object as getEmpty.
        return empty;
    }

    /** The pending join requests shown by the member moderation list. */
    public MutableLiveData<ArrayList<PartitionRequestMembersModel>> getList() {
        // Same object as getMembers, so accept-all and reject-all updates reach this list too.
        return members;
    }

    private final void showSnackbar(String message, View view) {
        SnackbarHelper.showSnackbar(message, view);
    }

    /**
     * POST mode sends the current scope and action. MEMBER mode sends the current scope, the
     * partition filter and the page. A null or empty partition also refreshes partitions from the
     * response. With no network, no request goes out: the offline state is set and a toast is
     * shown.
     */
    public final void fetchModerationItems(final Context context,String partition, Integer page,String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (mode.getValue() == ContentPatterns.ModerationRequestMode.POST) {
                ApiInterface apiInterface = api;

                // The scope comes from the app-wide AppController, not a parameter; the check
                // throws before any request if it is null.
                String scopeId = AppController.getInstance().currentScopeId;
                Intrinsics.checkNotNullExpressionValue(scopeId, "currentScopeId");
                apiInterface.getModerationItems(scopeId,action).enqueue(new Callback<ModerationItemsParser>() {
                    @Override
                    public void onResponse(Call<ModerationItemsParser> call, Response<ModerationItemsParser> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        // Loading ends on every response. An unsuccessful HTTP code or an empty
                        // body changes nothing else, so the previous list stays.
                        getLoading().setValue(false);
                        if (response.isSuccessful() && response.body() != null) {
                            // A result that is present but not "success" goes to AuthErrorHandler,
                            // and a null result is treated like success. The empty and offline
                            // flags and the reason are raised only when the list already holds an
                            // empty list. A list that is still null or already shows posts is left
                            // as it is.
                            if (response.body().getModerationItems().getResult() != null && !response.body().getModerationItems().getResult().equals("success")) {
                                AuthErrorHandler authHandler = new AuthErrorHandler(context);
                                JsonUtils jsonUtils = JsonUtils.INSTANCE;
                                ModerationItemsParser body = response.body();
                                authHandler.handleErrorResponse(jsonUtils.toJsonObject(body != null ? body.getModerationItems() : null));
                                if (getItems3().getValue() != null && getItems3().getValue().isEmpty()) {
                                    getEmpty().setValue(true);
                                    getOffline().setValue(true);
                                    if (response.body().getModerationItems().getReason() != null) getReason2().setValue(response.body().getModerationItems().getReason());

                                }
                                return;
                            }
                            // When items are missing, only empty is set and the old posts stay in
                            // items. The MEMBER branch clears its list in the same case.
                            if (response.body().getModerationItems().getItems() != null) {
                                getEmpty().setValue(response.body().getModerationItems().getItems().isEmpty());
                                getOffline().setValue(false);
                                getItems3().setValue(response.body().getModerationItems().getItems());
                            }else{
                                getEmpty().setValue(true);
                                getOffline().setValue(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ModerationItemsParser> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        getLoading().setValue(false);
                        // A transport failure keeps the current list and shows offline with the
                        // generic error text.
                        getOffline().setValue(true);
                        getReason2().setValue(new AppUtils().getString(context, ResourceIds.genericError));
                        ExceptionLogger.logThrowable(t);
                    }
                });
            } else if (mode.getValue() == ContentPatterns.ModerationRequestMode.MEMBER) {
                ApiInterface apiInterface = api;

                String scopeId = AppController.getInstance().currentScopeId;
                Intrinsics.checkNotNullExpressionValue(scopeId, "currentScopeId");
                // partition is the group filter and page the page number, both passed through
                // unchanged.
                apiInterface.getGroupJoinRequests(scopeId,partition,page).enqueue(new Callback<GetGroupJoinRequestsParser>() {
                    @Override
                    public void onResponse(Call<GetGroupJoinRequestsParser> call, Response<GetGroupJoinRequestsParser> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        getLoading().setValue(false);
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getGetGroupJoinRequests().getResult() != null && !response.body().getGetGroupJoinRequests().getResult().equals("success")) {
                                AuthErrorHandler authHandler = new AuthErrorHandler(context);
                                JsonUtils jsonUtils = JsonUtils.INSTANCE;
                              GetGroupJoinRequestsParser body = response.body();
                                authHandler.handleErrorResponse(jsonUtils.toJsonObject(body != null ? body.getGetGroupJoinRequests() : null));
                                // Same rule as the POST branch: error state only over an already
                                // empty list.
                                if (getMembers().getValue() != null && getMembers().getValue().isEmpty()) {
                                    getEmpty().setValue(true);
                                    getOffline().setValue(true);
                                    if (response.body().getGetGroupJoinRequests().getReason() != null) getReason2().setValue(response.body().getGetGroupJoinRequests().getReason());

                                }
                                return;
                            }
                            if (response.body().getGetGroupJoinRequests().getRequestMembers() != null) {
                                getEmpty().setValue(response.body().getGetGroupJoinRequests().getRequestMembers().isEmpty());
                                getOffline().setValue(false);
                                // A page replaces the whole list rather than appending to it. For
                                // example, fetching page 2 leaves only page 2's requests in
                                // members.
                                getMembers().setValue(response.body().getGetGroupJoinRequests().getRequestMembers());
                            }else{
                                getEmpty().setValue(true);
                                getOffline().setValue(false);
                                // Clears members, so requests from an earlier page or filter stop
                                // showing when the server sends none.
                                getMembers().setValue(new ArrayList<>());
                            }
                            // Only an unfiltered fetch updates the choices. Partition "" replaces
                            // partitions from the response, while partition "g1" keeps the full
                            // list already offered.
                            if (partition == null || partition.length() == 0)
                                getPartitions2().setValue(response.body().getGetGroupJoinRequests().getPartitions());
                        }
                    }

                    @Override
                    public void onFailure(Call<GetGroupJoinRequestsParser> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        getLoading().setValue(false);
                        getOffline().setValue(true);
                        getReason2().setValue(new AppUtils().getString(context, ResourceIds.genericError));
                        ExceptionLogger.logThrowable(t);
                    }
                });
            }


        } else {
            // This path runs whatever the mode, so it also clears loading when mode is unset.
            loading.setValue(false);
            offline.setValue(true);
            reason.setValue(new AppUtils().getString(context, ResourceIds.noNetwork));
            UiHelper.showShortToast(new AppUtils().getString(context, ResourceIds.noNetwork));
        }

    }

    /**
     * Lets the anonymous callbacks reach the private showSnackbar through the instance they belong
     * to.
     */
    public final static void showMessage(GroupModerationViewModel viewModel, String message, View view) {
        viewModel.showSnackbar(message, view);
    }

    /**
     * Asks the server to accept every pending join request for scopeId within the current scope,
     * and reports the outcome with a snackbar on view. On success, members is set to its own
     * value. That re-notifies observers but does not change the list here.
     */
    public final void acceptAllJoinRequests(final View view,String scopeId) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The catch covers only exceptions raised while the request is built or enqueued. The
        // callbacks run later, outside it.
        try {
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {


                ApiInterface apiInterface = api;

                String currentScopeId = AppController.getInstance().currentScopeId;
                Intrinsics.checkNotNullExpressionValue(currentScopeId, "currentScopeId");

                apiInterface.acceptAllGroupJoinRequest(currentScopeId,scopeId).enqueue(new Callback<AcceptAllGroupJoinRequestParser>() {
                    @Override
                    public void onFailure(Call<AcceptAllGroupJoinRequestParser> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        showMessage(GroupModerationViewModel.this, new AppUtils().getString(view.getContext(), ResourceIds.genericError), view);
                        ExceptionLogger.logThrowable(t);
                    }

                    @Override
                    public void onResponse(Call<AcceptAllGroupJoinRequestParser> call, Response<AcceptAllGroupJoinRequestParser> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");

                        // A null body, inner object or result ends the callback quietly, with no
                        // snackbar and no state change.
                        if (response.body() !=null && response.body().getAcceptAllGroupJoinRequest()!=null && response.body().getAcceptAllGroupJoinRequest().getResult()!=null) {

                        if(response.body().getAcceptAllGroupJoinRequest().getResult().equals("success")){
                            showMessage(GroupModerationViewModel.this, new AppUtils().getString(view.getContext(), ResourceIds.acceptAllSuccess), view);
                            getMembers().setValue(getMembers().getValue());
                        }else{

                            new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body().getAcceptAllGroupJoinRequest()));
                            // The analytics entry uses the developer reason and falls back to the
                            // user reason. The snackbar uses the user reason, or the generic error
                            // when that is null.
                            logApiError("acceptAllGroupJoinRequest", response.body().getAcceptAllGroupJoinRequest().getDevReason() !=null?response.body().getAcceptAllGroupJoinRequest().getDevReason():response.body().getAcceptAllGroupJoinRequest().getReason());

                                    showMessage(GroupModerationViewModel.this, response.body().getAcceptAllGroupJoinRequest().getReason() != null ? response.body().getAcceptAllGroupJoinRequest().getReason() : new AppUtils().getString(view.getContext(), ResourceIds.genericError), view);

                        }


                    }
                    }
                });
            } else {
                // Offline here means a snackbar only; no LiveData changes.
                showSnackbar(new AppUtils().getString(view.getContext(), ResourceIds.noNetwork), view);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Same flow as acceptAllJoinRequests, sent to the delete-all endpoint. On success, members
     * becomes a new empty list, so every request leaves the screen at once.
     */
    public final void rejectAllJoinRequests(final View view,String scopeId) {
        Intrinsics.checkNotNullParameter(view, "view");
        try {
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {


                ApiInterface apiInterface = api;

                String currentScopeId = AppController.getInstance().currentScopeId;
                Intrinsics.checkNotNullExpressionValue(currentScopeId, "currentScopeId");

                apiInterface.deleteAllGroupJoinRequest(currentScopeId,scopeId).enqueue(new Callback<RejectAllGroupJoinRequestParser>() {
                    @Override
                    public void onFailure(Call<RejectAllGroupJoinRequestParser> call, Throwable t) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(t, "t");
                        showMessage(GroupModerationViewModel.this, new AppUtils().getString(view.getContext(), ResourceIds.genericError), view);
                        ExceptionLogger.logThrowable(t);
                    }

                    @Override
                    public void onResponse(Call<RejectAllGroupJoinRequestParser> call, Response<RejectAllGroupJoinRequestParser> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");

                        // As in accept-all, a null body, inner object or result produces no
                        // message at all.
                        if (response.body() !=null && response.body().getRejectAllGroupJoinRequest()!=null && response.body().getRejectAllGroupJoinRequest().getResult()!=null) {

                            if(response.body().getRejectAllGroupJoinRequest().getResult().equals("success")){
                                showMessage(GroupModerationViewModel.this, new AppUtils().getString(view.getContext(), ResourceIds.rejectAllSuccess), view);
                                getMembers().setValue(new ArrayList<>());
                            }else{

                                new AuthErrorHandler(view.getContext()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body().getRejectAllGroupJoinRequest()));
                                logApiError("rejectAllGroupJoinRequest", response.body().getRejectAllGroupJoinRequest().getDevReason() !=null?response.body().getRejectAllGroupJoinRequest().getDevReason():response.body().getRejectAllGroupJoinRequest().getReason());

                                showMessage(GroupModerationViewModel.this, response.body().getRejectAllGroupJoinRequest().getReason() != null ? response.body().getRejectAllGroupJoinRequest().getReason() : new AppUtils().getString(view.getContext(), ResourceIds.genericError), view);

                            }


                        }
                    }
                });
            } else {
                // Offline gives a snackbar only; members keeps its requests.
                showSnackbar(new AppUtils().getString(view.getContext(), ResourceIds.noNetwork), view);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }



    /**
     * Logs an ApiEvent analytics event under GroupModeration, carrying the API name and error
     * text. A null error leaves out the Error key, because JSONObject.put with null removes the
     * mapping. Failures are logged, not thrown.
     */
    public final void logApiError(String apiName, String error) {
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ApiName", apiName);
            jsonObject.put("Error", error);
            AnalyticsTracker.logEventWithDetails("ApiEvent", "GroupModeration", jsonObject);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

}
