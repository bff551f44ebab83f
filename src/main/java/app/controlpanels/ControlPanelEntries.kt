package app.controlpanels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/*
 * Kotlin entries to the control panels' Java composables (Buttons, SpeakingAnimationKt), for the
 * Kotlin screens, which call them by these names.
 */

/** A text button: Buttons.GhostButton with its default padding. */
@Composable
fun ActionTextButton(modifier: Modifier, color: Color, text: String, onClickAction: () -> Unit) {
    Buttons.GhostButton(modifier, color.value.toLong(), text, onClickAction, null, currentComposer, 0, 16)
}

/** The speaking bars of SpeakingAnimationKt, size high. */
@Composable
fun SpeakingAnimation(size: Dp) {
    SpeakingAnimationKt.speakingAnimation(size.value, currentComposer, 0)
}
