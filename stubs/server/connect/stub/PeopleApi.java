// Stand-in for the Connect profile and notification endpoints:
// profiles, follows and each user's
// notifications live in memory. userProfile answers with the fields UserScopeManager and ProfileDetailActivity
// read; userNotifications with the item fields adapter/NotificationAdapter reads; saveUserProfile,
// follow/unfollowUser and the mark-read / delete calls change the stored data; editProfile gives the own profile's
// edit form, badgeFeed the rewarded badges as feed streams. Registered by ConnectServer (new PeopleApi(this)).
package connect.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps each user's profile fields, follow sets, notifications and badge rewards in maps keyed by
 * zuid, and registers server handlers that read and change them. The constructor seeds two
 * notifications and one Team Player reward when accounts 5001 and 5002 both exist. A single ids
 * counter numbers both notifications and rewards, and a single clock stamps times, advancing once
 * per new notification and once per feed entry. badgeFeed builds its streams from a fixed two-row
 * table rather than the stored rewards, so each read gives fresh times. Notification handlers act
 * on the caller's list, which is created empty on first use.
 */
final class PeopleApi {
    /** One stored notification of a user. */
    static final class Notification {
        final String id;
        final ConnectServer.Account notifier;
        final String type;
        final String content;
        final long time;
        boolean unread = true;

        Notification(String id, ConnectServer.Account notifier, String type, String content, long time) {
            this.id = id;
            this.notifier = notifier;
            this.type = type;
            this.content = content;
            this.time = time;
        }
    }

    private final ConnectServer server;
    /** zuid -> editable profile fields (designation, department, phone, ...) */
    final Map<String, Map<String, String>> fields = new LinkedHashMap<>();
    /** zuid -> zuids the user follows */
    final Map<String, Set<String>> following = new LinkedHashMap<>();
    /** zuid -> the user's notifications, newest first */
    final Map<String, List<Notification>> notifications = new LinkedHashMap<>();
    /** zuid -> the badges rewarded to the user (badgeMapId, badgeId, name, praise message, rewarder), oldest first */
    final Map<String, List<JSONObject>> badges = new LinkedHashMap<>();
    /** the network's badges that can be rewarded: id -> name */
    private final Map<String, String> badgeNames = new LinkedHashMap<>(Map.of("801", "Team Player"));
    private final AtomicLong ids = new AtomicLong(41000);
    private final AtomicLong clock = new AtomicLong(1_700_000_000_000L);

