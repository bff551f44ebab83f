/*
 * Polls WebRTC peer-connection statistics on a timer, one polling session per pair of direction
 * and media kind, and delivers them in batches to one callback. startSession creates a
 * StatsSession whose coroutine loop fetches an RTCStatsReport, passes it through buildStats, and
 * stores the trimmed result under the current time. buildStats keeps only the relevant report
 * types, then maps their WebRTC member names to short keys. When a session holds batchSize
 * samples, or when it is removed or stopped, buildReport wraps the samples with call-level fields
 * and hands them to the callback.
 */
package app.call.connection

import org.webrtc.RTCStatsReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The getter lambdas are read again on every poll, so stream maps and layout changes reach the
 * next sample without restarting any session.
 */
internal class PeerStatsCollector(
    private val callId: String,
    private val userId: String,
    private val intervalMillis: Long,
    private val batchSize: Int,
    private val getCurrentLayout: () -> LayoutMode,
    private val getAudioStreamIdSSRCMap: () -> Map<String, Any>,
    private val getVideoStreamIdSSRCMap: () -> Map<String, Any>,
    private val getStageStreamIdUserIdMap: () -> Map<String, Any>,
    private val getGridStreamIdUserIdMap: () -> Map<String, Any>,
    private val getTimeMillis: () -> Long,
) {
    /**
     * Keyed by "<direction label>_<media label>", for example "upstream_audio", so each pair has
     * at most one live session.
     */
    private val sessions = HashMap<String, StatsSession>()

    internal enum class Direction(val label: String) {
        UP_STREAM("upstream"),
        DOWN_STREAM("downstream"),
    }

    internal enum class LayoutMode(val label: String) {
        STAGE("stage"),
        GRID("grid"),
    }

    internal enum class MediaKind(val label: String) {
        AUDIO("audio"),
        VIDEO("video"),
        SCREEN("screen");

        /**
         * Sent as the "datamode" field of every report built for a session of this kind.
         */
        val code: Int
            get() = when (this) {
                AUDIO -> 51
                VIDEO -> 52
                SCREEN -> 53
            }
    }

    /**
     * Returns, for one report, an "ssrcstats" map keyed by SSRC text plus a "connectionstats" map
     * with the selected candidate pair's fields. Upstream audio adds "mediasource", and downstream
     * video adds "layout" and possibly "streamdetails".
     */
    private fun buildStats(
        connectionType: Direction,
        mediaType: MediaKind,
        layout: LayoutMode,
        sIdSSRCMap: Map<String, Any>,
        stageSIdUIdMap: Map<String, Any>,
        gridSIdUIdMap: Map<String, Any>,
        rtcStatsReport: RTCStatsReport,
    ): Map<String, Any> = when (mediaType) {
        MediaKind.AUDIO -> when (connectionType) {
            Direction.UP_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mMediaSourceStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                // The filter receives selectedCandidatePairId for each entry, so the only
                // candidate-pair that passes is the one the transport report names.
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "media-source" -> {
                            // If several audio media-source reports pass the filter, the one read
                            // last sets "a_l".
                            report.members["audioLevel"]?.let { mMediaSourceStats["a_l"] = it }
                        }

                        "outbound-rtp" -> mergeStats(mSSRCStats, outboundRtpStats(report.members))
                        "remote-inbound-rtp" -> mergeStats(mSSRCStats, remoteInboundRtpStats(report.members))
                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                    }
                }

                // The sample maps are copied with toMap, so later changes to the working maps do
                // not reach the stored sample.
                hashMapOf(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                    "mediasource" to mMediaSourceStats.toMap(),
                )
            }

            Direction.DOWN_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "inbound-rtp" -> {
                            // The SSRC is compared in text form, so it matches only if the audio
                            // stream map stores SSRCs as strings. Inbound audio from SSRCs not in
                            // that map is dropped.
                            if (sIdSSRCMap.containsValue(report.members["ssrc"].toString())) {
                                mSSRCStats.putAll(inboundRtpStats(report.members))
                            }
                        }

                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                    }
                }

                hashMapOf(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                )
            }
        }

        MediaKind.VIDEO -> when (connectionType) {
            Direction.UP_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                        "remote-inbound-rtp" -> mergeStats(mSSRCStats, remoteInboundRtpStats(report.members))
                        "outbound-rtp" -> mergeStats(mSSRCStats, outboundVideoStats(report.members))
                    }
                }

                hashMapOf(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                )
            }

            Direction.DOWN_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "inbound-rtp" -> {
                            val streamMap = LinkedHashMap<String, Any>()
                            // A stream is skipped only when both the stage and the grid maps are non-empty and neither knows it.
                            for ((k, v) in sIdSSRCMap) {
                                // Example: with stage {a}, grid {b} and SSRC map {a:"1", b:"2",
                                // c:"3"}, only c is skipped, so inbound video with ssrc 3 is
                                // dropped. If either map is empty, nothing is skipped.
                                if (stageSIdUIdMap.isNotEmpty() && !stageSIdUIdMap.containsKey(k) &&
                                    gridSIdUIdMap.isNotEmpty() && !gridSIdUIdMap.containsKey(k)
                                ) {
                                    continue
                                }
                                streamMap[k] = v
                            }
                            // As with audio, a match needs the SSRC stored as a string value in
                            // the video stream map.
                            if (streamMap.containsValue(report.members["ssrc"].toString())) {
                                mSSRCStats.putAll(videoInboundStats(report.members))
                            }
                        }

                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                    }
                }

                hashMapOf<String, Any>(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                    "layout" to layout.label,
                ).apply {
                    // "streamdetails" comes from the map of the current layout and is left out
                    // when that map is empty.
                    when (layout) {
                        LayoutMode.STAGE -> if (stageSIdUIdMap.isNotEmpty()) put("streamdetails", stageSIdUIdMap)
                        LayoutMode.GRID -> if (gridSIdUIdMap.isNotEmpty()) put("streamdetails", gridSIdUIdMap)
                    }
                }
            }
        }

        // Screen share uses the same video relevance rules and the same field extractors as camera
        // video.
        MediaKind.SCREEN -> when (connectionType) {
            Direction.UP_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                        "remote-inbound-rtp" -> mergeStats(mSSRCStats, remoteInboundRtpStats(report.members))
                        "outbound-rtp" -> mergeStats(mSSRCStats, outboundVideoStats(report.members))
                    }
                }

                hashMapOf(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                )
            }

            // Unlike camera video, every inbound video report that passes the filter is kept,
            // without checking stream maps, so any camera inbound video in this report appears
            // here too.
            Direction.DOWN_STREAM -> {
                val mSSRCStats = HashMap<String, Any>()
                val mCandidateStats = HashMap<String, Any>()
                val reports = rtcStatsReport.statsMap
                    .filterValues { isRelevantStat(connectionType, mediaType, it, selectedCandidatePairId(rtcStatsReport)) }

                for (report in reports.values) {
                    when (report.type) {
                        "inbound-rtp" -> mSSRCStats.putAll(videoInboundStats(report.members))
                        "candidate-pair" -> mCandidateStats.putAll(candidatePairStats(report.members))
                    }
                }

                hashMapOf(
                    "ssrcstats" to mSSRCStats.toMap(),
                    "connectionstats" to mCandidateStats.toMap(),
                )
            }
        }
    }

    /**
     * Produces {ssrc: fields}. If the report has no "ssrc" the result is empty, so the fields are
     * discarded.
     */
    private fun inboundRtpStats(map: Map<String, Any>): HashMap<String, Any> {
        val root = HashMap<String, Any>()
        val stats = HashMap<String, Any>()
        map["audioLevel"]?.let { stats["a_l"] = it }
        map["bytesReceived"]?.let { stats["b_r"] = it }
        map["jitter"]?.let { stats["jitter"] = it }
        map["packetsLost"]?.let { stats["p_l"] = it }
        map["packetsReceived"]?.let { stats["p_r"] = it }
        map["removedSamplesForAcceleration"]?.let { stats["r_s_f_d"] = it }
        map["insertedSamplesForDeceleration"]?.let { stats["i_s_f_d"] = it }
        map["concealedSamples"]?.let { stats["c_s"] = it }
        map["jitterBufferDelay"]?.let { stats["j_b_d"] = it }
        map["jitterBufferEmittedCount"]?.let { stats["j_b_e_c"] = it }
        // Keying by the SSRC text lets several inbound streams sit side by side in "ssrcstats". A
        // repeated SSRC replaces the earlier entry.
        map["ssrc"]?.let { root[it.toString()] = stats }
        return root
    }

    /**
     * Returns a HashMap holding one inner HashMap, which mergeStats relies on when it casts the
     * inner value.
     */
    private fun outboundRtpStats(map: Map<String, Any>): HashMap<String, Any> {
        val root = HashMap<String, Any>()
        val stats = HashMap<String, Any>()
        map["packetsSent"]?.let { stats["p_s"] = it }
        map["bytesSent"]?.let { stats["b_s"] = it }
        map["nackCount"]?.let { stats["n_c"] = it }
        map["retransmittedPacketsSent"]?.let { stats["r_t_p_s"] = it }
        map["ssrc"]?.let { root[it.toString()] = stats }
        return root
    }

    /**
     * Returns a flat map with no SSRC level, because only one candidate pair survives the filter.
     */
    private fun candidatePairStats(map: Map<String, Any>): Map<String, Any> {
        val stats = HashMap<String, Any>()
        map["availableIncomingBitrate"]?.let { stats["a_i_b"] = it }
        map["availableOutgoingBitrate"]?.let { stats["a_o_b"] = it }
        map["bytesReceived"]?.let { stats["b_r"] = it }
        map["bytesSent"]?.let { stats["b_s"] = it }
        map["packetsReceived"]?.let { stats["p_r"] = it }
        map["packetsSent"]?.let { stats["p_s"] = it }
        map["responsesReceived"]?.let { stats["res_r"] = it }
        map["currentRoundTripTime"]?.let { stats["rtt"] = it }
        map["totalRoundTripTime"]?.let { stats["t_rtt"] = it }
        return stats
    }

    /**
     * Its "rtt" and "t_rtt" come from the remote-inbound report and are merged into the same SSRC
     * entry as the outbound fields. The candidate-pair "rtt" is kept apart in "connectionstats".
     */
    private fun remoteInboundRtpStats(map: Map<String, Any>): HashMap<String, Any> {
        val root = HashMap<String, Any>()
        val stats = HashMap<String, Any>()
        map["jitter"]?.let { stats["jitter"] = it }
        map["packetsLost"]?.let { stats["p_l"] = it }
        map["roundTripTime"]?.let { stats["rtt"] = it }
        map["totalRoundTripTime"]?.let { stats["t_rtt"] = it }
        map["ssrc"]?.let { root[it.toString()] = stats }
        return root
    }

    /**
     * Takes the first transport report that names a selected pair. If none exists, the result is
     * the string "null", because toString is called on the null member.
     */
    private fun selectedCandidatePairId(rtcStatsReport: RTCStatsReport): String {
        val transport = rtcStatsReport.statsMap
            .filterValues { it.type == "transport" && it.members.containsKey("selectedCandidatePairId") }
            .values
            .firstOrNull()
        return transport?.members?.get("selectedCandidatePairId").toString()
    }

    /**
     * Used for inbound camera and screen video. It has frame, decode and PLI counters that the
     * audio extractor lacks.
     */
    private fun videoInboundStats(map: Map<String, Any>): HashMap<String, Any> {
        val root = HashMap<String, Any>()
        val stats = HashMap<String, Any>()
        map["bytesReceived"]?.let { stats["b_r"] = it }
        map["framesDecoded"]?.let { stats["f_d"] = it }
        map["framesDropped"]?.let { stats["f_dr"] = it }
        map["framesReceived"]?.let { stats["f_rc"] = it }
        map["jitter"]?.let { stats["jitter"] = it }
        map["nackCount"]?.let { stats["n_c"] = it }
        map["pliCount"]?.let { stats["p_c"] = it }
        map["packetsLost"]?.let { stats["p_l"] = it }
        map["packetsReceived"]?.let { stats["p_r"] = it }
        map["totalDecodeTime"]?.let { stats["t_d_t"] = it }
        map["totalInterFrameDelay"]?.let { stats["t_i_f_d"] = it }
        map["jitterBufferDelay"]?.let { stats["j_b_d"] = it }
        map["jitterBufferEmittedCount"]?.let { stats["j_b_e_c"] = it }
        map["ssrc"]?.let { root[it.toString()] = stats }
        return root
    }

    /**
     * Shared by upstream camera and screen video. "qualityLimitationReason" is passed through as
     * WebRTC reports it, not as a count.
     */
    private fun outboundVideoStats(map: Map<String, Any>): HashMap<String, Any> {
        val root = HashMap<String, Any>()
        val stats = HashMap<String, Any>()
        map["bytesSent"]?.let { stats["b_s"] = it }
        map["totalEncodeTime"]?.let { stats["e_t"] = it }
        map["framesEncoded"]?.let { stats["f_e"] = it }
        map["framesSent"]?.let { stats["f_s"] = it }
        map["nackCount"]?.let { stats["n_c"] = it }
        map["pliCount"]?.let { stats["p_c"] = it }
        map["packetsSent"]?.let { stats["p_s"] = it }
        map["totalPacketSendDelay"]?.let { stats["p_s_d"] = it }
        map["qualityLimitationReason"]?.let { stats["q_l_r"] = it }
        map["qualityLimitationResolutionChanges"]?.let { stats["q_l_r_c"] = it }
        map["retransmittedPacketsSent"]?.let { stats["r_t_p_s"] = it }
        map["ssrc"]?.let { root[it.toString()] = stats }
        return root
    }

    /**
     * Screen maps to the video predicates, so a screen session's report filter also admits camera
     * video reports of kind "video".
     */
    private fun isRelevantStat(
        connectionType: Direction,
        mediaType: MediaKind,
        report: org.webrtc.RTCStats,
        candidatePairId: String,
    ): Boolean = when (mediaType) {
        MediaKind.AUDIO -> when (connectionType) {
            Direction.UP_STREAM -> isRelevantUpstreamAudio(report, candidatePairId)
            Direction.DOWN_STREAM -> isRelevantDownstreamAudio(report, candidatePairId)
        }

        MediaKind.VIDEO -> when (connectionType) {
            Direction.UP_STREAM -> isRelevantUpstreamVideo(report, candidatePairId)
            Direction.DOWN_STREAM -> isRelevantDownstreamVideo(report, candidatePairId)
        }

        MediaKind.SCREEN -> when (connectionType) {
            Direction.UP_STREAM -> isRelevantUpstreamVideo(report, candidatePairId)
            Direction.DOWN_STREAM -> isRelevantDownstreamVideo(report, candidatePairId)
        }
    }

    /**
     * Requires kind "audio" and an "ssrc" member. Without the ssrc check, the inbound extractor
     * would return an empty map for that report.
     */
    private fun isRelevantDownstreamAudio(report: org.webrtc.RTCStats, candidatePairId: String): Boolean =
        (report.type == "inbound-rtp" && report.members.containsKey("kind") && report.members["kind"] == "audio" && report.members.containsKey("ssrc")) ||
            (report.type == "candidate-pair" && report.id == candidatePairId)

    /**
     * Upstream audio also admits media-source reports, but only those that carry an audio level.
     */
    private fun isRelevantUpstreamAudio(report: org.webrtc.RTCStats, candidatePairId: String): Boolean =
        ((report.type == "outbound-rtp" || report.type == "remote-inbound-rtp") && report.members.containsKey("kind") && report.members["kind"] == "audio" && report.members.containsKey("ssrc")) ||
            (report.type == "media-source" && report.members.containsKey("kind") && report.members["kind"] == "audio" && report.members.containsKey("audioLevel")) ||
            (report.type == "candidate-pair" && report.id == candidatePairId)

    private fun isRelevantDownstreamVideo(report: org.webrtc.RTCStats, candidatePairId: String): Boolean =
        (report.type == "inbound-rtp" && report.members.containsKey("kind") && report.members["kind"] == "video" && report.members.containsKey("ssrc")) ||
            (report.type == "candidate-pair" && report.id == candidatePairId)

    private fun isRelevantUpstreamVideo(report: org.webrtc.RTCStats, candidatePairId: String): Boolean =
        ((report.type == "outbound-rtp" || report.type == "remote-inbound-rtp") && report.members.containsKey("kind") && report.members["kind"] == "video" && report.members.containsKey("ssrc")) ||
            (report.type == "candidate-pair" && report.id == candidatePairId)

    /**
     * Merges {ssrc: fields} maps so that outbound-rtp and remote-inbound-rtp for the same SSRC
     * form one entry. Example: {"7":{p_s:10}} then {"7":{rtt:0.05}} gives {"7":{p_s:10,
     * rtt:0.05}}.
     */
    @Suppress("UNCHECKED_CAST")
    private fun mergeStats(target: HashMap<String, Any>, source: HashMap<String, Any>) {
        for (key in source.keys) {
            // An existing inner map is updated in place. The cast holds because every extractor
            // passed here stores a HashMap.
            if (target.containsKey(key)) {
                (target[key] as HashMap<String, Any>?)?.putAll(source[key]!! as Map<String, Any>)
            } else {
                // Copies all of source, which holds at most one SSRC key because each extractor
                // returns one.
                target.putAll(source)
            }
        }
    }

    /**
     * Flushes any unsent samples through the current statsCallback before stopping, so a partial
     * batch is still delivered. It does nothing if no session exists for the pair.
     */
    fun removeSession(connectionType: Direction, mediaType: MediaKind) {
        val key = "${connectionType.label}_${mediaType.label}"
        sessions[key]?.let { session ->
            if (session.hasResults()) {
                statsCallback(session.buildReport())
            }
            session.stop()
            sessions.remove(key)
        }
    }

    /**
     * Same flush-then-stop as removeSession, applied to every session, then forgets them all.
     */
    fun stopAll() {
        for (session in sessions.values) {
            if (session.hasResults()) {
                statsCallback(session.buildReport())
            }
            session.stop()
        }
        sessions.clear()
    }

    /**
     * Read when a session starts and when sessions are flushed. A new callback set later applies
     * to flushes but not to batches from sessions already running.
     */
    private var statsCallback: (Map<String, Any>) -> Unit = {}

    /**
     * Call before startSession so that running sessions deliver their full batches to this
     * callback.
     */
    fun setStatsCallback(stats: (Map<String, Any>) -> Unit) {
        this.statsCallback = stats
    }

    fun startSession(
        connectionType: Direction,
        mediaType: MediaKind,
        getPeerConnectionStats: suspend () -> RTCStatsReport?,
    ) {
        // Starting a pair that already runs first flushes and stops the old session, so its
        // samples are not lost and two loops never poll the same pair.
        val key = "${connectionType.label}_${mediaType.label}"
        if (sessions.containsKey(key)) {
            removeSession(connectionType, mediaType)
        }
        val session = StatsSession(
            callId = callId,
            userId = userId,
            connectionType = connectionType,
            mediaType = mediaType,
            intervalMillis = intervalMillis,
            batchSize = batchSize,
            getCurrentLayout = getCurrentLayout,
            getStreamIdSSRCMap = when (mediaType) {
                // Screen shares the video stream map with camera video, though only the camera
                // downstream path reads it.
                MediaKind.AUDIO -> getAudioStreamIdSSRCMap
                MediaKind.VIDEO -> getVideoStreamIdSSRCMap
                MediaKind.SCREEN -> getVideoStreamIdSSRCMap
            },
            getStageStreamIdUserIdMap = getStageStreamIdUserIdMap,
            getGridStreamIdUserIdMap = getGridStreamIdUserIdMap,
            getTimeMillis = getTimeMillis,
            getPeerConnectionStats = getPeerConnectionStats,
        )
        // The polling loop starts before setDispatcher runs below. The dispatcher starts as a
        // no-op.
        session.start { connType, medType, layout, sIdSSRCMap, stageSIdUIdMap, gridSIdUIdMap, rtcStatsReport ->
            buildStats(connType, medType, layout, sIdSSRCMap, stageSIdUIdMap, gridSIdUIdMap, rtcStatsReport)
        }
        // The lambda current at this moment is captured, so setStatsCallback must come first for
        // batches to reach it.
        session.setDispatcher(statsCallback)
        sessions[key] = session
    }

    /**
     * Holds the samples of one pair and runs its polling loop. Every access to results is guarded
     * by the results lock, because the loop and the outer methods can run on different threads.
     */
    private class StatsSession(
        callId: String,
        userId: String,
        private val connectionType: Direction,
        private val mediaType: MediaKind,
        private val intervalMillis: Long,
        private val batchSize: Int,
        private val getCurrentLayout: () -> LayoutMode,
        private val getStreamIdSSRCMap: () -> Map<String, Any>,
        private val getStageStreamIdUserIdMap: () -> Map<String, Any>,
        private val getGridStreamIdUserIdMap: () -> Map<String, Any>,
        private val getTimeMillis: () -> Long,
        private val getPeerConnectionStats: suspend () -> RTCStatsReport?,
    ) {
        /**
         * These call-level fields are reused by every report. buildReport writes "stats" and
         * "time" into this map before copying it.
         */
        private val reportFields = hashMapOf<String, Any>(
            "callid" to callId,
            "eventtype" to "clientstats",
            "connectiontype" to connectionType.label,
            "datamode" to mediaType.code,
            "userid" to userId,
        )
        /**
         * Maps a timestamp in text form to one buildStats result. Two samples taken in the same
         * millisecond would share a key, and the later one would replace the earlier.
         */
        private val results = HashMap<String, Map<String, Any>>()
        private var dispatcher: (Map<String, Any>) -> Unit = {}
        /**
         * One-at-a-time view of the default dispatcher, so each poll runs strictly after the
         * previous one.
         */
        private val scope = Dispatchers.Default.limitedParallelism(1)
        /**
         * SupervisorJob keeps the scope alive when one launched job fails or is cancelled, so
         * start can launch again.
         */
        private val coroutineScope = CoroutineScope(scope + SupervisorJob())
        private var job: Job? = null

        fun setDispatcher(dispatcher: (Map<String, Any>) -> Unit) {
            this.dispatcher = dispatcher
        }

        fun start(
            invoke: (
                Direction,
                MediaKind,
                LayoutMode,
                Map<String, Any>,
                Map<String, Any>,
                Map<String, Any>,
                RTCStatsReport,
            ) -> Map<String, Any>,
        ) {
            // Cancels a loop left from an earlier start, so each session has one polling loop at a
            // time.
            job?.cancel()
            job = coroutineScope.launch(scope) {
                while (isActive) {
                    // When this returns null the tick adds no sample but still checks for a full
                    // batch and waits.
                    val report = getPeerConnectionStats()
                    if (report != null) {
                        // Checking isActive under the same lock that stop holds means a sample
                        // fetched during stop is not stored after stop has cleared results.
                        synchronized(results) {
                            if (isActive) results[getTimeMillis().toString()] = invoke(
                                connectionType,
                                mediaType,
                                getCurrentLayout(),
                                getStreamIdSSRCMap(),
                                getStageStreamIdUserIdMap(),
                                getGridStreamIdUserIdMap(),
                                report,
                            )
                        }
                    }
                    // The batch is built and cleared under the lock but dispatched outside it, so
                    // the callback cannot block hasResults, stop or buildReport.
                    val batch = synchronized(results) {
                        // Dispatches only at exactly batchSize. Example: with batchSize 5, the
                        // fifth stored sample triggers a report and the count restarts at 0.
                        if (isActive && results.size == batchSize) buildReport().also { results.clear() } else null
                    }
                    batch?.let { dispatcher(it) }
                    // The wait starts after the work is done, so each cycle takes intervalMillis
                    // plus the time to fetch and build. Cancellation also takes effect at this
                    // suspension point.
                    delay(intervalMillis)
                }
            }
        }

        /**
         * Clears and cancels under one lock, so the loop cannot add or dispatch between those two
         * steps.
         */
        fun stop() {
            synchronized(results) {
                results.clear()
                job?.cancel()
                job = null
            }
        }

        /**
         * Lets callers skip sending a report with empty stats when a session is removed.
         */
        fun hasResults(): Boolean = synchronized(results) { results.isNotEmpty() }

        /**
         * Does not clear results. Callers either clear afterwards or stop the session.
         */
        fun buildReport(): Map<String, Any> = synchronized(results) {
            // A shallow copy of the samples is taken, so the returned report is unaffected when
            // results is cleared.
            reportFields["stats"] = results.toMap()
            reportFields["time"] = getTimeMillis()
            reportFields.toMap()
        }
    }
}
