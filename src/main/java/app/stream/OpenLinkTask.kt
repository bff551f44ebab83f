/*
 * Opens the link's URL with UiHelper, using the view's context both to build the helper and, cast
 * to Activity, as the host.
 */
package app.stream

import android.app.Activity
import android.view.View
import app.util.UiHelper
import com.zoho.zohopulse.main.model.LinkModel2

class OpenLinkTask(private val link: LinkModel2, private val view: View) : Function0<Unit> {
    override fun invoke() {
        val url = link.linkurl
        UiHelper(view.context).openUrl(url, view.context as Activity?)
    }
}
