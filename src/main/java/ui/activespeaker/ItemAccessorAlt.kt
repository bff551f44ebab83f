/*
 * Maps an index to transform(items[index]), the same lookup ItemAccessor does.
 */
package ui.activespeaker

class ItemAccessorAlt(
    val transform: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }

}
