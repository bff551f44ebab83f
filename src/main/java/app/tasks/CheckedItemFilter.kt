/*
 * Predicate over nullable attachment adapters: true only for a non-null adapter that allows
 * multiple selection.
 */
package app.tasks

import adapter.AttachmentAdapter

internal object CheckedItemFilter : (AttachmentAdapter?) -> Boolean {
    override fun invoke(item: AttachmentAdapter?): Boolean {
        return this.matches(item)
    }
    fun matches(item: AttachmentAdapter?): Boolean {
        return item?.isAllowMultiple ?: false
    }
}
