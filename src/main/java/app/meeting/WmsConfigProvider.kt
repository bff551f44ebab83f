/*
 * Adapts the meeting client to the event protocol used for the WMS connection: outgoing messages
 * go to the client, while domain lookups and credentials come from the store. Both domain lookups
 * throw when the store lacks the value.
 */
package app.meeting

import app.db.member.StringResolverFactory
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rtc.meetings.events.EventProtocol
import wms.entities.WMSCredentials

class WmsConfigProvider(private val meetingClient: MeetingClientImpl) : EventProtocol {
  override fun send(opr: String, msg: String) =
    meetingClient.onWmsMessage(opr, msg)

  @Throws(RTCPTelviRenException::class)
  override fun fetchString(): String =
    meetingClient.store.wmsSubDomain
      ?: throw RTCPTelviRenException("WMS sub domain is missing!")

  override fun getSink(): WMSCredentials =
    WMSCredentials(
      meetingClient.store.participantName,
      "13",
      StringResolverFactory.create().getName(),
      meetingClient.store.participant?.username ?: ""
    )

  @Throws(RTCPTelviRenException::class)
  override fun fetchText(): String = meetingClient.store.wmsDomain
    ?: throw RTCPTelviRenException("WMS domain is missing!")

  override fun setActive(isActive: Boolean) {
    // Only going inactive re-registers the current session, if there is one; becoming active does
    // nothing.
    if (!isActive) {
      meetingClient.scope.launch(Dispatchers.Default) {
        meetingClient.meetingSession?.registerSession()
      }
    }
  }
}
