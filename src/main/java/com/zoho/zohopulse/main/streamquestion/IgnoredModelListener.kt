/*
 * A single shared listener that accepts a stream model and does nothing with it on purpose.
 */
package com.zoho.zohopulse.main.streamquestion

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

object IgnoredModelListener : (ConnectSingleStreamModel) -> Unit {
    override fun invoke(model: ConnectSingleStreamModel) {
        // Intentionally empty.
    }
}
