package ui.activespeaker

import V.H_2
import V.v1_2
import androidx.lifecycle.p_2
import androidx.lifecycle.s_2

// Detaches the observer from the current owner's lifecycle.
class LifecycleObserverDisposable(
    private val ownerState: v1_2<*>,
    private val observer: p_2
) : H_2 {
    /**
     * Reads the owner at dispose time; the cast throws if the held value is null or not s_2.
     */
    override fun dispose() {
        (ownerState.getValue_2() as s_2).lifecycle.d(observer)
    }
}
