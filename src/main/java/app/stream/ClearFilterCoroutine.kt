/*
 * Asks the view model to reload the stream through the API, passing LoadState.Idle.
 */
package app.stream

class ClearFilterCoroutine(private val controller: stream.BaseStreamViewModel) {
    suspend fun runSuspend() {
        controller.updateStreamWithApi(LoadState.Idle.INSTANCE)
    }
}
