/*
 * Shows a fragment on the activity, either as a dialog or as a back-stack transaction. The checks
 * run in order: a fragment that is itself a DialogFragment is shown first, then the separate
 * dialog, and only a plain fragment is added to the container.
 */
package com.zoho.zohopulse.main.streamquestion

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.res.ResourceIds2

class FragmentShowCoroutine(
    private val fragment: Fragment?,
    private val activity: StreamQuestionActivity,
    private val dialog: DialogFragment?,
    private val enterAnim: Int?,
    private val exitAnim: Int?,
) {
    fun invokeWith() {
        if (fragment is DialogFragment) {
            fragment.show(activity.supportFragmentManager, fragment.tag ?: "DialogFragment")
            return
        }
        if (dialog != null) {
            dialog.show(activity.supportFragmentManager, dialog.tag ?: "DialogFragment")
            return
        }
        val frag = fragment ?: return
        val fn = activity.supportFragmentManager.beginTransaction()
        // Custom animations are set only when both the enter and exit ids are given; if only one
        // is passed, it is ignored.
        if (enterAnim != null && exitAnim != null) {
            fn.setCustomAnimations(enterAnim, exitAnim)
        }
        fn.add(ResourceIds2.fragmentContainer, frag).addToBackStack(null).commit()
    }
}
