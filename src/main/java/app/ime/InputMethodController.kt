/*
 * Forwards the InputMethodBridge text-input callbacks for one View to the platform
 * InputMethodManager, passing that view on each call; showing and hiding the keyboard go through
 * SoftwareKeyboardControllerCompat instead.
 */
package app.ime

import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import androidx.core.view.SoftwareKeyboardControllerCompat
import kotlin.LazyThreadSafetyMode.NONE

class InputMethodController(private val view: View) : InputMethodBridge {

    /**
     * Looked up on first use only. NONE skips synchronization, so the initializer may run more
     * than once if several threads reach it at the same moment.
     */
    private val inputMethodManager: Lazy<InputMethodManager> = lazy(NONE) {
        view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val viewHelper: SoftwareKeyboardControllerCompat = SoftwareKeyboardControllerCompat(view)

    override fun isActive() = inputMethodManager.value.isActive(view)

    override fun updateExtractedText(token: Int, text: ExtractedText) {
        inputMethodManager.value.updateExtractedText(view, token, text)
    }

    override fun updateSelection(oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int) {
        inputMethodManager.value.updateSelection(view, oldStart, oldEnd, newStart, newEnd)
    }

    override fun updateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo) =
        inputMethodManager.value.updateCursorAnchorInfo(view, cursorAnchorInfo)

    override fun restartInput() = inputMethodManager.value.restartInput(view)

    /**
     * show and hide use the compat controller, not InputMethodManager, unlike every other call in
     * this class.
     */
    override fun showSoftInput() = viewHelper.show()

    override fun hideSoftInput() = viewHelper.hide()
}
