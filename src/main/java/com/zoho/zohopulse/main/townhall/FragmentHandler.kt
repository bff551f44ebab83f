package com.zoho.zohopulse.main.townhall

import androidx.fragment.app.Fragment
import androidx.fragment.app.n_2

class FragmentHandler(private val activity: TownhallQuestionActivity) {

    fun onFragment(fragment: Fragment?, manager: n_2?) {
        // Either argument may be null; the activity decides how to treat that.
        activity.showFragment(fragment, manager)
    }
}
