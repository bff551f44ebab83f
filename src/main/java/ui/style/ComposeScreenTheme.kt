/*
 * Wraps composable content in a MaterialTheme whose colors, typography and dimensions depend on
 * dark mode, the Android version and the window width. When dynamicColor is set on Android 12 (API
 * S) or later, the color scheme comes from the platform's dynamic schemes; otherwise it comes from
 * the two fixed palettes. A SideEffect then paints the status bar to match. The width size class
 * and screen width choose the dimension and typography presets, which are provided through
 * ProvideDimens around MaterialTheme.
 */
package ui.style

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

private val darkPalette = darkColorScheme(
    primary = Color(ColorPalette.getPrimaryColor().toULong()),
    surface = Color(ColorPalette.getDarkBackgroundColor().toULong()),
)

private val lightPalette = lightColorScheme(
    primary = Color(ColorPalette.getPrimaryColor().toULong()),
    surface = Color(ColorPalette.getDarkBackgroundColor().toULong()),
)

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun ComposeScreenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    activity: Activity = LocalContext.current as Activity,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Below API S this branch is skipped even when dynamicColor is true, and the fixed
        // palettes are used instead.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> darkPalette
        else -> lightPalette
    }

    val view = LocalView.current
    // In edit mode there is no real Activity window, so the window changes are skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, which keeps the status bar in step
        // with the current scheme.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
        }
    }

    // calculateWindowSizeClass measures the given activity's window, which is why the activity
    // parameter exists.
    val windowSizeClass = calculateWindowSizeClass(activity)
    val config = LocalConfiguration.current

    // These defaults stay in place if no branch below reassigns them.
    var typography = TypographyStyles.minHeadingStyles
    var windowDimens = DimensPresets.OnMinSizeDimen
    when (windowSizeClass.widthSizeClass) {
        // dimensions and text styles for small window size
        WindowWidthSizeClass.Compact -> {
            val screenWidthDp = config.screenWidthDp
            // Within the Compact class the raw width picks a tier, e.g. 360 dp or less takes the
            // first branch and 400 dp the second.
            if (screenWidthDp <= 360) {
                windowDimens = DimensPresets.OnMinSizeDimen
                typography = TypographyStyles.minHeadingStyles
            } else if (screenWidthDp <= 599) {
                windowDimens = DimensPresets.OnMinSizeDimen
                typography = TypographyStyles.minHeadingStyles
            } else {
                windowDimens = DimensPresets.OnMinSizeDimen
                typography = TypographyStyles.minHeadingStyles
            }
        }
        // dimensions and text styles for medium window size
        WindowWidthSizeClass.Medium -> {
            windowDimens = DimensPresets.OnMinSizeDimen
            typography = TypographyStyles.minHeadingStyles
        }
        // dimensions and text styles for expanded window size
        WindowWidthSizeClass.Expanded -> {
            windowDimens = DimensPresets.OnMinSizeDimen
            typography = TypographyStyles.minHeadingStyles
        }
    }

    // ProvideDimens wraps MaterialTheme, so content sees both the chosen dimensions and the theme.
    ProvideDimens(windowDimens) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content,
        )
    }
}
