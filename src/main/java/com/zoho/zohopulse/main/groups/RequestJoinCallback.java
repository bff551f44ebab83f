/*
 * Handles the server reply to a request to join a private group, with the opposite outcome to the
 * cancel callback. Every reply first clears the dialog's in-progress flag so its controls are
 * enabled again. A "failure" result goes to the shared auth error handler, appears as a toast and
 * is logged to analytics. A "success" result marks the partition as requested and selects the
 * binding. Non-success HTTP codes, an empty body or any other result only clear the flag;
 * transport failures show the generic error toast and log the throwable.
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
import com.zoho.zohopulse.volley.RequestToJoinGroupModel;

import org.json.JSONObject;

import app.network3.AuthErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** @noinspection ALL*/  public final class RequestJoinCallback implements Callback<RequestToJoinGroupModel> {

    final  PrivateGroupRequestDialog dialog;

    /**
     * Rethrows any Throwable without wrapping or declaring it, because the cast to T is erased at
     * runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public void onResponse(Call<RequestToJoinGroupModel> call, Response<RequestToJoinGroupModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        
        try {
            // Cleared before the body is inspected, so even ignored replies re-enable the dialog.
            dialog.getRequestInProgress().setValue(false);

            if (response.isSuccessful() && response.body() != null) {
                if (response.body().getRequestToJoinGroup() != null && Intrinsics.areEqual(response.body().getRequestToJoinGroup().getResult(), "failure")) {
                    JSONObject json = BoardJsonHelper.toJsonObject(response.body().getRequestToJoinGroup());
                    new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(json);
                    String reason = response.body().getRequestToJoinGroup().getReason();
                    // Falls back to the localized generic error text when the server sends no
                    // reason.
                    if (reason == null) {
                        reason = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
                    }
                    UiHelper.showShortToast(reason);
                
                    // Unlike the cancel path, this event has only a reason field and no ApiName.
                    JSONObject jsonRequestGroup = new JSONObject();
                    // Prefers devReason, then reason, then the generic message. For example,
                    // devReason "d" with reason "r" logs "d", while the toast shows "r".
                    String reason2 = response.body().getRequestToJoinGroup().getDevReason();
                    if (reason2 == null) {
                        reason2 = response.body().getRequestToJoinGroup().getReason();
                        if (reason2 == null) {
                            reason2 = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
                        }
                    }
                    jsonRequestGroup.put("reason", reason2);
                    AnalyticsTracker.logEventWithDetails("Error", "GroupPrivateRequest", jsonRequestGroup);
                  
                    return;
                }
                if (response.body().getRequestToJoinGroup() != null && Intrinsics.areEqual(response.body().getRequestToJoinGroup().getResult(), "success")) {
                    PartitionMainModel partition = dialog.getPartition();
                    if (partition != null) {
                        partition.setRequested(Boolean.TRUE);
                    }
                    // Selecting the binding switches the dialog to the requested state; with the
                    // partition flag now TRUE, the next tap sends a cancel.
                    dialog.getBinding().setSelected(Boolean.TRUE);
                }
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    @Override
    public void onFailure(Call<RequestToJoinGroupModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        dialog.getRequestInProgress().setValue(false);
        String reason = new AppUtils().localizeModuleNames(dialog.requireContext(), ResourceIds.errorMessage);
        UiHelper.showShortToast(reason);
      
        // Logged after the toast; nothing dismisses the dialog, so the user can tap again.
        app.util.ExceptionLogger.logThrowable(t);
      
    }

     RequestJoinCallback(PrivateGroupRequestDialog dialog1) {
    
        this.dialog = dialog1;
     
    }
}
