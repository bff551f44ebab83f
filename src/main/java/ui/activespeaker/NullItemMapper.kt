/*
 * Maps every input, null included, to null; its return type is Nothing?.
 */
package ui.activespeaker

object NullItemMapper : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
