package ui.activespeaker

/**
 * Drag handler that updates the offsets during a drag.
 *
 * Responsibilities:
 * - Consumes the input change.
 * - Loads current `offsetX` and `offsetY` values.
 * - Computes new targets by adding the drag amount.
 * - Clamps `targetY` within the configured `minY` and `maxY` bounds.
 * - Persists the new offsets; when `targetY` is out of bounds, pins `offsetY` to the nearest bound.
 */
internal class DragOffsetHandler(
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
        // Consumed first so other pointer handlers see this drag as already handled.
        change.consume()
        val startX: Float = offsetX.value
        val startY: Float = offsetY.value
        val targetX: Float = startX + dragAmount.x
        val targetY: Float = startY + dragAmount.y
        // X is unbounded; only Y is limited to the range.
        offsetX.value = targetX
        // Bounds are inclusive. Example: minY 0, maxY 100, offsetY 90, drag 25 gives target 115,
        // stored as 100.
        when {
            targetY <= minY -> offsetY.value = minY // pin to min
            targetY >= maxY -> offsetY.value = maxY // pin to max
            else -> offsetY.value = targetY // apply valid position
        }
    }
}
