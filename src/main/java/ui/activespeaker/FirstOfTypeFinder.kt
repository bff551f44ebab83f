package ui.activespeaker

/**
 * Returns the first [menu.BaseOption] in [items], or null when there is none.
 */
internal class FirstOfTypeFinder(private val items: androidx.compose.runtime.MutableState<out Iterable<*>>) : () -> menu.BaseOption? {
    override fun invoke(): menu.BaseOption? = findFirstOfType()
    /**
     * Skips other types; null when items is empty or holds no match.
     */
    fun findFirstOfType(): menu.BaseOption? = items.value.filterIsInstance<menu.BaseOption>().firstOrNull()
}
