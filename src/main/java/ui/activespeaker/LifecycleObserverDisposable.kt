package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    val lifecycleOwner: State<LifecycleOwner>,
    val lifecycleObserver: LifecycleEventObserver
): DisposableEffectResult {
    /**
     * Reads the owner at dispose time, so the observer is removed from the current owner, which
     * may differ from the one it was added to.
     */
    override fun dispose() {
        lifecycleOwner.value.lifecycle.removeObserver(lifecycleObserver)
    }
}
