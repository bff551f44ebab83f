/*
 * Supplies the stored participant's join time as a Long clock value.
 */
package app.meeting

internal class ServerTimeSupplier(private val meeting: MeetingClientImpl) : () -> Long {
    override fun invoke(): Long {
        // Throws if no participant is stored yet.
        return meeting.store.participant!!.joinTime
    }
}
