/*
 * Handles the meeting's data channel. Its connection callbacks become MeetingMediaData events in
 * the producer channel, and its messages are parsed into grid page details, grid timestamps,
 * ordered video stream lists and speaker lists. Connection handling mirrors the audio listeners,
 * requiring audio and video streams plus any active screen share, and sets videoConnected. Video
 * messages set audioConnected, and whichever flag is set second invokes meetingStreams.listener.
 * Each of the three message handlers also reports activity through
 * MeetingClient.onDataChannelActivity.
 */
package app.call.connection

import app.fetch.MeetingClient
import app.media.IceCandidateWrapper
import app.meeting.PermissionChecker
import app.meeting2.LayoutMode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.remote.RTCPLog.Action
import app.remote.RTCPLog.AdditionalInfo2
import app.remote.RTCPLog.Status
import rtcp.logging.RtcpLog

internal class DataChannelListener(
    private val streamEventSink: ProducerScope<MeetingMediaData>,
    private val meetingStreams: MeetingStreams,
    private val action: Action
) : DataChannelConnection.DataChannelConnectionListener {

    override fun onConnectionLost() {
        RtcpLog.debug(message = "startDataChannelConnection: onFailed ")
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.FAILED))
    }

    /**
     * Requires the audio permission or connection check and audio media, then video as in the
     * audio listeners. The data channel's own state is not part of this check.
     */
    override fun onConnectionStateChanged(reconnection: Boolean) {
        RtcpLog.debug(message = "startDataChannelConnection: onConnected ")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.CONNECTED,
                reconnection = reconnection
            )
        )
        // Every required stream is up; the screen share only counts while its peer connection is active
        val isFullyConnected = (PermissionChecker.isRecordAudioDenied() || (!meetingStreams.isAudioConnectionOpen() || meetingStreams.audioConnection?.isConnected() == true)) &&
                ((meetingStreams.audioStream?.isMediaConnected() ?: false)) &&
                (meetingStreams.audioOnly() || (PermissionChecker.isCameraDenied() || (!meetingStreams.isVideoConnectionOpen() || meetingStreams.videoConnection?.isConnected() == true)) &&
                        (meetingStreams.videoStream?.isMediaConnected() ?: false)) &&
                ((!(meetingStreams.screenShareStream?.hasPeerConnection() ?: false)) || (meetingStreams.screenShareStream?.isMediaConnected() ?: false))

        // A reconnection reports RECONNECT with DataChannel2 info whatever the other streams'
        // state. A first connection reports the caller's action only when all streams are up.
        if (reconnection) {
            meetingStreams.sendStateUpdate(
                Action.RECONNECT,
                Status.COMPLETED,
                AdditionalInfo2.DataChannel2(),
                true
            )
        } else if (isFullyConnected) {
            meetingStreams.sendStateUpdate(action, Status.COMPLETED, notify = true)
        }
        if (isFullyConnected) {
            meetingStreams.videoConnected = true
            if (meetingStreams.meetingLayout() == LayoutMode.GRID || meetingStreams.audioConnected) {
                meetingStreams.listener.invoke()
            }
        }
    }

    /**
     * Rather than emitting a RECONNECTION event, this reconnects the data channel itself. Passing
     * the producer's coroutineContext makes its Job the parent, so the reconnect is cancelled
     * along with the producer.
     */
    override fun onReconnectAttempt() {
        RtcpLog.debug(message = "startDataChannelConnection: onReconnection called")
        meetingStreams.coroutineScope.launch(streamEventSink.coroutineContext) {
            meetingStreams.dataChannel?.connect(Action.RECONNECT)
        }
    }

    override fun onIceCandidate(
        sdp: String,
        iceCandidate: IceCandidateWrapper,
        reconnection: Boolean,
        retry: Boolean
    ) {
        RtcpLog.debug(message = "startDataChannelConnection: onOfferCreated sdp $sdp iceCandidate$iceCandidate")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.OFFER, sdp = sdp, reconnection = reconnection,retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }

    /**
     * Only data with an "opr" key is handled, and only for grid_page_info and showvideo. Any other
     * value, or null or empty data, is ignored apart from the activity call. The values read below
     * must be JsonElement or null, otherwise the cast throws.
     */
    override fun onMessageReceived(processId: String, type: Int, data: Map<String, Any?>?) {
        RtcpLog.debug(message = "startDataChannelConnection: onDataReceived data $data")
        MeetingClient.onDataChannelActivity()
        if (!data.isNullOrEmpty() && data.containsKey("opr")) {
            val eventName = data["opr"].toString()
            if (eventName == "grid_page_info") {
                var pageDetails: Map<Int, Map<String, String>>? = null
                val pageDetailsMap = data["page_details"] as JsonElement?
                if (pageDetailsMap != null) {
                    // Example: page_details {"2": {"a": …}} becomes 2 mapped to a map of "a" to
                    // that element's JSON text. A non-numeric page key throws
                    // NumberFormatException.
                    val pageDetailsMap2 = pageDetailsMap.jsonObject
                    // Page numbers arrive as string keys
                    val pageDetailsMapInt = pageDetailsMap2.mapKeys { it.key.toInt() }
                    pageDetails = pageDetailsMapInt.mapValues {
                        it.value.jsonObject.mapValues {
                            it.value.toString()
                        }
                    }
                }
                // Without page_details, the event still goes out with gridPageDetails null.
                streamEventSink.trySend(
                    MeetingMediaData(
                        mediaOperation = MediaOperation.GRID_DETAILS,
                        gridPageDetails = pageDetails
                    )
                )
            } else if (eventName == "showvideo") {
                val timeStampDetailsMap = data["timestamp_info"] as JsonElement?
                val timeStampListMap = (timeStampDetailsMap?.jsonObject)
                // LinkedHashMap keeps stream ids in the order the JSON object lists them. Each
                // value must be a numeric primitive, or .long throws.
                var timeStampListMapLocal: LinkedHashMap<String, Long>? = null
                if (timeStampListMap != null) {
                    timeStampListMapLocal = LinkedHashMap()
                    for ((key, value) in timeStampListMap) {
                        val timeStamp = value.jsonPrimitive.long
                        timeStampListMapLocal[key] = timeStamp
                    }
                }

                // A missing or non-integer pageno yields a null page number rather than an error.
                streamEventSink.trySend(
                    MeetingMediaData(
                        mediaOperation = MediaOperation.GRID_TIMESTAMP,
                        gridPageNumber = (data["pageno"] as JsonElement?)?.jsonPrimitive?.intOrNull,
                        streamIdTimestamp = timeStampListMapLocal
                    )
                )
            }
        }
    }

    override fun onVideoReceived(
        processId: String,
        type: Int,
        streamIdUserId: Map<String, String>?,
        streamIdTimestamp: Map<String, Long>?
    ) {
        var sortedVideoData: Map<String, String>? = null
        RtcpLog.debug(message = "startDataChannelConnection: onVideoMessage processId = $processId, mType = $type, streamIdUserId $streamIdUserId streamIdTimestamp $streamIdTimestamp")

        // Order the received streams by the meeting's known stream ids; without them no video data is passed on
        val videoStreamIds = meetingStreams.videoStreamIds?.keys
        if (videoStreamIds != null && videoStreamIds.isNotEmpty() && streamIdUserId != null) {
            // indexOf returns -1 for ids not among the known keys, so those sort first; the sort
            // is stable. Example: with known ids [s2, s1] and received {s1: u1, s3: u3, s2: u2},
            // the indices are 1, -1, 0, giving the order s3, s2, s1, which toMap keeps.
            sortedVideoData = streamIdUserId.toList().sortedWith { entry1, entry2 ->
                compareValues(
                    videoStreamIds.indexOf(entry1.first),
                    videoStreamIds.indexOf(entry2.first)
                )
            }.toMap()
        }

        // userIds and streamIds come from the same ordered map, so their positions line up pair by
        // pair. The timestamps pass through unsorted.
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.VIDEO_MESSAGE,
                userIds = sortedVideoData?.values?.toList(),
                streamIds = sortedVideoData?.keys?.toList(),
                streamIdUserId = sortedVideoData,
                streamIdTimestamp = streamIdTimestamp
            )
        )
        MeetingClient.onDataChannelActivity()
        // Marks the data side ready. If a connection callback already set videoConnected, the
        // listener fires now; otherwise it fires once a later connection callback finds every
        // stream up.
        meetingStreams.audioConnected = true
        if (meetingStreams.videoConnected) {
            meetingStreams.listener.invoke()
        }
    }

    override fun onSpeakersReceived(processId: String, type: Int, list: List<String>?) {
        RtcpLog.debug(message = "startDataChannelConnection: onAudioMessage userId $list")
        MeetingClient.onDataChannelActivity()
        // A null list is forwarded as null userIds.
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.AUDIO_MESSAGE,userIds = list))
    }
}
