package ui.activespeaker

/**
 * Drag handler that updates the offsets during a drag.
 *
 * Responsibilities:
 * - Consume the input change immediately.
 * - Read current `offsetX` and `offsetY` state.
 * - Compute the target Y using the drag delta.
 * - Clamp the target Y within `[minY, maxY]` bounds, updating `offsetY` accordingly.
 * - Always update `offsetX` with the drag delta.
 */
internal class DragHandler(
    private val offsetX: androidx.compose.runtime.MutableState<Float>,
    private val offsetY: androidx.compose.runtime.MutableState<Float>,
    private val minY: Float,
    private val maxY: Float,
) : (androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(
        change: androidx.compose.ui.input.pointer.PointerInputChange,
        dragAmount: androidx.compose.ui.geometry.Offset,
    ) = onDrag(change, dragAmount)
    fun onDrag(
        change: androidx.compose.ui.input.pointer.PointerInputChange,
        dragAmount: androidx.compose.ui.geometry.Offset,
    ) {
        // Consume before updating state so other handlers treat the drag as used.
        change.consume()
        val startX: Float = offsetX.value
        val startY: Float = offsetY.value

        val targetX: Float = startX + dragAmount.x
        val targetY: Float = startY + dragAmount.y

        // X moves freely with the drag; only Y is bounded.
        offsetX.value = targetX
        // Bounds are inclusive. Example: minY 0, maxY 100, offsetY 10, drag -30 gives -20, stored
        // as 0.
        when {
            targetY <= minY -> offsetY.value = minY
            targetY >= maxY -> offsetY.value = maxY
            else -> offsetY.value = targetY
        }
    }
}
