// Stand-in for the Connect endpoints of moderation, reports, dashboards, web tabs and custom apps, kept in memory.
// customApps lists the network's Creator apps (the fields CustomAppsFragment.parseCustomApps reads) with each
// user's favourites; favouriteCustomApp / unFavouriteCustomApp change them. reportEntity files a report (item,
// type, message) that reportedEntities (and reportedEntity, one item's) lists (ReportEntityModel fields, paged by
// pageIndex) until approveReportedEntity / deleteReportedEntity settles it (deleting a reported post removes it from
// the feed); manageUsersInNetwork (PUT) disables or enables members (a disabled member's tokens are revoked) and
// settles the reports of them. moderationItems / userModerationItems list the posts and comments awaiting approval
// (ModerationBase reads items of type MODERATION_STREAM with the stream as the feed has it, MODERATION_COMMENT with the
// comment and its post's streamId); approveStream / deleteUnapprovedStream settle a post (an approved one is published
// to the feed, FeedApi), approveComment / deleteUnapprovedComment a comment (an approved one is added to its post);
// moderationCount counts those still pending. dashboardWidgets gives the native dashboard's
// sections (DashboardWidgetLoader), customAuthConfDetails a web tab's signed-in address. Registered by ConnectServer.
package connect.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ModerationApi {
    /** One Creator app published in the network. */
    static final class CustomApp {
        final String id;
        final String title;
        final String owner;
        final String app;

        CustomApp(String id, String title, String owner, String app) {
            this.id = id;
            this.title = title;
            this.owner = owner;
            this.app = app;
        }
    }

    /** One report of an item (a post, comment or user) by a member. */
    static final class Report {
        final String id;
        final String itemId;
        final String type;
        final String message;
        final ConnectServer.Account reporter;
        String status = "PENDING";

        Report(String id, String itemId, String type, String message, ConnectServer.Account reporter) {
            this.id = id;
            this.itemId = itemId;
            this.type = type;
            this.message = message;
            this.reporter = reporter;
        }
    }

    /** A post waiting for a moderator: its author, content and state (PENDING, APPROVED, REJECTED). */
    static final class Pending {
        final String id;
        final ConnectServer.Account author;
        final String content;
        String state = "PENDING";

        Pending(String id, ConnectServer.Account author, String content) {
            this.id = id;
            this.author = author;
            this.content = content;
        }
    }

    /** A comment waiting for a moderator, on a post of the feed (streamId): its author, content and state. */
    static final class PendingComment {
        final String id;
        final String streamId;
        final ConnectServer.Account author;
        final String content;
        String state = "PENDING";

        PendingComment(String id, String streamId, ConnectServer.Account author, String content) {
            this.id = id;
            this.streamId = streamId;
            this.author = author;
            this.content = content;
        }
    }

    /** commentId -> comment awaiting moderation */
    final Map<String, PendingComment> pendingComments = new LinkedHashMap<>();
    private final ConnectServer server;
    final List<Report> reports = new ArrayList<>();
    /** zuid -> DISABLED / ACTIVE, as manageUsersInNetwork last set it */
    public final Map<String, String> memberStatus = new LinkedHashMap<>();
    /** streamId -> post awaiting moderation */
    final Map<String, Pending> pending = new LinkedHashMap<>();
    /** customAppId -> app */
    final Map<String, CustomApp> customApps = new LinkedHashMap<>();
    /** zuid -> customAppIds the user marked favourite */
    public final Map<String, Set<String>> favouriteApps = new LinkedHashMap<>();

    public ModerationApi(ConnectServer server) {
        this.server = server;
        customApps.put("7101", new CustomApp("7101", "Leave Tracker", "5002", "leave-tracker"));
        customApps.put("7102", new CustomApp("7102", "Asset Desk", "5001", "asset-desk"));

        server.api("customApps", call -> {
            JSONArray tabs = new JSONArray();
            Set<String> favourites = favouriteApps.getOrDefault(call.user.zuid, new LinkedHashSet<>());
            for (CustomApp app : customApps.values()) {
                ConnectServer.Account owner = server.find(app.owner);
                String link = server.baseUrl() + "/" + owner.email.split("@")[0] + "/" + app.app;
                tabs.put(new JSONObject().put("id", app.id).put("customAppId", app.id).put("title", app.title)
                        .put("creatorlinkurl", link).put("appUrl", app.app).put("url", link)
                        .put("isFavourite", favourites.contains(app.id)).put("userDetails", owner.details()));
            }
            return new JSONObject().put("tabs", tabs);
        });
        server.api("reportEntity", call -> {
            String itemId = call.param("itemId", "");
            String message = call.param("message", "");
            if (itemId.isEmpty() || message.isEmpty()) {
                return ConnectServer.failure("a reason is required", "INVALID_INPUT");
            }
            Report report = new Report(String.valueOf(8100 + reports.size() + 1), itemId, call.param("type", ""), message, call.user);
            reports.add(report);
            return new JSONObject().put("id", report.id);
        });
        server.api("reportedEntities", this::reportedEntities);
        server.api("reportedEntity", this::reportedEntities);
        server.api("approveReportedEntity", call -> settleReport(call, "APPROVED"));
        server.api("deleteReportedEntity", call -> settleReport(call, "DELETED"));
        server.api("manageUsersInNetwork", this::manageUsers);

        ConnectServer.Account charles = server.find("5002");
        pending.put("9301", new Pending("9301", charles, "Quarterly numbers are in: see the shared sheet"));
        // two comments of charles awaiting approval on the feed's welcome post
        FeedApi feed = FeedApi.AREAS.get(server);
        for (FeedApi.Post post : feed == null ? new ArrayList<FeedApi.Post>() : feed.posts.values()) {
            if ("Welcome to Acme Network".equals(post.title) && pendingComments.isEmpty()) {
                pendingComments.put("9311", new PendingComment("9311", post.id, charles, "Happy to help with onboarding"));
                pendingComments.put("9312", new PendingComment("9312", post.id, charles, "Buy cheap watches here"));
            }
        }
        server.api("moderationItems", call -> moderationItems(call, false));
        server.api("userModerationItems", call -> moderationItems(call, true));
        server.api("moderationCount", call -> new JSONObject().put("moderationCount", count(null)));
        server.api("approveStream", call -> moderate(call, "APPROVED"));
        server.api("deleteUnapprovedStream", call -> moderate(call, "REJECTED"));
        server.api("approveComment", call -> moderateComment(call, "APPROVED"));
        server.api("deleteUnapprovedComment", call -> moderateComment(call, "REJECTED"));
        // dashboardWidgets (app.dashboard.DashboardFragment via DashboardWidgetLoader): the sections of the native
        // dashboard, the pinned (featured) one first, each with its rows
        server.api("dashboardWidgets", call -> {
            JSONObject featured = new JSONObject().put("title", "Featured").put("isPinned", true).put("items", new JSONArray()
                    .put(new JSONObject().put("id", "9401").put("title", "Welcome to Acme Network").put("type", "STATUS")
                            .put("likeCount", 3).put("commentCount", 1).put("viewCount", 12)
                            .put("url", "https://news.acme.test/welcome")));
            JSONObject links = new JSONObject().put("title", "Quick links").put("subtitle", "Quick links").put("items", new JSONArray()
                    .put(new JSONObject().put("id", "9402").put("title", "Holiday calendar").put("url", server.baseUrl() + "/acme/holidays")));
            return new JSONObject().put("widgets", new JSONArray().put(featured).put(links));
        });
        // customAuthConfDetails (WebTabViewModel): the signed-in address of a web tab that uses custom authentication
        server.api("customAuthConfDetails", call -> {
            if (!"7201".equals(call.param("configurationId", ""))) {
                return ConnectServer.failure("This tab is not configured for your network", "NOT_FOUND");
            }
            return new JSONObject().put("tpServiceType", "CUSTOM").put("url", "https://intranet.acme.test/home?ticket=T-" + call.user.zuid);
        });
        server.api("favouriteCustomApp", call -> favourite(call, true));
        server.api("unFavouriteCustomApp", call -> favourite(call, false));
    }

    /**
     * reportedEntities (ReportedEntitiesPagingSource: reportEntities[] as ReportEntityModel, pageIndex the next page,
     * absent after the last) and reportedEntity (one item's reports, itemId): the reported items still pending, one row
     * an item; type USER lists reported members, POST the reported posts and comments, none all of them.
     */
    private JSONObject reportedEntities(ConnectServer.Call call) throws Exception {
        String type = call.param("type", "");
        List<String> listed = new ArrayList<>();
        JSONArray rows = new JSONArray();
        for (Report report : reports) {
            boolean user = "USER".equalsIgnoreCase(report.type);
            if (!"PENDING".equals(report.status) || listed.contains(report.itemId)
                    || (!type.isEmpty() && "USER".equalsIgnoreCase(type) != user)
                    || (call.param("itemId") != null && !call.param("itemId").equals(report.itemId))) {
                continue;
            }
            listed.add(report.itemId);
            FeedApi feed = FeedApi.AREAS.get(server);
            FeedApi.Post post = user || feed == null ? null : feed.posts.get(report.itemId);
            // a reported question of a town hall (not a feed post)
            TownhallApi townhalls = TownhallApi.AREAS.get(server);
            TownhallApi.Question question = user || post != null || townhalls == null ? null : townhalls.questions.get(report.itemId);
            ConnectServer.Account reported = user ? server.find(report.itemId) : post != null ? post.author : question == null ? null : question.author;
            JSONObject row = new JSONObject().put("id", report.itemId).put("type", "REPORT_" + report.type.toUpperCase())
                    .put("msg", report.message).put("formattedTime", "now")
                    .put("content", user ? (reported == null ? "" : reported.name) : post != null ? post.content : question == null ? "" : question.title)
                    // the reason as the list shows it (RichTextBuilder.buildMentionText: {0} is the reporter)
                    .put("reason", new JSONObject().put("message", "{0} reported: " + report.message)
                            .put("items", new JSONObject().put("{0}", report.reporter.details())))
                    .put("userDetails", report.reporter.details());
            if (reported != null) {
                row.put("userReportedDetails", reported.details());
            }
            if (post != null) {
                row.put("streamId", post.id).put("streamType", post.type);
            }
            if (question != null) {
                row.put("streamId", question.id).put("streamType", "QUESTION").put("partitionType", "TOWNHALL");
            }
            rows.put(row);
        }
        int page = Math.max(1, Integer.parseInt(call.param("pageIndex", "1")));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * 10; i < Math.min(rows.length(), page * 10); i++) {
            shown.put(rows.get(i));
        }
        JSONObject reply = new JSONObject().put("reportEntities", shown).put("fetchMore", rows.length() > page * 10);
        return rows.length() > page * 10 ? reply.put("pageIndex", page + 1) : reply;
    }

    /**
     * approveReportedEntity / deleteReportedEntity: settles every pending report of the item; deleting a reported post
     * removes it from the feed.
     */
    private JSONObject settleReport(ConnectServer.Call call, String status) throws Exception {
        String itemId = call.param("itemId", "");
        boolean found = false;
        for (Report report : reports) {
            if (report.itemId.equals(itemId) && "PENDING".equals(report.status)) {
                report.status = status;
                found = true;
            }
        }
        if (!found) {
            return ConnectServer.failure("no such report", "NOT_FOUND");
        }
        if ("DELETED".equals(status) && "POST".equalsIgnoreCase(call.param("type", "")) && FeedApi.AREAS.get(server) != null) {
            FeedApi.AREAS.get(server).posts.remove(itemId);
        }
        return new JSONObject().put("itemId", itemId);
    }

    /**
     * manageUsersInNetwork (PUT; userIds, actionType DISABLE / ENABLE, isFromReport): a disabled member's sessions end
     * (its tokens are revoked) and, from a report, the reports of that member are settled.
     */
    private JSONObject manageUsers(ConnectServer.Call call) throws Exception {
        if (!"PUT".equals(call.method)) {
            return ConnectServer.failure("PUT only", "INVALID_METHOD");
        }
        String action = call.param("actionType", "");
        JSONArray done = new JSONArray();
        for (String id : call.param("userIds", "").split(",")) {
            ConnectServer.Account member = server.find(id.trim());
            if (member == null || !("DISABLE".equals(action) || "ENABLE".equals(action))) {
                return ConnectServer.failure("no such member or action", "INVALID_INPUT");
            }
            memberStatus.put(member.zuid, "DISABLE".equals(action) ? "DISABLED" : "ACTIVE");
            if ("DISABLE".equals(action)) {
                server.tokens.values().removeIf(account -> account.zuid.equals(member.zuid));
            }
            for (Report report : reports) {
                if ("true".equals(call.param("isFromReport")) && "USER".equalsIgnoreCase(report.type)
                        && report.itemId.equals(member.zuid) && "PENDING".equals(report.status)) {
                    report.status = "DISABLED";
                }
            }
            done.put(member.zuid);
        }
        return new JSONObject().put("userIds", done);
    }

    private int count(ConnectServer.Account author) {
        int count = 0;
        for (Pending post : pending.values()) {
            if ("PENDING".equals(post.state) && (author == null || author.zuid.equals(post.author.zuid))) {
                count++;
            }
        }
        for (PendingComment comment : pendingComments.values()) {
            if ("PENDING".equals(comment.state) && (author == null || author.zuid.equals(comment.author.zuid))) {
                count++;
            }
        }
        return count;
    }

    /** The posts awaiting approval: all of them for a moderator, the caller's own for userModerationItems. */
    private JSONObject moderationItems(ConnectServer.Call call, boolean own) throws Exception {
        JSONArray items = new JSONArray();
        for (Pending post : pending.values()) {
            if ("PENDING".equals(post.state) && (!own || post.author.zuid.equals(call.user.zuid))) {
                JSONObject stream = new JSONObject().put("id", post.id).put("streamId", post.id).put("type", "STATUS")
                        .put("streamType", "STATUS").put("content", post.content)
                        .put("htmlContent", new JSONArray().put(new JSONObject().put("text", post.content)))
                        .put("createdTime", 1_700_000_000_000L).put("formatedTime", ConnectServer.formatted(1_700_000_000_000L))
                        .put("formattedTime", ConnectServer.formatted(1_700_000_000_000L))
                        .put("userDetails", post.author.details()).put("isApproved", false).put("canApprove", !own).put("canModerate", !own)
                        .put("comments", new JSONArray()).put("attachments", new JSONArray()).put("images", new JSONArray());
                items.put(new JSONObject().put("type", "MODERATION_STREAM").put("stream", stream));
            }
        }
        for (PendingComment comment : pendingComments.values()) {
            if ("PENDING".equals(comment.state) && (!own || comment.author.zuid.equals(call.user.zuid))) {
                JSONObject json = new JSONObject().put("id", comment.id).put("streamId", comment.streamId).put("type", "STATUS")
                        .put("streamType", "STATUS").put("content", comment.content)
                        .put("htmlContent", new JSONArray().put(new JSONObject().put("text", comment.content)))
                        .put("createdTime", 1_700_000_000_000L).put("formatedTime", ConnectServer.formatted(1_700_000_000_000L))
                        .put("formattedTime", ConnectServer.formatted(1_700_000_000_000L))
                        .put("userDetails", comment.author.details()).put("isApproved", false).put("canModerate", !own)
                        .put("attachments", new JSONArray()).put("images", new JSONArray());
                items.put(new JSONObject().put("type", "MODERATION_COMMENT").put("comment", json));
            }
        }
        return new JSONObject().put("items", items);
    }

    private JSONObject moderate(ConnectServer.Call call, String state) throws Exception {
        Pending post = pending.get(call.param("streamId", ""));
        if (post == null || !"PENDING".equals(post.state)) {
            return ConnectServer.failure("no such post awaiting moderation", "NOT_FOUND");
        }
        post.state = state;
        FeedApi feed = FeedApi.AREAS.get(server);
        if ("APPROVED".equals(state) && feed != null) {
            feed.add(post.author, "", post.content, "STATUS", null);
        }
        return new JSONObject().put("streamId", post.id);
    }

    private JSONObject moderateComment(ConnectServer.Call call, String state) throws Exception {
        PendingComment comment = pendingComments.get(call.param("commentId", ""));
        if (comment == null || !"PENDING".equals(comment.state)) {
            return ConnectServer.failure("no such comment awaiting moderation", "NOT_FOUND");
        }
        comment.state = state;
        FeedApi feed = FeedApi.AREAS.get(server);
        if ("APPROVED".equals(state) && feed != null && feed.posts.containsKey(comment.streamId)) {
            feed.addComment(feed.posts.get(comment.streamId), comment.author, comment.content, null, false);
        }
        return new JSONObject().put("commentId", comment.id);
    }

    private JSONObject favourite(ConnectServer.Call call, boolean favourite) throws Exception {
        String id = call.param("tabId", "");
        if (!customApps.containsKey(id)) {
            return ConnectServer.failure("no such app", "NOT_FOUND");
        }
        Set<String> mine = favouriteApps.computeIfAbsent(call.user.zuid, k -> new LinkedHashSet<>());
        if (favourite) {
            mine.add(id);
        } else {
            mine.remove(id);
        }
        return new JSONObject().put("tabId", id);
    }
}
