/*
 * Puts the side-menu binding into its starting state: refresh off, empty and loading flags on, and
 * a localised time label.
 */
package com.zoho.zohopulse.main.sidemenu

import app.res.ResourceIds
import app.util.AppUtils

fun setupBinding(navigation: SideNavigation) {
        navigation.binding!!.setRefreshing(false)
        /* set visibility */
        navigation.binding!!.setEmpty(true)
        navigation.binding!!.setLoading(true)
        navigation.binding!!.textTime.text =
            AppUtils().localizeModuleNames(navigation.requireContext(), ResourceIds.timeLabel)
    }
