/*
 * Applies each integer from countFlow to the activity: stores it in count, shows the no-comments
 * header only when it is zero or less, and appends a positive value to the footer title, so 3
 * yields "title (3)".
 */
package com.zoho.zohopulse.main.privatecomments

import app.res.ResourceIds
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class PrivateCountCollector(
    private val activity: PrivateCommentsActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.count = value
        activity.updateHeader(
            AppUtils().localizeModuleNames(activity, ResourceIds.noPrivateComments),
            value <= 0
        )

        activity.binding?.footerText?.text =
            if (value <= 0) {
                AppUtils().localizeModuleNames(
                    activity,
                    ResourceIds.privateCommentsTitle
                )
            } else {
                "${AppUtils().localizeModuleNames(activity, ResourceIds.privateCommentsTitle)} ($value)"
            }
    }
}
