// Stand-in for androidx.compose.material3:material3-window-size-class, which no reachable registry
// serves. Only the members the app calls (ComposeScreenTheme): calculateWindowSizeClass(activity)
// and the window's width size class, by the library's breakpoints (600 dp, 840 dp).
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

@RequiresOptIn(message = "This material3 window size class API is experimental.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

/** A window's width class: Compact (under 600 dp), Medium (under 840 dp) or Expanded. */
class WindowWidthSizeClass private constructor(private val name: String) {
    override fun toString(): String = "WindowWidthSizeClass.$name"

    companion object {
        val Compact = WindowWidthSizeClass("Compact")
        val Medium = WindowWidthSizeClass("Medium")
        val Expanded = WindowWidthSizeClass("Expanded")

        internal fun fromWidthDp(widthDp: Int): WindowWidthSizeClass = when {
            widthDp < 600 -> Compact
            widthDp < 840 -> Medium
            else -> Expanded
        }
    }
}

/** The size class of a window. */
class WindowSizeClass internal constructor(val widthSizeClass: WindowWidthSizeClass)

/**
 * The size class of [activity]'s window, recomputed when the configuration changes (rotation,
 * resizing): the width of the current configuration in dp.
 */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    val configuration = LocalConfiguration.current
    return WindowSizeClass(WindowWidthSizeClass.fromWidthDp(configuration.screenWidthDp))
}
