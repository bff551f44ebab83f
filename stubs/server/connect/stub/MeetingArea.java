// Stand-in for the meeting servers: the conference REST API under /_wmsrtc/v2/
// (app/remote/ConferenceClient.kt: conferences, their peers, the users' validate and updateclienttoken), the Pulse
// broadcast calls that hand a user a meeting (startBroadcast, broadcastUserDetails), and, through WmsArea, the events
// each participant receives on the WMS long poll. All state is in memory: a started conference has a host, co-hosts
// and members with their audio and video state; a join request waits in the waiting room until a host admits or
// rejects it; mute, video, co-host, host, spotlight, ring, screen share, recording, leave and end change the
// conference and are sent to the other participants as WMS events. Replies have the shapes of
// meetings/remote/entities (ClientTokenResponse, MeetingDetailsResponse, UpdateClientTokenResponse,
// RequestToJoinResponse); failures are telviren/api ErrorResponse {error, message, code}; the SDP calls answer with
// the SDP as a JSON string literal (MeetingsApi decodes a String); the other calls answer 204 with no body.
// The meeting front (url()) serves all this, plain and TLS, on one port; the methods under "as a participant" let a
// test act for the other people in a meeting.
package connect.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MeetingArea {
    /** One participant of a conference. */
    public static final class Member {
        public final String zuid;
        public final String name;
        boolean audioMuted;
        boolean videoMuted;
        String memberType = "active";
        long firstJoined;
        long joined;
        long audioTime;
        long videoTime;
        /** the connections the member publishes (connection type -> the offer it sent) */
        final Map<String, String> upstream = new LinkedHashMap<>();
        /** the server's offers the member answered (connection type, or "screen:<sharer>" -> the answer) */
        final Map<String, String> answered = new LinkedHashMap<>();
        final List<String> candidates = new ArrayList<>();

        Member(String zuid, String name) {
            this.zuid = zuid;
            this.name = name;
        }

        public boolean audioMuted() {
            return audioMuted;
        }

        public boolean videoMuted() {
            return videoMuted;
        }

        public boolean publishes(String connectionType) {
            return upstream.containsKey(connectionType);
        }
    }

    /** One conference (a started broadcast's meeting). */
    public static final class Conference {
        public final String id;
        public final String key;
        public final String streamId;
        public final String creatorId;
        String title;
        String hostId;
        boolean active;
        boolean ended;
        long startTime;
        long endTime;
        int endReason;
        boolean waitingRoom = true;
        final Map<String, Member> members = new LinkedHashMap<>();
        final Set<String> waiting = new LinkedHashSet<>();
        final Set<String> approved = new LinkedHashSet<>();
        final Set<String> rejected = new LinkedHashSet<>();
        final Set<String> cohosts = new LinkedHashSet<>();
        long cohostsTime;
        final List<String> spotlight = new ArrayList<>();
        String spotlightBy;
        long spotlightTime;
        boolean restrictSpeakersVideo;
        boolean muteAll;
        long muteAllTime;
        boolean unmuteRestricted;
        final List<String> unmuteExcluded = new ArrayList<>();
        final Set<String> ringing = new LinkedHashSet<>();
        final Set<String> raisedHands = new LinkedHashSet<>();
        String screenSharer;
        String recordingId;
        int clientLogs;

        Conference(String id, String key, String streamId, String creatorId, String title) {
            this.id = id;
            this.key = key;
            this.streamId = streamId;
            this.creatorId = creatorId;
            this.title = title;
        }

        public String title() {
            return title;
        }

        public String hostId() {
            return hostId;
        }

        public boolean active() {
            return active;
        }

        public boolean ended() {
            return ended;
        }

        public boolean waitingRoomEnabled() {
            return waitingRoom;
        }

        public void setWaitingRoomEnabled(boolean enabled) {
            waitingRoom = enabled;
        }

        public List<String> memberIds() {
            return new ArrayList<>(members.keySet());
        }

        public Member member(String zuid) {
            return members.get(zuid);
        }

        public List<String> waitingIds() {
            return new ArrayList<>(waiting);
        }

        public List<String> rejectedIds() {
            return new ArrayList<>(rejected);
        }

        public List<String> cohostIds() {
            return new ArrayList<>(cohosts);
        }

        public List<String> spotlightIds() {
            return new ArrayList<>(spotlight);
        }

        public boolean restrictsSpeakersVideo() {
            return restrictSpeakersVideo;
        }

        public boolean unmuteRestricted() {
            return unmuteRestricted;
        }

        public List<String> ringingIds() {
            return new ArrayList<>(ringing);
        }

        public List<String> raisedHands() {
            return new ArrayList<>(raisedHands);
        }

        public String screenSharer() {
            return screenSharer;
        }

        public boolean recording() {
            return recordingId != null;
        }

        public int clientLogs() {
            return clientLogs;
        }
    }

    /** A client access token the validate call issued: whose, for which conference, with its refresh token and session. */
    private static final class Client {
        final String zuid;
        final String conferenceId;
        final String refreshToken;
        final String sessionId = UUID.randomUUID().toString();

        Client(String zuid, String conferenceId, String refreshToken) {
            this.zuid = zuid;
            this.conferenceId = conferenceId;
            this.refreshToken = refreshToken;
        }
    }

    static final long TOKEN_LIFETIME_MS = 3600_000L;
    private static final String PREFIX = "/_wmsrtc/v2/";
    private static final Map<ConnectServer, MeetingArea> AREAS = Collections.synchronizedMap(new WeakHashMap<>());

    private final ConnectServer server;
    final WmsArea wms;
    private final MeetingSdp sdp = new MeetingSdp(40000);
    private MeetingFront front;
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    /** one-time meeting passwords broadcastUserDetails hands out -> {zuid, conference id} */
    private final Map<String, String[]> otps = new LinkedHashMap<>();
    private final Map<String, Client> clients = new LinkedHashMap<>();
    private final Map<String, String> refreshTokens = new LinkedHashMap<>();
    private final Map<String, String> ssrcs = new LinkedHashMap<>();
    private long ids = 91000;

    MeetingArea(ConnectServer server) {
        this.server = server;
        this.wms = new WmsArea(this);
        AREAS.put(server, this);
        server.api("startBroadcast", this::startBroadcast);
        server.api("broadcastUserDetails", this::broadcastUserDetails);
    }

    /** The meeting area of a running stand-in. */
    public static MeetingArea of(ConnectServer server) {
        return AREAS.get(server);
    }

    /**
     * The address to give the app as its connect.server: http://127.0.0.1:PORT, a port that also speaks TLS, so the
     * meeting base ("https://" + that host) and the WMS host (https) reach the stand-in too. Starts the front at first
     * call and points javax.net.ssl.trustStore at a store that trusts its test certificate.
     */
    public synchronized String url() throws java.io.IOException {
        if (front == null) {
            front = new MeetingFront(server, this);
        }
        return "http://127.0.0.1:" + front.port();
    }

    /** Stops the front and ends the open WMS polls. */
    public synchronized void stop() {
        wms.close();
        if (front != null) {
            front.stop();
            front = null;
        }
    }

    /** How long a WMS poll waits for an event before answering with none (20 s unless set). */
    public void setPollMillis(long millis) {
        wms.pollMillis = millis;
    }

    // ---------------------------------------------------------------- Pulse side

    /** Adds a broadcast post (type BROADCAST) by a user to the feed; returns its stream id. */
    public String addBroadcast(String hostZuid, String title) {
        FeedApi feed = FeedApi.AREAS.get(server);
        ConnectServer.Account host = server.find(hostZuid);
        if (feed == null || host == null) {
            throw new IllegalStateException("no feed or no user " + hostZuid);
        }
        return feed.add(host, title, title, "BROADCAST", null).id;
    }

    private FeedApi.Post broadcastPost(String streamId) {
        FeedApi feed = FeedApi.AREAS.get(server);
        FeedApi.Post post = feed == null ? null : feed.posts.get(streamId);
        return post != null && "BROADCAST".equals(post.type) ? post : null;
    }

    /** The stream's conference that is not over, if any. */
    private Conference current(String streamId) {
        Conference found = null;
        for (Conference conference : conferences.values()) {
            if (streamId.equals(conference.streamId) && !conference.ended) {
                found = conference;
            }
        }
        return found;
    }

    /** startBroadcast?scopeID&streamId: the presenter (the post's author) opens the broadcast's conference; others may go on once it is open. */
    private JSONObject startBroadcast(ConnectServer.Call call) throws Exception {
        synchronized (this) {
            FeedApi.Post post = broadcastPost(call.param("streamId", ""));
            if (post == null) {
                return ConnectServer.failure("not a broadcast", "INVALID_STREAM");
            }
            Conference conference = current(post.id);
            if (conference == null) {
                if (!post.author.zuid.equals(call.user.zuid)) {
                    return ConnectServer.failure("The broadcast has not started yet", "BROADCAST_NOT_STARTED");
                }
                String id = String.valueOf(++ids);
                conference = new Conference(id, "ck" + MeetingSdp.token(10).toLowerCase(), post.id, post.author.zuid,
                        post.title == null || post.title.isEmpty() ? post.content : post.title);
                conferences.put(id, conference);
            }
            return new JSONObject().put("confkey", conference.key);
        }
    }

    /** broadcastUserDetails?scopeID&streamId: the viewer's part in the broadcast, with a fresh one-time meeting password once a conference is open. */
    private JSONObject broadcastUserDetails(ConnectServer.Call call) throws Exception {
        synchronized (this) {
            FeedApi.Post post = broadcastPost(call.param("streamId", ""));
            if (post == null) {
                return ConnectServer.failure("not a broadcast", "INVALID_STREAM");
            }
            Conference conference = current(post.id);
            Conference last = conference;
            if (last == null) {
                for (Conference c : conferences.values()) {
                    if (post.id.equals(c.streamId)) {
                        last = c;
                    }
                }
            }
            boolean presenter = post.author.zuid.equals(call.user.zuid);
            JSONObject details = new JSONObject().put("userId", call.user.zuid).put("createdBy", post.author.zuid)
                    .put("isPresenter", presenter).put("canEndConference", presenter).put("showInviteUserOption", presenter)
                    .put("isScheduledConference", false).put("recordBroadcast", false).put("shareRecording", false)
                    .put("hasStarted", conference != null && conference.active)
                    .put("isConfOver", conference == null && last != null)
                    .put("confAttendeesCount", conference == null ? 0 : conference.members.size());
            if (conference != null) {
                String otp = MeetingSdp.token(12);
                otps.put(otp, new String[]{call.user.zuid, conference.id});
                details.put("confkey", conference.key).put("userOTP", otp);
            }
            return details;
        }
    }

    // ---------------------------------------------------------------- routing

    /**
     * The reply to a meeting or WMS path, null for any other path. The meeting servers name users by their RTCP user id,
     * "RT_" + zuid (telviren/api/UserIdKt.extractUserId takes the zuid back): the ids the app sends are read as zuids and
     * every zuid the replies carry goes out as an RTCP id (the WMS events likewise, WmsArea.send).
     */
    ConnectServer.Reply route(ConnectServer.Call call) throws Exception {
        ConnectServer.Call plain = new ConnectServer.Call(call.method, zuids(call.path),
                new LinkedHashMap<>(call.params), zuids(new String(call.body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        plain.headers.putAll(call.headers);
        plain.user = call.user;
        plain.params.replaceAll((name, value) -> zuids(value));
        ConnectServer.Reply reply = routePlain(plain);
        if (reply == null || reply.body.length == 0 || plain.path.equals("/register") || plain.path.equals("/wmssrv/register")
                || plain.path.equals("/wmsevent") || plain.path.equals("/wmssrv/wmsevent")) {
            return reply;
        }
        String text = new String(reply.body, StandardCharsets.UTF_8).trim();
        Object json = text.startsWith("{") ? new JSONObject(text) : text.startsWith("[") ? new JSONArray(text) : null;
        if (json == null) {
            return reply;
        }
        ConnectServer.Reply out = new ConnectServer.Reply(reply.status, reply.type, rtcpIds(json).toString().getBytes(StandardCharsets.UTF_8));
        out.headers.putAll(reply.headers);
        return out;
    }

    /** The RTCP user id of a user: "RT_" + zuid. */
    static String rtcpId(String zuid) {
        return "RT_" + zuid;
    }

    /** Text the app sent with its RTCP user ids read back as zuids. */
    static String zuids(String text) {
        return text == null ? null : text.replaceAll("\\bRT_(?=\\d)", "");
    }

    /** A JSON value with each user's zuid (a string value or a member map's key naming an account) as its RTCP user id. */
    Object rtcpIds(Object json) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            JSONObject out = new JSONObject();
            for (java.util.Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                out.put(isUser(key) ? rtcpId(key) : key, rtcpIds(object.get(key)));
            }
            return out;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            JSONArray out = new JSONArray();
            for (int i = 0; i < array.length(); i++) {
                out.put(rtcpIds(array.get(i)));
            }
            return out;
        }
        return json instanceof String && isUser((String) json) ? rtcpId((String) json) : json;
    }

    private boolean isUser(String value) {
        return !value.isEmpty() && Character.isDigit(value.charAt(0)) && server.find(value) != null;
    }

    private ConnectServer.Reply routePlain(ConnectServer.Call call) throws Exception {
        String path = call.path;
        if (path.equals("/register") || path.equals("/wmssrv/register")) {
            return wms.register(call);
        }
        if (path.equals("/wmsevent") || path.equals("/wmssrv/wmsevent")) {
            return wms.poll(call);
        }
        if (!path.startsWith(PREFIX)) {
            return null;
        }
        String[] parts = path.substring(PREFIX.length()).split("/");
        JSONObject body = body(call);
        synchronized (this) {
            if (parts.length == 3 && parts[0].equals("users")) {
                if (call.method.equals("GET") && parts[2].equals("validate")) {
                    return validate(call, parts[1]);
                }
                if (call.method.equals("GET") && parts[2].equals("updateclienttoken")) {
                    return updateClientToken(call, parts[1]);
                }
                return error(404, "not_found", "no such call " + path);
            }
            if (parts.length < 2 || !parts[0].equals("conferences")) {
                return error(404, "not_found", "no such call " + path);
            }
            Conference conference = find(parts[1]);
            if (conference == null) {
                return error(404, "conference_not_found", "no conference " + parts[1]);
            }
            Client client = clients.get(call.headers.getOrDefault("x-client-access-token", ""));
            if (client == null) {
                return error(401, "invalid_client_token", "the client access token is not valid");
            }
            if (!client.conferenceId.equals(conference.id)) {
                return error(403, "forbidden", "the token is for another conference");
            }
            String user = client.zuid;
            if (parts.length == 2) {
                switch (call.method) {
                    case "GET":
                        return json(details(conference, user, call.param("ipversion", "")));
                    case "DELETE":
                        return end(conference, user, 1);
                    default:
                        break;
                }
            } else if (parts.length == 3) {
                switch (call.method + " " + parts[2]) {
                    case "POST initiate":
                        return initiate(conference, user, body);
                    case "PUT join":
                        return join(conference, user, body);
                    case "POST leave":
                        return leave(conference, user, body.optString("host_id", null));
                    case "POST requesttojoin":
                        return requestToJoin(conference, user, body.optString("dname", null));
                    case "POST ring":
                        return ringAll(conference, user, true);
                    case "DELETE ring":
                        return ringAll(conference, user, false);
                    case "POST reconnect":
                        return reconnect(conference, user, body.optString("connection_type", "video"));
                    case "POST retry":
                        return retry(conference, user);
                    case "PUT offer":
                        return offer(conference, user, body);
                    case "PUT answer":
                        return answer(conference, user, body.optString("connection_type", ""), body);
                    case "PUT icecandidate":
                        return iceCandidates(conference, user, body);
                    case "POST clientlogs":
                        conference.clientLogs++;
                        return done();
                    case "POST screenshare":
                        return startScreenShare(conference, user, body);
                    case "DELETE screenshare":
                        return endScreenShare(conference, user, user);
                    case "POST mutevideo":
                        return setMedia(conference, user, "video", true);
                    case "POST unmutevideo":
                        return setMedia(conference, user, "video", false);
                    case "POST updateconnectionstatus":
                        return body.has("video") ? setMedia(conference, user, "video", body.getJSONObject("video").optBoolean("muted"))
                                : setMedia(conference, user, "audio", body.optJSONObject("audio") != null && body.getJSONObject("audio").optBoolean("muted"));
                    case "POST mute":
                        return muteAll(conference, user, body.getJSONObject("audio").optBoolean("muted"),
                                list(body.optString("excluded_ids", "[]")), body.optBoolean("unmute_restricted"));
                    case "POST unmuterestriction":
                        return restrictUnmute(conference, user, body.optBoolean("unmute_restricted"), list(body.optString("excluded_ids", "[]")));
                    case "GET getparticipantsdetails":
                        return json(participants(conference));
                    case "POST ipdetails":
                        return ipDetails(conference, user, body.optString("ipversion", "ipv4"));
                    case "POST approveall":
                        return approveAll(conference, user, list(body.optString("userids", "[]")));
                    case "PUT spotlight":
                        return body.has("user_ids") ? spotlight(conference, user, list(body.getString("user_ids")), body.optBoolean("restrict_speakers_video"))
                                : restrictSpeakers(conference, user, body.optBoolean("restrict_speakers_video"));
                    case "DELETE spotlight":
                        return spotlight(conference, user, List.of(), conference.restrictSpeakersVideo);
                    default:
                        break;
                }
            } else if (parts.length == 5 && parts[2].equals("peers")) {
                String peer = parts[3];
                switch (call.method + " " + parts[4]) {
                    case "PUT answer":
                        return answer(conference, user, "screen:" + peer, body);
                    case "PUT icecandidate":
                        return iceCandidates(conference, user, body);
                    case "POST reconnect":
                        return reconnectPeer(conference, user, peer);
                    case "POST mute":
                        return mutePeer(conference, user, peer, body.getJSONObject("audio").optBoolean("muted"), body.optBoolean("unmute_restricted"));
                    case "POST approvejoin":
                        return approve(conference, user, peer);
                    case "POST rejectjoin":
                        return reject(conference, user, peer);
                    case "POST spotlight": {
                        List<String> ids = new ArrayList<>(conference.spotlight);
                        if (!ids.contains(peer)) {
                            ids.add(peer);
                        }
                        return spotlight(conference, user, ids, body.optBoolean("restrict_speakers_video"));
                    }
                    case "DELETE spotlight": {
                        List<String> ids = new ArrayList<>(conference.spotlight);
                        ids.remove(peer);
                        return spotlight(conference, user, ids, conference.restrictSpeakersVideo);
                    }
                    case "POST cohost":
                        return setCohost(conference, user, peer, true);
                    case "DELETE cohost":
                        return setCohost(conference, user, peer, false);
                    case "POST host":
                        return assignHost(conference, user, peer);
                    case "POST endscreenshare":
                        return endScreenShare(conference, user, peer);
                    case "POST ring":
                        return ringPeer(conference, user, peer, true);
                    case "DELETE ring":
                        return ringPeer(conference, user, peer, false);
                    default:
                        break;
                }
            }
            return error(404, "not_found", "no such call " + call.method + " " + path);
        }
    }

    private Conference find(String idOrKey) {
        Conference conference = conferences.get(idOrKey);
        if (conference == null) {
            for (Conference c : conferences.values()) {
                if (c.key.equals(idOrKey)) {
                    return c;
                }
            }
        }
        return conference;
    }

    // ---------------------------------------------------------------- users

    /**
     * GET users/{userId}/validate?callkey=<the conference key>&clientotp=<one-time password> (ConferenceClient.validateUser):
     * issues the user's client access token for the password's conference.
     */
    private ConnectServer.Reply validate(ConnectServer.Call call, String userId) throws JSONException {
        String[] grant = otps.get(call.param("clientotp", ""));
        if (grant == null || !grant[0].equals(userId)) {
            return error(401, "invalid_clientotp", "the meeting password is not valid for this user");
        }
        Conference conference = conferences.get(grant[1]);
        if (conference == null || conference.ended) {
            return error(410, "conference_ended", "the conference is over");
        }
        if (!conference.key.equals(call.param("callkey", ""))) {
            return error(401, "invalid_callkey", "the call key is not the conference's");
        }
        String token = "mct-" + UUID.randomUUID();
        String refresh = "mcr-" + UUID.randomUUID();
        Client client = new Client(userId, conference.id, refresh);
        clients.put(token, client);
        refreshTokens.put(refresh, token);
        String[] wmsHost = wmsHost(call.headers.getOrDefault("host", "127.0.0.1"));
        JSONObject roles = new JSONObject()
                .put("CALL_PRIMARY_ADMIN", role("CALL_PRIMARY_ADMIN", "Host", "Hosts"))
                .put("CALL_SECONDARY_ADMIN", role("CALL_SECONDARY_ADMIN", "Co-host", "Co-hosts"))
                .put("CALL_PARTICIPANT", role("CALL_PARTICIPANT", "Participant", "Participants"));
        JSONObject reply = new JSONObject()
                .put("clientAccessToken", token).put("refreshToken", refresh).put("expiresIn", TOKEN_LIFETIME_MS)
                .put("chatid", "chat-" + conference.id).put("confid", conference.id).put("eventchatid", JSONObject.NULL)
                .put("sessionid", client.sessionId).put("subdomain", wmsHost[0])
                .put("user", user(conference, userId))
                .put("wssurl", "wss://" + call.headers.getOrDefault("host", "127.0.0.1") + "/pconnect")
                .put("wmssubdomain", wmsHost[0]).put("wmsdomain", wmsHost[1])
                .put("time", System.currentTimeMillis()).put("conferenceACL", hostControls(conference)).put("userroles", roles)
                .put("recordingenabled", true).put("globalsettings", new JSONObject()).put("uipreference", new JSONObject())
                .put("maxactivespeaker", 4).put("clientstats", JSONObject.NULL).put("clientaccesstoken", token);
        return json(reply);
    }

    /** GET users/{userId}/updateclienttoken?callkey (x-client-access-token: the refresh token): a new access token. */
    private ConnectServer.Reply updateClientToken(ConnectServer.Call call, String userId) throws JSONException {
        String refresh = call.headers.getOrDefault("x-client-access-token", "");
        Client old = clients.get(refreshTokens.getOrDefault(refresh, ""));
        if (old == null || !old.zuid.equals(userId)) {
            return error(401, "invalid_refresh_token", "the refresh token is not valid for this user");
        }
        String token = "mct-" + UUID.randomUUID();
        Client client = new Client(userId, old.conferenceId, refresh);
        clients.put(token, client);
        refreshTokens.put(refresh, token);
        Conference conference = conferences.get(old.conferenceId);
        return json(new JSONObject().put("clientAccessToken", token).put("refreshToken", refresh)
                .put("expiresIn", TOKEN_LIFETIME_MS).put("useracl", acl(conference, userId)[1]).put("clientaccesstoken", token));
    }

    /**
     * Whether a token was issued to this user (a client access token, its refresh token or session id, or the user's
     * sign-in token); the WMS checks its tickets with it.
     */
    boolean issued(String zuid, String token) {
        ConnectServer.Account account = server.tokens.get(token);
        if (account != null && account.zuid.equals(zuid)) {
            return true;
        }
        synchronized (this) {
            for (Map.Entry<String, Client> entry : clients.entrySet()) {
                Client client = entry.getValue();
                if (client.zuid.equals(zuid) && (entry.getKey().equals(token) || client.refreshToken.equals(token) || client.sessionId.equals(token))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** "127.0.0.1:PORT" as the WMS sub domain and domain the app joins with a dot: {"127", "0.0.1:PORT"}. */
    private static String[] wmsHost(String host) {
        int dot = host.indexOf('.');
        return dot > 0 ? new String[]{host.substring(0, dot), host.substring(dot + 1)} : new String[]{host, "localhost"};
    }

    private static JSONObject role(String key, String name, String collective) throws JSONException {
        return new JSONObject().put("resourcekey", key).put("name", name).put("collectivename", collective);
    }

    /** The conference's host controls as app.meeting2.HostControl's bits: waiting room, mute all, restrict unmuting. */
    private static int hostControls(Conference conference) {
        return (conference.waitingRoom ? 1 : 0) | (conference.muteAll ? 2 : 0) | (conference.unmuteRestricted ? 4 : 0);
    }

    /** A host may do all of app.meeting2.MeetingPermission (each permission a bit at its ordinal). */
    private static final int HOST_ACL = (1 << 24) - 1;
    /** A co-host may do what the host does but end the conference (END, bit 1). */
    private static final int COHOST_ACL = HOST_ACL & ~(1 << 1);
    /** A participant shares a screen (bit 8), views and sends chat (10, 11) and emotions (12, 13). */
    private static final int PARTICIPANT_ACL = (1 << 8) | (1 << 10) | (1 << 11) | (1 << 12) | (1 << 13);

    /** {aclname, aclvalue} of a user in a conference: the role's name and its permissions' bits. */
    private static Object[] acl(Conference conference, String zuid) {
        if (conference != null && zuid.equals(conference.hostId != null ? conference.hostId : conference.creatorId)) {
            return new Object[]{"CALL_PRIMARY_ADMIN", HOST_ACL};
        }
        if (conference != null && conference.cohosts.contains(zuid)) {
            return new Object[]{"CALL_SECONDARY_ADMIN", COHOST_ACL};
        }
        return new Object[]{"CALL_PARTICIPANT", PARTICIPANT_ACL};
    }

    private JSONObject user(Conference conference, String zuid) throws JSONException {
        Object[] acl = acl(conference, zuid);
        return new JSONObject().put("aclname", acl[0]).put("aclvalue", acl[1]).put("dname", name(zuid, null))
                .put("photourl", JSONObject.NULL).put("state", 1).put("userid", zuid).put("skipwaitingroom", skipsWaitingRoom(conference, zuid));
    }

    private boolean skipsWaitingRoom(Conference conference, String zuid) {
        return !conference.waitingRoom || moderator(conference, zuid) || zuid.equals(conference.creatorId) || conference.approved.contains(zuid);
    }

    private String name(String zuid, String given) {
        if (given != null && !given.isEmpty()) {
            return given;
        }
        ConnectServer.Account account = server.find(zuid);
        return account != null ? account.name : zuid;
    }

    // ---------------------------------------------------------------- conference life

    private JSONObject details(Conference conference, String viewer, String ipVersion) throws JSONException {
        Member member = conference.members.get(viewer);
        JSONObject host = conference.hostId == null ? null
                : new JSONObject().put("name", name(conference.hostId, memberName(conference, conference.hostId))).put("id", conference.hostId);
        JSONObject addresses = new JSONObject();
        if (!ipVersion.isEmpty()) {
            addresses.put(ipVersion, "127.0.0.1");
        }
        return new JSONObject().put("title", conference.title).put("is_streaming", false).put("recording", conference.recordingId != null)
                .put("layout_type", 0).put("is_active", conference.active).put("is_scheduled", false).put("type", "video")
                .put("speaker_count", conference.members.size()).put("main_speaker_count", 4)
                .put("member_type", member == null ? JSONObject.NULL : member.memberType)
                .put("creator", new JSONObject().put("id", conference.creatorId)).put("mode", "smart")
                .put("waitingroomenabled", conference.waitingRoom).put("conferenceId", conference.id).put("conferencekey", conference.key)
                .put("host", host == null ? JSONObject.NULL : host)
                .put("start_time", conference.active || conference.ended ? conference.startTime : JSONObject.NULL)
                .put("member_connection_mode", "unified").put("skipwaitingroom", skipsWaitingRoom(conference, viewer))
                .put("grid_layout_size", 4).put("addressMap", addresses);
    }

    private String memberName(Conference conference, String zuid) {
        Member member = conference.members.get(zuid);
        return member == null ? null : member.name;
    }

    /** POST initiate: the conference's creator starts it and is its host and first member. */
    private ConnectServer.Reply initiate(Conference conference, String user, JSONObject body) throws JSONException {
        if (!user.equals(conference.creatorId)) {
            return error(403, "not_host", "only the broadcast's presenter starts its conference");
        }
        if (conference.ended) {
            return error(410, "conference_ended", "the conference is over");
        }
        if (conference.active) {
            return error(409, "already_started", "the conference has started");
        }
        long now = System.currentTimeMillis();
        conference.active = true;
        conference.startTime = now;
        conference.hostId = user;
        if (!body.optString("title").isEmpty()) {
            conference.title = body.getString("title");
        }
        Member host = admit(conference, user, body, now);
        wms.send(user, WmsArea.OPR_CONFERENCE_START, conferenceStart(conference, host));
        return done();
    }

    /** PUT join: a member joins a started conference; others wait for a host unless the waiting room lets them in. */
    private ConnectServer.Reply join(Conference conference, String user, JSONObject body) throws JSONException {
        if (!conference.active) {
            return error(conference.ended ? 410 : 409, conference.ended ? "conference_ended" : "not_started",
                    conference.ended ? "the conference is over" : "the conference has not started");
        }
        if (conference.rejected.contains(user)) {
            return error(403, "rejected", "a host declined the join request");
        }
        if (!skipsWaitingRoom(conference, user)) {
            return error(403, "waiting_room", "ask to join and wait for a host to admit you");
        }
        long now = System.currentTimeMillis();
        boolean again = conference.members.containsKey(user);
        Member member = admit(conference, user, body, now);
        conference.waiting.remove(user);
        conference.ringing.remove(user);
        if (!again) {
            for (String other : conference.members.keySet()) {
                if (!other.equals(user)) {
                    wms.send(other, WmsArea.OPR_USER_IN, userIn(conference, member));
                }
            }
        }
        wms.send(user, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, user, "audio", again));
        wms.send(user, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, user, "video", again));
        if (conference.screenSharer != null && !conference.screenSharer.equals(user)) {
            wms.send(user, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, user, "screen", again));
        }
        return done();
    }

    private Member admit(Conference conference, String user, JSONObject body, long now) {
        Member member = conference.members.get(user);
        if (member == null) {
            member = new Member(user, name(user, body.optString("dname", null)));
            member.firstJoined = firstJoined(conference, user, now);
            conference.members.put(user, member);
        }
        member.joined = now;
        JSONObject audio = body.optJSONObject("audio");
        JSONObject video = body.optJSONObject("video");
        member.audioMuted = audio == null || audio.optBoolean("muted", true);
        member.videoMuted = video == null || video.optBoolean("muted", true);
        // a conference whose host muted everyone and restricted unmuting keeps a newcomer muted
        if (conference.unmuteRestricted && !moderator(conference, user) && !conference.unmuteExcluded.contains(user)) {
            member.audioMuted = true;
        }
        member.audioTime = now;
        member.videoTime = now;
        member.memberType = "silent".equals(body.optString("member_type")) ? "silent" : "active";
        return member;
    }

    private final Map<String, Long> firstJoins = new LinkedHashMap<>();

    private long firstJoined(Conference conference, String user, long now) {
        return firstJoins.computeIfAbsent(conference.id + "/" + user, k -> now);
    }

    /** POST leave {host_id?}: the member leaves; a leaving host hands the conference to host_id (or the next co-host or member); the last one out ends it. */
    private ConnectServer.Reply leave(Conference conference, String user, String newHost) throws JSONException {
        Member member = conference.members.get(user);
        if (member == null) {
            return error(404, "not_a_member", "not in the conference");
        }
        if (newHost != null && (!user.equals(conference.hostId) || !conference.members.containsKey(newHost) || newHost.equals(user))) {
            return error(400, "invalid_host", "the new host must be another member, named by the host");
        }
        conference.members.remove(user);
        conference.cohosts.remove(user);
        conference.spotlight.remove(user);
        conference.raisedHands.remove(user);
        if (user.equals(conference.screenSharer)) {
            conference.screenSharer = null;
            for (String other : conference.members.keySet()) {
                wms.send(other, WmsArea.OPR_SCREEN_SHARE_END, screenShareEnd(conference, user));
            }
        }
        if (conference.members.isEmpty()) {
            conference.active = false;
            conference.ended = true;
            conference.endTime = System.currentTimeMillis();
            conference.endReason = 2;
            for (String waiting : conference.waiting) {
                wms.send(waiting, WmsArea.OPR_CONFERENCE_END, conferenceEnd(conference));
            }
            conference.waiting.clear();
            return done();
        }
        String previousHost = null;
        if (user.equals(conference.hostId)) {
            previousHost = user;
            String next = newHost;
            if (next == null) {
                next = conference.cohosts.isEmpty() ? conference.members.keySet().iterator().next() : conference.cohosts.iterator().next();
            }
            conference.hostId = next;
            conference.cohosts.remove(next);
            conference.cohostsTime = System.currentTimeMillis();
        }
        for (String other : conference.members.keySet()) {
            wms.send(other, WmsArea.OPR_USER_OUT, userOut(conference, member, user, previousHost, 0));
            if (previousHost != null) {
                wms.send(other, WmsArea.OPR_REPLACED_HOST, replacedHost(conference, previousHost));
            }
        }
        return done();
    }

    /** DELETE the conference: the host ends it for everyone. */
    private ConnectServer.Reply end(Conference conference, String user, int reason) throws JSONException {
        if (!user.equals(conference.hostId)) {
            return error(403, "not_host", "only the host ends the conference");
        }
        if (!conference.active) {
            return error(409, "not_started", "the conference is not running");
        }
        conference.active = false;
        conference.ended = true;
        conference.endTime = System.currentTimeMillis();
        conference.endReason = reason;
        Set<String> told = new LinkedHashSet<>(conference.members.keySet());
        told.addAll(conference.waiting);
        for (String other : told) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_CONFERENCE_END, conferenceEnd(conference));
            }
        }
        conference.members.clear();
        conference.waiting.clear();
        conference.ringing.clear();
        conference.screenSharer = null;
        return done();
    }

    // ---------------------------------------------------------------- waiting room

    /** POST requesttojoin {dname}: the user waits until a host admits or rejects the request. */
    private ConnectServer.Reply requestToJoin(Conference conference, String user, String displayName) throws JSONException {
        if (!conference.active) {
            return error(409, "not_started", "the conference has not started");
        }
        if (conference.members.containsKey(user)) {
            return error(409, "already_joined", "already in the conference");
        }
        conference.rejected.remove(user);
        String name = name(user, displayName);
        if (skipsWaitingRoom(conference, user)) {
            conference.approved.add(user);
            wms.send(user, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, user, "approved_waiting_room"));
        } else {
            conference.waiting.add(user);
            for (String moderator : moderators(conference)) {
                wms.send(moderator, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, user, "waiting_room"));
            }
        }
        return json(new JSONObject().put("dname", name).put("id", new JSONArray().put(conference.id)));
    }

    private ConnectServer.Reply approve(Conference conference, String user, String peer) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host admits");
        }
        if (!conference.waiting.remove(peer)) {
            return error(404, "not_waiting", peer + " is not waiting");
        }
        conference.approved.add(peer);
        wms.send(peer, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, peer, "approved_waiting_room"));
        for (String moderator : moderators(conference)) {
            wms.send(moderator, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, peer, "approved_waiting_room"));
        }
        return done();
    }

    /** POST approveall {userids}: admits the named waiting users, or everyone waiting when the list is empty. */
    private ConnectServer.Reply approveAll(Conference conference, String user, List<String> ids) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host admits");
        }
        for (String peer : ids.isEmpty() ? new ArrayList<>(conference.waiting) : ids) {
            if (conference.waiting.contains(peer)) {
                approve(conference, user, peer);
            }
        }
        return done();
    }

    private ConnectServer.Reply reject(Conference conference, String user, String peer) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host rejects");
        }
        if (!conference.waiting.remove(peer)) {
            return error(404, "not_waiting", peer + " is not waiting");
        }
        conference.rejected.add(peer);
        wms.send(peer, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, peer, "rejected_waiting_room"));
        for (String moderator : moderators(conference)) {
            wms.send(moderator, WmsArea.OPR_JOIN_REQUEST, joinRequest(conference, peer, "rejected_waiting_room"));
        }
        return done();
    }

    // ---------------------------------------------------------------- media

    /** PUT offer {type, description, ice_candidate, connection_type}: the member publishes; the reply is the server's answer SDP. */
    private ConnectServer.Reply offer(Conference conference, String user, JSONObject body) throws JSONException {
        Member member = conference.members.get(user);
        if (member == null) {
            return error(403, "not_a_member", "join the conference first");
        }
        String description = body.optString("description", "");
        if (!MeetingSdp.isOffer(description)) {
            return error(400, "invalid_sdp", "the description is not an SDP offer");
        }
        String type = body.optString("connection_type", "");
        boolean first = !member.upstream.containsKey(type);
        member.upstream.put(type, description);
        collect(member, body.optString("ice_candidate", ""));
        String answer = sdp.answer(description);
        // a new video publisher reaches the others through a new offer of their downstream video
        if (first && "video".equals(type)) {
            for (String other : conference.members.keySet()) {
                if (!other.equals(user)) {
                    wms.send(other, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, other, "video", true));
                }
            }
        }
        return sdpReply(answer);
    }

    /** PUT answer: the member's answer to the server's offer of that connection. */
    private ConnectServer.Reply answer(Conference conference, String user, String connection, JSONObject body) {
        Member member = conference.members.get(user);
        if (member == null) {
            return error(403, "not_a_member", "join the conference first");
        }
        String description = body.optString("description", "");
        if (!description.startsWith("v=0")) {
            return error(400, "invalid_sdp", "the description is not an SDP answer");
        }
        if (connection.startsWith("screen:") && !connection.substring(7).equals(conference.screenSharer)) {
            return error(404, "no_screen_share", "that peer shares no screen");
        }
        member.answered.put(connection, description);
        collect(member, body.optString("ice_candidate", ""));
        return done();
    }

    /** PUT icecandidate {ice_candidates (a JSON list as a string), connection_type, is_upstream, type}. */
    private ConnectServer.Reply iceCandidates(Conference conference, String user, JSONObject body) throws JSONException {
        Member member = conference.members.get(user);
        if (member == null) {
            return error(403, "not_a_member", "join the conference first");
        }
        for (String candidate : list(body.optString("ice_candidates", "[]"))) {
            member.candidates.add(candidate);
        }
        return done();
    }

    private static void collect(Member member, String candidate) {
        if (!candidate.isEmpty()) {
            member.candidates.add(candidate);
        }
    }

    /** POST reconnect {connection_type}: the server offers that connection again; the reply is its new offer SDP. */
    private ConnectServer.Reply reconnect(Conference conference, String user, String connectionType) throws JSONException {
        if (!conference.members.containsKey(user)) {
            return error(403, "not_a_member", "join the conference first");
        }
        JSONObject offer = offerSnapshot(conference, user, connectionType, true);
        return sdpReply(offer.getString("offerSdp"));
    }

    /** POST peers/{peer}/reconnect: the server offers the peer's screen again. */
    private ConnectServer.Reply reconnectPeer(Conference conference, String user, String peer) throws JSONException {
        if (!conference.members.containsKey(user)) {
            return error(403, "not_a_member", "join the conference first");
        }
        if (!peer.equals(conference.screenSharer)) {
            return error(404, "no_screen_share", "that peer shares no screen");
        }
        return sdpReply(offerSnapshot(conference, user, "screen", true).getString("offerSdp"));
    }

    /** POST retry {audio, video}: the member's downstream offers are sent again. */
    private ConnectServer.Reply retry(Conference conference, String user) throws JSONException {
        if (!conference.members.containsKey(user)) {
            return error(403, "not_a_member", "join the conference first");
        }
        wms.send(user, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, user, "audio", true));
        wms.send(user, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, user, "video", true));
        return done();
    }

    /** The member's own audio or video on or off (updateconnectionstatus, mutevideo, unmutevideo). */
    private ConnectServer.Reply setMedia(Conference conference, String user, String kind, boolean muted) throws JSONException {
        Member member = conference.members.get(user);
        if (member == null) {
            return error(403, "not_a_member", "join the conference first");
        }
        if ("audio".equals(kind) && !muted && conference.unmuteRestricted && !moderator(conference, user)
                && !conference.unmuteExcluded.contains(user)) {
            return error(403, "unmute_restricted", "the host does not let participants unmute");
        }
        long now = System.currentTimeMillis();
        if ("audio".equals(kind)) {
            member.audioMuted = muted;
            member.audioTime = now;
        } else {
            member.videoMuted = muted;
            member.videoTime = now;
        }
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_AV_STATUS, avStatus(conference, member, user));
            }
        }
        return done();
    }

    /** POST peers/{peer}/mute: a host mutes a member, or asks a muted one to unmute (the member decides). */
    private ConnectServer.Reply mutePeer(Conference conference, String user, String peer, boolean muted, boolean restricted) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host mutes others");
        }
        Member member = conference.members.get(peer);
        if (member == null) {
            return error(404, "not_a_member", peer + " is not in the conference");
        }
        if (muted) {
            member.audioMuted = true;
            member.audioTime = System.currentTimeMillis();
        }
        JSONObject status = avStatus(conference, member, user);
        if (!muted) {
            // the request to unmute: the member's state stays until the member unmutes
            status.getJSONObject("audio").put("muted", false);
        }
        status.put("unmuteRestricted", restricted);
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_AV_STATUS, new JSONObject(status.toString()));
            }
        }
        return done();
    }

    /** POST mute {audio{muted}, excluded_ids, time, unmute_restricted}: mutes (or asks to unmute) everyone but the excluded. */
    private ConnectServer.Reply muteAll(Conference conference, String user, boolean muted, List<String> excluded, boolean restricted) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host mutes everyone");
        }
        long now = System.currentTimeMillis();
        conference.muteAll = muted;
        conference.muteAllTime = now;
        conference.unmuteRestricted = restricted;
        conference.unmuteExcluded.clear();
        conference.unmuteExcluded.addAll(excluded);
        if (muted) {
            for (Member member : conference.members.values()) {
                if (!excluded.contains(member.zuid) && !moderator(conference, member.zuid)) {
                    member.audioMuted = true;
                    member.audioTime = now;
                }
            }
        }
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_MUTE_ALL, new JSONObject().put("conferenceId", conference.id).put("actionUserId", user)
                        .put("messageTime", now).put("audio", new JSONObject().put("muted", muted))
                        .put("unmuteRestricted", restricted).put("excludedIds", new JSONArray(excluded)));
            }
        }
        return done();
    }

    /** POST unmuterestriction {data_mode=audio, unmute_restricted, excluded_ids}. */
    private ConnectServer.Reply restrictUnmute(Conference conference, String user, boolean restricted, List<String> excluded) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host restricts unmuting");
        }
        long now = System.currentTimeMillis();
        conference.unmuteRestricted = restricted;
        conference.unmuteExcluded.clear();
        conference.unmuteExcluded.addAll(excluded);
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_UNMUTE_RESTRICTION, new JSONObject().put("actionUserId", user)
                        .put("audio", new JSONObject().put("excludedIds", new JSONArray(excluded)).put("unmuteRestricted", restricted))
                        .put("conferenceId", conference.id).put("messageTime", now).put("time", now));
            }
        }
        return done();
    }

    /** POST ipdetails {ipversion}: the media server's address for that IP version arrives on the WMS. */
    private ConnectServer.Reply ipDetails(Conference conference, String user, String ipVersion) throws JSONException {
        wms.send(user, WmsArea.OPR_IP_DETAILS, new JSONObject().put("conferenceId", conference.id)
                .put("addressMap", new JSONObject().put(ipVersion, "ipv6".equals(ipVersion) ? "::1" : "127.0.0.1"))
                .put("module", "conference").put("userId", user).put("messageTime", System.currentTimeMillis()));
        return done();
    }

    // ---------------------------------------------------------------- screen share

    /** POST screenshare {description, ice_candidate}: the member shares; the answer comes on the WMS, the others get an offer of the screen. */
    private ConnectServer.Reply startScreenShare(Conference conference, String user, JSONObject body) throws JSONException {
        if (!conference.members.containsKey(user)) {
            return error(403, "not_a_member", "join the conference first");
        }
        if (conference.screenSharer != null && !conference.screenSharer.equals(user)) {
            return error(409, "screen_shared", conference.screenSharer + " is sharing a screen");
        }
        String description = body.optString("description", "");
        if (!MeetingSdp.isOffer(description)) {
            return error(400, "invalid_sdp", "the description is not an SDP offer");
        }
        conference.screenSharer = user;
        conference.members.get(user).upstream.put("screen", description);
        String answer = sdp.answer(description);
        wms.send(user, WmsArea.OPR_ANSWER_SDP, new JSONObject().put("conferenceId", conference.id).put("connectionDataMode", 1)
                .put("remoteIceCandidates", sdp.candidates(answer)).put("answerSdp", answer).put("mediaServerIp", "127.0.0.1")
                .put("connectionType", "screen").put("messageTime", System.currentTimeMillis()));
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_OFFER_SDP, offerSnapshot(conference, other, "screen", false));
            }
        }
        return done();
    }

    /** DELETE screenshare (the sharer stops) or POST peers/{peer}/endscreenshare (a host stops the peer's share). */
    private ConnectServer.Reply endScreenShare(Conference conference, String user, String sharer) throws JSONException {
        if (!sharer.equals(conference.screenSharer)) {
            return error(404, "no_screen_share", sharer + " shares no screen");
        }
        if (!user.equals(sharer) && !moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host stops another's share");
        }
        conference.screenSharer = null;
        Member member = conference.members.get(sharer);
        if (member != null) {
            member.upstream.remove("screen");
        }
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_SCREEN_SHARE_END, screenShareEnd(conference, sharer));
            }
        }
        return done();
    }

    // ---------------------------------------------------------------- roles, spotlight, ringing

    private ConnectServer.Reply setCohost(Conference conference, String user, String peer, boolean cohost) throws JSONException {
        if (!user.equals(conference.hostId)) {
            return error(403, "not_host", "only the host names co-hosts");
        }
        if (!conference.members.containsKey(peer) || peer.equals(conference.hostId)) {
            return error(404, "not_a_member", peer + " is not a participant");
        }
        boolean changed = cohost ? conference.cohosts.add(peer) : conference.cohosts.remove(peer);
        if (!changed) {
            return error(409, "unchanged", cohost ? peer + " is a co-host" : peer + " is not a co-host");
        }
        long now = System.currentTimeMillis();
        conference.cohostsTime = now;
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_COHOSTS, new JSONObject().put("conferenceId", conference.id).put("actionUserId", user)
                        .put("messageTime", now).put("module", "cohost").put("cohostUserIds", new JSONArray(conference.cohosts)));
            }
        }
        return done();
    }

    /** POST peers/{peer}/host: the host hands the conference to another member and stays as a participant. */
    private ConnectServer.Reply assignHost(Conference conference, String user, String peer) throws JSONException {
        if (!user.equals(conference.hostId)) {
            return error(403, "not_host", "only the host hands over");
        }
        if (!conference.members.containsKey(peer) || peer.equals(user)) {
            return error(404, "not_a_member", peer + " is not another participant");
        }
        conference.hostId = peer;
        conference.cohosts.remove(peer);
        conference.cohostsTime = System.currentTimeMillis();
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_REPLACED_HOST, replacedHost(conference, user));
            }
        }
        return done();
    }

    /** The spotlight list set (PUT spotlight, POST/DELETE peers/{peer}/spotlight, DELETE spotlight). */
    private ConnectServer.Reply spotlight(Conference conference, String user, List<String> ids, boolean restrictVideo) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host sets the spotlight");
        }
        for (String id : ids) {
            if (!conference.members.containsKey(id)) {
                return error(404, "not_a_member", id + " is not in the conference");
            }
        }
        long now = System.currentTimeMillis();
        List<String> before = new ArrayList<>(conference.spotlight);
        conference.spotlight.clear();
        conference.spotlight.addAll(ids);
        conference.spotlightBy = user;
        conference.spotlightTime = now;
        conference.restrictSpeakersVideo = restrictVideo;
        String changed = null;
        for (String id : ids) {
            if (!before.contains(id)) {
                changed = id;
            }
        }
        for (String id : before) {
            if (!ids.contains(id)) {
                changed = id;
            }
        }
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_SPOTLIGHT_USER, new JSONObject().put("conferenceId", conference.id).put("messageTime", now)
                        .put("module", ids.size() >= before.size() && !ids.isEmpty() ? "add" : "remove").put("actionUserId", user)
                        .put("userId", changed == null ? JSONObject.NULL : changed).put("user_ids", new JSONArray(ids)));
            }
        }
        return done();
    }

    /** PUT spotlight {restrict_speakers_video}: whether the others' video stays off while someone is in the spotlight. */
    private ConnectServer.Reply restrictSpeakers(Conference conference, String user, boolean restrictVideo) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host sets the spotlight");
        }
        conference.restrictSpeakersVideo = restrictVideo;
        long now = System.currentTimeMillis();
        for (String other : conference.members.keySet()) {
            if (!other.equals(user)) {
                wms.send(other, WmsArea.OPR_SPOTLIGHT_CONFIG, new JSONObject().put("actionUserId", user).put("module", "spotlight")
                        .put("conferenceId", conference.id).put("messageTime", now).put("restrictSpeakersVideo", restrictVideo));
            }
        }
        return done();
    }

    /** POST/DELETE ring: rings (or stops ringing) everyone of the network who is not in the conference. */
    private ConnectServer.Reply ringAll(Conference conference, String user, boolean ring) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host rings");
        }
        long now = System.currentTimeMillis();
        if (ring) {
            for (ConnectServer.Account account : server.accounts.values()) {
                if (!conference.members.containsKey(account.zuid) && conference.ringing.add(account.zuid)) {
                    wms.send(account.zuid, WmsArea.OPR_START_RINGING_ALL, new JSONObject().put("conferenceId", conference.id)
                            .put("conferenceHostId", conference.hostId).put("module", "ring").put("title", conference.title)
                            .put("messageTime", now).put("excluded_ids", new JSONArray(conference.members.keySet())).put("connectionType", "video"));
                }
            }
        } else {
            for (String rung : conference.ringing) {
                wms.send(rung, WmsArea.OPR_STOP_RINGING_ALL, new JSONObject().put("conferenceId", conference.id).put("module", "ring")
                        .put("messageTime", now).put("connectionType", "video"));
            }
            conference.ringing.clear();
        }
        return done();
    }

    private ConnectServer.Reply ringPeer(Conference conference, String user, String peer, boolean ring) throws JSONException {
        if (!moderator(conference, user)) {
            return error(403, "not_host", "only a host or co-host rings");
        }
        if (server.find(peer) == null || conference.members.containsKey(peer)) {
            return error(404, "not_ringable", peer + " is no one to ring");
        }
        if (ring ? !conference.ringing.add(peer) : !conference.ringing.remove(peer)) {
            return error(409, "unchanged", ring ? peer + " is being rung" : peer + " is not being rung");
        }
        long now = System.currentTimeMillis();
        JSONArray target = new JSONArray().put(new JSONObject().put("id", peer));
        if (ring) {
            wms.send(peer, WmsArea.OPR_START_RINGING, new JSONObject().put("conferenceId", conference.id)
                    .put("conferenceHostId", conference.hostId).put("module", "ring").put("title", conference.title)
                    .put("messageTime", now).put("target", target).put("connectionType", "video"));
        } else {
            wms.send(peer, WmsArea.OPR_STOP_RINGING, new JSONObject().put("conferenceId", conference.id).put("module", "ring")
                    .put("messageTime", now).put("target", target).put("connectionType", "video"));
        }
        return done();
    }

    private boolean moderator(Conference conference, String zuid) {
        return zuid.equals(conference.hostId) || conference.cohosts.contains(zuid);
    }

    private List<String> moderators(Conference conference) {
        List<String> list = new ArrayList<>();
        if (conference.hostId != null) {
            list.add(conference.hostId);
        }
        list.addAll(conference.cohosts);
        return list;
    }

    // ---------------------------------------------------------------- event bodies

    private JSONObject participants(Conference conference) throws JSONException {
        JSONArray members = new JSONArray();
        for (Member member : conference.members.values()) {
            members.put(participant(conference, member.zuid, member.name, 1).put("audio", new JSONObject().put("muted", member.audioMuted))
                    .put("video", new JSONObject().put("muted", member.videoMuted)).put("membertype", member.memberType)
                    .put("firstjoinedtime", member.firstJoined).put("joinedtime", member.joined));
        }
        for (String zuid : conference.waiting) {
            members.put(participant(conference, zuid, name(zuid, null), 0));
        }
        for (String zuid : conference.rejected) {
            members.put(participant(conference, zuid, name(zuid, null), 2));
        }
        return new JSONObject().put("members", members).put("memberCount", conference.members.size());
    }

    /** status: 0 waiting, 1 in the conference, 2 rejected. */
    private JSONObject participant(Conference conference, String zuid, String name, int status) throws JSONException {
        Object[] acl = acl(conference, zuid);
        return new JSONObject().put("id", zuid).put("userid", zuid).put("name", name).put("dname", name).put("status", status)
                .put("approved", status == 1 || conference.approved.contains(zuid)).put("aclname", acl[0]).put("aclvalue", acl[1]);
    }

    private JSONObject joinRequest(Conference conference, String user, String status) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("currentStatus", status)
                .put("messageTime", System.currentTimeMillis()).put("module", "waitingroom")
                .put("userIds", new JSONArray(conference.waiting)).put("userId", user);
    }

    private JSONObject audio(Conference conference, Member member) throws JSONException {
        return new JSONObject().put("unmuteRestricted", conference.unmuteRestricted && !conference.unmuteExcluded.contains(member.zuid))
                .put("muted", member.audioMuted).put("time", member.audioTime);
    }

    private JSONObject cohostsDetails(Conference conference) throws JSONException {
        return new JSONObject().put("userIds", new JSONArray(conference.cohosts)).put("time", conference.cohostsTime);
    }

    private JSONObject userIn(Conference conference, Member member) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("messageTime", System.currentTimeMillis())
                .put("userName", member.name).put("userId", member.zuid).put("memberType", member.memberType)
                .put("memberConnectionMode", "unified").put("audio", audio(conference, member))
                .put("video", new JSONObject().put("muted", member.videoMuted).put("time", member.videoTime))
                .put("cohostsDetails", cohostsDetails(conference)).put("firstJoinedTime", member.firstJoined).put("joinedTime", member.joined);
    }

    private JSONObject userOut(Conference conference, Member member, String actor, String previousHost, int reason) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("messageTime", System.currentTimeMillis())
                .put("userName", member.name).put("userId", member.zuid).put("module", "conference").put("actionUserId", actor)
                .put("endreason", reason)
                .put("previousHost", previousHost == null ? JSONObject.NULL : hostDetails(conference, previousHost))
                .put("assignedHost", previousHost == null ? JSONObject.NULL : hostDetails(conference, conference.hostId));
    }

    private JSONObject hostDetails(Conference conference, String zuid) throws JSONException {
        Object[] acl = acl(conference, zuid);
        return new JSONObject().put("userid", zuid).put("aclvalue", acl[1]).put("aclname", acl[0])
                .put("skipwaitingroom", String.valueOf(skipsWaitingRoom(conference, zuid)));
    }

    private JSONObject replacedHost(Conference conference, String previousHost) throws JSONException {
        return new JSONObject().put("previousHostId", previousHost).put("assignedHostId", conference.hostId)
                .put("conferenceId", conference.id).put("cohostsDetails", cohostsDetails(conference))
                .put("messageTime", System.currentTimeMillis());
    }

    private JSONObject avStatus(Conference conference, Member member, String actor) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("messageTime", System.currentTimeMillis())
                .put("connectionHostId", member.zuid).put("audio", new JSONObject().put("muted", member.audioMuted))
                .put("video", new JSONObject().put("muted", member.videoMuted)).put("hold", JSONObject.NULL)
                .put("actionUserId", actor).put("unmuteRestricted", conference.unmuteRestricted && !conference.unmuteExcluded.contains(member.zuid));
    }

    private JSONObject conferenceEnd(Conference conference) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("module", "conference").put("endtime", conference.endTime)
                .put("endreason", conference.endReason).put("messageTime", System.currentTimeMillis());
    }

    private JSONObject screenShareEnd(Conference conference, String sharer) throws JSONException {
        return new JSONObject().put("conferenceId", conference.id).put("screenSharerId", sharer).put("messageTime", System.currentTimeMillis());
    }

    /** The streams the server sends a member on a connection: {stream ids, their SSRCs}. */
    private List<List<String>> downstream(Conference conference, String viewer, String connectionType) {
        List<String> streams = new ArrayList<>();
        if ("audio".equals(connectionType)) {
            // the others' audio, mixed into one stream
            if (conference.members.size() > 1) {
                streams.add("audio-mix-" + conference.id);
            }
        } else if ("screen".equals(connectionType)) {
            if (conference.screenSharer != null && !conference.screenSharer.equals(viewer)) {
                streams.add("screen-" + conference.screenSharer);
            }
        } else {
            for (Member member : conference.members.values()) {
                if (!member.zuid.equals(viewer) && member.upstream.containsKey("video")) {
                    streams.add("video-" + member.zuid);
                }
            }
        }
        List<String> ssrcList = new ArrayList<>();
        for (String stream : streams) {
            ssrcList.add(ssrcs.computeIfAbsent(stream, k -> String.valueOf(1_000_000 + (k.hashCode() & 0x7fffffff) % 1_000_000_000)));
        }
        return List.of(streams, ssrcList);
    }

    private JSONObject downStreamOffer(Conference conference, String viewer, String connectionType) throws JSONException {
        List<List<String>> streams = downstream(conference, viewer, connectionType);
        String offer = sdp.offer("audio".equals(connectionType) ? "audio" : "video", streams.get(0), streams.get(1));
        return new JSONObject().put("offerSdp", offer).put("remoteIceCandidates", sdp.candidates(offer))
                .put("ssrclist", new JSONArray(streams.get(1))).put("streamIds", new JSONArray(streams.get(0)));
    }

    private JSONObject conferenceStart(Conference conference, Member host) throws JSONException {
        Client client = clientOf(conference, host.zuid);
        return new JSONObject().put("title", conference.title).put("conferenceHostId", conference.hostId).put("connectionDataMode", 1)
                .put("conferenceHostName", host.name).put("conferenceId", conference.id).put("startTime", conference.startTime)
                .put("speakerCount", conference.members.size()).put("mainSpeakerCount", 4).put("messageTime", System.currentTimeMillis())
                .put("conferenceType", "video").put("isMixingEnabled", true)
                .put("sessionId", client == null ? JSONObject.NULL : client.sessionId)
                .put("offerDetails", new JSONObject().put("audio", downStreamOffer(conference, host.zuid, "audio"))
                        .put("video", downStreamOffer(conference, host.zuid, "video")))
                .put("turnUserName", JSONObject.NULL).put("turnCredential", JSONObject.NULL)
                .put("invitedMembersObject", new JSONObject()).put("scope", new JSONObject())
                .put("turnServers", new JSONArray()).put("turnUrlsLists", new JSONArray()).put("mediaServerDomain", "127.0.0.1")
                .put("videoGridSsrcList", new JSONArray()).put("videoGridStreamIds", new JSONArray())
                .put("videoGridPageDetails", new JSONObject().put("count", 0).put("pages", new JSONObject()))
                .put("ttl", JSONObject.NULL).put("expiryalertbannertiming", new JSONArray());
    }

    /** The conference as a member sees it, with the server's offer of one connection (audio, video or screen). */
    private JSONObject offerSnapshot(Conference conference, String viewer, String connectionType, boolean reconnect) throws JSONException {
        Member self = conference.members.get(viewer);
        JSONObject down = downStreamOffer(conference, viewer, connectionType);
        JSONObject members = new JSONObject();
        for (Member member : conference.members.values()) {
            members.put(member.zuid, new JSONObject().put("zuid", member.zuid).put("name", member.name).put("memberType", member.memberType)
                    .put("hasRequestedToSpeak", conference.raisedHands.contains(member.zuid))
                    .put("audio", audio(conference, member))
                    .put("video", new JSONObject().put("muted", member.videoMuted).put("time", member.videoTime))
                    .put("hold", new JSONObject().put("status", JSONObject.NULL))
                    .put("firstJoinedTime", member.firstJoined).put("joinedTime", member.joined));
        }
        boolean moderator = moderator(conference, viewer);
        Client client = clientOf(conference, viewer);
        return new JSONObject().put("title", conference.title).put("conferenceHostId", conference.hostId).put("connectionDataMode", 1)
                .put("conferenceHostName", name(conference.hostId, memberName(conference, conference.hostId)))
                .put("conferenceId", conference.id).put("startTime", conference.startTime)
                .put("memberType", self == null ? "active" : self.memberType).put("memberConnectionMode", "unified")
                .put("muteDataMode", conference.muteAll ? "audio" : JSONObject.NULL)
                .put("speakerCount", conference.members.size()).put("mainSpeakerCount", 4).put("messageTime", System.currentTimeMillis())
                .put("conferenceType", "video").put("connectionType", connectionType).put("connectionMode", "smart")
                .put("conferenceACL", 0).put("isMixingEnabled", true).put("isReconnect", reconnect)
                .put("isRecordingEnabled", conference.recordingId != null)
                .put("sessionId", client == null ? JSONObject.NULL : client.sessionId)
                .put("turnUserName", JSONObject.NULL).put("turnCredential", JSONObject.NULL)
                .put("turnServers", new JSONArray()).put("turnUrlsLists", new JSONArray())
                .put("offerSdp", down.getString("offerSdp")).put("remoteIceCandidates", down.getJSONArray("remoteIceCandidates"))
                .put("streamIds", down.getJSONArray("streamIds")).put("members", members)
                .put("host", conference.hostId == null ? JSONObject.NULL
                        : new JSONObject().put("name", name(conference.hostId, memberName(conference, conference.hostId))).put("id", conference.hostId))
                .put("ssrcList", down.getJSONArray("ssrclist")).put("invitedMembersObject", new JSONObject())
                .put("isForceMuted", self != null && self.audioMuted && conference.muteAll)
                .put("unmuteRestricted", conference.unmuteRestricted)
                .put("audioMuteAll", new JSONObject().put("muted", conference.muteAll).put("time", conference.muteAllTime)
                        .put("excludedIds", new JSONArray(conference.unmuteExcluded)).put("unmuteRestricted", conference.unmuteRestricted))
                .put("focusedMode", new JSONObject()).put("mediaServerIp", "127.0.0.1")
                .put("videoGridSsrcList", new JSONArray()).put("videoGridStreamIds", new JSONArray()).put("videoGridPageDetails", JSONObject.NULL)
                .put("ttl", JSONObject.NULL).put("expiryalertbannertiming", new JSONArray())
                .put("firstJoinedTime", self == null ? JSONObject.NULL : self.firstJoined)
                .put("joinedTime", self == null ? JSONObject.NULL : self.joined)
                .put("cohostsDetails", cohostsDetails(conference))
                .put("spotLightMode", new JSONObject().put("actionUserId", conference.spotlightBy == null ? JSONObject.NULL : conference.spotlightBy)
                        .put("enabled", !conference.spotlight.isEmpty()).put("restrictSpeakersAudio", false)
                        .put("restrictSpeakersVideo", conference.restrictSpeakersVideo).put("time", conference.spotlightTime)
                        .put("userIds", new JSONArray(conference.spotlight)))
                .put("waitingRoomParticipantsList", new JSONArray(moderator ? conference.waiting : List.of()))
                .put("rejectedParticipantsList", new JSONArray(moderator ? conference.rejected : List.of()));
    }

    private Client clientOf(Conference conference, String zuid) {
        Client found = null;
        for (Client client : clients.values()) {
            if (client.zuid.equals(zuid) && client.conferenceId.equals(conference.id)) {
                found = client;
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- as a participant (for tests)

    /** The conference with this id or key, or the open one of this broadcast stream. */
    public synchronized Conference conference(String idKeyOrStream) {
        Conference conference = find(idKeyOrStream);
        return conference != null ? conference : current(idKeyOrStream);
    }

    /** The WMS events sent to a user so far (each msg with its "opr"). */
    public List<JSONObject> events(String zuid) {
        return wms.sent(zuid);
    }

    /** Opens a broadcast's conference as its presenter would (startBroadcast) and starts it (initiate); returns its id. */
    public synchronized String start(String streamId, String zuid, boolean audio, boolean video) throws JSONException {
        ConnectServer.Account account = server.find(zuid);
        ConnectServer.Call call = new ConnectServer.Call("POST", "/pulse/nativeapi/startBroadcast", Map.of("streamId", streamId), new byte[0]);
        call.user = account;
        try {
            JSONObject reply = startBroadcast(call);
            if (reply.has("result")) {
                throw new IllegalStateException(reply.optString("reason"));
            }
        } catch (JSONException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Conference conference = current(streamId);
        check(initiate(conference, zuid, media(audio, video)));
        return conference.id;
    }

    /** Joins as a member (who must be admitted first if the waiting room holds them). */
    public synchronized void join(String conference, String zuid, boolean audio, boolean video) throws JSONException {
        check(join(conference(conference), zuid, media(audio, video)));
    }

    /** Asks to join (the waiting room). */
    public synchronized void requestToJoin(String conference, String zuid) throws JSONException {
        check(requestToJoin(conference(conference), zuid, null));
    }

    public synchronized void approve(String conference, String byZuid, String zuid) throws JSONException {
        check(approve(conference(conference), byZuid, zuid));
    }

    public synchronized void reject(String conference, String byZuid, String zuid) throws JSONException {
        check(reject(conference(conference), byZuid, zuid));
    }

    public synchronized void leave(String conference, String zuid) throws JSONException {
        check(leave(conference(conference), zuid, null));
    }

    public synchronized void end(String conference, String zuid) throws JSONException {
        check(end(conference(conference), zuid, 1));
    }

    public synchronized void setAudioMuted(String conference, String zuid, boolean muted) throws JSONException {
        check(setMedia(conference(conference), zuid, "audio", muted));
    }

    public synchronized void setVideoMuted(String conference, String zuid, boolean muted) throws JSONException {
        check(setMedia(conference(conference), zuid, "video", muted));
    }

    public synchronized void mute(String conference, String byZuid, String zuid) throws JSONException {
        check(mutePeer(conference(conference), byZuid, zuid, true, false));
    }

    public synchronized void makeCohost(String conference, String byZuid, String zuid, boolean cohost) throws JSONException {
        check(setCohost(conference(conference), byZuid, zuid, cohost));
    }

    public synchronized void spotlight(String conference, String byZuid, List<String> zuids) throws JSONException {
        Conference c = conference(conference);
        check(spotlight(c, byZuid, zuids, c.restrictSpeakersVideo));
    }

    /** Publishes a member's video (as the member's own client does with PUT offer), so the others are offered it. */
    public synchronized String publishVideo(String conference, String zuid) throws JSONException {
        String offer = sdp.offer("video", List.of("video-" + zuid), List.of("1"));
        ConnectServer.Reply reply = offer(conference(conference), zuid, new JSONObject().put("connection_type", "video")
                .put("type", "init").put("description", offer.replace("a=sendonly", "a=sendrecv")));
        check(reply);
        return new String(reply.body, StandardCharsets.UTF_8);
    }

    /** Raises or lowers a member's hand: the hosts get a speaker request, or its cancellation. */
    public synchronized void raiseHand(String conference, String zuid, boolean raised) throws JSONException {
        Conference c = conference(conference);
        if (!c.members.containsKey(zuid)) {
            throw new IllegalStateException(zuid + " is not in the conference");
        }
        if (raised ? c.raisedHands.add(zuid) : c.raisedHands.remove(zuid)) {
            long now = System.currentTimeMillis();
            Client client = clientOf(c, zuid);
            for (String moderator : moderators(c)) {
                if (moderator.equals(zuid)) {
                    continue;
                }
                if (raised) {
                    wms.send(moderator, WmsArea.OPR_SPEAKER_REQUEST, new JSONObject().put("conferenceId", c.id).put("messageTime", now)
                            .put("module", "speakerrequest").put("requesterId", zuid)
                            .put("requesterSessionId", client == null ? JSONObject.NULL : client.sessionId));
                } else {
                    wms.send(moderator, WmsArea.OPR_SPEAKER_CANCELLED, new JSONObject().put("conferenceId", c.id).put("messageTime", now)
                            .put("module", "speakerrequest").put("cancelledUserId", zuid));
                }
            }
        }
    }

    /** Starts or stops the recording as a host would; every member is told. */
    public synchronized void setRecording(String conference, String byZuid, boolean recording) throws JSONException {
        Conference c = conference(conference);
        if (!moderator(c, byZuid)) {
            throw new IllegalStateException("only a host or co-host records");
        }
        if (recording == (c.recordingId != null)) {
            return;
        }
        String id = recording ? "rec-" + MeetingSdp.token(8) : c.recordingId;
        c.recordingId = recording ? id : null;
        long now = System.currentTimeMillis();
        for (String other : c.members.keySet()) {
            if (!other.equals(byZuid)) {
                wms.send(other, recording ? WmsArea.OPR_RECORDING_START : WmsArea.OPR_RECORDING_STOP, new JSONObject()
                        .put("actionUserId", byZuid).put("recordingId", id).put("conferenceId", c.id).put("messageTime", now)
                        .put("reason", recording ? JSONObject.NULL : 0));
            }
        }
    }

    /** A rung user declines the call: the ringing stops and the host is told. */
    public synchronized void decline(String conference, String zuid) throws JSONException {
        Conference c = conference(conference);
        if (!c.ringing.remove(zuid)) {
            throw new IllegalStateException(zuid + " is not being rung");
        }
        wms.send(c.hostId, WmsArea.OPR_DECLINE_CALL, new JSONObject().put("conferenceId", c.id).put("module", "ring")
                .put("title", c.title).put("messageTime", System.currentTimeMillis())
                .put("target", new JSONArray().put(new JSONObject().put("id", zuid))).put("connectionType", "video"));
    }

    private static JSONObject media(boolean audio, boolean video) throws JSONException {
        return new JSONObject().put("audio", new JSONObject().put("muted", !audio)).put("video", new JSONObject().put("muted", !video));
    }

    private static void check(ConnectServer.Reply reply) {
        if (reply.status >= 400) {
            throw new IllegalStateException(new String(reply.body, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- replies

    private static JSONObject body(ConnectServer.Call call) {
        String text = new String(call.body, StandardCharsets.UTF_8).trim();
        try {
            return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** A JSON list sent as a string (excluded_ids, userids, user_ids, ice_candidates). */
    private static List<String> list(String json) throws JSONException {
        List<String> list = new ArrayList<>();
        JSONArray array = new JSONArray(json.isEmpty() ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static ConnectServer.Reply json(JSONObject json) {
        return ConnectServer.Reply.json(200, json);
    }

    private static ConnectServer.Reply sdpReply(String sdp) {
        return new ConnectServer.Reply(200, "application/json;charset=UTF-8", JSONObject.quote(sdp).getBytes(StandardCharsets.UTF_8));
    }

    private static ConnectServer.Reply done() {
        return new ConnectServer.Reply(204, "application/json;charset=UTF-8", new byte[0]);
    }

    /** An ErrorResponse {error, message, code} with its HTTP status. */
    static ConnectServer.Reply error(int status, String error, String message) {
        try {
            return ConnectServer.Reply.json(status, new JSONObject().put("error", error).put("message", message).put("code", status));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
