package ui.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Kotlin entry to DimensProvider.ProvideDimens (the Java composable): runs content with the
 * dimens provided. A composable lambda is a Function2 of (Composer, Int) once compiled, the form
 * the Java function takes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProvideDimens(appDimens: DimensSet, content: @Composable () -> Unit) {
    DimensProvider.ProvideDimens(
        appDimens, content as (Any?, Any?) -> Any?, currentComposer, 0
    )
}
