package ui.activespeaker

import android.content.res.Configuration
import androidx.compose.runtime.State

internal class OrientationReader(private val configuration: State<Configuration>) :
    () -> Int {
    /**
     * Reads configuration on each call, so it returns the newest orientation after a change.
     */
    override fun invoke(): Int {
        return configuration.value.orientation
    }

}
