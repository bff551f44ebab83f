/*
 * Suspend callback that stores a new orientation in the state and logs at debug level under tag
 * RTCP; orientationLogger builds an equivalent lambda over the same state.
 */
package ui.activespeaker

import android.util.Log
import androidx.compose.runtime.MutableState

internal class OrientationLogger(private val orientation: MutableState<Int>) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        orientation.value = value
        Log.d("RTCP", "LaunchedEffect screenOrientation $orientation ")
    }
}

private fun orientationLogger(
    block: MutableState<Int>
): suspend (Int) -> Unit =
    invokeWith@ { orientation ->
        block.value = orientation
        Log.d("RTCP", "LaunchedEffect screenOrientation ${block} ")
    }
