/*
 * Supplies the stream connection's token listener with a credential built from the store's current
 * participant name.
 */
package app.meeting

import pex.message.StreamConnection
import pex.message.TokenCredential

class SessionTokenProvider(private val meetingClient: MeetingClientImpl) : StreamConnection.TokenListener {
  override suspend fun onToken(): TokenCredential = TokenCredential(meetingClient.store.participantName)
}
