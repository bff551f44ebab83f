package app.feed

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavController
import app.meeting2.LayoutMode
import kotlinx.coroutines.flow.Flow
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember

/**
 * Contract for a feed item view that controls media playback, scroll state and building list
 * items. All the create and item getters return ApiResult.
 *
 * The Kotlin form of StreamView.java (same members, same JVM signatures): its implementation
 * (app.groupcall.meeting.MeetingRepository) draws [createLayoutItem] as a composable, which a Java
 * interface cannot declare; Kotlin callers read the scroll state as the property `scrollState`.
 */
interface StreamView {
    fun getTitle(): String

    fun getPlayerState(): Flow<Boolean>

    fun setPlaying(enabled: Boolean)

    fun setMuted(enabled: Boolean)

    fun setProgress(progress: Int)

    fun getCount(): Int?

    fun getProgress(): Int

    fun getReference(): Pair<Float, Float>

    fun pause()

    fun stop()

    fun seekTo(progress: Long)

    val scrollState: NavController?

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun isExpanded(): Boolean

    fun getTimestamp(): Long

    fun getUser(): LayoutMode

    fun getSource(): String

    fun setScrollState(state: NavController)

    fun getRetry(): ApiResult

    fun getLoadingItem(): ApiResult

    fun getEmptyItem(): ApiResult

    fun getHeaderItem(): ApiResult

    fun getNext(): ApiResult

    fun getAlternateItem(): ApiResult

    fun getLast(): ApiResult

    fun getSelected(): ApiResult

    fun getPrevious(): ApiResult

    fun getFirstItem(): ApiResult

    fun getSecondItem(): ApiResult

    fun getStatusItem(): ApiResult

    fun updateState(visible: Boolean, muted: Boolean)

    fun buildOption(enabled: Boolean): ApiResult

    fun createFooter(loading: Boolean): ApiResult

    fun createPanel(visible: Boolean): ApiResult

    fun createLabelWithIcon(text: String, icon: Bitmap): ApiResult

    fun createToggle(icon: Boolean, enabled: Boolean): ApiResult

    fun createItemFor(url: String?): ApiResult

    fun loadBitmap(url: String): Bitmap

    /**
     * A composable: called from inside a composition (on the JVM it takes the caller's composer
     * and changed flags after timestamp and enabled).
     */
    @Composable
    fun createLayoutItem(
        user: MeetingMember,
        modifier: Modifier,
        alignment: Alignment,
        layoutOption: ContentScale,
        timestamp: Long,
        enabled: Boolean
    ): ApiResult

    fun scrollBy(dx: Float, dy: Float)

    fun refresh()

    fun openLink(url: String)

    fun showMessage(message: String)

    fun dismissDialog()

    fun release()

    fun clear()
}
