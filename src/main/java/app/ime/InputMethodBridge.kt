package app.ime

import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.ExtractedText

/**
 * What a text field needs from the platform input method: the calls InputMethodController makes
 * on InputMethodManager for one view.
 */
interface InputMethodBridge {
    fun isActive(): Boolean

    fun updateExtractedText(token: Int, text: ExtractedText)

    fun updateSelection(oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int)

    fun updateCursorAnchorInfo(cursorAnchorInfo: CursorAnchorInfo)

    fun restartInput()

    fun showSoftInput()

    fun hideSoftInput()
}
