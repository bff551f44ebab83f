package ui.activespeaker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Kotlin entry to the spinner of CircularInfiniteProgressBarKt (drawn while isLoading, with its
 * default stroke width; its indicator uses the round cap either way).
 */
@Composable
fun CircularInfiniteProgressBar(modifier: Modifier = Modifier, color: Color, roundCap: Boolean = false, isLoading: Boolean = true) {
    CircularInfiniteProgressBarKt.circularInfiniteProgressBar(
        modifier, null, color.value.toLong(), isLoading, 0f, currentComposer, 0, 18
    )
}
