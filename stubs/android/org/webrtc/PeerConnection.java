// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for org.webrtc.PeerConnection. No network is used: the offer and answer are SDP text written from the
 * tracks and data channels added here; ICE gathering gives one host candidate on the loopback address, and a
 * server-reflexive (stun:) or relay (turn:) candidate only for an ICE server on this machine (a loopback address),
 * so a server elsewhere is never reached and gives no candidate. ICE connects once both descriptions are set and the
 * remote side has given a candidate on this machine. Callbacks run on one "signaling" thread per connection.
 */
public class PeerConnection {
    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    /** Stands in for PeerConnection.Observer (the callbacks the app's wrapper hears). */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onStandardizedIceConnectionChange(IceConnectionState newState) {}

        default void onConnectionChange(PeerConnectionState newState) {}

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {}

        default void onRemoveTrack(RtpReceiver receiver) {}

        default void onTrack(RtpTransceiver transceiver) {}
    }

    /** Stands in for PeerConnection.IceServer. */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        public final TlsCertPolicy tlsCertPolicy;
        public final String hostname;
        public final List<String> tlsAlpnProtocols;
        public final List<String> tlsEllipticCurves;

        private IceServer(Builder b) {
            urls = b.urls;
            username = b.username;
            password = b.password;
            tlsCertPolicy = b.tlsCertPolicy;
            hostname = b.hostname;
            tlsAlpnProtocols = b.tlsAlpnProtocols;
            tlsEllipticCurves = b.tlsEllipticCurves;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override public String toString() { return urls + " [" + username + ":" + password + "] [" + tlsCertPolicy + "]"; }

        /** Stands in for IceServer.Builder. */
        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;
            private String hostname = "";
            private List<String> tlsAlpnProtocols;
            private List<String> tlsEllipticCurves;

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) { this.tlsCertPolicy = tlsCertPolicy; return this; }

            public Builder setHostname(String hostname) { this.hostname = hostname; return this; }

            public Builder setTlsAlpnProtocols(List<String> tlsAlpnProtocols) { this.tlsAlpnProtocols = tlsAlpnProtocols; return this; }

            public Builder setTlsEllipticCurves(List<String> tlsEllipticCurves) { this.tlsEllipticCurves = tlsEllipticCurves; return this; }

            public IceServer createIceServer() { return new IceServer(this); }
        }
    }

    /** Stands in for PeerConnection.RTCConfiguration. */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final RTCConfiguration configuration;
    private final Observer observer;
    private final ExecutorService signalingThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "webrtc-signaling");
        thread.setDaemon(true);
        return thread;
    });
    private final String sessionId = Long.toString(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    private final List<RtpSender> senders = new ArrayList<>();
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.configuration = configuration;
        this.observer = observer;
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds.isEmpty() ? UUID.randomUUID().toString() : streamIds.get(0));
        synchronized (this) {
            senders.add(sender);
        }
        signal(observer::onRenegotiationNeeded);
        return sender;
    }

    /**
     * Unlike WebRTC, this stub ignores init: the ordered, maxRetransmits, protocol, negotiated and
     * id settings change nothing. Each channel starts CONNECTING and opens only when
     * connectIfReady sees a remote candidate on this machine.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label);
        synchronized (this) {
            dataChannels.add(channel);
        }
        return channel;
    }

    /**
     * The constraints argument is ignored here. The offer has only m, c, mid, direction and msid
     * lines, without the ice-ufrag, ice-pwd, fingerprint and rtpmap lines that a WebRTC offer
     * carries.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signal(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, writeOffer())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        signal(() -> {
            SessionDescription offer = remoteDescription;
            if (offer == null || offer.type != SessionDescription.Type.OFFER) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, writeAnswer(offer.description)));
            }
        });
    }

    /**
     * This stub never calls onSetFailure and never checks the description or the current signaling
     * state. WebRTC reports a description it cannot parse, or one set in the wrong state, through
     * onSetFailure.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signal(() -> {
            localDescription = sdp;
            setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            sdpObserver.onSetSuccess();
            gatherCandidates();
            connectIfReady();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        signal(() -> {
            // The only check here is that the text starts with "v=0", while WebRTC parses the
            // whole SDP and rejects malformed text. Every a=candidate line is stored with mid "0"
            // and index 0, whatever section it is in.
            if (sdp.description == null || !sdp.description.startsWith("v=0")) {
                sdpObserver.onSetFailure("SessionDescription is NULL or not an SDP.");
                return;
            }
            remoteDescription = sdp;
            setSignalingState(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
            for (String line : sdp.description.split("\r?\n")) {
                if (line.startsWith("a=candidate:")) {
                    remoteCandidates.add(new IceCandidate("0", 0, line.substring(2)));
                }
            }
            if (sdp.type == SessionDescription.Type.OFFER) {
                addRemoteTracks(sdp.description);
            }
            sdpObserver.onSetSuccess();
            connectIfReady();
        });
    }

    /**
     * This stub always returns true and queues the candidate, even before a remote description is
     * set. WebRTC reports failure for a candidate it cannot add, for example one given before any
     * remote description.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        signal(() -> {
            remoteCandidates.add(candidate);
            connectIfReady();
        });
        return true;
    }

    /**
     * The report holds far less than WebRTC's. It always has one transport entry, and a candidate
     * pair with its two candidates only while connected. WebRTC also reports codecs, RTP streams
     * and media sources.
     */
    public void getStats(RTCStatsCollectorCallback callback) {
        signal(() -> callback.onStatsDelivered(buildStats()));
    }

    public SessionDescription getLocalDescription() { return localDescription; }

    public SessionDescription getRemoteDescription() { return remoteDescription; }

    public SignalingState signalingState() { return signalingState; }

    public IceConnectionState iceConnectionState() { return iceConnectionState; }

    public PeerConnectionState connectionState() { return connectionState; }

    /**
     * In this stub close only queues its work on the signaling thread and returns at once, so
     * state getters may still show the old state right after the call. WebRTC's close completes
     * before it returns.
     */
    public void close() {
        signal(() -> {
            if (signalingState == SignalingState.CLOSED) {
                return;
            }
            for (DataChannel channel : dataChannels) {
                channel.close();
            }
            setSignalingState(SignalingState.CLOSED);
            setIceConnectionState(IceConnectionState.CLOSED);
            setConnectionState(PeerConnectionState.CLOSED);
        });
    }

    public void dispose() {
        close();
        signalingThread.shutdown();
    }

    private void signal(Runnable task) {
        if (!signalingThread.isShutdown()) {
            signalingThread.execute(task);
        }
    }

    private void setSignalingState(SignalingState state) {
        if (signalingState != state) {
            signalingState = state;
            observer.onSignalingChange(state);
        }
    }

    private void setIceConnectionState(IceConnectionState state) {
        if (iceConnectionState != state) {
            iceConnectionState = state;
            observer.onIceConnectionChange(state);
            observer.onStandardizedIceConnectionChange(state);
        }
    }

    private void setConnectionState(PeerConnectionState state) {
        if (connectionState != state) {
            connectionState = state;
            observer.onConnectionChange(state);
        }
    }

    /** One m-section per added track, then one for the data channels. */
    private synchronized String writeOffer() {
        StringBuilder sdp = header();
        int mid = 0;
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            mediaSection(sdp, track.kind(), mid++, "sendrecv");
            sdp.append("a=msid:").append(sender.streamId).append(' ').append(track.id()).append("\r\n");
        }
        if (!dataChannels.isEmpty()) {
            applicationSection(sdp, mid);
        }
        return sdp.toString();
    }

    /** Answers each m-section of the offer with the same kind, receiving only. */
    private String writeAnswer(String offer) {
        StringBuilder sdp = header();
        int mid = 0;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=audio") || line.startsWith("m=video")) {
                mediaSection(sdp, line.substring(2, 7), mid++, "recvonly");
            } else if (line.startsWith("m=application")) {
                applicationSection(sdp, mid++);
            }
        }
        return sdp.toString();
    }

    private StringBuilder header() {
        return new StringBuilder("v=0\r\no=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    }

    private static void mediaSection(StringBuilder sdp, String kind, int mid, String direction) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append("audio".equals(kind) ? "111" : "96").append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\na=mid:").append(mid).append("\r\na=").append(direction).append("\r\n");
    }

    private static void applicationSection(StringBuilder sdp, int mid) {
        sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(mid).append("\r\n");
    }

    /** The remote offer's tracks: each audio or video m-section with an a=msid line becomes a remote track. */
    private void addRemoteTracks(String offer) {
        String kind = null;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                kind = line.startsWith("m=audio") ? MediaStreamTrack.AUDIO_TRACK_KIND : line.startsWith("m=video") ? MediaStreamTrack.VIDEO_TRACK_KIND : null;
            } else if (kind != null && line.startsWith("a=msid:")) {
                String[] ids = line.substring("a=msid:".length()).trim().split(" ");
                MediaStreamTrack track = MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)
                        ? new VideoTrack(ids.length > 1 ? ids[1] : null, null)
                        : new AudioTrack(ids.length > 1 ? ids[1] : null);
                MediaStream stream = new MediaStream(ids[0]);
                if (track instanceof VideoTrack) {
                    stream.addTrack((VideoTrack) track);
                } else {
                    stream.addTrack((AudioTrack) track);
                }
                RtpReceiver receiver = new RtpReceiver(track);
                RtpTransceiver transceiver = new RtpTransceiver(receiver, Integer.toString(transceivers.size()));
                transceivers.add(transceiver);
                observer.onAddTrack(receiver, new MediaStream[] {stream});
                observer.onTrack(transceiver);
                kind = null;
            }
        }
    }

    /** A host candidate on the loopback address, and one for each ICE server that runs on this machine. */
    private void gatherCandidates() {
        if (iceGatheringState != IceGatheringState.NEW) {
            return;
        }
        iceGatheringState = IceGatheringState.GATHERING;
        observer.onIceGatheringChange(iceGatheringState);
        int port = 50000 + Math.abs(sessionId.hashCode()) % 10000;
        addLocalCandidate("candidate:1 1 udp 2122260223 127.0.0.1 " + port + " typ host generation 0");
        int foundation = 2;
        for (IceServer server : configuration.iceServers) {
            for (String url : server.urls) {
                String type = url.startsWith("stun:") ? "srflx" : url.startsWith("turn:") || url.startsWith("turns:") ? "relay" : null;
                if (type != null && isThisMachine(url)) {
                    addLocalCandidate("candidate:" + foundation++ + " 1 udp " + ("relay".equals(type) ? 41885439 : 1686052607)
                            + " 127.0.0.1 " + (port + foundation) + " typ " + type + " raddr 127.0.0.1 rport " + port + " generation 0");
                }
            }
        }
        iceGatheringState = IceGatheringState.COMPLETE;
        observer.onIceGatheringChange(iceGatheringState);
    }

    private void addLocalCandidate(String sdp) {
        IceCandidate candidate = new IceCandidate("0", 0, sdp);
        localCandidates.add(candidate);
        observer.onIceCandidate(candidate);
    }

    /** Whether an ICE server URL (stun:host:port, turn:host:port?transport=...) names a loopback address. */
    private static boolean isThisMachine(String url) {
        String hostPort = url.substring(url.indexOf(':') + 1);
        int query = hostPort.indexOf('?');
        if (query >= 0) {
            hostPort = hostPort.substring(0, query);
        }
        String host;
        try {
            host = URI.create("ice://" + hostPort).getHost();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (host == null) {
            return false;
        }
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        return host.equals("localhost") || host.equals("::1") || host.startsWith("127.");
    }

    /** ICE connects once both descriptions are set and a remote candidate is on this machine. */
    private void connectIfReady() {
        if (iceConnectionState != IceConnectionState.NEW || localDescription == null || remoteDescription == null) {
            return;
        }
        for (IceCandidate candidate : remoteCandidates) {
            String[] fields = candidate.sdp.replace("candidate:", "").split(" ");
            if (fields.length > 4 && (fields[4].startsWith("127.") || fields[4].equals("::1") || fields[4].equals("localhost"))) {
                setConnectionState(PeerConnectionState.CONNECTING);
                setIceConnectionState(IceConnectionState.CHECKING);
                setIceConnectionState(IceConnectionState.CONNECTED);
                setConnectionState(PeerConnectionState.CONNECTED);
                for (DataChannel channel : dataChannels) {
                    channel.setState(DataChannel.State.OPEN);
                }
                return;
            }
        }
    }

    /** The selected candidate pair and its two candidates, as the native stats name them. */
    private RTCStatsReport buildStats() {
        // The timestamp is in microseconds, the milliseconds times 1000, as WebRTC stats
        // timestamps are.
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();
        boolean connected = iceConnectionState == IceConnectionState.CONNECTED && !localCandidates.isEmpty() && !remoteCandidates.isEmpty();
        Map<String, Object> transport = new HashMap<>();
        transport.put("dtlsState", connected ? "connected" : "new");
        if (connected) {
            transport.put("selectedCandidatePairId", "CP1");
            // The local candidate reported is the last one gathered, while the remote one is the
            // first received. That is not necessarily the pair whose address let connectIfReady
            // connect.
            stats.put("CL1", candidateStats(now, "local-candidate", "CL1", localCandidates.get(localCandidates.size() - 1)));
            stats.put("CR1", candidateStats(now, "remote-candidate", "CR1", remoteCandidates.get(0)));
            Map<String, Object> pair = new HashMap<>();
            pair.put("localCandidateId", "CL1");
            pair.put("remoteCandidateId", "CR1");
            pair.put("state", "succeeded");
            pair.put("nominated", true);
            stats.put("CP1", new RTCStats(now, "candidate-pair", "CP1", pair));
        }
        stats.put("T01", new RTCStats(now, "transport", "T01", transport));
        return new RTCStatsReport(now, stats);
    }

    private static RTCStats candidateStats(long now, String type, String id, IceCandidate candidate) {
        String[] fields = candidate.sdp.replace("candidate:", "").split(" ");
        Map<String, Object> members = new HashMap<>();
        members.put("protocol", fields.length > 2 ? fields[2] : "udp");
        members.put("address", fields.length > 4 ? fields[4] : "");
        members.put("port", fields.length > 5 ? Integer.parseInt(fields[5]) : 0);
        members.put("candidateType", fields.length > 7 ? fields[7] : "host");
        return new RTCStats(now, type, id, members);
    }
}
