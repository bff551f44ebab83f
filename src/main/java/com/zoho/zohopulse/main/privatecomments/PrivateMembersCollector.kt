/*
 * Applies each members string to the activity: it stops the refresh spinner, uses the string as
 * header title, and hides the header when the string is blank.
 */
package com.zoho.zohopulse.main.privatecomments

import app.util.isNotBlank
import kotlinx.coroutines.flow.FlowCollector

class PrivateMembersCollector(
    private val activity: PrivateCommentsActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding?.refreshLayout?.isRefreshing = false
        activity.updateHeader(value, value.isNotBlank())
    }
}
