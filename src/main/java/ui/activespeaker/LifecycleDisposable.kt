package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val ownerState: State<LifecycleOwner>,
    private val observer: LifecycleObserver,
) : DisposableEffectResult {
    /**
     * The owner is read at disposal, so the observer leaves the current owner's lifecycle.
     */
    override fun dispose() {
        ownerState.value.lifecycle.removeObserver(observer)
    }
}
