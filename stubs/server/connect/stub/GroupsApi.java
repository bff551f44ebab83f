// Stand-in for the Connect group endpoints: groups and their
// members live in memory; the list calls (userGroups, publicGroups, discoverGroups) answer with the shape
// GroupsListMainModel reads, userPartitions (LeftMenuPresenter) the caller's and the joinable groups, the detail calls (infoAboutPartition, groupMembers, getGroupTabs,
// partitionPrivilegeOfUser) with the shapes of their parsers, and joinGroup / leaveGroup / addGroup change the
// stored groups; partitionAdvancedInfo / deletePartition serve the group settings, userChannels the channels list.
// getGroupJoinRequests lists the pending join requests (requestToJoinGroup) of the groups the caller administers
// (GetGroupJoinRequestsInnerModel: requestMembers, partitions); acceptGroupJoinRequest makes the user a member,
// deleteGroupJoinRequest drops the request. Registered by ConnectServer (new GroupsApi(this)).
package connect.stub;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the groups of one running ConnectServer in memory and answers its group endpoints from
 * them: a LinkedHashMap keyed by id, with ids counted up from 31000 so the first group is 31001,
 * and insertion order doubling as age, which is why reversing the discover list gives newest
 * first. The constructor seeds the sample groups only when accounts 5001 and 5002 exist, then
 * registers each handler, so all handlers share that one map. The per-group handlers resolve
 * partitionId first and fail with NOT_FOUND when it is unknown, and json renders a group as the
 * given caller sees it. Admin and member checks compare zuids, and a null caller counts as
 * neither. Other areas reach this state through AREAS and describe.
 */
final class GroupsApi {
    /** One stored group. */
    static final class Group {
        final String id;
        final ConnectServer.Account admin;
        String name;
        String desc;
        boolean isPrivate;
        boolean isClosed;
        /** false: the group has no logo (initials), as a group on a real network may not (the app checks has("logo")) */
        boolean hasLogo = true;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> requests = new LinkedHashSet<>();

        Group(String id, ConnectServer.Account admin, String name) {
            this.id = id;
            this.admin = admin;
            this.name = name;
            members.add(admin.zuid);
        }
    }

    /** the groups area of each running server, for the feed area's partitionStreams (the group's header) */
    static final Map<ConnectServer, GroupsApi> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    private final ConnectServer server;
    final Map<String, Group> groups = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(31000);

