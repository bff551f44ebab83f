/*
 * This AnimatedContent transition cross-fades: the incoming content fades in while the outgoing
 * content fades out at the same time.
 */
package ui.activespeaker

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal val ContentTransitionSpec: AnimatedContentTransitionScope<*>.() -> ContentTransform = { fadeIn() togetherWith fadeOut() }
