/*
 * Turns a stored request row into an RTCPMeetingRequest holding the user id, name and request
 * type; pk, confId and time are dropped.
 */
package R8

import app.meeting2.RTCPMeetingRequest
import app.meeting2.RequestType

// Factory for creating RTCPMeetingRequest
internal object RequestFactory : (Long, String, String, RequestType, Long, String?) -> RTCPMeetingRequest {
    /**
     * The fourth argument is true only for user ids starting with "RT_2_", so "RT_2_9" gives true
     * and "9" gives false.
     */
    fun createRequest(pk: Long, confId: String, userId: String, requestType: RequestType, time: Long, name: String?): RTCPMeetingRequest =
        RTCPMeetingRequest(
            userId,
            name,
            requestType,
            userId.startsWith("RT_2_")
        )

    override fun invoke(pk: Long, confId: String, userId: String, requestType: RequestType, time: Long, name: String?): RTCPMeetingRequest =
        createRequest(pk, confId, userId, requestType, time, name)
}
