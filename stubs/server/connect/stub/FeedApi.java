// Stand-in for the Connect feed, post and comment endpoints:
// posts and their comments live in memory; the list calls page through them, the
// state calls (like, bookmark, follow, hide, lock, read later, must read, pin, notifications, reminders, share /
// move, rescheduling) change the stored post and answer with the endpoint's envelope.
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

final class FeedApi {
    /** One stored post. */
    static final class Post {
        final String id;
        final ConnectServer.Account author;
        String title;
        String content;
        String type;
        String partitionId;
        final long createdTime;
        final Set<String> likedBy = new LinkedHashSet<>();
        final Set<String> bookmarkedBy = new LinkedHashSet<>();
        final Set<String> followedBy = new LinkedHashSet<>();
        final Set<String> hiddenFor = new LinkedHashSet<>();
        final Set<String> readLaterBy = new LinkedHashSet<>();
        final Set<String> readBy = new LinkedHashSet<>();
        /** Who turned the post's notifications off; must-read prompt (null unless must read); reminders per user; who was reminded to read. */
        final Set<String> mutedBy = new LinkedHashSet<>();
        JSONObject mustReadPrompt;
        final Map<String, String> reminders = new LinkedHashMap<>();
        final Set<String> remindedUsers = new LinkedHashSet<>();
        /** When a scheduled post goes out ("Y-M-D H:M"); null once published. */
        String scheduledTime;
        /** The post a shared post was shared from. */
        String sharedFrom;
        final List<Comment> comments = new ArrayList<>();
        boolean locked;
        boolean mustRead;
        boolean pinned;
        boolean anonymousComments;
        /** Poll options (null for other posts) and, per option, who voted for it. */
        List<String> pollOptions;
        final Map<String, Set<String>> votes = new LinkedHashMap<>();
        boolean allowMultiple;
        boolean pollDisabled;
        /** The post's attachments ({fileId, name, contentType, size}), as the feed rows read them. */
        final JSONArray attachments = new JSONArray();

