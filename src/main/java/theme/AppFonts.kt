package theme

import androidx.compose.ui.text.font.FontFamily

/**
 * The text font of the Compose sign-in screens (onboarding, account list). The bundled font
 * resources of this snapshot carry no font files, so the platform's default family is used.
 */
object AppFonts {
    val fontFamily: FontFamily = FontFamily.Default
}
