/*
 * Handles the server reply to withdrawing a pending request to join a private group. Every reply
 * first clears the dialog's in-progress flag, which re-enables its controls through the observer
 * set up in the dialog. A "failure" result goes to the shared auth error handler, shows a toast
 * and logs an analytics event. A "success" result clears the partition's requested flag and
 * unselects the binding. Non-success HTTP codes, an empty body or any other result only clear the
 * flag; transport failures show the generic error toast and log the throwable.
 */
package com.zoho.zohopulse.main.groups;

import app.util.AppUtils;
import app.util.UiHelper;
import app.util.BoardJsonHelper;
import app.res.ResourceIds;
import app.dashboard2.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.CancelGroupJoinRequest;

import org.json.JSONObject;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection ALL*/  public final class CancelJoinCallback implements Callback<CancelGroupJoinRequest> {

    final  PrivateGroupRequestDialog dialog;

    /**
     * Throws any Throwable unchanged without declaring it. The cast to the inferred T is erased,
     * so checked exceptions escape methods that declare none, and the return type lets callers
     * write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public void onResponse(Call<CancelGroupJoinRequest> call, Response<CancelGroupJoinRequest> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        
        try {
            // Cleared before any branch, so the request control works again even when the reply is
            // an error or is ignored.
            dialog.getRequestInProgress().setValue(false);
            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getCancelGroupJoinRequest() != null && Intrinsics.areEqual(response.body().getCancelGroupJoinRequest().getResult(), "failure")) {
                    JSONObject json = BoardJsonHelper.toJsonObject(response.body().getCancelGroupJoinRequest());
                    new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(json);
                    String reason = response.body().getCancelGroupJoinRequest().getReason();
                    // The toast falls back to the localized generic error message when the server
                    // sends no reason.
                    if (reason == null) {
                        reason = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
                    }
                    UiHelper.showShortToast(reason);
                
                    JSONObject jsonRequestGroup = new JSONObject();
                    // ApiName marks this as the cancel call within the shared GroupPrivateRequest
                    // error event.
                    jsonRequestGroup.put("ApiName", "cancelGroupJoinRequest");
                    // Analytics prefers devReason, then reason, then the generic message. For
                    // example, a null devReason with reason "x" logs "x".
                    String reason2 = response.body().getCancelGroupJoinRequest().getDevReason();
                    if (reason2 == null) {
                        reason2 = response.body().getCancelGroupJoinRequest().getReason();
                        if (reason2 == null) {
                            reason2 = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
                        }
                    }
                    jsonRequestGroup.put("reason", reason2);
                    AnalyticsTracker.logEventWithDetails("Error", "GroupPrivateRequest", jsonRequestGroup);
                  
                    return;
                }
                if (response.body().getCancelGroupJoinRequest() != null && Intrinsics.areEqual(response.body().getCancelGroupJoinRequest().getResult(), "success")) {
                    PartitionMainModel partition = dialog.getPartition();
                    if (partition != null) {
                        partition.setRequested(false);
                    }
                    // Unselecting the binding returns the dialog view to its not-requested state,
                    // so the next tap sends a join request.
                    dialog.getBinding().setSelected(false);
                }
            }
        } catch (Throwable th2) {
            // Any exception, including one from JSONObject.put, leaves this callback unwrapped.
            throw rethrow(th2);
        }
    }

    @Override
    public void onFailure(Call<CancelGroupJoinRequest> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        dialog.getRequestInProgress().setValue(false);
        String reason = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
        UiHelper.showShortToast(reason);
      
        app.util.ExceptionLogger.logThrowable(t);
      
    }

     CancelJoinCallback(PrivateGroupRequestDialog dialog) {
       
        this.dialog = dialog;
     
    }
}