        Post(String id, ConnectServer.Account author, String title, String content, String type, long createdTime) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.content = content;
            this.type = type;
            this.createdTime = createdTime;
        }
    }

    /** One stored comment or reply. */
    static final class Comment {
        final String id;
        final ConnectServer.Account author;
        String content;
        final String parentId;
        final boolean isPrivate;
        final long createdTime;
        final Set<String> likedBy = new LinkedHashSet<>();
        boolean pinned;

        Comment(String id, ConnectServer.Account author, String content, String parentId, boolean isPrivate, long createdTime) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.parentId = parentId;
            this.isPrivate = isPrivate;
            this.createdTime = createdTime;
        }
    }

    private final ConnectServer server;
    /** The attachments' contents by file id. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(7000);
    /**
     * Post and comment times come from this counter, which starts at a fixed instant and moves on
     * one minute for each post or comment made, so they are not the wall-clock times of when the
     * calls happened, which a live server would record.
     */
    private final AtomicLong clock = new AtomicLong(1_700_000_000_000L);

    /** each running server's feed area (BlogsManualsApi hands it the translation calls of a post) */
    static final Map<ConnectServer, FeedApi> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The stand-in's translation service: a phrase book of French texts and their English; a text found in it is French. */
    static final Map<String, String> FRENCH = Map.of("Où est la sortie de secours ?", "Where is the fire exit?",
            "Pour la nouvelle salle", "For the new hall");

    FeedApi(ConnectServer server) {
        this.server = server;
        AREAS.put(server, this);
        ConnectServer.Account ada = server.find("5001");
        ConnectServer.Account charles = server.find("5002");
        if (charles != null) {
            Post engine = add(charles, "", "The difference engine prototype is ready for review.", "STATUS", null);
            attach(engine, "8801", "engine-drawing.pdf", "application/pdf", "%PDF-1.4\n% difference engine drawing\n");
            // a voice note on the same post (FeedAdapter.isVoiceNote: an audio contentType)
            attach(engine, "8802", "review-notes.wav", "audio/wav", "RIFF voice note");
        }
        // Renames a stored attachment (AudioFileRenamer -> ApiInterface.updateAttachFileName); RenameResponseCallback reads fileName and result.
        server.api("updateAttachFileName", call -> {
            for (Post post : posts.values()) {
                for (int i = 0; i < post.attachments.length(); i++) {
                    JSONObject file = post.attachments.getJSONObject(i);
                    if (file.getString("fileId").equals(call.param("fileId", "")) && !call.param("fileName", "").isEmpty()) {
                        file.put("name", call.param("fileName"));
                        return new JSONObject().put("fileName", file.getString("name"));
                    }
                }
            }
            return ConnectServer.failure("no such file", "NOT_FOUND");
        });
        // An attachment's file (ApiUrls.downloadFileUrl: downloadFile?fileId=..), for a signed-in user's Authorization header.
        server.route("/pulse/nativeapi/downloadFile", call -> {
            String auth = call.headers.get("authorization");
            byte[] content = files.get(call.param("fileId", ""));
            if (auth == null || !server.tokens.containsKey(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim()) || content == null) {
                return new ConnectServer.Reply(content == null ? 404 : 401, "text/plain", "no access".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new ConnectServer.Reply(200, "application/octet-stream", content);
        });
        if (ada != null) {
            Post welcome = add(ada, "Welcome to Acme Network", "Say hello to your colleagues here.", "ANNOUNCEMENT", null);
            addComment(welcome, charles != null ? charles : ada, "Glad to be here!", null, false);
        }
        // The caller's scheduled posts; the other lists hold the published ones.
        server.api("scheduledPosts", call -> filtered(call, "scheduledPosts", p -> p.author.zuid.equals(call.user.zuid)));
        server.api("updateScheduledPostTime", call -> {
            Post post = post(call);
            if (post == null || post.scheduledTime == null) {
                return post == null ? missing() : ConnectServer.failure("not a scheduled post", "NOT_SCHEDULED");
            }
            if (!post.author.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("not allowed", "NO_PERMISSION");
            }
            post.scheduledTime = call.param("createdYear", "") + "-" + call.param("createdMonth", "") + "-" + call.param("createdDate", "")
                    + " " + call.param("createdHour", "") + ":" + call.param("createdMin", "");
            return new JSONObject().put("streamId", post.id).put("formatedTime", post.scheduledTime);
        });
        for (String list : new String[]{"recentStreams", "partitionStreams", "privateStreams", "mentionedItems",
                "tagStreams", "anonymousPosts", "userActivities", "featuredPosts"}) {
            server.api(list, call -> streams(call, list));
        }
        server.api("bookmarkedStreams", call -> filtered(call, "bookmarkedStreams", p -> p.bookmarkedBy.contains(call.user.zuid)));
        server.api("readLaterPosts", call -> filtered(call, "readLaterPosts", p -> p.readLaterBy.contains(call.user.zuid)));
        server.api("mustReadPosts", call -> filtered(call, "mustReadPosts", p -> p.mustRead));
        // global search (SearchResultsFragment2 / SearchFragment2 read "streams"): posts whose title or text holds the query
        server.api("searchStreams", call -> {
            String query = call.param("query", "").trim().toLowerCase(java.util.Locale.ROOT);
            return filtered(call, "searchStreams", p -> (p.title + " " + p.content).toLowerCase(java.util.Locale.ROOT).contains(query));
        });
        server.api("singleStream", this::singleStream);
        server.api("addPoll", this::addPoll);
        flag("enablePoll", "disablePoll", (p, on) -> p.pollDisabled = !on);
        server.api("votedMembers", call -> {
            Post post = post(call);
            if (post == null || post.pollOptions == null) {
                return missing();
            }
            Set<String> voters = new LinkedHashSet<>();
            post.votes.values().forEach(voters::addAll);
            return new JSONObject().put("members", users(voters));
        });
        server.api("addStream", this::addStream);
        // Share a post into a group (a new post there, with the sharer's message) or move an own post to another group.
        server.api("shareStream", call -> {
            Post post = post(call);
            String group = call.param("partitionId", "");
            if (post == null || group.isEmpty()) {
                return post == null ? missing() : ConnectServer.failure("choose a group", "NO_PARTITION");
            }
            Post shared = add(call.user, "", call.param("content", ""), "SHARE", group);
            shared.sharedFrom = post.id;
            return new JSONObject().put("stream", streamJson(shared, call.user));
        });
        server.api("moveStream", call -> {
            Post post = post(call);
            if (post == null || call.param("partitionId", "").isEmpty()) {
                return post == null ? missing() : ConnectServer.failure("choose a group", "NO_PARTITION");
            }
            if (!post.author.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("not allowed", "NO_PERMISSION");
            }
            post.partitionId = call.param("partitionId");
            return new JSONObject().put("stream", streamJson(post, call.user));
        });
        server.api("updateStream", this::updateStream);
        server.api("deleteStream", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            if (!post.author.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("not allowed", "NO_PERMISSION");
            }
            posts.remove(post.id);
            return new JSONObject().put("streamId", post.id);
        });
        toggle("likeStream", "unlikeStream", p -> p.likedBy);
        toggle("bookmarkStream", "unbookmarkStream", p -> p.bookmarkedBy);
        toggle("followStream", "unfollowStream", p -> p.followedBy);
        toggle("hideStream", "unhideStream", p -> p.hiddenFor);
        toggle("markAsReadLater", "unMarkAsReadLater", p -> p.readLaterBy);
        flag("lockStream", "unlockStream", (p, on) -> p.locked = on);
        toggle("disableStreamNotification", "enableStreamNotification", p -> p.mutedBy);
        // Must read (the author only): the prompt the readers see, with its button text and colour.
        server.api("markAsMustRead", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            if (!post.author.zuid.equals(call.user.zuid)) {
                return ConnectServer.failure("not allowed", "NO_PERMISSION");
            }
            post.mustRead = true;
            post.mustReadPrompt = new JSONObject().put("description", call.param("description", "")).put("buttonText", call.param("buttonText", ""))
                    .put("color", Integer.parseInt(call.param("color", "1")));
            return new JSONObject().put("streamId", post.id).put("mustRead", post.mustReadPrompt);
        });
        server.api("unMarkAsMustRead", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            post.mustRead = false;
            post.mustReadPrompt = null;
            return new JSONObject().put("streamId", post.id);
        });
        // Reminds the must-read post's audience who has not read it yet (userId: one user, else all).
        server.api("remindMustReadUsers", call -> {
            Post post = post(call);
            if (post == null || !post.mustRead) {
                return post == null ? missing() : ConnectServer.failure("not a must read post", "NOT_MUST_READ");
            }
            post.remindedUsers.add(call.param("userId", "all"));
            return new JSONObject().put("streamId", post.id);
        });
        // A reminder on a read-later post, at createdYear-createdMonth-createdDate createdHour:createdMin.
        server.api("setPostReminder", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            if (!post.readLaterBy.contains(call.user.zuid)) {
                return ConnectServer.failure("not in read later", "NOT_READ_LATER");
            }
            String time = call.param("createdYear", "") + "-" + call.param("createdMonth", "") + "-" + call.param("createdDate", "")
                    + " " + call.param("createdHour", "") + ":" + call.param("createdMin", "");
            post.reminders.put(call.user.zuid, time);
            return new JSONObject().put("streamId", post.id).put("reminderTime", time);
        });
        flag("pinPost", "unPinPost", (p, on) -> p.pinned = on);
        flag("enableAnonymousComments", "disableAnonymousComments", (p, on) -> p.anonymousComments = on);
        server.api("markStreamAsRead", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            post.readBy.add(call.user.zuid);
            return new JSONObject().put("streamId", post.id);
        });
        server.api("streamLikedMembers", call -> {
            // who liked an event (events area), else a post
            EventsTasksApi events = EventsTasksApi.AREAS.get(server);
            JSONObject liked = post(call) == null && events != null ? events.likedMembers(call, server) : null;
            return liked != null ? liked : members(call, p -> p.likedBy);
        });
        // Who read a post (members, usersDetails); isUnread=true: the network's users who have not read it yet.
        server.api("streamReadUsers", call -> {
            Post post = post(call);
            if (post == null) {
                return missing();
            }
            Set<String> users = new LinkedHashSet<>(post.readBy);
            if ("true".equals(call.param("isUnread"))) {
                users.clear();
                server.accounts.values().forEach(a -> users.add(a.zuid));
                users.removeAll(post.readBy);
            }
            return new JSONObject().put("members", users(users)).put("usersDetails", users(users))
                    .put("readUsersCount", post.readBy.size()).put("unreadUsersCount", server.accounts.size() - post.readBy.size());
        });
        server.api("allComments", this::allComments);
        server.api("streamPrivateComments", this::allComments);
        server.api("addComment", this::addCommentCall);
        server.api("updateComment", call -> {
            Comment comment = comment(call.param("commentId"));
            if (comment == null) {
                return missing();
            }
            comment.content = call.param("comment", comment.content);
            return new JSONObject().put("comment", commentJson(comment, call.user));
        });
        server.api("deleteComment", call -> {
            for (Post post : posts.values()) {
                if (post.comments.removeIf(c -> c.id.equals(call.param("commentId")))) {
                    return new JSONObject().put("commentId", call.param("commentId")).put("commentCount", post.comments.size());
                }
            }
            return missing();
        });
        for (String[] pair : new String[][]{{"likeComment", "like"}, {"unlikeComment", "unlike"}}) {
            server.api(pair[0], call -> {
                Comment comment = comment(call.param("commentId"));
                if (comment == null) {
                    return missing();
                }
                if (pair[1].equals("like")) {
                    comment.likedBy.add(call.user.zuid);
                } else {
                    comment.likedBy.remove(call.user.zuid);
                }
                return new JSONObject().put("commentId", comment.id).put("likeCount", comment.likedBy.size());
            });
        }
        server.api("commentLikedMembers", call -> {
            Comment comment = comment(call.param("commentId"));
            return comment == null ? missing() : new JSONObject().put("members", users(comment.likedBy));
        });
    }

    interface Selector {
        Set<String> of(Post post);
    }

    interface Filter {
        boolean test(Post post);
    }

    interface Setter {
        void set(Post post, boolean on);
    }

    Post add(ConnectServer.Account author, String title, String content, String type, String partitionId) {
        Post post = new Post(String.valueOf(ids.incrementAndGet()), author, title, content, type, clock.addAndGet(60_000));
        post.partitionId = partitionId;
        post.followedBy.add(author.zuid);
        posts.put(post.id, post);
        return post;
    }

    void attach(Post post, String fileId, String name, String contentType, String content) {
        byte[] bytes = content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        files.put(fileId, bytes);
        try {
            post.attachments.put(new JSONObject().put("fileId", fileId).put("name", name).put("contentType", contentType).put("size", bytes.length));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    Comment addComment(Post post, ConnectServer.Account author, String content, String parentId, boolean isPrivate) {
        Comment comment = new Comment(String.valueOf(ids.incrementAndGet()), author, content, parentId, isPrivate, clock.addAndGet(60_000));
        post.comments.add(comment);
        post.followedBy.add(author.zuid);
        return comment;
    }

    private void toggle(String on, String off, Selector selector) {
        server.api(on, call -> stateReply(call, selector, true));
        server.api(off, call -> stateReply(call, selector, false));
    }

    private JSONObject stateReply(ConnectServer.Call call, Selector selector, boolean on) throws Exception {
        Post post = post(call);
        if (post == null) {
            // an up- or down-vote on a townhall's question (townhall area)
            JSONObject vote = call.path.endsWith("likeStream") && TownhallApi.AREAS.get(server) != null ? TownhallApi.AREAS.get(server).vote(call, on) : null;
            // or a like on an event (events area)
            EventsTasksApi events = vote == null && call.path.endsWith("likeStream") ? EventsTasksApi.AREAS.get(server) : null;
            vote = events != null ? events.like(call, on) : vote;
            return vote != null ? vote : missing();
        }
        if (on) {
            selector.of(post).add(call.user.zuid);
        } else {
            selector.of(post).remove(call.user.zuid);
        }
        return new JSONObject().put("streamId", post.id).put("likeCount", post.likedBy.size())
                .put("stream", streamJson(post, call.user));
    }

    private void flag(String on, String off, Setter setter) {
        for (String name : new String[]{on, off}) {
            server.api(name, call -> {
                Post post = post(call);
                if (post == null) {
                    return missing();
                }
                setter.set(post, name.equals(on));
                return new JSONObject().put("streamId", post.id).put("stream", streamJson(post, call.user));
            });
        }
    }

    private Post post(ConnectServer.Call call) {
        String id = call.param("streamId", call.param("id"));
        return id == null ? null : posts.get(id);
    }

    private Comment comment(String id) {
        for (Post post : posts.values()) {
            for (Comment comment : post.comments) {
                if (comment.id.equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private static JSONObject missing() throws Exception {
        return ConnectServer.failure("no such post", "NOT_FOUND");
    }

    /** Newest first, hidden posts left out, of the asked streamType if any, paged by pageIndex (1-based) and streamLimit. */
    private JSONObject streams(ConnectServer.Call call, String name) throws Exception {
        String partitionId = call.param("partitionId");
        String streamType = call.param("streamType");
        return filtered(call, name, p -> (partitionId == null || partitionId.equals(p.partitionId))
                && (streamType == null || streamType.equals(p.type)));
    }

    private JSONObject filtered(ConnectServer.Call call, String name, Filter filter) throws Exception {
        List<Post> all = new ArrayList<>(posts.values());
        java.util.Collections.reverse(all);
        JSONArray streams = new JSONArray();
        int limit = Integer.parseInt(call.param("streamLimit", "20"));
        int page = Integer.parseInt(call.param("pageIndex", "1"));
        int skip = (Math.max(page, 1) - 1) * limit;
        int seen = 0;
        for (Post post : all) {
            if (post.hiddenFor.contains(call.user.zuid) || !filter.test(post) || (post.scheduledTime != null) != name.equals("scheduledPosts")) {
                continue;
            }
            if (seen++ < skip) {
                continue;
            }
            if (streams.length() == limit) {
                break;
            }
            streams.put(streamJson(post, call.user));
        }
        JSONObject reply = new JSONObject().put("streams", streams).put("mentions", new JSONArray())
                .put("userDetails", call.user.details()).put("pageIndex", page)
                .put("modifiedTime", clock.get()).put("fetchMore", seen > skip + streams.length());
        if (name.equals("partitionStreams")) {
            reply.put("canPost", true).put("isAdmin", false);
            // a group's feed also carries the group's header (groups area)
            GroupsApi groups = GroupsApi.AREAS.get(server);
            if (groups != null) {
                groups.describe(reply, call.param("partitionId", ""), call.user);
            }
        }
        return reply;
    }

    private JSONObject singleStream(ConnectServer.Call call) throws Exception {
        Post post = post(call);
        if (post == null) {
            // a task's detail screen loads its task through singleStream too (tasks area)
            EventsTasksApi tasks = EventsTasksApi.AREAS.get(server);
            JSONObject task = tasks == null ? null : tasks.singleStream(call.param("streamId", ""), call.user);
            // and a townhall question's screen its question (townhall area)
            TownhallApi townhalls = TownhallApi.AREAS.get(server);
            JSONObject question = task != null || townhalls == null ? null : townhalls.singleStream(call.param("streamId", ""), call.user);
            return task != null ? task : question != null ? question : missing();
        }
        JSONObject stream = streamJson(post, call.user);
        if ("QUESTION".equals(post.type)) {
            // the question screen (BaseStreamViewModel's ConnectSingleStreamModel) reads the text and its comments' as lists of parts
            stream.put("content", parts(post.content));
            // the network translates posts (TranslateController.detectStreamLanguage / translateContent below)
            stream.put("canTranslate", true);
            // a must-read question the viewer has not marked read yet shows its prompt (canShowMustRead)
            stream.put("canShowMustRead", post.mustRead && !post.readBy.contains(call.user.zuid));
            JSONArray comments = stream.getJSONArray("comments");
            for (int i = 0; i < comments.length(); i++) {
                comments.getJSONObject(i).put("content", parts(comments.getJSONObject(i).getString("content")));
            }
        }
        if ("BROADCAST".equals(post.type)) {
            // the broadcast screen (StreamOptionsDialog's ConnectSingleStreamModel) reads them as lists of parts too
            stream.put("content", parts(post.content));
            JSONArray comments = stream.getJSONArray("comments");
            for (int i = 0; i < comments.length(); i++) {
                comments.getJSONObject(i).put("content", parts(comments.getJSONObject(i).getString("content")));
            }
        }
        return new JSONObject().put("stream", stream);
    }

    /** detectContentLanguage of a post: French when the phrase book knows its title or text, else English. */
    JSONObject detectLanguage(ConnectServer.Call call) throws Exception {
        Post post = post(call);
        if (post == null) {
            return missing();
        }
        boolean french = FRENCH.containsKey(post.title) || FRENCH.containsKey(post.content);
        return new JSONObject().put("languageCode", french ? "fr" : "en");
    }

    /** translateContent of a post: its title and text (as a list of parts) in English, from the phrase book. */
    JSONObject translate(ConnectServer.Call call) throws Exception {
        Post post = post(call);
        if (post == null) {
            return missing();
        }
        if (!FRENCH.containsKey(post.title) && !FRENCH.containsKey(post.content)) {
            return ConnectServer.failure("no translation", "NOT_FOUND");
        }
        return new JSONObject().put("translatedTitle", FRENCH.getOrDefault(post.title, post.title))
                .put("translatedContent", parts(FRENCH.getOrDefault(post.content, post.content)));
    }

    static JSONArray parts(String text) throws Exception {
        return new JSONArray().put(new JSONObject().put("text", text));
    }

    private JSONObject addStream(ConnectServer.Call call) throws Exception {
        String content = call.param("streamContent", call.param("content", ""));
        String title = call.param("streamTitle", call.param("title", ""));
        if (content.isEmpty() && title.isEmpty()) {
            return ConnectServer.failure("empty post", "EMPTY_CONTENT");
        }
        Post post = add(call.user, title, content, call.param("streamType", "STATUS"), call.param("partitionID", call.param("partitionId")));
        post.scheduledTime = call.param("scheduledTime");
        return new JSONObject().put("stream", streamJson(post, call.user));
    }

    private JSONObject addPoll(ConnectServer.Call call) throws Exception {
        String question = call.param("streamContent", "");
        JSONArray options = new JSONArray(call.param("options", "[]"));
        if (question.isEmpty() || options.length() < 2) {
            return ConnectServer.failure("a poll needs a question and two options", "INVALID_POLL");
        }
        Post post = add(call.user, "", question, "POLL", call.param("partitionID", call.param("partitionId")));
        post.pollOptions = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            post.pollOptions.add(options.getString(i));
            post.votes.put(String.valueOf(i), new LinkedHashSet<>());
        }
        post.allowMultiple = "true".equals(call.param("allowmultiple"));
        return new JSONObject().put("stream", streamJson(post, call.user));
    }

    private JSONObject updateStream(ConnectServer.Call call) throws Exception {
        Post post = post(call);
        if (post == null) {
            return missing();
        }
        if (!post.author.zuid.equals(call.user.zuid)) {
            return ConnectServer.failure("not allowed", "NO_PERMISSION");
        }
        post.content = call.param("streamContent", post.content);
        post.title = call.param("streamTitle", post.title);
        return new JSONObject().put("stream", streamJson(post, call.user));
    }

    private JSONObject addCommentCall(ConnectServer.Call call) throws Exception {
        Post post = post(call) != null ? post(call) : article(call);
        if (post == null) {
            return missing();
        }
        if (post.locked) {
            return ConnectServer.failure("post is locked", "STREAM_LOCKED");
        }
        String text = call.param("comment", call.param("content", ""));
        if (text.isEmpty()) {
            return ConnectServer.failure("empty comment", "EMPTY_CONTENT");
        }
        Comment comment = addComment(post, call.user, text, call.param("parentCommentId"), "true".equals(call.param("isPrivate")));
        return new JSONObject().put("comment", commentJson(comment, call.user)).put("commentCount", post.comments.size());
    }

    private JSONObject allComments(ConnectServer.Call call) throws Exception {
        Post post = post(call) != null ? post(call) : article(call);
        if (post == null) {
            return missing();
        }
        boolean privateOnly = call.path.endsWith("streamPrivateComments");
        JSONArray comments = new JSONArray();
        int privateCount = 0;
        for (Comment comment : post.comments) {
            privateCount += comment.isPrivate ? 1 : 0;
            if (comment.isPrivate == privateOnly) {
                // the comment lists read the text as a list of parts (CommentsModel.content: CommentsFragment's
                // CommentListViewModel, ArticlesCommentListActivity; ConversationActivity's StreamJsonParser takes both)
                comments.put(commentJson(comment, call.user).put("content", parts(comment.content)));
            }
        }
        return new JSONObject().put("comments", comments).put("commentCount", comments.length()).put("streamId", post.id)
                .put("privateCommentCount", privateCount);
    }

    /** A manual article's comments live on a post of its own, out of every feed, made when the article is first commented on or read. */
    final Map<String, Post> articles = new LinkedHashMap<>();

    private Post article(ConnectServer.Call call) throws Exception {
        String id = call.param("streamId", "");
        if (!articles.containsKey(id)) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("articleId", id);
            ConnectServer.Call asked = new ConnectServer.Call("POST", "/pulse/nativeapi/articleContent", values, new byte[0]);
            asked.headers.putAll(call.headers);
            JSONObject reply = new JSONObject(new String(server.dispatch(asked).body, java.nio.charset.StandardCharsets.UTF_8));
            if (id.isEmpty() || !reply.optJSONObject("articleContent").has("streamId")) {
                return null;
            }
            articles.put(id, new Post(id, call.user, "", "", "ARTICLE", clock.get()));
        }
        return articles.get(id);
    }

    private JSONObject members(ConnectServer.Call call, Selector selector) throws Exception {
        Post post = post(call);
        return post == null ? missing() : new JSONObject().put("members", users(selector.of(post)));
    }

    private JSONArray users(Set<String> zuids) throws Exception {
        JSONArray users = new JSONArray();
        for (String zuid : zuids) {
            ConnectServer.Account account = server.find(zuid);
            if (account != null) {
                users.put(account.details());
            }
        }
        return users;
    }

    JSONObject streamJson(Post post, ConnectServer.Account viewer) throws Exception {
        boolean own = post.author.zuid.equals(viewer.zuid);
        JSONArray comments = new JSONArray();
        int publicComments = 0;
        for (Comment comment : post.comments) {
            if (!comment.isPrivate) {
                publicComments++;
                comments = new JSONArray().put(commentJson(comment, viewer));
            }
        }
        JSONObject json = new JSONObject();
        if (post.pollOptions != null) {
            JSONArray options = new JSONArray();
            int total = 0;
            for (int i = 0; i < post.pollOptions.size(); i++) {
                Set<String> voters = post.votes.get(String.valueOf(i));
                total += voters.size();
                options.put(new JSONObject().put("id", String.valueOf(i)).put("option", post.pollOptions.get(i))
                        .put("count", voters.size()).put("isVoted", voters.contains(viewer.zuid)));
            }
            json.put("polls", new JSONObject().put("options", options).put("totalVote", total)
                    .put("allowmultiple", post.allowMultiple).put("canShowResult", true).put("isPollDisabled", post.pollDisabled));
        }
        json
                .put("id", post.id).put("streamId", post.id)
                .put("type", post.type).put("streamType", post.type)
                .put("title", post.title).put("content", post.content).put("htmlContent", new JSONArray().put(new JSONObject().put("text", post.content)))
                .put("createdTime", post.createdTime)
                .put("formatedTime", ConnectServer.formatted(post.createdTime)).put("formattedTime", ConnectServer.formatted(post.createdTime))
                .put("userDetails", post.author.details())
                .put("partitionId", post.partitionId == null ? "" : post.partitionId).put("sharedStreamId", post.sharedFrom == null ? "" : post.sharedFrom)
                .put("comments", comments).put("commentCount", publicComments).put("directCommentsCount", publicComments)
                .put("likeCount", post.likedBy.size()).put("isLiked", post.likedBy.contains(viewer.zuid))
                .put("likeType", post.likedBy.contains(viewer.zuid) ? (Object) 0 : null)
                .put("isBookmarked", post.bookmarkedBy.contains(viewer.zuid))
                .put("isFollowing", post.followedBy.contains(viewer.zuid))
                .put("isReadLater", post.readLaterBy.contains(viewer.zuid))
                .put("isLocked", post.locked).put("isMustRead", post.mustRead).put("isPinnedPost", post.pinned)
                .put("isNotifDisabled", post.mutedBy.contains(viewer.zuid)).put("canAnonymousComment", post.anonymousComments)
                .put("canMarkAsMustRead", own).put("canDisablePoll", own && post.pollOptions != null).put("isPollDisabled", post.pollDisabled)
                .put("canMove", own).put("readLaterReminderTime", post.reminders.getOrDefault(viewer.zuid, ""))
                .put("mustRead", post.mustReadPrompt == null ? new JSONObject() : post.mustReadPrompt)
                .put("viewCount", post.readBy.size()).put("uniqueViewCount", post.readBy.size())
                .put("attachments", post.attachments).put("images", new JSONArray())
                .put("canEdit", own).put("canDelete", own).put("canComment", !post.locked)
                .put("canLike", true).put("canShare", true).put("canFollow", true).put("canLock", own)
                .put("canMarkAsReadLater", true).put("canHide", !own).put("canPinPost", own);
        if (post.scheduledTime != null) {
            json.put("status", "SCHEDULED").put("formatedTime", post.scheduledTime).put("canChangeScheduledTime", own);
        }
        return json;
    }

    JSONObject commentJson(Comment comment, ConnectServer.Account viewer) throws Exception {
        boolean own = comment.author.zuid.equals(viewer.zuid);
        return new JSONObject()
                .put("id", comment.id).put("content", comment.content)
                .put("createdTime", comment.createdTime).put("formatedTime", ConnectServer.formatted(comment.createdTime))
                .put("formattedTime", ConnectServer.formatted(comment.createdTime))
                .put("userDetails", comment.author.details())
                .put("isPrivate", comment.isPrivate).put("parentCommentId", comment.parentId == null ? "" : comment.parentId)
                .put("likeCount", comment.likedBy.size()).put("isLiked", comment.likedBy.contains(viewer.zuid))
                .put("canEdit", own).put("canDelete", own).put("attachments", new JSONArray());
    }
}
