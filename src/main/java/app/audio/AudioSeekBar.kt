package app.audio

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable

/**
 * The playback position slider of the voice recorder: position within 0..duration; dragging
 * reports the new position.
 */
@Composable
fun SeekBar(position: Int, duration: Int, onProgressChanged: (Int) -> Unit) {
    val max = duration.coerceAtLeast(1)
    Slider(
        value = position.coerceIn(0, max).toFloat(),
        onValueChange = { onProgressChanged(it.toInt()) },
        valueRange = 0f..max.toFloat()
    )
}
