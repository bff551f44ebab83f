package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Returns a DisposableEffectResult that, on dispose, passes Type.systemBars() to the receiving controller's show.
 */
private fun WindowInsetsControllerCompat.showInsetsDisposable(): Any =
    object : DisposableEffectResult {
        private val windowInsetsController = this@showInsetsDisposable

        override fun dispose() {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
