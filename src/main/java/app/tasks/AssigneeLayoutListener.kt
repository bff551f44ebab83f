/*
 * Lays out a row of user avatars in a FlexboxLayout once the layout knows its width, ending with a
 * count bubble for users that do not fit. onGlobalLayout runs once per registration. It adds 40dp
 * avatars left to right while room remains. At the first user that does not fit, it adds a bubble
 * showing the hidden count and stops. Tapping an avatar opens that user's profile from ids kept in
 * view tags, and tapping the bubble opens a picker or the full list, depending on whether the task
 * can be edited.
 */
package app.tasks

import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.DrawableIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.TypefaceCache
import app.network3.PulseApi
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview

/**
 * Takes the target layout, the users to show, an optional view model checked on bubble taps, and
 * the title used when the full list opens.
 */
class AssigneeLayoutListener(

    private val layout: FlexboxLayout,
    private val list: ArrayList<UserDetailsMainModel>,
    private val viewModel: SingleTaskViewModel?,
    private val listTitle: String
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        try {
            // Removed first because the views added below trigger more layout passes, which would
            // otherwise run this again and add duplicate avatars.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val width = layout.width
            val size = SnackbarHelper.dpToPx(layout.context, 40)
            val padding = SnackbarHelper.dpToPx(layout.context, 10)
            // Despite its name, this holds the width already used: the right edge of the last
            // avatar added, (size + padding) * index + size.
            var remainingWidth = 0
            var index = 0

            while (index < list.size) {
                val avatarView = CircularImageView(layout.context)
                val params = LinearLayout.LayoutParams(size, size)
                avatarView.layoutParams = params
                // These tags are read back by onAvatarClick to open the profile.
                avatarView.setTag(ResourceIds2.userIdTag, list[index].zuid)
                avatarView.setTag(ResourceIds2.userNameTag, list[index].name)
                avatarView.setPaddingRelative(
                    SnackbarHelper.dpToPx(layout.context, 1),
                    SnackbarHelper.dpToPx(layout.context, 1),
                    SnackbarHelper.dpToPx(layout.context, 1),
                    SnackbarHelper.dpToPx(layout.context, 1)
                )
                avatarView.setBackgroundResource(DrawableIds.avatarBackground)

                val avatarUrl = AppUtils.getThumbnailUrl2(list[index].zuid)
                // If the download fails, AvatarLoadCallback sets the default avatar.
                PulseApi.loadImageOrResourceNoRetry(
                    avatarUrl, avatarView, DrawableIds.defaultAvatar, DrawableIds.defaultAvatar, false,
                    AvatarLoadCallback(avatarView)
                )

                // A non-last user is added only if its own slot and one more fit, which keeps room
                // for the next avatar or the bubble; the last user needs only its own slot. With
                // size 40, padding 10 and width 200 px, users 0 to 2 fit (used width 40, 90, 140).
                // User 3 then needs 100 but only 60 is left, so with six users a 3+ bubble takes
                // its place; with exactly four users it is last, needs 50, and is added.
                val canFitTwoItems =
                    index < list.size - 1 && (size + padding) * 2 <= width - remainingWidth
                val canFitLastItem =
                    index == list.size - 1 && size + padding <= width - remainingWidth

                if (canFitTwoItems || canFitLastItem) {
                    layout.addView(avatarView)
                    remainingWidth = (size + padding) * index + size
                    avatarView.setOnClickListener { v -> onAvatarClick(layout, v) }
                    index++
                } else {
                    val overflowView = EqualWidthHeightTextview(layout.context)
                    val overflowParams = FlexboxLayout.LayoutParams(size, size)
                    overflowView.layoutParams = overflowParams
                    overflowView.gravity = Gravity.CENTER
                    overflowView.setBgColor(
                        android.graphics.Color.parseColor(
                            AppUtils.getColorHex(layout.context, ResIdsGroupD.highlightColor)
                        )
                    )
                    overflowView.setBgShape(CustomTextView.BgShape.CIRCLE)
                    overflowView.setDrawBackground(true)
                    overflowView.setTextColor(ContextCompat.getColor(layout.context, ResIdsGroupD.highlightTextColor))
                    overflowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    overflowView.setTypeface(
                        TypefaceCache.loadTypeface(
                            layout.context,
                            AppUtils().localizeString(layout.context, ResourceIds.fontName)
                        )
                    )
                    // Counts the users not added, the current one included: index 3 of six users
                    // gives 3+.
                    overflowView.setText("${list.size - index}+")
                    layout.addView(overflowView)
                    overflowView.setOnClickListener { v ->
                        onOverflowClick(
                            viewModel,
                            layout,
                            list,
                            listTitle,
                            v
                        )
                    }
                    // Ends the loop, so the remaining users get no views.
                    break
                }
            }
        } catch (ex: Exception) {
            // Logged and not rethrown, so the views added so far stay in place.
            ExceptionLogger.logThrowable(ex)
        }
    }

    companion object {
        private fun onAvatarClick(layout: FlexboxLayout, v: View) {
            if (v.getTag(ResourceIds2.userIdTag) != null && v.getTag(ResourceIds2.userNameTag) != null) {
                SingleTaskViewModel.openProfile(
                    layout.context,
                    v.getTag(ResourceIds2.userIdTag).toString(),
                    v.getTag(ResourceIds2.userNameTag).toString()
                )
            }
        }

        private fun onOverflowClick(
            viewModel: SingleTaskViewModel?,
            layout: FlexboxLayout,
            list: ArrayList<UserDetailsMainModel>,
            listTitle: String,
            v: View
        ) {
            // In create mode or with edit rights the picker opens; otherwise the full list is shown
            if (viewModel?.streamData != null
                && viewModel.streamData.value != null
                && (viewModel.streamData.value!!.createMode
                    || (viewModel.streamData.value!!.task != null
                        && viewModel.streamData.value!!.task!!.canEdit))
            ) {
                // The followers layout opens the followers picker; any other layout opens the
                // assignee picker.
                if (layout.id == ResourceIds2.followersLayout) {
                    viewModel.openFollowersPicker(layout)
                    return
                }
                viewModel.openAssigneePicker(layout)
            } else {
                // When the task is not editable, the users are serialized to JSON and listed under
                // listTitle; nothing opens if serialization returns null.
                val array = JsonUtils.toJsonArray(list)
                if (array != null) {
                    SingleTaskViewModel.openLikedList(layout.context, array.toString(), listTitle)
                }
            }
        }
    }
}
