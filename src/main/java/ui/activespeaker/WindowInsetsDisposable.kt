package ui.activespeaker

import androidx.compose.runtime.DisposableEffectResult as Disposable2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Returns a Disposable2 that, on dispose, passes Type.h() to the receiving controller's f.
 */
private fun WindowInsetsControllerCompat.showInsetsDisposable(): Any =
    object : Disposable2 {
        private val windowInsetsController = this@showInsetsDisposable

        override fun dispose() {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
