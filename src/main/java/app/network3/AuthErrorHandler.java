/*
 * Reacts to failure objects by showing a toast and then refreshing the session, showing the web
 * login, or logging out to the login screen. handleErrorResponse is the entry point. It swaps an
 * application context for the current Activity, then posts handleErrorCode to the UI thread.
 * handleErrorCode maps each errorCode to one of three actions (openLoginScreen, reauthenticate or
 * reauthenticateIfNeeded), each posted to the UI thread again. The shared errorHandled flag
 * records whether the code was recognised.
 */
package app.network3;

import auth.AuthManager;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;

import com.zoho.zohopulse.main.login.LoginActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import java.util.Locale;

public class AuthErrorHandler {

    /**
     * May be replaced by the current Activity in handleErrorResponse; the later methods cast it to
     * Activity.
     */
    Context context;

    /**
     * Set by handleErrorCode: true for each code it acts on, false for unlisted codes.
     */
    boolean errorHandled = false;

    public AuthErrorHandler(Context context){
        this.context = context;
    }

    /**
     * Does nothing unless context is an Activity.
     */
    private void reauthenticateOnUiThread(final String reason, final boolean isAuthTokenExpired){

        if(context != null && context instanceof Activity)
            ((Activity)context).runOnUiThread(() -> reauthenticate(reason,isAuthTokenExpired));
    }

    /**
     * A valid user gets refreshSession with the given expiry flag. Otherwise the user is shown the
     * web login fragment when already on LoginActivity, or logged out to login.
     */
    private void reauthenticate(String reason,boolean isAuthTokenExpired){

        if(!TextUtils2.isBlank(reason))
            UiHelper.showShortToast(reason);

        if(new AuthManager(context).isCurrentUserValid()) {
            new AppUtils().refreshSession(context, isAuthTokenExpired);
        }
        else{
            if(context instanceof LoginActivity){
                ((LoginActivity)context).showWebLoginFragment(null);
            }
            else
                new AppUtils().logoutToLogin((Activity) context);
        }
    }

    /**
     * Missing or blank errorCode means no action and no change to errorHandled. The code is
     * lowercased with Locale.ROOT before matching, so "INVALID_GRANT" matches "invalid_grant".
     */
    private void handleErrorCode(JSONObject response){
        try{

            String errorCode = response.optString("errorCode","");

            if(!TextUtils2.isBlank(errorCode)) {
                AuthManager manager = new AuthManager(context);
                switch (response.getString("errorCode").toLowerCase(Locale.ROOT)) {
                    case "invalid_grant":
                    case "invalid_client":
                    case "invalid_operation_type":
                        errorHandled = true;
                        // The server's "reason" wins; the localized default message is used only
                        // when "reason" is absent.
                        openLoginScreenOnUiThread(response.optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.auth_error_message)));
                        return;

                    case "inactive_refreshtoken":
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("inactive_refreshtoken")));
                        errorHandled = true;
                        return;

