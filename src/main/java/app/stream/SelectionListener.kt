/*
 * Routes a selection from a reaction panel to the controller. The constructor flag picks the
 * target: true updates the reaction type state and calls onReactionChanged, while false updates
 * _likedMembersFlow and calls onLikeCountChanged. Both map the position to a name through
 * ActionMapper.reactionName.
 */
package app.stream

import listeners.ItemSelectCallback
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionMapper
import kotlinx.coroutines.flow.update

internal class SelectionListener(private val isReactionType: Boolean, private val controller: StreamDetailController) : ItemSelectCallback {

    /** Forwards the switch state to the dismiss callback. */
    override fun setPopupClosed(isPositive: Boolean) {
        // Does nothing when no dismiss callback is set.
        controller.onDismissCallback?.invoke(isPositive)
    }

    /** Updates reaction or like-series state based on panel selection. */
    override fun onReactionSelected(pos: Int,obj : RecyclerView.ViewHolder?) {
        if (isReactionType) {
            // The state is updated before the controller hook runs, so the hook sees the new name.
            controller._reactionTypeState.update { ActionMapper.reactionName(pos) }
            controller.onReactionChanged(pos)
        } else {
            controller._likedMembersFlow.update { ActionMapper.reactionName(pos) }
            controller.onLikeCountChanged(pos)
        }
    }
}
