/*
 * Passes each finished bitmap to upload along with the user id from currentUser, which is looked
 * up on every call. A missing configuration or a null userId falls back to the literal
 * CURRENT_USER.
 */
package ui.activespeaker

import android.graphics.Bitmap
import app.meeting2.RTCPMeetingsConfigurations

class ProfilePhotoUploadCallbackAlt(
    private val upload: (String, Bitmap) -> Unit,
    private val currentUser: () -> RTCPMeetingsConfigurations?
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        onBitmapReady(bitmap)
    }

    private fun onBitmapReady(bitmap: Bitmap) {
        val userId = currentUser()?.userId ?: "CURRENT_USER"
        upload(userId, bitmap)
    }


}