                    case "unauthorised_user":
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("unauthorised_user")));
                        errorHandled = true;
                        return;

                    case "token_limit_reached":
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("token_limit_reached")));
                        errorHandled = true;
                        return;

                    case "refresh_token_limit_reached":
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("refresh_token_limit_reached")));
                        errorHandled = true;
                        return;

                    case "access_token_limit_reached":
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("access_token_limit_reached")));
                        errorHandled = true;
                        return;

                    // Passing null and false means a valid user sees no toast and no refresh; only
                    // an invalid user is moved to login.
                    case "pec-101":
                        errorHandled = true;
                        reauthenticateIfNeededOnUiThread(null, false);
                        return;

                    case "pec-102":
                        errorHandled = true;
                        reauthenticateIfNeededOnUiThread(null, false);
                        return;
                    // These codes force refreshSession with isAuthTokenExpired true for a valid
                    // user.
                    case "invalid_oauthtoken":
                    case "invalid_authtoken":
                    case "INVALID_OAUTHTOKEN":
                        errorHandled = true;
                        reauthenticateOnUiThread( null, true);
                        return;

                    // Breaking out of the switch runs the reauthenticate step below it, using the
                    // code's own message as the reason.
                    case "invalid_mobile_code":
                        break;

                    case "invalid_timestamp":
                        errorHandled = true;
                        reauthenticateIfNeededOnUiThread(response.optString("reason", manager.getErrorMessage("invalid_timestamp")), false);
                        return;

                    case "remote_token_error":
                    case "invalid_fcm_token":
                    case "invalid_scope":
                    case "invalid_oauthscope":
                    case "unauthorized_client":
                    case "invalid_client_secret":
                    case "invalid_client_type":
                    case "invalid_json_response":
                    case "general_error":
                    case "scope_enhancement_failed":
                        errorHandled = true;
                        openLoginScreenOnUiThread(response.optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.auth_error_message)));
                        return;

                    case "invalid_redirect_uri":
                        errorHandled = true;
                        openLoginScreenOnUiThread(response.optString("reason", new AppUtils().localizeModuleNames(context, ResourceIds.auth_error_message)));
                        return;

                    case "invalid_code":
                        break;

                    case "one_auth_token_fetch_failure":
                        errorHandled = true;
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("one_auth_token_fetch_failure")));
                        return;

                    case "no_user":
                        break;

                    // This code opens the login screen and skips the re-authenticate step below
                    // the switch.
                    case "1003":
                        openLoginScreenOnUiThread(response.optString("reason", AppController.getInstance().getString(ResourceIds.auth_error_message)));
                        errorHandled = true;
                        return;

                    case "unconfirmed_user_refresh_failed" :
                        errorHandled = true;
                        openLoginScreenOnUiThread(response.optString("reason", manager.getErrorMessage("unconfirmed_user_refresh_failed")));
                        return;

                    // Unlisted codes leave errorHandled false and trigger no UI action.
                    default:
                        errorHandled = false;
                        return;
                }

                // Codes that break out of the switch also re-authenticate with their reason
                reauthenticateOnUiThread(response.optString("reason", manager.getErrorMessage(errorCode)), false);
                errorHandled = true;
            }
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Logs out unconditionally, without checking whether the current user is still valid.
     */
    private void openLoginScreen(String reason) {
        if(!TextUtils2.isBlank(reason))
            UiHelper.showShortToast(reason);

        new AppUtils().logoutToLogin((Activity) context);
    }

    /**
     * For a valid user the session is refreshed only when isAuthTokenExpired is true, and every
     * caller here passes false. So a valid user sees only the toast, and only an invalid user
     * leaves the screen.
     */
    private void reauthenticateIfNeeded(String reason, boolean isAuthTokenExpired) {
        if(!TextUtils2.isBlank(reason))
            UiHelper.showShortToast(reason);

        if(new AuthManager(context).isCurrentUserValid()) {
            if(isAuthTokenExpired)
                new AppUtils().refreshSession(context, false);
        }
        else{
            if(context instanceof LoginActivity){
                ((LoginActivity)context).showWebLoginFragment(null);
            }
            else
                new AppUtils().logoutToLogin((Activity) context);
        }
    }

    private void openLoginScreenOnUiThread(final String reason) {
        if (context != null) {
            ((Activity)context).runOnUiThread(() -> openLoginScreen(reason));
        }
    }

    private void reauthenticateIfNeededOnUiThread(final String reason, final boolean isAuthTokenExpired) {
        if (context != null && context instanceof Activity) {
            ((Activity)context).runOnUiThread(() -> reauthenticateIfNeeded(reason,isAuthTokenExpired));
        }
    }

    /** Same as handleErrorResponse. */
    public boolean handleError(JSONObject response){
        return handleErrorResponse(response);
    }

    /**
     * The swap makes UI work possible when the caller only had the application context. Nothing
     * runs if no Activity is available or it is finishing, and the flag returned is errorHandled
     * as it stands when this method returns.
     */
    public boolean handleErrorResponse(JSONObject response){
        try{

            if(context instanceof AppController && ((AppController) context).getCurrentActivity() != null){
                context = ((AppController) context).getCurrentActivity();
            }

            if(context != null && context instanceof Activity && !((Activity)context).isFinishing())
                ((Activity)context).runOnUiThread(() -> handleErrorCode(response));

        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

        return errorHandled;

    }
}
