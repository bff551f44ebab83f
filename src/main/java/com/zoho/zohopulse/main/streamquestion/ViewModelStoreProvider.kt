/*
 * Supplies the activity's own view model store, so that view models are scoped to the activity's
 * lifecycle.
 */
package com.zoho.zohopulse.main.streamquestion

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
