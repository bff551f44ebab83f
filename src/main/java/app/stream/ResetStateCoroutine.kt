/*
 * Puts the view model into a StreamResult.Error built from null and ResourceIds.errorMessage.
 */
package app.stream

import app.res.ResourceIds

class ResetStateCoroutine(private val controller: stream.BaseStreamViewModel) {
    suspend fun runSuspend() {
        controller.updateStreamResult(StreamResult.Error(null, ResourceIds.errorMessage))
    }
}
