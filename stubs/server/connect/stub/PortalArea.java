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
        server.api("androidAppVersion", call -> new JSONObject().put("isUpdateAvailable", false).put("isForceUpdate", false));
        server.api("mentionUsers", this::mentionUsers);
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

    private JSONObject mentionUsers(ConnectServer.Call call) throws Exception {
        JSONArray users = new JSONArray();
        for (ConnectServer.Account account : server.accounts.values()) {
            users.put(account.details());
        }
        return new JSONObject().put("users", users);
    }
}
