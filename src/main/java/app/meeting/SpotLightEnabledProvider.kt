/*
 * Reports whether spotlight is on by reading the current value of the store's spotlight flow.
 */
package app.meeting

class SpotLightEnabledProvider(private val meetingClient: MeetingClientImpl) : () -> Boolean {
  override fun invoke(): Boolean = meetingClient.store.spotLightFlow.value
}
