package listener

import android.view.View

/** Told when the action of a snackbar (or banner link) is tapped. */
fun interface SnackbarActionListener {
    fun onAction(view: View)
}
