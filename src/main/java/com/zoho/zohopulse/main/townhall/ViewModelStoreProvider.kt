/*
 * A function object that returns the activity's own ViewModelStore on every call.
 */
package com.zoho.zohopulse.main.townhall

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
