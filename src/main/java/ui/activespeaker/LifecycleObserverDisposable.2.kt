package ui.activespeaker

import V.H_2
import V.v1_2
import androidx.lifecycle.p_2
import androidx.lifecycle.s_2

/**
 * Disposable-результат для отписки lifecycle-наблюдателя.
 *
 * При dispose берёт текущего владельца из [owner] и передаёт [observer]
 * в метод `d` его lifecycle.
 *
 * @property owner Состояние, хранящее владельца lifecycle.
 * @property observer Зарегистрированный наблюдатель.
 */
class LifecycleObserverDisposable(
    private val owner: v1_2<*>,
    private val observer: p_2
) : H_2 {
    /**
     * The owner is read when disposing, not when registering; a value that is not s_2 throws
     * ClassCastException.
     */
    override fun dispose() {
        (owner.getValue_2() as s_2).lifecycle.d(observer)
    }
}
