/*
 * Sends the group detail screen back when the private group request dialog is dismissed.
 */
package com.zoho.zohopulse.main.groups

class DismissListener(internal val activity: GroupDetailTabActivity?) : PrivateGroupRequestDialog.OnDismissListener {
    override fun onDismiss() {
        activity!!.onBackPressed()
    }
}
