package com.zoho.accounts.clientframework;

import android.app.Activity;
import android.content.Context;

import com.zoho.accounts.clientframework.database.PortalUser;
import com.zoho.accounts.clientframework.listeners.EnhanceNeededListener;

import java.util.HashMap;
import java.util.Map;

/**
 * This Class is used to get the OAuth tokens from IAM Server
 *</p>
 * This is an ABSTRACT Class to hide the implementation details of the Framework. This has all the
 * functions required to integrate with IAM Server.
 * </p>
 * The framework {@link IAMClientSDKImpl} class is the implementation of all the required functions.
 * <p>
 * To configure the details required by framework use the {@link #configure(String, String, String, String, String)} method. <br/>
 * The method {@link #getAuthToken(Context, IAMTokenCallback, HashMap)} is used to get an access token to the current user <br/>
 * The method {@link #requestScopeToken(String, String, HashMap, IAMTokenCallback)} is used to get an access token manually <br/>
 * The method {@link #launchSignIn(Activity)} is used to open the Server login page
 * <p>
 * The {@link #requestTokenFromCode(String, IAMTokenCallback)} method gets an IAM Token
 * from the authorization code manually<br/>
 * Use {@link #logout(String, LogoutListener)} to logout a user.
 */
public abstract class IAMClientSDK {

    /**
     * Holds the one implementation object that every getInstance call returns after the first.
     */
    private static IAMClientSDKImpl instance;

    /**
     * Returns a singleton object of the framework implementation of IAMClientSDK
     *
     * @param context Context
     * @return IAMClientSDK implementation
     */
    public static IAMClientSDK getInstance(Context context) {
        // Only the context passed on the first call reaches IAMClientSDKImpl.getInstance; contexts
        // passed on later calls are ignored.
        if (instance == null) {
            instance = IAMClientSDKImpl.getInstance(context);
        }
        // The declared return type is the abstract class, so callers see only the public API
        // declared here.
        return instance;
    }

    /**
     * The IAM portal configuration method
     *
     * @param iamBaseUrl    The IAM server url
     * @param portalDomain  The Portal Domain in which the client is created
     * @param zgsBaseUrl    The Service Base URL of IAM Server
     * @param redirectUrlIn The registered Redirect URL that is used in the client
     * @param callbackClass The callback Class for the Sign In page as a qualified class name
     */
    public abstract void configure(String iamBaseUrl, String portalDomain, String zgsBaseUrl, String redirectUrlIn, String callbackClass);

    /**
     * Sets up the client in one call: the IAM server, the portal the users sign in to, the
     * registered redirect URL, the OAuth client id and the scopes every token is asked for.
     */
    public abstract void init(String iamBaseUrl, String portalId, String redirectUrl, String clientId, String scopes);

    /**
     * Gets an access token of the given signed-in user, refreshing it when it has expired.
     *
     * @param userId        The User ID.
     * @param tokenCallback The callback that will be called when the request complete with either IAM Token or a error code
     */
    public abstract void getTokenForUser(String userId, IAMTokenCallback tokenCallback);

    /**
     * Checks whether the user holds a usable session for the scopes.
     */
    public abstract void checkSession(String userId, String scopes, SessionCheckCallback callback);

    /**
     * Starts the sign in activity for the IAM Login page
     *
     * @param authListener The activity to be notified about the authentication result
     */
    public abstract void launchSignIn(Activity authListener);

    /**
     * Requests an IAM Token from using the provided Authorization Code.
     *
     * @param authCode      The authorization code to get the IAM Token.
     * @param tokenCallback The callback that will be called when the request complete with either IAM Token or a error code
     */
    public abstract void requestTokenFromCode(String authCode, IAMTokenCallback tokenCallback);

    /**
     * Gets an IAM Access Token for the current user.
     *
     * @param context       The activity context if the sign in page is to be shown.
     * @param tokenCallback The callback that will be called when the request complete with either IAM Token or a error code
     * @param requestParams Extra params that needs to be sent along with a token request
     */
    public abstract void getAuthToken(Context context, IAMTokenCallback tokenCallback, HashMap requestParams);

    /**
     * Requests an IAM Access Token with the given extra parameters.
     *
     * @param context       The Android Context.
     * @param tokenCallback The callback that will be called when the request complete with either IAM Token or a error code
     * @param param         An extra string argument for the request
     * @param mode          An extra int argument for the request
     * @param requestParams Extra params that needs to be sent along with a token request
     */
    public abstract void requestAuthToken(Context context, IAMTokenCallback tokenCallback, String param, int mode, Map requestParams);

    /**
     * Removes a user from this SDK along with the user credentials and information.
     *
     * @param userId The User ID.
     */
    public abstract void removeUser(String userId);

    /**
     * Method to logout a user from the IAM server
     *
     * @param userId         The User ID.
     * @param logoutListener The Async callback that will be called after the logout
     */
    public abstract void logout(String userId, LogoutListener logoutListener);

    /**
     * Gets the IAM User for the current requested client
     *
     * @return The {@link PortalUser} object
     */
    public abstract PortalUser getCurrentUser();

    /**
     * Checks whether the given user is a authenticated user in this framework.
     *
     * @param userId The User ID.
     * @return true if user is authenticated else false.
     */
    public abstract boolean isAuthenticated(String userId);

    /**
     * The API used to get an OAuth Token for the given user with the given sendParams.
     *
     * @param refreshToken The refresh token of the user
     * @param scope        The scopes that are required for the access token
     * @param sendParams   The additional params that has to be sent to the server along with the usual parameters
     * @param callback     The register listener that will get notified when the token is fetched
     */
    public abstract void requestScopeToken(String refreshToken, String scope, HashMap sendParams, IAMTokenCallback callback);

    /**
     * The API used to check the user with the IAM Server.
     *
     * @param user                   The user to check.
     * @param checkAndLogoutCallBack The callback listener.
     */
    public abstract void checkAndLogout(PortalUser user, CheckAndLogoutCallBack checkAndLogoutCallBack);


    /**
     * The API used to enhance scope of the user
     *
     * @param userId       The userId
     * @param scope        The enhance scopes
     * @param requestToken The listener for the enhancement
     */
    public abstract void enhanceScope(String userId, String scope, EnhanceNeededListener requestToken);

    /**
     * These two methods are package-private and abstract. A class in another package cannot
     * override them, so only classes in this package can be concrete subclasses.
     */
    abstract void deleteUserData(String userId);
    /**
     * Package-private like deleteUserData, so code outside this package cannot call it directly.
     */
    abstract void clearSession(String userId);
}
