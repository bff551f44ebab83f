/*
 * Supplies CreationExtras for building view models, taking them from an optional provider function
 * and otherwise from the activity's defaults.
 */
package com.zoho.zohopulse.main.townhall

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(private val extrasProvider: (() -> CreationExtras)?, private val owner: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        var extras = if (extrasProvider != null) extrasProvider.invoke() else null
        // Falls back to the activity's default extras when none are supplied
        if (extras == null) {
            extras = owner.defaultViewModelCreationExtras
        }
        // The value is non-null here because the fallback replaces any null result.
        return extras!!
    }
}