    GroupsApi(ConnectServer server) {
        this.server = server;
        AREAS.put(server, this);
        ConnectServer.Account ada = server.find("5001");
        ConnectServer.Account charles = server.find("5002");
        if (ada != null) {
            addGroup(ada, "Engineering", "Engine design and build", false);
            if (charles != null) {
                Group analysts = addGroup(charles, "Analysts", "Tables and notes", false);
                analysts.members.add(ada.zuid);
                addGroup(charles, "Board", "Board members only", true);
                // a public group Ada is not in (discover groups), with no logo
                addGroup(charles, "Design", "Sketches and mockups", false).hasLogo = false;
            }
        }

        server.api("userGroups", call -> list(call, "mine"));
        server.api("publicGroups", call -> list(call, "public"));
        // discoverGroups (DiscoverGroupsFragment): the joinable groups also under grpDiscoverDetail's sections,
        // newest first (recentGroups) and by members (populatedGroups)
        server.api("discoverGroups", call -> {
            JSONObject reply = list(call, "discover");
            java.util.List<JSONObject> found = new java.util.ArrayList<>();
            for (int i = 0; i < reply.getJSONArray("groups").length(); i++) {
                found.add(reply.getJSONArray("groups").getJSONObject(i));
            }
            JSONArray recent = new JSONArray();
            for (int i = found.size() - 1; i >= 0; i--) {
                recent.put(found.get(i));
            }
            found.sort((a, b) -> b.optInt("groupMembersCount") - a.optInt("groupMembersCount"));
            return reply.put("grpDiscoverDetail", new JSONObject().put("recentGroups", recent)
                    .put("populatedGroups", new JSONArray(found)));
        });
        // appLeftMenu of the groups app (GroupsListFragment) and the manuals app: their secondary tabs; other apps as PortalArea answers
        server.api("appLeftMenu", call -> {
            JSONObject menu = new JSONObject().put("leftMenu", new JSONArray()).put("apps", new JSONArray());
            if ("GROUPS".equals(call.param("appType", ""))) {
                menu.put("secondaryTabs", new JSONArray().put(new JSONObject().put("name", "My groups").put("id", "1").put("type", "MY_GROUPS"))
                        .put(new JSONObject().put("name", "Discover groups").put("id", "2").put("type", "DISCOVER_GROUPS")));
            } else if ("MANUALS".equals(call.param("appType", ""))) {
                // the manuals app (ManualsFragment): its organizer tabs (BlogsManualsApi)
                menu.put("secondaryTabs", BlogsManualsApi.manualTabs());
            }
            return menu;
        });
        server.api("userPartitions", call -> new JSONObject()
                .put("userGroups", list(call, "mine").getJSONArray("groups"))
                .put("publicGroups", list(call, "discover").getJSONArray("groups")));
        server.api("infoAboutPartition", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            // InfoAboutPartitionParser reads the admins and the description at the top
            return new JSONObject().put("partition", json(group, call.user)).put("description", group.desc)
                    .put("isAdmin", isAdmin(group, call.user)).put("adminUsersDetails", new JSONArray().put(group.admin.details()));
        });
        server.api("groupMembers", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            boolean admin = isAdmin(group, call.user);
            JSONArray users = new JSONArray();
            for (String zuid : group.members) {
                ConnectServer.Account member = server.find(zuid);
                if (member != null) {
                    users.put(member.details().put("isAdmin", group.admin.zuid.equals(zuid)));
                }
            }
            return new JSONObject().put("usersDetails", users).put("isAdmin", admin).put("isPrivate", group.isPrivate)
                    .put("canInviteUsers", admin).put("canManageUsers", admin)
                    .put("partitionOwner", group.admin.details()).put("partitionType", "GROUP");
        });
        server.api("getGroupTabs", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            JSONArray tabs = new JSONArray();
            String[] apps = {"MANUALS", "EVENTS", "TASK", "FILES"};
            for (int i = 0; i < apps.length; i++) {
                tabs.put(new JSONObject().put("appname", apps[i]).put("order", i + 1).put("id", group.id + "-" + i)
                        .put("name", apps[i].charAt(0) + apps[i].substring(1).toLowerCase()).put("status", "ACTIVE"));
            }
            // the group's TASK tab lists its boards (one board, named after the group)
            tabs.getJSONObject(2).put("boardList", new JSONArray().put(new JSONObject().put("id", group.id + "-b1")
                    .put("name", group.name + " board")));
            return new JSONObject().put("tabs", tabs).put("partitionId", group.id).put("partitionName", group.name)
                    .put("isAdmin", isAdmin(group, call.user)).put("adminEmailId", group.admin.email);
        });
        server.api("partitionPrivilegeOfUser", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            boolean member = isMember(group, call.user);
            return new JSONObject().put("permissionInfo", new JSONObject().put("canPost", member)
                    .put("canAddEvent", member).put("canAddTask", member).put("canAddFile", member)
                    .put("canCreateAnnouncement", isAdmin(group, call.user)));
        });
        server.api("joinGroup", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            if (group.isPrivate && !isMember(group, call.user)) {
                return ConnectServer.failure("the group is private", "PERMISSION_DENIED");
            }
            group.members.add(call.user.zuid);
            group.requests.remove(call.user.zuid);
            return new JSONObject().put("partition", json(group, call.user));
        });
        server.api("leaveGroup", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            if (isAdmin(group, call.user)) {
                return ConnectServer.failure("the admin cannot leave the group", "PERMISSION_DENIED");
            }
            if (!group.members.remove(call.user.zuid)) {
                return ConnectServer.failure("not a member", "INVALID_INPUT");
            }
            return new JSONObject().put("partition", json(group, call.user));
        });
        server.api("requestToJoinGroup", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            group.requests.add(call.user.zuid);
            return new JSONObject().put("partition", json(group, call.user));
        });
        server.api("cancelGroupJoinRequest", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            if (!group.requests.remove(call.user.zuid)) {
                return ConnectServer.failure("no pending request", "INVALID_INPUT");
            }
            return new JSONObject().put("partition", json(group, call.user));
        });
        // group moderation (ModerationMemberFragment via GroupModerationViewModel / ModerationMemberAdapter)
        server.api("getGroupJoinRequests", call -> {
            String only = "," + call.param("partitionIds", "") + ",";
            JSONArray requests = new JSONArray();
            JSONArray partitions = new JSONArray();
            for (Group group : groups.values()) {
                if (!isAdmin(group, call.user) || group.requests.isEmpty()) {
                    continue;
                }
                partitions.put(json(group, call.user));
                if (!",,".equals(only) && !only.contains("," + group.id + ",")) {
                    continue;
                }
                for (String zuid : group.requests) {
                    ConnectServer.Account user = server.find(zuid);
                    JSONObject items = new JSONObject().put("*^$@_USERNAME_*^$@", user.details())
                            .put("*^$@_PARTITION_*^$@", new JSONObject().put("id", group.id).put("name", group.name));
                    requests.put(new JSONObject().put("partition", json(group, call.user)).put("entityId", group.id + "-" + zuid)
                            .put("userDetails", user.details()).put("reason", new JSONObject()
                                    .put("msg", "*^$@_USERNAME_*^$@ asked to join *^$@_PARTITION_*^$@").put("items", items)));
                }
            }
            return new JSONObject().put("requestMembers", requests).put("partitions", partitions);
        });
        server.api("acceptGroupJoinRequest", call -> settleJoinRequest(call, true));
        server.api("deleteGroupJoinRequest", call -> settleJoinRequest(call, false));
        server.api("addGroup", call -> {
            String name = call.param("name", "").trim();
            if (name.isEmpty()) {
                return ConnectServer.failure("name is empty", "INVALID_INPUT");
            }
            Group group = addGroup(call.user, name, call.param("desc", ""), Boolean.parseBoolean(call.param("isPrivate", "false")));
            String userIds = call.param("userIds", "");
            for (String zuid : userIds.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!zuid.trim().isEmpty() && server.find(zuid.trim()) != null) {
                    group.members.add(zuid.trim());
                }
            }
            return new JSONObject().put("id", group.id).put("name", group.name).put("url", "group-" + group.id)
                    .put("isPrivate", group.isPrivate).put("bgColor", "2196F3");
        });
        // group settings (ModuleSettingsFragment via PartitionViewModel): the state and which controls the caller may use
        server.api("partitionAdvancedInfo", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            boolean admin = isAdmin(group, call.user);
            return new JSONObject().put("isLocked", group.isClosed).put("isArchived", false).put("isDisabled", false)
                    .put("canShowLock", admin).put("canShowArchive", admin).put("canShowDelete", admin);
        });
        server.api("deletePartition", call -> {
            Group group = groups.get(call.param("partitionId", ""));
            if (group == null) {
                return ConnectServer.failure("no such group", "NOT_FOUND");
            }
            if (!isAdmin(group, call.user)) {
                return ConnectServer.failure("only the admin can delete the group", "PERMISSION_DENIED");
            }
            groups.remove(group.id);
            return new JSONObject().put("partitionId", group.id);
        });
        // userChannels (ChannelLoader): the caller's channels
        server.api("userChannels", call -> {
            JSONArray list = new JSONArray();
            for (String[] channel : CHANNELS) {
                if (call.user != null && channel[3].contains(call.user.zuid)) {
                    list.put(new JSONObject().put("id", channel[0]).put("name", channel[1]).put("desc", channel[2])
                            .put("chatId", "chat-" + channel[0]).put("bgColor", "4CAF50"));
                }
            }
            return new JSONObject().put("channels", list);
        });
    }

    /** the stand-in's channels: id, name, description, member zuids */
    static final String[][] CHANNELS = {{"61001", "general", "Everyone, every day", "5001,5002"},
            {"61002", "releases", "Release notes", "5001"}, {"61003", "finance", "Numbers", "5002"}};

    /** Adds the group's header to a partitionStreams reply (PartitionStreamsModel: partition, isAdmin, canPost...). */
    void describe(JSONObject reply, String partitionId, ConnectServer.Account user) throws Exception {
        Group group = groups.get(partitionId);
        if (group != null) {
            reply.put("partition", json(group, user)).put("isAdmin", isAdmin(group, user)).put("canPost", isMember(group, user))
                    .put("canEditPartition", isAdmin(group, user)).put("canShowGroupAbout", true)
                    .put("groupMembersCount", group.members.size()).put("canShowPrivateRequestJoin", group.isPrivate)
                    // a private group's screen, opened by someone not in it, offers the request to join (PrivateGroupRequestDialog)
                    .put("showRequestDialog", group.isPrivate && !isMember(group, user));
        }
    }

    Group addGroup(ConnectServer.Account admin, String name, String desc, boolean isPrivate) {
        Group group = new Group(String.valueOf(ids.incrementAndGet()), admin, name);
        group.desc = desc;
        group.isPrivate = isPrivate;
        groups.put(group.id, group);
        return group;
    }

    private static boolean isMember(Group group, ConnectServer.Account user) {
        return user != null && group.members.contains(user.zuid);
    }

    /** A group admin's answer to a join request: accepted (the user becomes a member) or deleted; the request goes. */
    private JSONObject settleJoinRequest(ConnectServer.Call call, boolean accept) throws Exception {
        Group group = groups.get(call.param("partitionId", ""));
        if (group == null) {
            return ConnectServer.failure("no such group", "NOT_FOUND");
        }
        if (!isAdmin(group, call.user)) {
            return ConnectServer.failure("only the group's admin may answer requests", "PERMISSION_DENIED");
        }
        String zuid = call.param("userId", "");
        if (!group.requests.remove(zuid)) {
            return ConnectServer.failure("no pending request", "INVALID_INPUT");
        }
        if (accept) {
            group.members.add(zuid);
        }
        return new JSONObject().put("partitionId", group.id).put("userId", zuid);
    }

    private static boolean isAdmin(Group group, ConnectServer.Account user) {
        return user != null && group.admin.zuid.equals(user.zuid);
    }

    /** mine: the caller's groups; public: every group the caller may see; discover: visible groups the caller is not in. */
    private JSONObject list(ConnectServer.Call call, String kind) throws Exception {
        JSONArray list = new JSONArray();
        for (Group group : groups.values()) {
            boolean member = isMember(group, call.user);
            boolean visible = member || !group.isPrivate;
            boolean take = "mine".equals(kind) ? member : "public".equals(kind) ? visible : visible && !member;
            if (take) {
                list.put(json(group, call.user));
            }
        }
        return new JSONObject().put("groups", list);
    }

    private JSONObject json(Group group, ConnectServer.Account user) throws Exception {
        boolean member = isMember(group, user);
        return new JSONObject().put("id", group.id).put("partitionId", group.id).put("name", group.name)
                .put("desc", group.desc).put("partitionUrl", "group-" + group.id).put("url", "group-" + group.id)
                .put("type", "GROUP").put("status", "ACTIVE").put("isPrivate", group.isPrivate)
                .put("isClosed", group.isClosed).put("isAdmin", isAdmin(group, user)).put("isJoined", member)
                .put("canJoin", !member && !group.isPrivate).put("canRequestToJoin", !member && group.isPrivate).put("isRequestPrivate", group.isPrivate)
                .put("isRequested", user != null && group.requests.contains(user.zuid)).put("canPost", member)
                .put("groupMembersCount", group.members.size()).put("bgColor", "2196F3") // hex digits without '#', as the app reads them
                // the group's logo: its initials, which the header's avatar shows when the group has no logo image
                .put("logo", group.hasLogo ? group.name.substring(0, Math.min(2, group.name.length())).toUpperCase() : null);
    }
}
