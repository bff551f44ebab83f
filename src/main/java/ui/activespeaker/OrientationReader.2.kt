package ui.activespeaker

import androidx.compose.runtime.State as ReadableState
import android.content.res.Configuration

/**
 * Reads value on each call, so the latest Configuration's orientation is returned.
 */
private fun ReadableState<Configuration>.orientationInvoke(
): () -> Int =
    { value.orientation }
