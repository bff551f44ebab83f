/*
 * Wraps an already-built stream model in a success result and pushes it as the view model's stream
 * state.
 */
package app.stream

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

/**
 * Emits valid model.
 */
internal class ModelStateUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val model: ConnectSingleStreamModel
) {
    suspend operator fun invoke() {
        databaseHelper.updateStreamState(StreamResult.Success(model))
    }
}
