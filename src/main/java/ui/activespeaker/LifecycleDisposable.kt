package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val ownerState: State<LifecycleOwner>,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    private val lifecycle = ownerState.value.lifecycle

    /**
     * The owner is read at construction, so the observer leaves the lifecycle it was added to.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
