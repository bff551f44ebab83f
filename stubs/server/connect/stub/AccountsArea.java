// Stand-in for the accounts (OAuth) sign-in server: authorize, token (authorization_code / refresh_token),
// revoke, scope-enhance and the signed-in user's info, with codes and tokens kept in memory.
package connect.stub;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

final class AccountsArea {
    private final ConnectServer server;
    /** authorization code -> account */
    private final Map<String, ConnectServer.Account> codes = new ConcurrentHashMap<>();
    /** refresh token -> account */
    private final Map<String, ConnectServer.Account> refreshTokens = new ConcurrentHashMap<>();
    static final long LIFETIME_MS = 3600_000L;

    AccountsArea(ConnectServer server) {
        this.server = server;
        server.route("/oauth/v2/default/mobile/auth", this::authorize);
        server.route("/oauth/v2/auth", this::authorize);
        server.route("/oauth/v2/token/revoke", this::revoke);
        server.route("/oauth/v2/token/scopeenhance", this::token);
        server.route("/oauth/v2/token", this::token);
        server.route("/oauth/user/info", this::userInfo);
    }

    /** Signs in login_id (an e-mail known to the server) and redirects to redirect_uri with a one-time code. */
    private ConnectServer.Reply authorize(ConnectServer.Call call) {
        // Unlike a real sign-in server, there is no password or consent step: the login_id
        // parameter alone picks the account.
        ConnectServer.Account account = server.accounts.get(call.param("login_id", ""));
        String redirect = call.param("redirect_uri", "");
        if (account == null) {
            return new ConnectServer.Reply(401, "text/plain", "unknown user".getBytes(StandardCharsets.UTF_8));
        }
        String code = "code-" + UUID.randomUUID();
        codes.put(code, account);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (call.param("state") != null ? "&state=" + call.param("state") : "");
        return new ConnectServer.Reply(302, "text/plain", new byte[0]).header("Location", location);
    }

    private ConnectServer.Reply token(ConnectServer.Call call) throws Exception {
        String grant = call.param("grant_type", "");
        ConnectServer.Account account;
        if (grant.equals("authorization_code")) {
            account = codes.remove(call.param("code", ""));
        } else if (grant.equals("refresh_token")) {
            account = refreshTokens.get(call.param("refresh_token", ""));
        } else if (grant.equals("update_scopes_token")) {
            // Scopes are never read or stored here. The scope-enhance route shares this handler,
            // so it only issues a new access token for the account whose access token is in the
            // Authorization header.
            String auth = call.headers.get("authorization");
            account = auth == null ? null : server.tokens.get(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim());
        } else {
            account = null;
        }
        JSONObject json = new JSONObject();
        if (account == null) {
            json.put("error", "invalid_grant");
            return ConnectServer.Reply.json(400, json);
        }
        String access = "at-" + UUID.randomUUID();
        server.tokens.put(access, account);
        json.put("access_token", access);
        json.put("expires_in", LIFETIME_MS);
        json.put("token_type", "Bearer");
        json.put("user_id", account.zuid);
        if (grant.equals("authorization_code")) {
            String refresh = "rt-" + UUID.randomUUID();
            refreshTokens.put(refresh, account);
            json.put("refresh_token", refresh);
        }
        return ConnectServer.Reply.json(200, json);
    }

    /** The account an access token belongs to (Authorization: Zoho-oauthtoken TOKEN). */
    private ConnectServer.Reply userInfo(ConnectServer.Call call) throws Exception {
        String auth = call.headers.get("authorization");
        ConnectServer.Account account = auth == null ? null : server.tokens.get(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim());
        JSONObject json = new JSONObject();
        if (account == null) {
            json.put("error", "invalid_token");
            return ConnectServer.Reply.json(401, json);
        }
        json.put("ZUID", account.zuid);
        json.put("Email", account.email);
        json.put("Display_Name", account.name);
        return ConnectServer.Reply.json(200, json);
    }

    private ConnectServer.Reply revoke(ConnectServer.Call call) throws Exception {
        String token = call.param("token", "");
        boolean known = refreshTokens.remove(token) != null | server.tokens.remove(token) != null;
        JSONObject json = new JSONObject();
        json.put("status", known ? "success" : "failure");
        return ConnectServer.Reply.json(200, json);
    }
}
