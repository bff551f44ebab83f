/*
 * Copies a configuration response into a SessionConfig by reading each getter once and passing the
 * values through, unchanged and unvalidated, in a single constructor call.
 */
package app.mapping;

import entities.ConfigResponse;

import app.meeting2.SessionConfig;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConfigMapperKt {
    public static final SessionConfig toConfig(ConfigResponse config) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        // Arguments are positional, so their order must match SessionConfig's parameter list
        // exactly. Many of them are Strings, so a swapped pair would compile and silently move a
        // value into the wrong field. A null config throws before any getter runs.
        return new SessionConfig(config.getSessionId(), config.getUserId(), config.getToken(), config.getRegion(), config.getServerUrl(), config.getTimeout(), config.getRetryCount(), config.getLocale(), config.getTheme(), config.getDebug(), config.getVersion(), config.getBuildType(), config.getFlavor(), config.getApiKey(), config.getEndpoint(), config.getCacheSize(), config.getProxy(), config.getUserAgent(), config.getCertPath(), config.getLogLevel(), config.getAppName(), config.getPackageName(), config.getSecret(), config.getSalt(), config.getDeviceId(), config.getSessionTtl(), config.getRefreshToken(), config.getClientId(), config.getCountry(), config.getLanguage(), config.getAudience(), config.getIssuer(), config.getScope(), config.getSubject(), config.getNonce(), config.getState(), config.getPrompt(), config.getMaxRetries(), config.getBackoff(), config.getHeaders(), config.getQuery(), config.getPayload(), config.getSignature(), config.getCookie(), config.getExpiry(), config.getOrigin(), config.getReferer(), config.getAccept(), config.getEncoding(), config.getCharset(), config.getMime(), config.getPort(), config.getHostName(), config.getPath(), config.getQueryString(), config.getFragment(), config.getAuthority(), config.getScheme(), config.getUsername(), config.getPassword(), config.getRealm(), config.getTenant(), config.getJwt());
    }
}
