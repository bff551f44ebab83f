@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.meeting.navigation.Screen

internal class DelayedDismissAction(
    private val scope: CoroutineScope,
    private val pendingQueue: ModalBottomSheetState,
    private val navController: NavController?
) : () -> Unit {
    override fun invoke(): Unit {
        // Navigation runs only after pendingQueue.hide() returns in the same coroutine. If hide()
        // throws, navigation is skipped. A null navController just skips navigating.
        scope.launch {
            pendingQueue.hide()
            navController?.navigate(Screen.Target.route)
        }
        return Unit
    }
}
