package app.stream

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.comments2.CommentActionListener
import app.permission.PermissionManager
import com.zoho.zohopulse.retrofit.ApiInterface
import org.json.JSONArray

/**
 * StreamViewModelFactory as the town hall question screen builds it, with named arguments: the
 * question (streamId) and the answer to open (answerId) in the current scope, and the screen's
 * callbacks. articleAction is the post type ("QUESTION"). The title, status message, image viewer
 * and launchers reach the screen through the view model's flows (titleFlow, statusMessageFlow,
 * editIntents, resultIntents), which the screen collects, so they are not handed to the view model.
 */
@Suppress("UNUSED_PARAMETER")
fun StreamViewModelFactory(
    api: ApiInterface,
    permission: PermissionManager,
    streamId: String?,
    answerId: String?,
    showMessage: (String?, Int?) -> Unit,
    showConfirmation: (Int?, Int?, Int?, Int?, () -> Unit, () -> Unit) -> Unit,
    showActionDialog: (Int?, Int?, Int?, Int?, () -> Unit, Int?, Int?, Int?) -> Unit,
    openImages: (JSONArray, Int, Boolean) -> Unit,
    showPopup: (List<Any?>?) -> Unit,
    showStatus: (String?) -> Unit,
    openActivity: (String) -> Unit,
    openViewers: () -> Unit,
    onClose: () -> Unit,
    refresh: () -> Unit,
    updateTitle: (String?) -> Unit,
    editLauncherProvider: () -> ActivityResultLauncher<Intent>?,
    resultLauncherProvider: () -> ActivityResultLauncher<Intent>?,
    listener: CommentActionListener?,
    articleAction: String?,
    sectionType: String?
): StreamViewModelFactory {
    val showActions: (List<*>?) -> Unit = { showPopup(it) }
    val showConfirm: (Int?, Int?, Int?, Int?, (() -> Unit)?, (() -> Unit)?) -> Unit =
        { message, positive, negative, title, onPositive, onNegative ->
            showConfirmation(message, positive, negative, title, { onPositive?.invoke() }, { onNegative?.invoke() })
        }
    val showSnackbar: (Int?, Int?, Int?, Int?, (() -> Unit)?, Int?, Int?, Int?) -> Unit =
        { message, positive, negative, title, action, hint, maxLength, inputType ->
            showActionDialog(message, positive, negative, title, { action?.invoke() }, hint, maxLength, inputType)
        }
    val showLikedUsers: (String) -> Unit = openActivity
    val showMessageCallback: (String?, Int?) -> Unit = showMessage
    val refreshComments: () -> Unit = refresh
    val viewersCallback: () -> Unit = openViewers
    val onRetry: () -> Unit = onClose
    return StreamViewModelFactory(
        api, permission, null, streamId, answerId, null,
        showActions, showConfirm, showSnackbar,
        null, viewersCallback, null,
        refreshComments, null, onRetry,
        showMessageCallback, null, null,
        showLikedUsers, listener, articleAction
    )
}
