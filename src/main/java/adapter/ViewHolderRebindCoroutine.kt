/*
 * Re-binds the reply count for the row the holder now sits at, reading the model by the holder's
 * current adapter position; a null list or a null model skips the work.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

class ViewHolderRebindCoroutine(
    private val outer: CommentListAdapter,
    private val holder: RecyclerView.ViewHolder,
) {
    suspend fun invokeCoroutine() {
        val comments = outer.comments
        if (comments != null) {
            val mData =
                comments.get((holder as CommentViewHolder).adapterPosition)
            if (mData != null) {
                outer.bindReplyCountOf(holder, mData)
            }
        }
    }
}
