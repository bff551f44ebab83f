/*
 * Reads the orientation from the Configuration state on every call, so it returns the latest
 * value; orientationInvoke returns an equivalent lambda.
 */
package ui.activespeaker

import android.content.res.Configuration
import androidx.compose.runtime.State

internal class OrientationReader(private val configuration: State<Configuration>) :
    () -> Int {
    override fun invoke(): Int {
        return configuration.value.orientation
    }

}

private fun State<Configuration>.orientationInvoke(
): () -> Int =
    { value.orientation }
