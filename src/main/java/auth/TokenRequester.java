/*
 * Declares one call that sets token details for a service with success and error callbacks, plus a
 * static helper that fills omitted arguments from a bit mask before making that call.
 */
package auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Interface used to manage token-related authentication logic in the Zennonix SDK.
 */
public interface TokenRequester {

    void setTokens(String serviceName, String clientId, String clientSecret,
                   Long expiresAt, String scope, String accessToken,
                   String idToken, String refreshToken, String authCode,
                   Function0<Unit> onSuccess, Function1<Throwable, Unit> onError);

    /**
     * Provides default parameter handling for the [setTokens] method.
     */
    abstract class Defaults {
        /**
         * Each set mask bit replaces one argument. Bit 4 sets clientSecret to "", 8 sets expiresAt
         * to null, and 16, 32, 64 and 128 set scope, accessToken, idToken and refreshToken to "".
         * Bit 256 sets authCode to "refresh_token", and 512 sets onSuccess to null. Example: mask
         * 48 blanks only scope and accessToken. serviceName, clientId and onError always pass
         * through unchanged. A non-null marker throws before any argument is touched.
         */
        public static void setTokensWithDefaults(TokenRequester tokenRequester, String serviceName, String clientId,
                String clientSecret, Long expiresAt, String scope, String accessToken, String idToken, String refreshToken,
                String authCode, Function0<Unit> onSuccess, Function1<Throwable, Unit> onError, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: set");
            }
            if ((mask & 4) != 0) {
                clientSecret = "";
            }
            if ((mask & 8) != 0) {
                expiresAt = null;
            }
            if ((mask & 16) != 0) {
                scope = "";
            }
            if ((mask & 32) != 0) {
                accessToken = "";
            }
            if ((mask & 64) != 0) {
                idToken = "";
            }
            if ((mask & 128) != 0) {
                refreshToken = "";
            }
            if ((mask & 256) != 0) {
                authCode = "refresh_token";
            }
            Function0<Unit> onSuccess2 = onSuccess;
            if ((mask & 512) != 0) {
                onSuccess2 = null;
            }
            tokenRequester.setTokens(serviceName, clientId, clientSecret, expiresAt, scope, accessToken, idToken, refreshToken, authCode, onSuccess2, onError);
        }
    }
}
