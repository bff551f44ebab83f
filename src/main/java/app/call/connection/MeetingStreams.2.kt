package app.call.connection

import app.media.IceCandidateWrapper
import app.protocol.CaptureSpec
import app.protocol.Message
import app.remote.RTCPLog
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import telviren.api.ClientResult
import telviren.api.toClientResult
import rtcp.logging.RtcpLog

class MeetingStreams(
    internal val coroutineScope: CoroutineScope,
    private val getTimeMillis: () -> Long,
) {
    private var audioStream: DownStreamConnection? = null
    private var videoStream: DownStreamConnection? = null
    private var screenShareStream: DownStreamConnection? = null
    private var dataChannel: DataChannelConnection? = null

    private var turnUserName: String? = null
    private var turnCredential: String? = null
    private var turnUrlList: List<String>? = null

    internal var audioOnly: () -> Boolean = { false }
    internal var meetingLayout: () -> MeetingLayout? = { MeetingLayout.STAGE_MODE }
    internal var listener: () -> StreamsListener2<*>? = { null }

    private var audioStreamIds: Map<String, String>? = null
    private var videoStreamIds: Map<String, String>? = null
    private var dataChannelStreamIds: Map<String, String>? = null

    internal var audioConnected = false
    internal var videoConnected = false

    private var audioConnection: UpStreamConnection? = null
    private var videoConnection: UpStreamConnection? = null
    private var screenShareConnection: UpStreamConnection? = null

    // --- DataChannel / Grid layout ---

    fun updateGridLayout(
        conferenceId: String,
        userId: String,
        pageNumber: Int,
        mediaServerIp: String,
        userIds: List<String>,
        userIdStreamId: Map<String, String>,
    ): ClientResult<Pair<Boolean?, Map<String, String>>> {
        // Any exception, including the missing-connection ones below, becomes a failed
        // ClientResult instead of propagating out of this call.
        return runCatching {
            val streamIds = dataChannelStreamIds
                ?: throw RTCPTelviRenException("Data channel connection not created! Please make sure isMeetingConnectionEstablished returns true")

            // Keyed by stream id, valued by the user placed on it, and returned alongside the send
            // result.
            val positionMap = HashMap<String, String>()
            val contents = buildJsonObject {
                // Insertion order is kept, so free streams are handed out in the iteration order
                // of dataChannelStreamIds.
                val unusedStreams = LinkedHashMap<String, String>()

                for ((streamId, peerId) in streamIds) {
                    // A stream counts as free only if no entry in userIdStreamId holds it, even an
                    // entry for a user not listed in userIds.
                    if (!userIdStreamId.containsValue(streamId)) {
                        unusedStreams[streamId] = peerId
                    }
                }

                // Users without an assigned stream take the remaining free streams in order
                var idx = 0
                for (peerId in userIds) {
                    if (userIdStreamId.containsKey(peerId)) {
                        put(peerId, streamIds[userIdStreamId[peerId]])
                        positionMap[userIdStreamId[peerId]!!] = peerId
                    } else {
                        // If more users lack an assigned stream than there are free streams,
                        // elementAt throws and the call fails before anything is sent.
                        val fill = unusedStreams.entries.elementAt(idx)
                        put(peerId, fill.value)
                        positionMap[fill.key] = peerId
                        idx++
                    }
                }
            }

            // This is checked after the layout is built, so a layout error is reported ahead of a
            // missing connection.
            val connection = dataChannel
                ?: throw RTCPTelviRenException("Data channel connection not created! Please make sure initMeetingSession returns onSuccess and isMeetingConnectionEstablished returns true")

            val message = Message().apply {
                this.label = 5503
                this.kind = 1
                this.title = generateRandomId()
                this.text = ""
                this.attachment = buildJsonObject {
                    put("userId", userId)
                    put("mediaip", mediaServerIp)
                    put("opr", "updategridlayout")
                    put("pageno", pageNumber)
                    put("pageDetail", contents)
                }.toString()
                this.sender = userId
                this.subject = conferenceId
            }
            // The first value is whatever sendData returns, which may be null.
            Pair<Boolean?, Map<String, String>>(connection.sendData(message), positionMap)
        }.toClientResult()
    }

    /**
     * This only starts a stream that already exists; a null stream or any other media type does
     * nothing.
     */
    fun updateConnectionMode(connectionMode: MediaType2) {
        when (connectionMode) {
            MediaType2.AUDIO -> audioStream?.startStream()
            MediaType2.VIDEO -> videoStream?.startStream()
            MediaType2.SCREEN_SHARE -> screenShareStream?.startStream()
            else -> {}
        }
    }

    fun setScreenShareCaptureSpec(videoCaptureSpec: CaptureSpec): ClientResult<Unit> {
        return runCatching<Unit> {
            // Without a screen share connection this still reports success, having done nothing.
            screenShareConnection?.updateCaptureSpec(videoCaptureSpec)
        }.toClientResult()
    }

    /**
     * This always throws, whatever the arguments.
     */
    fun prepareDataChannelConnection(
        offerSdp: String?,
        remoteIceCandidates: List<String>?,
    ): Nothing = throw UnsupportedOperationException()
}
