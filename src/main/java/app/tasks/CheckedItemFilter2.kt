/*
 * Function object returning an adapter's isAllowMultiple flag, with a null adapter counting as
 * false.
 */
package app.tasks

import adapter.AttachmentAdapter

internal object CheckedItemFilter2 : (AttachmentAdapter?) -> Boolean {
    override fun invoke(item: AttachmentAdapter?): Boolean {
        return this.matches(item)
    }
    fun matches(item: AttachmentAdapter?): Boolean {
        return item?.isAllowMultiple ?: false
    }

}