    PeopleApi(ConnectServer server) {
        this.server = server;
        ConnectServer.Account ada = server.find("5001");
        ConnectServer.Account charles = server.find("5002");
        if (ada != null && charles != null) {
            notify(ada, charles, "STATUS", "Charles Babbage mentioned you in a post");
            notify(ada, charles, "GROUP", "Charles Babbage added you to Analysts");
        }

        badgeNames.put("802", "Mentor");
        if (ada != null && charles != null) {
            reward(ada, charles, "801", "Thanks for the engine drawings");
        }
        // memberBadges (UserBadgesFragment): the member's badges, one entry a badge with how often it was rewarded
        server.api("memberBadges", call -> {
            Map<String, JSONObject> byBadge = new LinkedHashMap<>();
            for (JSONObject award : badges.getOrDefault(call.param("memberId", ""), new ArrayList<>())) {
                String id = award.getString("badgeId");
                if (!byBadge.containsKey(id)) {
                    byBadge.put(id, new JSONObject().put("id", id).put("name", badgeNames.get(id)).put("count", 0));
                }
                byBadge.get(id).put("count", byBadge.get(id).getInt("count") + 1);
            }
            return new JSONObject().put("badges", new JSONArray(byBadge.values()));
        });
        // memberBadgeHistory (UsersBadgeFragment): every reward of the member (of one badge when badgeId is given)
        server.api("memberBadgeHistory", call -> {
            JSONArray list = new JSONArray();
            for (JSONObject award : badges.getOrDefault(call.param("memberId", ""), new ArrayList<>())) {
                String badgeId = call.param("badgeId", "");
                if (badgeId.isEmpty() || "null".equals(badgeId) || badgeId.equals(award.getString("badgeId"))) {
                    list.put(award);
                }
            }
            return new JSONObject().put("history", list);
        });
        // getMemberRewardableBadges (RewardBadgeFragment): the badges the caller may reward to the member
        server.api("getMemberRewardableBadges", call -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> badge : badgeNames.entrySet()) {
                list.put(new JSONObject().put("id", badge.getKey()).put("name", badge.getValue()));
            }
            return new JSONObject().put("badges", list);
        });
        // rewardBadge (BadgeRewardSheet): rewards the badge to each of memberIds with the praise message
        server.api("rewardBadge", call -> {
            String badgeId = call.param("badgeId", "");
            if (!badgeNames.containsKey(badgeId)) {
                return ConnectServer.failure("no such badge", "NOT_FOUND");
            }
            JSONArray rewarded = new JSONArray();
            for (String memberId : call.param("memberIds", "").split(",")) {
                ConnectServer.Account member = account(memberId.trim());
                if (member != null) {
                    rewarded.put(reward(call.user, member, badgeId, call.param("praiseMessage", "")));
                }
            }
            return rewarded.length() == 0 ? ConnectServer.failure("no such user", "NOT_FOUND") : new JSONObject().put("badges", rewarded);
        });

        server.api("userProfile", call -> {
            ConnectServer.Account user = account(call.param("userId", call.user == null ? "" : call.user.zuid));
            if (user == null) {
                return ConnectServer.failure("no such user", "NOT_FOUND");
            }
            return profile(user, call.user);
        });
        server.api("saveUserProfile", call -> {
            ConnectServer.Account user = account(call.param("userId", call.user.zuid));
            if (user == null || !user.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("only your own profile can be edited", "PERMISSION_DENIED");
            }
            Map<String, String> mine = fields.computeIfAbsent(user.zuid, k -> new LinkedHashMap<>());
            for (Map.Entry<String, String> param : call.params.entrySet()) {
                if (!"scopeID".equals(param.getKey()) && !"userId".equals(param.getKey())) {
                    mine.put(param.getKey(), param.getValue());
                }
            }
            return profile(user, call.user);
        });
        // editProfile (EditProfile): the own profile's editable form, as ProfileFieldRenderer reads its entries
        server.api("editProfile", call -> {
            ConnectServer.Account user = account(call.param("userId", call.user.zuid));
            if (user == null || !user.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("only your own profile can be edited", "PERMISSION_DENIED");
            }
            Map<String, String> mine = fields.getOrDefault(user.zuid, new LinkedHashMap<>());
            JSONArray entries = new JSONArray()
                    .put(new JSONObject().put("id", "displayName").put("name", "Display name").put("type", "TEXT")
                            .put("isEditable", true).put("isMandatory", true).put("value", mine.getOrDefault("displayName", user.name)))
                    .put(new JSONObject().put("id", "workLocation").put("name", "Work location").put("type", "TEXT")
                            .put("isEditable", true).put("value", mine.getOrDefault("workLocation", "")));
            return new JSONObject().put("entries", entries);
        });
        // badgeFeed (BadgeFeedFragment): the badges rewarded in the network as feed streams; viewType allBadges,
        // achievedBadges (rewarded to the caller) or assignedBadges (rewarded by the caller)
        server.api("badgeFeed", call -> {
            String[][] awards = {{"9501", "5001", "5002", "Team Player"}, {"9502", "5002", "5001", "Mentor"}};
            String view = call.param("viewType", "allBadges");
            JSONArray streams = new JSONArray();
            for (String[] award : awards) {
                ConnectServer.Account by = server.find(award[1]);
                ConnectServer.Account to = server.find(award[2]);
                if (by == null || to == null || "achievedBadges".equals(view) && !to.zuid.equals(call.user.zuid)
                        || "assignedBadges".equals(view) && !by.zuid.equals(call.user.zuid)) {
                    continue;
                }
                String content = by.name + " rewarded " + to.name + " the " + award[3] + " badge";
                long time = clock.incrementAndGet();
                streams.put(new JSONObject().put("id", award[0]).put("streamId", award[0]).put("type", "STATUS").put("streamType", "STATUS")
                        .put("content", content).put("htmlContent", new JSONArray().put(new JSONObject().put("text", content)))
                        .put("createdTime", time).put("formatedTime", ConnectServer.formatted(time)).put("formattedTime", ConnectServer.formatted(time))
                        .put("userDetails", by.details()).put("badgeDetails", new JSONObject().put("name", award[3]))
                        .put("comments", new JSONArray()).put("attachments", new JSONArray()).put("images", new JSONArray()));
            }
            return new JSONObject().put("streams", streams);
        });
        // orgMembers (PeopleFragment): every member of the network, in usersDetails
        server.api("orgMembers", call -> {
            JSONArray users = new JSONArray();
            for (ConnectServer.Account account : server.accounts.values()) {
                users.put(profile(account, call.user));
            }
            return new JSONObject().put("usersDetails", users);
        });
        // mobile notification settings (NotificationSettingsActivity): each user's NO_MORE_EMAILS choice
        Map<String, Boolean> noMoreEmails = new java.util.concurrent.ConcurrentHashMap<>();
        server.api("mobileNotificationSettings", call -> new JSONObject().put("notifications", new JSONObject()
                .put("notification", new JSONObject().put("notifTitle", "Mobile notifications"))
                .put("noNotification", new JSONObject().put("doNotNotify", new JSONArray().put(new JSONObject()
                        .put("msg", "Email me about activity").put("NO_MORE_EMAILS", noMoreEmails.getOrDefault(call.user.zuid, false)))))));
        server.api("updateMobileNotificationSetting", call -> {
            if (!"NO_MORE_EMAILS".equals(call.param("preferenceType", ""))) {
                return ConnectServer.failure("unknown preference", "INVALID_INPUT");
            }
            noMoreEmails.put(call.user.zuid, Boolean.parseBoolean(call.param("preferenceValue", "false")));
            return new JSONObject();
        });
        server.api("followUser", call -> follow(call, true));
        server.api("unfollowUser", call -> follow(call, false));
        server.api("userNotifications", call -> {
            JSONArray list = new JSONArray();
            String filter = call.param("filterType", "ALL");
            for (Notification n : mine(call)) {
                if (!"UNREAD".equalsIgnoreCase(filter) || n.unread) {
                    list.put(json(n, call.user));
                }
            }
            return new JSONObject().put("notifications", list).put("canReadAll", true)
                    .put("modifiedTime", String.valueOf(clock.get()));
        });
        // the counts the home shell reads (NotificationCountParserWorker, UserScopeManager.updateBadgeCounts): unread ones
        server.api("notificationCounts", call -> new JSONObject().put("notificationCount", unread(call))
                .put("canReadAll", unread(call) > 0));
        server.api("userScopesBadgeCount", call -> new JSONObject().put("scopes", new JSONArray()
                .put(new JSONObject().put("scopeId", server.scopeId).put("notificationCount", unread(call)))));
        server.api("markNotificationAsRead", call -> {
            Notification n = find(call, call.param("notificationId", ""));
            if (n == null) {
                return ConnectServer.failure("no such notification", "NOT_FOUND");
            }
            n.unread = false;
            return new JSONObject().put("notificationId", n.id);
        });
        server.api("markAllNotificationsAsRead", call -> {
            for (Notification n : mine(call)) {
                n.unread = false;
            }
            return new JSONObject();
        });
        server.api("deleteNotification", call -> {
            Notification n = find(call, call.param("notificationId", ""));
            if (n == null) {
                return ConnectServer.failure("no such notification", "NOT_FOUND");
            }
            mine(call).remove(n);
            return new JSONObject().put("notificationId", n.id);
        });
    }

    /** Stores a badge rewarded by one user to another; returns the stored reward. */
    JSONObject reward(ConnectServer.Account by, ConnectServer.Account to, String badgeId, String message) {
        JSONObject award = new JSONObject(Map.of("id", String.valueOf(ids.incrementAndGet()), "badgeId", badgeId,
                "name", badgeNames.get(badgeId), "praiseMessage", message, "rewardedBy", by.name));
        badges.computeIfAbsent(to.zuid, k -> new ArrayList<>()).add(award);
        return award;
    }

    /** Adds a notification for the user, as the other areas' actions would. */
    Notification notify(ConnectServer.Account user, ConnectServer.Account notifier, String type, String content) {
        Notification n = new Notification(String.valueOf(ids.incrementAndGet()), notifier, type, content, clock.incrementAndGet());
        notifications.computeIfAbsent(user.zuid, k -> new ArrayList<>()).add(0, n);
        return n;
    }

    private List<Notification> mine(ConnectServer.Call call) {
        return notifications.computeIfAbsent(call.user.zuid, k -> new ArrayList<>());
    }

    private int unread(ConnectServer.Call call) {
        int count = 0;
        for (Notification n : mine(call)) {
            count += n.unread ? 1 : 0;
        }
        return count;
    }

    private Notification find(ConnectServer.Call call, String id) {
        for (Notification n : mine(call)) {
            if (n.id.equals(id)) {
                return n;
            }
        }
        return null;
    }

    private ConnectServer.Account account(String zuid) {
        return zuid == null || zuid.isEmpty() ? null : server.find(zuid);
    }

    private JSONObject follow(ConnectServer.Call call, boolean follow) throws Exception {
        ConnectServer.Account other = account(call.param("userId", ""));
        if (other == null || other.zuid.equals(call.user.zuid)) {
            return ConnectServer.failure("no such user", "NOT_FOUND");
        }
        Set<String> mine = following.computeIfAbsent(call.user.zuid, k -> new LinkedHashSet<>());
        if (follow) {
            if (mine.add(other.zuid)) {
                // FOLLOW_PARTITION: the type NotificationAdapter offers a follow back on
                notify(other, call.user, "FOLLOW_PARTITION", call.user.name + " started following you");
            }
        } else {
            mine.remove(other.zuid);
        }
        return new JSONObject().put("userId", other.zuid).put("isFollowing", follow);
    }

    private int followers(String zuid) {
        int count = 0;
        for (Set<String> set : following.values()) {
            if (set.contains(zuid)) {
                count++;
            }
        }
        return count;
    }

    private JSONObject profile(ConnectServer.Account user, ConnectServer.Account caller) throws Exception {
        boolean self = caller != null && caller.zuid.equals(user.zuid);
        JSONArray profileFields = new JSONArray();
        for (Map.Entry<String, String> field : fields.getOrDefault(user.zuid, new LinkedHashMap<>()).entrySet()) {
            profileFields.put(new JSONObject().put("name", field.getKey()).put("value", field.getValue()).put("type", "TEXT"));
        }
        Set<String> theirs = following.getOrDefault(user.zuid, new LinkedHashSet<>());
        return user.details().put("imgUrl", "").put("hasCustomImg", false)
                .put("isFollowing", caller != null && following.getOrDefault(caller.zuid, new LinkedHashSet<>()).contains(user.zuid))
                .put("followerCount", followers(user.zuid)).put("followingCount", theirs.size())
                .put("badges", new JSONArray(badges.getOrDefault(user.zuid, new ArrayList<>()))).put("canAssignBadge", !self).put("points", 0).put("profileFields", profileFields)
                .put("isLoginUser", self).put("canEdit", self).put("canReportSpam", !self);
    }

    private JSONObject json(Notification n, ConnectServer.Account viewer) throws Exception {
        // usersDetails: the notifier by id, with whether the viewer follows them (the row's follow button)
        boolean follows = following.getOrDefault(viewer.zuid, new LinkedHashSet<>()).contains(n.notifier.zuid);
        return new JSONObject().put("notificationId", n.id).put("id", n.id).put("type", n.type).put("ptype", n.type)
                .put("content", n.content).put("msg", n.content).put("isUnread", n.unread)
                .put("formatedTime", ConnectServer.formatted(n.time)).put("userDetails", n.notifier.details())
                .put("notifier", n.notifier.details())
                .put("usersDetails", new JSONObject().put(n.notifier.zuid, n.notifier.details().put("isFollowing", follows)));
    }
}
