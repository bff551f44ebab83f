import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A horizontal line of the given thickness along the bottom of the element's bounds. */
class LineShape(private val thickness: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val px = with(density) { thickness.toPx() }.coerceAtMost(size.height)
        return Outline.Rectangle(Rect(0f, size.height - px, size.width, size.height))
    }
}
