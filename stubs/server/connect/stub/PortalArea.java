// Stand-in for the Connect portal/session endpoints: the networks (scopes) of the signed-in user, the
// user's meta details for a network (with its policies), the left menu, the counters the home shell reads and the networks users create.
package connect.stub;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class PortalArea {
    private final ConnectServer server;
    /** Networks the users are invited to (id -> name); acceptInvitationToNetwork moves one to joined. */
    private final Map<String, String> invitations = new ConcurrentHashMap<>(Map.of("2000", "Beta Network"));
    private final Map<String, String> joined = new ConcurrentHashMap<>();
    /** Members of the server's own network: the accounts it starts with; an account added later (a new sign-up) has none. */
    private final Set<String> members = ConcurrentHashMap.newKeySet();
    /** Networks the users created (createNetwork): user zuid -> id -> the network as allScopes lists it. */
    private final Map<String, Map<String, JSONObject>> created = new ConcurrentHashMap<>();
    private final AtomicLong nextNetworkId = new AtomicLong(3000);

    PortalArea(ConnectServer server) {
        this.server = server;
        server.api("allScopes", this::allScopes);
        server.api("userScopeMetaDetails", this::metaDetails);
        server.api("appLeftMenu", call -> new JSONObject().put("leftMenu", new JSONArray()).put("apps", new JSONArray()));
        // notificationCounts and userScopesBadgeCount count the user's unread notifications: PeopleApi, which keeps them
        server.api("scheduledEntitiesCount", call -> new JSONObject().put("count", 0));
        // the version check is sent without a token (BaseActivity2.checkAppVersion, also before sign-in)
        server.route("/pulse/nativeapi/androidAppVersion", call -> ConnectServer.Reply.json(200, new JSONObject().put("androidAppVersion",
                new JSONObject().put("result", "success").put("versionCode", 13).put("isMandatory", false))));
        server.api("mentionUsers", this::mentionUsers);
        server.route("/pulse/nativeapi/portalInfo", this::portalInfo);
        server.api("acceptInvitationToNetwork", this::acceptInvitation);
        server.api("createNetwork", this::createNetwork);
        server.accounts.values().forEach(account -> members.add(account.zuid));
    }

    /** A new network (name, url, accessType) owned by the caller; its url must be free. */
    private JSONObject createNetwork(ConnectServer.Call call) throws Exception {
        String name = call.param("name", "").trim();
        String url = call.param("url", "").trim();
        if (name.isEmpty() || !url.matches("[A-Za-z0-9-]+")) {
            return ConnectServer.failure("Give the network a name and a URL of letters, digits and hyphens", "INVALID_INPUT");
        }
        String address = server.baseUrl() + "/" + url;
        boolean taken = address.equalsIgnoreCase(scope().getString("url")) || created.values().stream().flatMap(networks -> networks.values().stream())
                .anyMatch(network -> network.optString("url").equalsIgnoreCase(address));
        if (taken) {
            return ConnectServer.failure("The URL " + url + " is taken", "URL_ALREADY_EXISTS");
        }
        String id = String.valueOf(nextNetworkId.incrementAndGet());
        JSONObject network = new JSONObject().put("id", id).put("name", name).put("url", address)
                .put("desc", call.param("desc", "")).put("accessType", Integer.parseInt(call.param("accessType", "2")))
                .put("isDefault", false).put("notificationCount", 0);
        created.computeIfAbsent(call.user.zuid, zuid -> new ConcurrentHashMap<>()).put(id, network);
        return new JSONObject().put("scopeId", id).put("url", address);
    }

    /** An invitation link's network (scopeId) for its address (em): the signed-in user joins it. */
    private JSONObject acceptInvitation(ConnectServer.Call call) throws Exception {
        String scopeId = call.param("scopeId", "");
        if (!call.user.email.equalsIgnoreCase(call.param("em", ""))) {
            return ConnectServer.failure("This invitation was sent to another e-mail address", "invalid_user");
        }
        String name = invitations.remove(scopeId);
        if (name == null) {
            return ConnectServer.failure("This invitation is no longer valid", "invalid_invitation");
        }
        joined.put(scopeId, name);
        return new JSONObject().put("scopeId", scopeId);
    }

    /** A network as PortalModel reads it; its url is the network's address on the connect host (home reads its host). */
    private JSONObject scope() throws Exception {
        return new JSONObject().put("id", server.scopeId).put("name", server.scopeName)
                .put("url", server.baseUrl() + "/acme").put("isDefault", true).put("notificationCount", 0);
    }

    private JSONObject allScopes(ConnectServer.Call call) throws Exception {
        JSONArray scopes = new JSONArray();
        if (members.contains(call.user.zuid)) {
            scopes.put(scope());
            for (Map.Entry<String, String> network : joined.entrySet()) {
                scopes.put(new JSONObject().put("id", network.getKey()).put("name", network.getValue())
                        .put("url", server.baseUrl() + "/net" + network.getKey()).put("isDefault", false).put("notificationCount", 0));
            }
        }
        created.getOrDefault(call.user.zuid, Map.of()).values().forEach(scopes::put);
        if (scopes.length() == 0) {
            return ConnectServer.failure("No Networks found", "NO_NETWORKS_FOUND");
        }
        return new JSONObject().put("scopes", scopes)
                .put("userProfile", call.user.details()).put("emailId", call.user.email);
    }

    private JSONObject metaDetails(ConnectServer.Call call) throws Exception {
        String scopeId = call.param("scopeID", server.scopeId);
        if (!server.scopeId.equals(scopeId) && !joined.containsKey(scopeId)
                && !created.getOrDefault(call.user.zuid, Map.of()).containsKey(scopeId)) {
            return ConnectServer.failure("no such network", "no_user");
        }
        return new JSONObject()
                .put("userDetails", call.user.details())
                .put("userPartitions", new JSONArray())
                .put("favourites", new JSONArray())
                .put("apps", apps())
                .put("zoid", scopeId)
                .put("uploadServerUrl", server.baseUrl() + "/upload")
                .put("downloadServerUrl", server.baseUrl() + "/download/")
                .put("memberType", "MEMBER")
                .put("canCreateCampaignPost", true)
                .put("canCreateIdeaPost", true)
                // the network's policies (PoliciesModel): the network's owner (the first account) moderates reported
                // members too (ReportModerationActivity's users tab); calStartingDay 1 is Sunday, the app's default
                .put("networkPreferences", new JSONObject().put("calStartingDay", 1)
                        .put("policies", new JSONObject().put("canShowReportUserTab", "5001".equals(call.user.zuid))));
    }

    /**
     * The network's apps as UserScopeManager.buildAppMenu reads them (AppsModel: type, name): the first three
     * go to BaseActivity's bottom bar, the rest to the More menu; none is the landing app, so home opens the feed.
     */
    static JSONArray apps() throws Exception {
        String[][] apps = {{"FEEDS", "Feed"}, {"GROUPS", "Groups"}, {"PEOPLE", "People"}, {"EVENTS", "Events"},
                {"TASKS", "Tasks"}, {"FILES", "Files"}, {"MANUALS", "Manuals"}, {"BLOGS", "Blogs"}, {"SURVEY", "Surveys"},
                {"TOWNHALL", "Townhall"}, {"COMPONENT_APP_GROUP", "Custom Apps"}};
        JSONArray list = new JSONArray();
        for (String[] app : apps) {
            list.put(new JSONObject().put("type", app[0]).put("name", app[1]).put("isLanding", false));
        }
        return list;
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
        // PulseApi.handleMentionUsers keeps mentionUsers.usersDetails
        return new JSONObject().put("usersDetails", users);
    }
}
