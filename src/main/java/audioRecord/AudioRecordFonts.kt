package audioRecord

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** The font family of one font resource, for AudioRecordStyles. */
object AudioRecordFonts {
    @JvmStatic
    fun familyOf(resId: Int): FontFamily = FontFamily(Font(resId))
}
