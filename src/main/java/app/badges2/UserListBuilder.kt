/*
 * Fills a LinearLayout with one circular user image per entry of a JSON array and opens that
 * user's profile when an image is tapped. Each image carries its own JSON object as its tag, so
 * the click handler reads "id" and "name" back from the tapped view rather than from the array.
 */
package app.badges2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.badge.BadgeUtils
import app.res.ResIdsMain
import app.res.ResourceIds2
import app.util.ExceptionLogger
import com.zoho.zohopulse.viewutils.CircularImageView
import org.json.JSONArray
import org.json.JSONObject

class UserListBuilder {
    private fun openUser(view: View) {
        val json = view.tag as JSONObject
        val ctx = view.context
        val uid = json.optString("id")
        val name = json.optString("name")
        BadgeUtils.openProfile(ctx, uid, name, view)
    }

    fun populate(ctx: Context, view: LinearLayout, userListArray: JSONArray) {
        try {
            var i = 0
            view.removeAllViews()
            while (i < userListArray.length()) {
                val item = userListArray.getJSONObject(i)
                val holder = LayoutInflater.from(ctx).inflate(ResIdsMain.user_image_item, null, false)
                val icon = holder.findViewById<CircularImageView>(ResourceIds2.user_image)!!
                icon.tag = item
                icon.setOnClickListener { v -> openUser(v) }
                val url = item.optString("id")
                BadgeUtils.loadBadgeIcon(icon, url)
                view.addView(holder)
                i++
            }
        } catch (e: Exception) {
            // Any failure, such as an element that is not a JSON object, ends the loop here, so
            // the rows already added stay in the layout and the rest are skipped.
            ExceptionLogger.logThrowable(e)
        }
    }
}
