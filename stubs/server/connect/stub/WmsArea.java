// Stand-in for the meeting WMS long-poll server (app/wms/WmsClient.kt, WmsSessionManager.kt): POST /register opens a
// session for a user holding a token the meeting area issued and answers with the session header {id, auth, xa}
// (then any events kept for that user while no session was open); POST /wmsevent, one poll at a time, drops the
// events whose seq numbers the poll acknowledges ("s") and answers with the user's waiting events, holding the poll
// open until one arrives or the poll time passes (then an empty array). Every reply is a JSON array of
// RtcpWmsResponse {mtype, prd, seq, msg}; an event's msg carries its "opr" (OPR_*) and the fields of the
// wms/entities Handle*Response it decodes as.
package connect.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WmsArea {
    // The event names (msg.opr), one per wms/entities class that decodes the msg.
    static final String OPR_CONFERENCE_START = "conferencestart";      // HandleConferenceStartResponse
    static final String OPR_CONFERENCE_END = "conferenceend";          // HandleConferenceEndResponse
    static final String OPR_OFFER_SDP = "offersdp";                    // HandleOfferSdpResponse
    static final String OPR_ANSWER_SDP = "answersdp";                  // HandleAnswerSdpResponse
    static final String OPR_USER_IN = "userin";                        // HandleUserInResponse
    static final String OPR_USER_OUT = "userout";                      // HandleUserOutResponse
    static final String OPR_AV_STATUS = "avstatus";                    // HandleAVStatusResponse
    static final String OPR_MUTE_ALL = "muteallstatus";                // HandleMuteAllStatusResponse (AuthCallback2.java)
    static final String OPR_UNMUTE_RESTRICTION = "unmuterestrictionstatus"; // HandleUnMuteRestrictionStatusResponse
    static final String OPR_JOIN_REQUEST = "joinrequest";              // HandleJoinRequestResponse (FilterOption.java)
    static final String OPR_COHOSTS = "modifiedcohosts";               // HandleModifiedCoHostsResponse (IceCandidate2.java)
    static final String OPR_REPLACED_HOST = "replacedhost";            // HandleReplacedHostResponse
    static final String OPR_SPOTLIGHT_USER = "spotlightuser";          // HandleSpotLightUserResponse
    static final String OPR_SPOTLIGHT_CONFIG = "spotlightconfigupdate"; // HandleSpotLightConfigUpdateResponse
    static final String OPR_START_RINGING = "startringing";            // StartRingingResponse
    static final String OPR_STOP_RINGING = "stopringing";              // StopRingingResponse
    static final String OPR_START_RINGING_ALL = "startringingall";     // StartRingingAllResponse
    static final String OPR_STOP_RINGING_ALL = "stopringingall";       // StopRingingAllResponse
    static final String OPR_DECLINE_CALL = "declinecall";              // DeclineCallResponse
    static final String OPR_RECORDING_START = "recordingstart";        // HandleRecordingResponse
    static final String OPR_RECORDING_STOP = "recordingstop";          // HandleRecordingResponse
    static final String OPR_SCREEN_SHARE_END = "screenshareend";       // HandleScreenShareEndResponse
    static final String OPR_IP_DETAILS = "allocatedipdetails";         // HandleAllocatedIPDetailsResponse
    static final String OPR_SPEAKER_REQUEST = "newspeakerrequest";     // HandleNewSpeakerRequestResponse (a raised hand)
    static final String OPR_SPEAKER_CANCELLED = "cancelledspeakerrequest"; // HandleCancelledSpeakerRequestResponse (hand lowered)

    /** One registered WMS session of a user. */
    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final String auth = MeetingSdp.token(24);
        final String xa = MeetingSdp.token(16);
        final String zuid;
        /** events not yet acknowledged, in order */
        final List<JSONObject> queue = new ArrayList<>();

        Session(String zuid) {
            this.zuid = zuid;
        }
    }

    private static final int KEPT = 500;

    private final MeetingArea meetings;
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** events for a user with no open session yet, handed to the session the user opens next */
    private final Map<String, List<JSONObject>> kept = new LinkedHashMap<>();
    /** every event sent to each user, for tests to read */
    private final Map<String, List<JSONObject>> sent = new LinkedHashMap<>();
    private int seq;
    /** how long a poll waits for an event before it answers with an empty array */
    long pollMillis = 20_000;

    WmsArea(MeetingArea meetings) {
        this.meetings = meetings;
    }

    /** POST /register?prd=RT&oscode&config&dname&zuid&sessiontype&authtype&ticket&tid (Authorization: the same ticket). */
    ConnectServer.Reply register(ConnectServer.Call call) throws JSONException {
        String zuid = call.param("zuid", "");
        String ticket = call.param("ticket", call.headers.getOrDefault("authorization", ""));
        if (zuid.isEmpty() || !(meetings.issued(zuid, ticket) || meetings.issued(zuid, call.headers.getOrDefault("authorization", "")))) {
            return MeetingArea.error(401, "invalid_ticket", "no meeting session for this user and ticket");
        }
        JSONArray reply = new JSONArray();
        synchronized (meetings) {
            Session session = new Session(zuid);
            sessions.put(session.auth, session);
            JSONObject header = new JSONObject().put("id", session.id).put("auth", session.auth).put("xa", session.xa)
                    .put("zuid", zuid).put("prd", "RT");
            reply.put(envelope("0", ++seq, header));
            List<JSONObject> waiting = kept.remove(zuid);
            if (waiting != null) {
                session.queue.addAll(waiting);
                for (JSONObject event : waiting) {
                    reply.put(event);
                }
            }
        }
        return array(reply);
    }

    /** POST /wmsevent?c=RT:<zuid>&i=<auth>&xa=<xa>&s=<acknowledged seqs>&ticket. */
    ConnectServer.Reply poll(ConnectServer.Call call) throws JSONException, InterruptedException {
        JSONArray reply = new JSONArray();
        synchronized (meetings) {
            Session session = sessions.get(call.param("i", ""));
            if (session == null || !session.xa.equals(call.param("xa", "")) || !("RT:" + session.zuid).equals(MeetingArea.zuids(call.param("c", "")))) {
                return MeetingArea.error(401, "invalid_session", "no such WMS session");
            }
            List<String> acknowledged = List.of(call.param("s", "").split(","));
            session.queue.removeIf(event -> acknowledged.contains(String.valueOf(event.optInt("seq"))));
            long until = System.currentTimeMillis() + pollMillis;
            while (session.queue.isEmpty() && sessions.containsKey(session.auth)) {
                long left = until - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                meetings.wait(left);
            }
            for (JSONObject event : session.queue) {
                reply.put(event);
            }
        }
        return array(reply);
    }

    /** Sends an event to a user: to each open session of the user, or kept for the user's next session. Call holding the meetings lock. */
    void send(String zuid, String opr, JSONObject msg) throws JSONException {
        // the app reads users by their RTCP user ids
        msg = (JSONObject) meetings.rtcpIds(msg);
        msg.put("opr", opr);
        JSONObject event = envelope("1", ++seq, msg);
        sent.computeIfAbsent(zuid, k -> new ArrayList<>()).add(msg);
        boolean open = false;
        for (Session session : sessions.values()) {
            if (session.zuid.equals(zuid)) {
                open = true;
                session.queue.add(event);
                if (session.queue.size() > KEPT) {
                    session.queue.remove(0);
                }
            }
        }
        if (!open) {
            List<JSONObject> list = kept.computeIfAbsent(zuid, k -> new ArrayList<>());
            list.add(event);
            if (list.size() > KEPT) {
                list.remove(0);
            }
        }
        meetings.notifyAll();
    }

    /** The events sent to a user so far (each msg, with its opr). */
    List<JSONObject> sent(String zuid) {
        synchronized (meetings) {
            return new ArrayList<>(sent.getOrDefault(zuid, List.of()));
        }
    }

    /** Ends every open session (their polls answer at once). */
    void close() {
        synchronized (meetings) {
            sessions.clear();
            meetings.notifyAll();
        }
    }

    private static JSONObject envelope(String mtype, int seq, JSONObject msg) throws JSONException {
        return new JSONObject().put("mtype", mtype).put("prd", "RT").put("seq", seq).put("msg", msg);
    }

    private static ConnectServer.Reply array(JSONArray array) {
        return new ConnectServer.Reply(200, "application/json;charset=UTF-8", array.toString().getBytes(StandardCharsets.UTF_8));
    }
}
