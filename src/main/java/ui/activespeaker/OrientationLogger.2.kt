package ui.activespeaker

import androidx.compose.runtime.MutableState as MutableBooleanState
import android.util.Log

/**
 * Stores each received orientation into block, then writes a debug log tagged RTCP.
 */
private fun orientationLogger(
    block: MutableBooleanState<Int>
): suspend (Int) -> Unit =
    invokeWith@ { orientation ->
        block.value = orientation
        Log.d("RTCP", "LaunchedEffect screenOrientation ${block} ")
    }
