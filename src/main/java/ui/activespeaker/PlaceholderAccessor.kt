/*
 * Always returns null, though an out-of-range index still throws first.
 */
package ui.activespeaker

class PlaceholderAccessor(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
