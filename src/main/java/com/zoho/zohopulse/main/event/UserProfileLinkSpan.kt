/*
 * Clickable span that opens a user's profile screen and draws as link-colored text without an
 * underline.
 */
package com.zoho.zohopulse.main.event

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.zohopulse.main.profile.ProfileDetailActivity

internal class UserProfileLinkSpan(
    private val userId: String,
    private val activity: ConnectShowtimeEventActivity,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A user id of "-1" makes the click do nothing.
        if (userId == "-1") return
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("activity_type", "userProfile")
        activity.startActivity(intent)
    }

    /**
     * The paint takes its own link color, so the span matches other links.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
