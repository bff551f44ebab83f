/*
 * Shows a fragment on this activity. Dialogs are shown through the support fragment manager. Any
 * other fragment is added to the fragment container and pushed onto the back stack.
 */
package com.zoho.zohopulse.main.townhall

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.zoho.zohopulse.R

fun TownhallQuestionActivity.showFragmentJob(
    fragment: Fragment?,
    dialogFragment: DialogFragment?,
    enter: Int?,
    exit: Int?
) {
    // The branch order matters. A fragment that is itself a DialogFragment is chosen over the
    // dialogFragment argument. When both are null, nothing is shown.
    when {
        fragment is DialogFragment -> {
            fragment.show(supportFragmentManager, fragment.tag ?: "DialogFragment")
        }
        dialogFragment != null -> {
            dialogFragment.show(supportFragmentManager, dialogFragment.tag ?: "DialogFragment")
        }
        fragment != null -> {
            supportFragmentManager.beginTransaction()
                .apply {
                    // Custom animations are set only when both enter and exit are given.
                    if (enter != null && exit != null) setCustomAnimations(enter, exit)
                    add(R.id.fragment_container, fragment)
                    addToBackStack(null)
                }
                .commit()
        }
    }
}
