package ui.activespeaker

import L.q0_2
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.Screen

internal class DelayedDismissAction(
    private val scope: CoroutineScope,
    private val pendingQueue: q0_2,
    private val navController: NavController?
) : () -> Unit {
    override fun invoke(): Unit {
        // Navigation runs only after pendingQueue.j() returns in the same coroutine. If j()
        // throws, navigation is skipped. A null navController just skips navigating.
        scope.launch {
            pendingQueue.j()
            navController?.navigate(Screen.Target.route)
        }
        return Unit
    }
}
