/*
 * Hands the stored JSON array, the target layout and that layout's context to
 * ReactionPopup.populateSummary when resumed.
 */
package app.stream

import android.widget.LinearLayout
import app.decor.ReactionPopup
import org.json.JSONArray

class ArrayLayoutLoader(private val layout: LinearLayout, private val array: JSONArray) {
    suspend fun runSuspend() {
        ReactionPopup.populateSummary(array, layout, layout.context)
    }
}
