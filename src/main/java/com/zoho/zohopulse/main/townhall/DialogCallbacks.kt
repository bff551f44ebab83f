/*
 * Adapts two optional lambdas to DialogCallback: each button runs its own lambda, and a null
 * lambda makes that button do nothing.
 */
package com.zoho.zohopulse.main.townhall

import dialog.DialogCallback

class DialogCallbacks(private val positive: (() -> Unit)?, private val negative: (() -> Unit)?) : DialogCallback {

    override fun onPositive() {
        if (positive != null) positive.invoke()
    }

    override fun onNegative() {
        if (negative != null) negative.invoke()
    }
}
