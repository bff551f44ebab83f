/*
 * Holds the LiveData state of a manuals dashboard screen and fills it from one asynchronous
 * Retrofit request. loadManualDashboard checks connectivity and then sends the current scope id,
 * the requested page and any stored manualGroupIds. The callback sorts the response into
 * dashboardModel, groups, followingManuals and fetchMoreOtherManuals. This class never writes
 * pageNumber; its value, read when each response arrives, decides the path. Null or negative takes
 * the first-load path, which replaces groups and stores manualGroupIds. Zero or more takes the
 * later-page path, which appends to the groups already held.
 */
package app.leftmenu;

import app.stream.BindingAdapters;

import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.res.ResourceIds;
import app.network3.AuthErrorHandler;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.DashboardGroupManualsParser;
import com.zoho.zohopulse.volley.FollowingManualsModel;
import com.zoho.zohopulse.volley.ManualDashboardModel;
import com.zoho.zohopulse.volley.ManualDashboardParser;

import api.result.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ManualDashboardViewModel extends BindingAdapters {
    /**
     * Stays null until the first-load path copies it from a response; from then on it goes out
     * with every request.
     */
    private String manualGroupIds;
    /**
     * Only read here, never set. In the success branch, null or negative means first load and zero
     * or more means a later page. In the non-success branch, only null or negative publishes
     * anything.
     */
    private final MutableLiveData pageNumber = new MutableLiveData();
    /**
     * Starts true so observers show progress before any response. This class clears it only when
     * offline, on failure, and on a non-success result while the page is null or negative.
     */
    private final MutableLiveData loading = new MutableLiveData(Boolean.TRUE);
    private final MutableLiveData showEmpty = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData errorMessage = new MutableLiveData(new String());
    private final MutableLiveData showError = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData showRetry = new MutableLiveData(Boolean.FALSE);
    private final MutableLiveData dashboardModel = new MutableLiveData();
    private final MutableLiveData groups = new MutableLiveData();
    private final MutableLiveData followingManuals = new MutableLiveData();
    private final MutableLiveData fetchMoreOtherManuals = new MutableLiveData();
    /**
     * Created once in the constructor and reused by every load call.
     */
    private final ApiInterface apiInterface;

    public ManualDashboardViewModel() {
        // Builds the service from the shared ApiClient Retrofit instance; the not-null check below
        // fails the constructor if create returns null.
        Object objCreate = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        Intrinsics.checkNotNullExpressionValue(objCreate, "create(...)");
        this.apiInterface = (ApiInterface) objCreate;
    }

    /**
     * Bit 2 of the mask means the caller omitted groupIndex, so the request goes out with no page.
     */
    public static /* synthetic */ void loadManualDashboard$default(ManualDashboardViewModel manualDashboardViewModel, Context context, Integer groupIndex, int i, Object obj) {
        // Example: a mask of 2 replaces any groupIndex passed in with null, while a mask of 0
        // forwards the value unchanged.
        if ((i & 2) != 0) {
            groupIndex = null;
        }
        manualDashboardViewModel.loadManualDashboard(context, groupIndex);
    }

    /**
     * When offline, no request is made: an error is shown and loading is cleared. When online, groupIndex
     * is sent as the page. manualGroupIds is sent too, and stays null until a first-page response
     * has stored it.
     */
    public final void loadManualDashboard(Context context, Integer groupIndex) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The offline path sets the error flag and message but leaves showRetry as it was.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.showError.setValue(Boolean.TRUE);
            this.errorMessage.setValue(new AppUtils().localizeModuleNames(context, ResourceIds.noNetworkMessage));
            this.loading.setValue(Boolean.FALSE);
        } else {
            // A null groupIndex logs as "null---" because the boxed Integer is concatenated.
            LogUtils.logLong("page_to_load=", groupIndex + "---");
            ApiInterface apiInterface = this.apiInterface;
            // Resolved on each call, so a scope change between calls goes into the next request; a
            // null scope id throws before any request is made.
            String currentScopeId = AppController.getInstance().getCurrentScopeId();
            Intrinsics.checkNotNullExpressionValue(currentScopeId, "getCurrentScopeId(...)");
            // enqueue returns at once. Results reach observers only through the LiveData values
            // set in the callback below.
            apiInterface.getManualDashboard(currentScopeId, groupIndex, this.manualGroupIds).enqueue(new Callback<ManualDashboardParser>() {
                @Override
                public void onFailure(@NotNull Call<ManualDashboardParser> call, @NotNull Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");
                    ManualDashboardViewModel.this.getShowError().setValue(Boolean.TRUE);
                    ManualDashboardViewModel.this.getErrorMessage().setValue(new AppUtils().localizeModuleNames(context, ResourceIds.something_went_wrong));
                    ManualDashboardViewModel.this.getShowRetry().setValue(Boolean.FALSE);
                    ManualDashboardViewModel.this.getLoading().setValue(Boolean.FALSE);
                }

                @Override
                public void onResponse(@NotNull Call<ManualDashboardParser> call, @NotNull Response<ManualDashboardParser> response) {
                    ManualDashboardModel dashboard;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // An HTTP error status or an empty body leaves every LiveData value untouched,
                    // so loading keeps its current value.
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    ManualDashboardParser body = response.body();
                    ArrayList<DashboardGroupManualsParser> arrayList = null;
                    // A null result skips the status check entirely and falls through to the
                    // success handling below.
                    String result = (body == null || (dashboard = body.getGetManualDashboard()) == null) ? null : dashboard.getResult();
                    if (result != null) {
                        ManualDashboardParser body2 = response.body();
                        String result2 = (body2 == null || (dashboard = body2.getGetManualDashboard()) == null) ? null : dashboard.getResult();
                        // Any result other than the exact string "success" is handled as an error.
                        if (!Intrinsics.areEqual(result2, "success")) {
                            JsonUtils jsonUtils = JsonUtils.INSTANCE;
                            ManualDashboardParser body3 = response.body();
                            JSONObject jsonObject = jsonUtils.toJsonObject(body3 != null ? body3.getGetManualDashboard() : null);
                            AppController appController = AppController.getInstance();
                            // The dashboard object is converted to JSON so the shared handler can
                            // inspect it, before any state is published.
                            new AuthErrorHandler(appController).handleErrorResponse(jsonObject);
                            // On a first load the error-bearing dashboard model is still
                            // published, so observers can react to its result, and loading is
                            // cleared.
                            if (ManualDashboardViewModel.this.getPageNumber().getValue() == null) {
                                ManualDashboardViewModel manualDashboardViewModel = ManualDashboardViewModel.this;
                                ManualDashboardParser body4 = response.body();
                                manualDashboardViewModel.getDashboardModel().setValue(body4 != null ? body4.getGetManualDashboard() : null);
                                manualDashboardViewModel.getLoading().setValue(Boolean.FALSE);
                                return;
                            }
                            // The -1 fallback makes a value that reads null count as negative,
                            // which takes the same publish-and-stop path.
                            Object objValue = ManualDashboardViewModel.this.getPageNumber().getValue();
                            if (objValue == null) {
                                objValue = -1;
                            }
                            if (((Number) objValue).intValue() < 0) {
                                ManualDashboardViewModel manualDashboardViewModel2 = ManualDashboardViewModel.this;
                                ManualDashboardParser body5 = response.body();
                                manualDashboardViewModel2.getDashboardModel().setValue(body5 != null ? body5.getGetManualDashboard() : null);
                                manualDashboardViewModel2.getLoading().setValue(Boolean.FALSE);
                                return;
                            }
                            // For a page of zero or more, a non-success result changes nothing.
                            return;
                        }
                    }
                    ManualDashboardParser body6 = response.body();
                    // Other manuals are published whenever they are present, on both the
                    // first-load and later-page paths.
                    ArrayList<PartitionMainModel> otherManuals = (body6 == null || (dashboard = body6.getGetManualDashboard()) == null) ? null : dashboard.getOtherManuals();
                    if (otherManuals != null) {
                        ManualDashboardParser body7 = response.body();
                        // The list goes in as the second of seven constructor arguments, and the
                        // rest are null.
                        ManualDashboardViewModel.this.getFollowingManuals().setValue(new FollowingManualsModel(null, (body7 == null || (dashboard = body7.getGetManualDashboard()) == null) ? null : dashboard.getOtherManuals(), null, null, null, null, null));
                        ManualDashboardParser body8 = response.body();
                        ManualDashboardViewModel.this.getFetchMoreOtherManuals().setValue((body8 == null || (dashboard = body8.getGetManualDashboard()) == null) ? null : dashboard.getFetchMoreOtherManuals());
                    }
                    // Example: a pageNumber of 2 takes this branch; a pageNumber of null or -1
                    // skips it and reaches the first-load code at the end.
                    if (ManualDashboardViewModel.this.getPageNumber().getValue() != null) {
                        Object objValue2 = ManualDashboardViewModel.this.getPageNumber().getValue();
                        if (objValue2 == null) {
                            objValue2 = -1;
                        }
                        if (((Number) objValue2).intValue() >= 0) {
                            ManualDashboardViewModel manualDashboardViewModel3 = ManualDashboardViewModel.this;
                            // The dashboard model is replaced by the latest page's model, while
                            // groups are accumulated below.
                            manualDashboardViewModel3.getDashboardModel().setValue(body != null ? body.getGetManualDashboard() : null);
                            if (body != null && (dashboard = body.getGetManualDashboard()) != null) {
                                Collection loadedGroups = dashboard.getGroups();
                                // A later page with null or no groups leaves the held list as it
                                // is.
                                if (loadedGroups != null && !loadedGroups.isEmpty()) {
                                    // Appends the next page of groups to the ones already loaded
                                    ArrayList value = (ArrayList) manualDashboardViewModel3.getGroups().getValue();
                                    // Example: with 10 groups held and a page of 5, value becomes
                                    // the same list with 15 entries. If nothing has been published
                                    // yet, it starts empty.
                                    if (value == null) {
                                        value = new ArrayList();
                                    }
                                    if (value != null) {
                                        if (body != null && (dashboard = body.getGetManualDashboard()) != null) {
                                            arrayList = dashboard.getGroups();
                                        }
                                        // Reads the same non-empty list that was checked above, so
                                        // this check passes.
                                        Intrinsics.checkNotNull(arrayList);
                                        // Appends in place to the list observers already hold; the
                                        // setValue below re-emits that same instance so they are
                                        // notified.
                                        value.addAll(arrayList);
                                    }
                                    manualDashboardViewModel3.getGroups().setValue(value);
                                }
                            }
                            return;
                        }
                    }
                    ManualDashboardViewModel manualDashboardViewModel4 = ManualDashboardViewModel.this;
                    // Only the first-load path stores manualGroupIds, so later-page requests reuse
                    // what the first page returned.
                    manualDashboardViewModel4.setManualGroupIds((body == null || (dashboard = body.getGetManualDashboard()) == null) ? null : dashboard.getManualGroupIds());
                    manualDashboardViewModel4.getDashboardModel().setValue(body != null ? body.getGetManualDashboard() : null);
                    MutableLiveData groups = manualDashboardViewModel4.getGroups();
                    if (body != null && (dashboard = body.getGetManualDashboard()) != null) {
                        arrayList = dashboard.getGroups();
                    }
                    // Replaces the whole list and sets null when the response carries no groups,
                    // dropping anything appended before.
                    groups.setValue(arrayList);
                }
            });
        }
    }

    /**
     * Observers get the accumulated list across pages, reset by each first-load response.
     */
    public final MutableLiveData getGroups() {
        return this.groups;
    }

    public final MutableLiveData getDashboardModel() {
        return this.dashboardModel;
    }

    public final MutableLiveData getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Callers write the page index here before or during loading; the response handler reads it
     * when the response arrives.
     */
    public final MutableLiveData getPageNumber() {
        return this.pageNumber;
    }

    public final MutableLiveData getFollowingManuals() {
        return this.followingManuals;
    }

    public final MutableLiveData getFetchMoreOtherManuals() {
        return this.fetchMoreOtherManuals;
    }

    public final MutableLiveData getShowEmpty() {
        return this.showEmpty;
    }

    public final MutableLiveData getShowError() {
        return this.showError;
    }

    public final MutableLiveData getLoading() {
        return this.loading;
    }

    public final MutableLiveData getShowRetry() {
        return this.showRetry;
    }

    public final void setManualGroupIds(String manualGroupIds) {
        this.manualGroupIds = manualGroupIds;
    }
}
