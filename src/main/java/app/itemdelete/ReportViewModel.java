/*
 * Holds the state of a report dialog as LiveData and sends the report through Retrofit. The dialog
 * fills itemId, itemType and reason, then calls submit or submitReport. The outcome comes back
 * through successState or failureState, and finishReport sets resultState to end the flow.
 * getEntityId, getEntityType and getDoneState return the same LiveData objects as getItemId,
 * getItemType and getResultState, so both names observe one value.
 */
package app.itemdelete;

import app.util.ExceptionLogger;
import app.util.JsonUtils;
import app.util.NetworkUtils;
import app.util.StringResolver;
import app.util.UiHelper;

import org.json.JSONObject;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;

import api.result.ApiClient;

import app.network3.AuthErrorHandler;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportViewModel extends ViewModel {
    /**
     * A Retrofit proxy that each ViewModel instance creates in its constructor from the shared
     * ApiClient.
     */
    private ApiInterface api;
    private MutableLiveData failureState;
    private MutableLiveData itemId;
    private MutableLiveData itemType;
    private MutableLiveData reason;
    private MutableLiveData successState;
    private MutableLiveData resultState;

    public ReportViewModel() {
        Object create = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);
        this.api = (ApiInterface) create;
        this.failureState = new MutableLiveData();
        this.itemId = new MutableLiveData();
        this.itemType = new MutableLiveData();
        this.reason = new MutableLiveData();
        this.successState = new MutableLiveData();
        this.resultState = new MutableLiveData();
    }

    public final MutableLiveData getItemId() {
        return this.itemId;
    }

    public final MutableLiveData getReason() {
        return this.reason;
    }

    public final MutableLiveData getResultState() {
        return this.resultState;
    }

    public final MutableLiveData getSuccessState() {
        return this.successState;
    }

    public final MutableLiveData getFailureState() {
        return this.failureState;
    }

    /** The reported item's id, as the report dialog names it. */
    public final MutableLiveData<String> getEntityId() {
        return this.itemId;
    }

    /** The reported item's kind (ContentPatterns.ItemTypeKind value), as the report dialog names it. */
    public final MutableLiveData<String> getEntityType() {
        return this.itemType;
    }

    /** Set once the report flow is finished; the dialog closes on it. */
    public final MutableLiveData<Boolean> getDoneState() {
        return this.resultState;
    }

    public final MutableLiveData getItemType() {
        return this.itemType;
    }

    /**
     * setValue must run on the main thread, so this is meant to be called from UI code.
     */
    public final void finishReport() {
        this.resultState.setValue(Boolean.TRUE);
    }

    public final void submit() {
        submitReport();
    }

    /**
     * Checks in order: no network shows a toast, an empty or null reason shows the reason-required
     * toast, and only otherwise is a request sent. Nothing is sent without both checks passing.
     */
    public final void submitReport() {
        if (!NetworkUtils.isNetworkAvailable(AppController.getInstance().getApplicationContext())) {
            UiHelper.showShortToast(new StringResolver().localizeModuleNames(AppController.getInstance(), R.string.noNetwork));
        } else if (!TextUtils.isEmpty((CharSequence) this.reason.getValue())) {
            ApiInterface apiInterface = this.api;
            String currentScopeId = AppController.getInstance().getCurrentScopeId();
            // Answers are reported as comments.
            apiInterface.reportEntity(currentScopeId, (String) this.itemId.getValue(),
                    StringsKt.equals((String) this.itemType.getValue(), "ANSWER", false) ? "COMMENT" : (String) this.itemType.getValue(),
                    (String) this.reason.getValue()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    ReportViewModel.this.getFailureState().setValue(Boolean.TRUE);
                    UiHelper.showShortToast(AppController.getInstance().getApplicationContext().getString(R.string.reportFailure));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject reportEntity = JsonUtils.INSTANCE.toJsonObject(response.body()) != null ? JsonUtils.INSTANCE.toJsonObject(response.body()).optJSONObject("reportEntity") : null;
                            // Success requires reportEntity.result to equal "success" exactly,
                            // case included; a missing body or missing reportEntity falls to the
                            // error branch.
                            if (StringsKt.equals(reportEntity != null ? reportEntity.optString("result", null) : null, "success", false)) {
                                ReportViewModel.this.getSuccessState().setValue(Boolean.TRUE);
                            } else {
                                AuthErrorHandler errorHandler = new AuthErrorHandler(AppController.getInstance());
                                JsonUtils jsonUtils = JsonUtils.INSTANCE;
                                // The error object is passed on first. Then a server-given reason
                                // is shown as a toast in place of setting failureState, so
                                // failureState is only set when no reason was given.
                                errorHandler.handleError(jsonUtils.toJsonObject(reportEntity));
                                String reason = reportEntity != null ? reportEntity.optString("reason", null) : null;
                                if (!TextUtils.isEmpty(reason)) {
                                    UiHelper.showShortToast(String.valueOf((Object) reason));
                                } else {
                                    ReportViewModel.this.getFailureState().setValue(Boolean.TRUE);
                                }
                            }
                        } else {
                            ReportViewModel.this.getFailureState().setValue(Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        // A parse or cast error during handling counts as a failure and is also
                        // logged.
                        ReportViewModel.this.getFailureState().setValue(Boolean.TRUE);
                        ExceptionLogger.logThrowable(e);
                    }
                }
            });
        } else {
            UiHelper.showShortToast(new StringResolver().localizeModuleNames(AppController.getInstance(), R.string.reasonRequired));
        }
    }
}
