package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    val lifecycleOwner: State<LifecycleOwner>,
    val lifecycleObserver: LifecycleEventObserver
): DisposableEffectResult {
    private val observedLifecycle = lifecycleOwner.value.lifecycle

    /**
     * Removes the observer from the lifecycle held when this result was created, which is the
     * one it was added to, even if the owner has changed since.
     */
    override fun dispose() {
        observedLifecycle.removeObserver(lifecycleObserver)
    }
}
