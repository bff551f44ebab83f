// Stand-in for the Connect endpoints of moderation, reports, dashboards, web tabs and custom apps (jobs 151-160), kept in memory.
// customApps lists the network's Creator apps (the fields CustomAppsFragment.parseCustomApps reads) with each
// user's favourites; favouriteCustomApp / unFavouriteCustomApp change them. reportEntity files a report (item,
// type, message) that reportedEntities lists (ReportEntityModel fields) until approveReportedEntity /
// deleteReportedEntity settles it. moderationItems / userModerationItems list the posts and comments awaiting approval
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
        server.api("reportedEntities", call -> {
            JSONArray list = new JSONArray();
            for (Report report : reports) {
                if ("PENDING".equals(report.status) && (call.param("type", "").isEmpty() || call.param("type").equalsIgnoreCase(report.type))) {
                    ConnectServer.Account reported = server.find(report.itemId);
                    list.put(new JSONObject().put("id", report.itemId).put("type", report.type).put("reason", report.message)
                            .put("msg", report.message).put("content", reported == null ? "" : reported.name).put("formattedTime", "now")
                            .put("userDetails", reported == null ? report.reporter.details() : reported.details())
                            .put("userReportedDetails", report.reporter.details()));
                }
            }
            return new JSONObject().put("reportEntities", list).put("fetchMore", false).put("pageIndex", 1);
        });
        server.api("approveReportedEntity", call -> settleReport(call, "APPROVED"));
        server.api("deleteReportedEntity", call -> settleReport(call, "DELETED"));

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

    private JSONObject settleReport(ConnectServer.Call call, String status) throws Exception {
        for (Report report : reports) {
            if (report.itemId.equals(call.param("itemId", "")) && "PENDING".equals(report.status)) {
                report.status = status;
                return new JSONObject().put("itemId", report.itemId);
            }
        }
        return ConnectServer.failure("no such report", "NOT_FOUND");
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
