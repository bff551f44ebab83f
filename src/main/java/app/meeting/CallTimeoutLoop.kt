/*
 * Polls once a second while the scope is active, starting a countdown for each expiry alert time
 * that elapsed meeting time has reached and dropping that time so it fires only once.
 */
package app.meeting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CallTimeoutLoop(
    private val client: MeetingClientImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val elapsedMs = client.getServerTime() - client.store.startTime.value!!
            // Looks one second ahead so a countdown starts when its timeout is reached within the next tick.
            val tempMsForChecking = 1000 + elapsedMs
            val iterator: MutableIterator<*> = client.store.expiryAlertTimes.iterator()
            while (iterator.hasNext()) {
                val timeoutMs = iterator.next() as Long
                // Entries are cast to Long; elapsed 59,200 ms checks as 60,200, so a 60,000 ms
                // alert fires on this tick.
                if (tempMsForChecking >= timeoutMs) {
                    client.store.setCountdown(client.getServerTime(), elapsedMs)
                    iterator.remove()
                }
            }
            delay(1000L)
        }
    }
}
