/*
 * Shows whichever argument is non-null, preferring the fragment over the dialog, and does nothing
 * when both are null.
 */
package com.zoho.zohopulse.main.streamquestion

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

class FragmentShower(
    private val activity: StreamQuestionActivity,
) : (Fragment?, DialogFragment?) -> Unit {
    override fun invoke(fragment: Fragment?, dialog: DialogFragment?) {
        activity.showFragment(fragment ?: dialog ?: return)
    }
}
