/*
 * Clickable text span that opens ProfileDetailActivity with the user id as user_id and
 * activity_type userProfile. It draws in the paint's link color with no underline.
 */
package com.zoho.zohopulse.main.event

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.zohopulse.main.profile.ProfileDetailActivity

/**
 * Clickable span that opens a user's profile
 */
class UserProfileSpan(
    private val userId: String,
    private val activity: ConnectMeetingEventActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // An id of -1 makes the click do nothing.
        if (userId == "-1") return
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("user_id", userId)
        intent.putExtra("activity_type", "userProfile")
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
