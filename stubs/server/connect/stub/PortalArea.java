// Stand-in for the Connect portal/session endpoints: the networks (scopes) of the signed-in user, the
// user's meta details for a network, the left menu and the counters the home shell reads.
package connect.stub;

import org.json.JSONArray;
import org.json.JSONObject;

final class PortalArea {
    private final ConnectServer server;

    PortalArea(ConnectServer server) {
        this.server = server;
        server.api("allScopes", this::allScopes);
        server.api("userScopeMetaDetails", this::metaDetails);
        server.api("appLeftMenu", call -> new JSONObject().put("leftMenu", new JSONArray()).put("apps", new JSONArray()));
        server.api("notificationCounts", call -> new JSONObject().put("count", 0).put("unreadCount", 0));
        server.api("userScopesBadgeCount", call -> new JSONObject().put("scopes", new JSONArray()));
        server.api("scheduledEntitiesCount", call -> new JSONObject().put("count", 0));
        // the version check is sent without a token (BaseActivity2.checkAppVersion, also before sign-in)
        server.route("/pulse/nativeapi/androidAppVersion", call -> ConnectServer.Reply.json(200, new JSONObject().put("androidAppVersion",
                new JSONObject().put("result", "success").put("versionCode", 13).put("isMandatory", false))));
        server.api("mentionUsers", this::mentionUsers);
        server.route("/pulse/nativeapi/portalInfo", this::portalInfo);
    }

    private JSONObject scope() throws Exception {
        return new JSONObject().put("id", server.scopeId).put("name", server.scopeName)
                .put("url", "acme").put("isDefault", true).put("notificationCount", 0);
    }

    private JSONObject allScopes(ConnectServer.Call call) throws Exception {
        return new JSONObject().put("scopes", new JSONArray().put(scope()))
                .put("userProfile", call.user.details()).put("emailId", call.user.email);
    }

    private JSONObject metaDetails(ConnectServer.Call call) throws Exception {
        if (!server.scopeId.equals(call.param("scopeID", server.scopeId))) {
            return ConnectServer.failure("no such network", "no_user");
        }
        return new JSONObject()
                .put("userDetails", call.user.details())
                .put("userPartitions", new JSONArray())
                .put("favourites", new JSONArray())
                .put("apps", new JSONArray())
                .put("zoid", server.scopeId)
                .put("uploadServerUrl", server.baseUrl() + "/upload")
                .put("downloadServerUrl", server.baseUrl() + "/download/")
                .put("memberType", "MEMBER");
    }

    /** Before sign-in: the network a login URL (or an invitation's auth code) belongs to; read as-is, no envelope. */
    private ConnectServer.Reply portalInfo(ConnectServer.Call call) throws Exception {
        String url = call.param("url", "");
        boolean known = url.contains(server.baseUrl().replaceFirst("^http://", "")) || url.contains("acme")
                || !call.param("authcode", "").isEmpty();
        JSONObject json = new JSONObject();
        if (!known) {
            json.put("status", 404).put("message", "no network at " + url);
            return ConnectServer.Reply.json(404, json);
        }
        json.put("status", 200).put("clientZuid", server.scopeId).put("scopeId", server.scopeId)
                .put("portalName", server.scopeName).put("orgName", server.scopeName)
                .put("portalUrl", server.baseUrl() + "/acme").put("loginUrl", server.baseUrl() + "/accounts/op/" + server.scopeId)
                .put("baseDomain", "127.0.0.1").put("isSamlEnabled", false);
        return ConnectServer.Reply.json(200, json);
    }

    private JSONObject mentionUsers(ConnectServer.Call call) throws Exception {
        JSONArray users = new JSONArray();
        for (ConnectServer.Account account : server.accounts.values()) {
            users.put(account.details());
        }
        return new JSONObject().put("users", users);
    }
}
