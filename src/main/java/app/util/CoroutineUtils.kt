package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coroutine helpers shared by the list screens.
 */
object CoroutineUtils {

    /** Runs [block] in [scope] once [delay] milliseconds have passed; cancelled with the scope. */
    fun launchDelayed(scope: CoroutineScope, delay: Long, block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            delay(delay)
            block()
        }
    }
}
