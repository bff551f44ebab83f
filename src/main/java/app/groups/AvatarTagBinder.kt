/*
 * Acts as a download callback that, when an avatar image fails to load, hides the circular image
 * and shows the text view as a lettered circle instead. The initials and colour come first from
 * two Ref holders. Only when a holder is still null are they filled from tags on the text view.
 * Because the holders are Ref objects passed in from outside, any value written here is also
 * visible to the code that created them.
 */
package app.groups

import android.graphics.Color
import android.view.View
import app.network3.DownloadCallback
import app.res.ResIdsGroupD
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.DimenUtils
import app.util.TextUtils2
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.CustomTextView
import kotlin.jvm.internal.Ref

class AvatarTagBinder(
    private val nameHolder: Ref.ObjectRef<String?>,
    private val textView: CustomTextView,
    private val colorHolder: Ref.ObjectRef<String?>,
    private val imageView: CircularImageView
) : DownloadCallback {

    override fun onSuccess() { /* no-op */
    }

    // Falls back to a text avatar built from the tags stored on the text view.
    override fun onFailure() {
        // A stored initials tag wins, and the full name tag at 34 is reduced to initials only when
        // none is found. The casts assume the tags hold Strings; any other type throws
        // ClassCastException.
        if (nameHolder.element == null && textView.getTag(ResourceIds2.initialsTag) != null) {
            nameHolder.element = textView.getTag(ResourceIds2.initialsTag) as String
        }
        if (colorHolder.element == null && textView.getTag(ResourceIds2.colorTag) != null) {
            colorHolder.element = textView.getTag(ResourceIds2.colorTag) as String
        }
        if (nameHolder.element == null && textView.getTag(ResourceIds2.nameTag) != null) {
            nameHolder.element = AppUtils.getInitials(textView.getTag(ResourceIds2.nameTag) as String)
        }

        // The views are swapped even when no initials are found, so the text view can appear with
        // no text and whatever background it had before.
        imageView.visibility = View.GONE
        textView.visibility = View.VISIBLE
        if (!TextUtils2.isBlank(nameHolder.element)) {
            textView.text = nameHolder.element
            // The colour is stored without a leading '#', because one is prepended here, so
            // "FF8800" becomes "#FF8800". When no colour is set, the theme fill colour is used
            // with the same 2dp stroke.
            if (!TextUtils2.isBlank(colorHolder.element)) {
                textView.background = AppUtils.createShapeDrawable(
                    "circle",
                    Color.WHITE,
                    "#" + colorHolder.element,
                    AppUtils.getColorHex(textView.context, ResIdsGroupD.avatarStrokeColor),
                    DimenUtils.dpToPx(textView.context, 2)
                )
            } else {
                textView.background = AppUtils.createShapeDrawable(
                    "circle",
                    Color.WHITE,
                    AppUtils.getColorHex(textView.context, ResIdsGroupD.avatarFillColor),
                    AppUtils.getColorHex(textView.context, ResIdsGroupD.avatarStrokeColor),
                    DimenUtils.dpToPx(textView.context, 2)
                )
            }
        }
    }
}
