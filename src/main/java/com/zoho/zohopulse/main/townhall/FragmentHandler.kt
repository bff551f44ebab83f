/*
 * Passes a fragment and a dialog fragment to the activity's showFragmentJob, always filling its
 * last two arguments with null.
 */
package com.zoho.zohopulse.main.townhall

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment

class FragmentHandler(private val activity: TownhallQuestionActivity) {

    fun onFragment(fragment: Fragment?, manager: DialogFragment?) {
        activity.showFragmentJob(fragment, manager, null, null)
    }
}
