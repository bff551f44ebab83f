/*
 * Maps an index to keyFunction(index, items[index]); an out-of-range index throws.
 */
package ui.activespeaker

class IndexedItemAccessor(
    private val keyFunction: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keyFunction(index, items[index])
    }

}
