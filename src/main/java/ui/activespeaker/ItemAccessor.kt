/*
 * Returns transform applied to items[index]; an out-of-range index throws.
 */
package ui.activespeaker

class ItemAccessor(val transform: (Any?) -> Any?, val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }

}
