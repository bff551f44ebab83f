@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState as q0_2
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.meeting.navigation.Screen

internal class DelayedDismissAction(
    private val scope: CoroutineScope,
    private val pendingQueue: q0_2,
    private val navController: NavController?
) : () -> Unit {
    override fun invoke(): Unit {
        // Navigation runs only after pendingQueue.j() returns in the same coroutine. If j()
        // throws, navigation is skipped. A null navController just skips navigating.
        scope.launch {
            pendingQueue.hide()
            navController?.navigate(Screen.Target.route)
        }
        return Unit
    }
}
