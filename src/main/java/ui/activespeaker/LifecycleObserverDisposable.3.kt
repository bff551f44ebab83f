package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleState: State<LifecycleOwner>,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        // The owner is read at dispose time, so the observer is removed from the latest owner,
        // which may differ from where it was added.
        val lifecycleOwner = lifecycleState.value
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
