// Stand-in for the Connect townhall endpoints: townhalls,
// their tags and their questions (with votes) live in memory; the replies have the shapes main/townhall/TownhallDataFetcher
// (townhall lists, "townhalls"; a townhall's questions, townhallStreams), TownhallDetailsFragment (infoAboutTownhall),
// townhall/TownhallPreferenceFragment (searchTownhallTags), TownhallCreateEditActivity (editTownhall) and
// adapter/StreamAdapter (a question's vote, through FeedApi's likeStream / unlikeStream) read.
package connect.stub;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class TownhallApi {
    /** One stored townhall. */
    static final class Townhall {
        final String id;
        final ConnectServer.Account admin;
        String title;
        String desc;
        long startTime;
        long endTime;
        boolean isPrivate;
        boolean anyOneCanAnswer;
        boolean enableAnonymous;
        final Set<String> tags = new LinkedHashSet<>();

        Townhall(String id, ConnectServer.Account admin) {
            this.id = id;
            this.admin = admin;
        }
    }

    /** One question asked in a townhall, with its answers and who voted it up or down. */
    static final class Question {
        final String id;
        final String townhallId;
        final ConnectServer.Account author;
        String title;
        final long createdTime;
        final java.util.List<String> answers = new java.util.ArrayList<>();
        final Set<String> upvotedBy = new LinkedHashSet<>();
        final Set<String> downvotedBy = new LinkedHashSet<>();

        Question(String id, String townhallId, ConnectServer.Account author, String title, long createdTime) {
            this.id = id;
            this.townhallId = townhallId;
            this.author = author;
            this.title = title;
            this.createdTime = createdTime;
        }
    }

    final Map<String, Townhall> townhalls = new LinkedHashMap<>();
    final Map<String, Question> questions = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(21000);

    /** This area of each server: the feed's like calls hand a townhall question's vote here (FeedApi.stateReply). */
    static final Map<ConnectServer, TownhallApi> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    TownhallApi(ConnectServer server) {
        AREAS.put(server, this);
        ConnectServer.Account ada = server.find("5001");
        if (ada != null) {
            Townhall live = new Townhall(String.valueOf(ids.incrementAndGet()), ada);
            live.title = "Ask the founders";
            live.desc = "Questions about the engine";
            live.startTime = System.currentTimeMillis() - 3_600_000L;
            live.endTime = live.startTime + 2 * 3_600_000L;
            live.anyOneCanAnswer = true;
            live.tags.add("engine");
            townhalls.put(live.id, live);
            ConnectServer.Account charles = server.find("5002");
            Question question = new Question(String.valueOf(ids.incrementAndGet()), live.id, charles != null ? charles : ada,
                    "When does the engine ship?", live.startTime + 60_000L);
            questions.put(question.id, question);
        }
        // the townhall tabs (main/townhall/TownhallDataFetcher): the dashboard's sections, and one list a tab
        for (String status : new String[]{"live", "upcoming", "completed"}) {
            server.api(status + "Townhalls", call -> new JSONObject().put(status, byStatus(call, status.toUpperCase(Locale.ROOT))));
        }
        server.api("dashboardTownhalls", call -> new JSONObject()
                .put("liveTownhalls", new JSONObject().put("live", byStatus(call, "LIVE")))
                .put("upcomingTownhalls", new JSONObject().put("upcoming", byStatus(call, "UPCOMING")))
                .put("completedTownhalls", new JSONObject().put("completed", byStatus(call, "COMPLETED"))));
        server.api("townhalls", call -> list(call, ""));
        // search results (SearchResultActivity's TOWNHALL tab): TownhallDataFetcher reads "townhalls" only from a reply
        // without "result": "success" (a successful one is read as a townhall's questions), so this reply is sent as it
        // is, outside the envelope's default result
        server.route("/searchTownhalls", call -> {
            String auth = call.headers.get("authorization");
            call.user = auth == null ? null : server.tokens.get(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim());
            JSONObject inner = call.user == null ? ConnectServer.failure("invalid oauth token", "INVALID_OAUTHTOKEN")
                    : list(call, call.param("searchStr", call.param("query", "")));
            return ConnectServer.Reply.json(200, new JSONObject().put("searchTownhalls", inner));
        });
        server.api("infoAboutTownhall", call -> {
            Townhall townhall = townhalls.get(call.param("partitionId", call.param("townhallId", "")));
            if (townhall == null) {
                return ConnectServer.failure("no such townhall", "NOT_FOUND");
            }
            int asked = 0;
            int answered = 0;
            Set<String> participants = new LinkedHashSet<>();
            participants.add(townhall.admin.zuid);
            for (Question question : questions.values()) {
                if (question.townhallId.equals(townhall.id)) {
                    asked++;
                    answered += question.answers.isEmpty() ? 0 : 1;
                    participants.add(question.author.zuid);
                }
            }
            // TownhallDetailsFragment reads the counts inside "partition"
            JSONObject partition = json(townhall, call.user).put("streamsCount", asked)
                    .put("answeredStreamsCount", answered).put("participantsCount", participants.size());
            return new JSONObject().put("partition", partition);
        });
        // one townhall's questions (TownhallQuestionsFragment through TownhallDataFetcher): its "partition" and
        // "streams" (PostComment.populateFromJson), filterType all / unanswered / answered / townhallPolls /
        // townhallAnnouncements; one page, so a call with the last page's modifiedTime gets no more
        server.api("townhallStreams", call -> {
            Townhall townhall = townhalls.get(call.param("partitionId", ""));
            if (townhall == null) {
                return ConnectServer.failure("no such townhall", "NOT_FOUND");
            }
            String filter = call.param("filterType", "all");
            JSONArray streams = new JSONArray();
            for (Question question : questions.values()) {
                boolean shown = filter.equals("all") || filter.equals("answered") == !question.answers.isEmpty()
                        && (filter.equals("answered") || filter.equals("unanswered"));
                if (question.townhallId.equals(townhall.id) && shown && call.param("modifiedTime") == null) {
                    streams.put(questionJson(question, townhall, call.user));
                }
            }
            JSONObject reply = new JSONObject().put("partition", json(townhall, call.user)).put("streams", streams);
            return streams.length() == 0 ? reply : reply.put("modifiedTime", String.valueOf(System.currentTimeMillis()));
        });
        server.api("searchTownhallTags", call -> {
            String prefix = call.param("tagName", "").toLowerCase(Locale.ROOT);
            JSONArray tags = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (Townhall townhall : townhalls.values()) {
                for (String tag : townhall.tags) {
                    if (tag.toLowerCase(Locale.ROOT).startsWith(prefix) && seen.add(tag)) {
                        tags.put(tag);
                    }
                }
            }
            return new JSONObject().put("tags", tags);
        });
        server.api("editTownhall", call -> {
            String id = call.param("townhallId", "");
            Townhall townhall;
            if (id.isEmpty()) {
                townhall = new Townhall(String.valueOf(ids.incrementAndGet()), call.user);
                townhalls.put(townhall.id, townhall);
            } else {
                townhall = townhalls.get(id);
                if (townhall == null) {
                    return ConnectServer.failure("no such townhall", "NOT_FOUND");
                }
                if (!townhall.admin.zuid.equals(call.user.zuid)) {
                    return ConnectServer.failure("not the townhall's admin", "PERMISSION_DENIED");
                }
            }
            String title = call.param("title", "").trim();
            if (title.isEmpty()) {
                return ConnectServer.failure("title is empty", "INVALID_INPUT");
            }
            townhall.title = title;
            townhall.desc = call.param("desc", "");
            townhall.startTime = Long.parseLong(call.param("startTime", String.valueOf(System.currentTimeMillis())));
            townhall.endTime = Long.parseLong(call.param("endTime", String.valueOf(townhall.startTime + 3_600_000L)));
            townhall.anyOneCanAnswer = Boolean.parseBoolean(call.param("isAnyOneCanAnswer", "true"));
            townhall.enableAnonymous = Boolean.parseBoolean(call.param("enableAnonymous", "false"));
            townhall.isPrivate = !"EVERYONE".equalsIgnoreCase(call.param("inviteType", "EVERYONE"));
            townhall.tags.clear();
            String tags = call.param("tags", "");
            if (tags.startsWith("[")) {
                JSONArray array = new JSONArray(tags);
                for (int i = 0; i < array.length(); i++) {
                    Object tag = array.get(i);
                    townhall.tags.add(tag instanceof JSONObject ? ((JSONObject) tag).optString("name") : String.valueOf(tag));
                }
            }
            return new JSONObject().put("townhall", json(townhall, call.user));
        });
    }

    /**
     * likeStream / unlikeStream on a question (adapter/StreamAdapter.performVote): likeType 7 votes it up, 8 down (one
     * vote a user); unlike takes the user's vote back. Null when the stream is no townhall question.
     */
    JSONObject vote(ConnectServer.Call call, boolean on) throws Exception {
        Question question = questions.get(call.param("streamId", ""));
        if (question == null) {
            return null;
        }
        question.upvotedBy.remove(call.user.zuid);
        question.downvotedBy.remove(call.user.zuid);
        String type = call.param("likeType", "7");
        if (on) {
            (type.equals("8") ? question.downvotedBy : question.upvotedBy).add(call.user.zuid);
        }
        return new JSONObject().put("streamId", question.id).put("reactionType", on ? (type.equals("8") ? "DOWNVOTE" : "UPVOTE") : "")
                .put("upvoteCount", question.upvotedBy.size()).put("downvoteCount", question.downvotedBy.size())
                .put("likeCount", question.upvotedBy.size() + question.downvotedBy.size());
    }

    /**
     * singleStream's reply for a stored question (the question's own screen, TownhallQuestionActivity, loads it through
     * BaseStreamViewModel, which reads the text as a list of parts), with its townhall as the partition; null for other ids.
     */
    JSONObject singleStream(String id, ConnectServer.Account viewer) throws Exception {
        Question question = questions.get(id);
        Townhall townhall = question == null ? null : townhalls.get(question.townhallId);
        if (townhall == null) {
            return null;
        }
        JSONObject stream = questionJson(question, townhall, viewer).put("content", FeedApi.parts(question.title))
                .put("partition", new JSONObject().put("id", townhall.id).put("name", townhall.title).put("type", "TOWNHALL"));
        return new JSONObject().put("stream", stream);
    }

    private JSONObject questionJson(Question question, Townhall townhall, ConnectServer.Account user) throws Exception {
        boolean own = user != null && question.author.zuid.equals(user.zuid);
        boolean admin = user != null && townhall.admin.zuid.equals(user.zuid);
        return new JSONObject().put("id", question.id).put("streamId", question.id).put("type", "QUESTION")
                .put("title", question.title).put("content", question.title).put("formatedTime", ConnectServer.formatted(question.createdTime))
                .put("createdTime", question.createdTime).put("userDetails", question.author.details())
                .put("answersCount", question.answers.size()).put("directCommentsCount", 0)
                .put("upvoteCount", question.upvotedBy.size()).put("downvoteCount", question.downvotedBy.size())
                .put("likeType", user != null && question.upvotedBy.contains(user.zuid) ? "UPVOTE"
                        : user != null && question.downvotedBy.contains(user.zuid) ? "DOWNVOTE" : "")
                .put("canComment", true).put("canAnswer", admin || townhall.anyOneCanAnswer)
                .put("canEdit", own).put("canDelete", own || admin).put("isAnonymousEnabled", townhall.enableAnonymous);
    }

    private JSONArray byStatus(ConnectServer.Call call, String status) throws Exception {
        JSONArray list = new JSONArray();
        for (Townhall townhall : townhalls.values()) {
            JSONObject json = json(townhall, call.user);
            if (status.equals(json.getString("status"))) {
                list.put(json);
            }
        }
        return list;
    }

    private JSONObject list(ConnectServer.Call call, String query) throws Exception {
        JSONArray list = new JSONArray();
        String needle = query.toLowerCase(Locale.ROOT);
        for (Townhall townhall : townhalls.values()) {
            if (needle.isEmpty() || townhall.title.toLowerCase(Locale.ROOT).contains(needle)) {
                list.put(json(townhall, call.user));
            }
        }
        return new JSONObject().put("townhalls", list).put("modifiedTime", String.valueOf(System.currentTimeMillis()));
    }

    private JSONObject json(Townhall townhall, ConnectServer.Account user) throws Exception {
        boolean admin = user != null && townhall.admin.zuid.equals(user.zuid);
        long now = System.currentTimeMillis();
        String status = now < townhall.startTime ? "UPCOMING" : now <= townhall.endTime ? "LIVE" : "COMPLETED";
        return new JSONObject().put("id", townhall.id).put("name", townhall.title).put("desc", townhall.desc)
                .put("startTime", townhall.startTime).put("endTime", townhall.endTime).put("status", status)
                .put("sessionStatus", status).put("isPrivate", townhall.isPrivate).put("isAdmin", admin)
                .put("canPost", true).put("canAnswer", admin || townhall.anyOneCanAnswer)
                .put("isAnonymousEnabled", townhall.enableAnonymous).put("canStart", admin).put("canStop", admin)
                .put("tags", new JSONArray(townhall.tags)).put("partitionUrl", "townhall-" + townhall.id)
                .put("userDetails", townhall.admin.details());
    }
}
