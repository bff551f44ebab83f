package com.zoho.zohopulse.main.townhall

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

/**
 * A stateless singleton, so one shared instance serves every caller.
 */
object NoOpModelConsumer {

    // Accepts the model and intentionally does nothing with it
    fun onModel(streamModel: ConnectSingleStreamModel) {
    }
}
