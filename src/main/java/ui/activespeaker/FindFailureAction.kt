package ui.activespeaker

import androidx.compose.runtime.MutableState
import menu.BaseOption

class FindFailureAction(private val menuItems: MutableState<List<Any>>) : () -> BaseOption? {
    // First menu item of type BaseOption, or null if there is none.
    private fun findFailure() = menuItems.value
        .filterIsInstance(BaseOption::class.java).run {
            when {
                isNotEmpty() -> first()

                else -> null
            }
        }

    /**
     * Reads menuItems afresh on each call, so the result follows its current value.
     */
    override fun invoke(): BaseOption? {
        return findFailure()
    }
}
