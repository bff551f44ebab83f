/*
 * Supplies view model creation extras from the given lambda when it is present, and otherwise from
 * the activity's default extras.
 */
package com.zoho.zohopulse.main.streamquestion

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val creationExtras: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = creationExtras?.invoke() ?: activity.defaultViewModelCreationExtras
}
