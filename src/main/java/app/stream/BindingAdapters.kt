/*
 * Binds model data to Android views through static entry points in the companion object, each
 * forwarding to one shared private BindingHelper that does the work. The helper loads images with
 * placeholder drawables, turns hex strings into colours, picks access icons and labels, sets up
 * RecyclerViews, builds mention text on a background coroutine and lays out avatar chips in a
 * FlexboxLayout. Because there is only one helper, its per-TextView job map is shared by every
 * mention binding made through this class. Avatar chips go bindFlexAvatarsImpl → postLayout →
 * fillAvatars. The posting lets the FlexboxLayout have a width before chips are measured against
 * it.
 */
package app.stream

import android.app.Activity
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.InvitedUserWithStatus
import com.zoho.zohopulse.main.model.ReplyReasonModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview
import app.databinding.ImageTitleBinding
import app.decor.RichTextBuilder
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.network3.DownloadCallback
import app.network3.ImageGridBinder
import app.network3.PulseApi
import app.config.EditionChecks
import app.util.AppUtils
import app.util.SnackbarHelper
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SafeRunner
import app.util.TextUtils2
import app.util.TypefaceCache
import app.util.isNotBlank
import townhall.TownhallEditFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

open class BindingAdapters : ViewModel() {

  companion object {
    /**
     * Single instance behind every entry point below, so any state it keeps, such as mentionJobs,
     * is shared across all views bound through this class.
     */
    private val helper = BindingHelper()

    @JvmStatic
    fun bindCustomIcon(imageView: AppCompatImageView, imageUrl: String?, iconType: Int?) {
      // iconType picks the fallback drawable for 0–9, and imageUrl, when not blank, is loaded over
      // it; see loadIconForType for how null and out-of-range types behave.
      helper.loadIconForType(imageView, imageUrl, iconType)
    }

    @JvmStatic
    fun bindBackgroundColor(view: View, input: String?) {
      helper.setBackgroundHex(view, input)
    }

    @JvmStatic
    fun bindImageWithFallback(imageView: AppCompatImageView, url: String?, placeholderUrl: String?) {
      // placeholderUrl is only used when url is blank; the view is hidden when both are blank.
      helper.loadImageOrHide(imageView, url, placeholderUrl)
    }

    @JvmStatic
    fun bindInitialsBadge(
      textView: TextView,
      initials: String?,
      defaultColor: String?,
      imageUrl: String?,
      imageUrl2: String?,
      imageView: View?
    ) {
      // imageUrl and imageUrl2 decide whether the initials badge or the image is shown; imageView
      // may be null or a non-ImageView, in which case only the TextView is hidden.
      helper.setInitialsBadge(textView, initials, defaultColor, imageUrl, imageUrl2, imageView)
    }

    @JvmStatic
    fun bindPartitionAccessIcon(imageView: ImageView, model: PartitionMainModel?) {
      helper.setAccessIcon(imageView, model)
    }

    @JvmStatic
    fun bindPartitionAccessText(textview: CustomTextView, model: PartitionMainModel?) {
      helper.setAccessText(textview, model)
    }

    @JvmStatic
    fun bindJsonChips(linearLayout: LinearLayout, list: ArrayList<Any?>?, isDarkMode: Boolean?) {
      helper.renderJsonChips(linearLayout, list, isDarkMode)
    }

    @JvmStatic
    fun bindRecyclerView(
      recyclerView: RecyclerView,
      adapter: RecyclerView.Adapter<*>?,
      animator: RecyclerView.ItemDecoration?,
      fallbackAdapter: RecyclerView.Adapter<*>?
    ) {
      // adapter takes priority over fallbackAdapter; when both are null the RecyclerView keeps
      // whatever adapter it already had.
      helper.setupRecycler(recyclerView, adapter, animator, fallbackAdapter)
    }

    @JvmStatic
    fun bindBarrierMargin(barrier: Barrier, margin: Float?) {
      helper.setBarrierMargin(barrier, margin)
    }

    @JvmStatic
    fun bindMentionText(
      textView: TextView, user: ReplyReasonModel?, list: ArrayList<Any?>?,
      forEmail: Boolean?, isDarkTheme: Boolean?
    ) {
      // Each call cancels the previous pending mention job for the same TextView before starting a
      // new one.
      helper.loadMentions(textView, user, list, forEmail, isDarkTheme)
    }

    @JvmStatic
    fun bindCustomBgColor(view: CustomTextView, input: String?) {
      helper.setBgHex(view, input)
    }

    @JvmStatic
    fun bindImageTint(imageView: AppCompatImageView, url: String?, useTagResponse: Boolean?, placeholderColor: String?) {
      helper.loadImageTint(imageView, url, useTagResponse, placeholderColor)
    }

    @JvmStatic
    fun bindFlexAvatars(
      flexView: FlexboxLayout,
      via: ArrayList<Any?>?,
      personnelAssigned: ArrayList<Any?>?,
      addedCount: ArrayList<Any?>?,
      ownerInfo: PartitionMainModel?,
      sourceType: String?, moduleType: String?
    ) {
      // via and personnelAssigned only matter for some sourceType and moduleType values; see
      // bindFlexAvatarsImpl.
      helper.bindFlexAvatarsImpl(flexView, via, personnelAssigned, addedCount, ownerInfo, sourceType, moduleType)
    }
  }

  private class BindingHelper {

    private object AvatarRowBuilder {
      /**
       * A plain tag equal to "GROUP" opens a group, and any other non-null plain tag opens a user
       * profile. Both branches need the id and name keyed tags to be set, otherwise the click does
       * nothing.
       */
      fun onAvatarTagClick(v: View) {
        if (v.getTag() != null) {
          if (v.getTag().toString() == "GROUP") {
            if (v.getTag(ResourceIds2.entityIdTag) != null && v.getTag(ResourceIds2.entityNameTag) != null) {
              TownhallEditFragment.openGroup(
                v.getContext(), v.getTag(ResourceIds2.entityIdTag).toString(),
                (v.getTag(ResourceIds2.entityNameTag)).toString()
              )
            }
          } else if (v.getTag(ResourceIds2.entityIdTag) != null && v.getTag(ResourceIds2.entityNameTag) != null) {
            TownhallEditFragment.openUserProfile(
              v.getContext(),
              v.getTag(ResourceIds2.entityIdTag).toString(), v.getTag(ResourceIds2.entityNameTag).toString()
            )
          }
        }
      }

      /**
       * Serialises the full item list, not only the hidden ones, so the member list shows
       * everyone. The header switches to the empty-list title when items is empty.
       */
      fun onOverflowClick(flexView: FlexboxLayout, items: ArrayList<Any?>, v: View) {
        val listString = JsonUtils.toJsonArray(items).toString()
        val headerName = flexView.getContext().getString(
          if ((items.isEmpty())) ResourceIds.emptyMemberListTitle else ResourceIds.memberListTitle
        )
        TownhallEditFragment.showMemberList(flexView.getContext(), listString, headerName)
      }
    }

    /**
     * invalidate then post defers fillAvatars to a later main-thread message, so it runs once the
     * layout has had a chance to measure and getWidth no longer returns 0.
     */
    private fun postLayout(list: ArrayList<Any?>, layout: FlexboxLayout) {
      layout.invalidate()
      layout.post(Runnable { fillAvatars(layout, list) })
    }

    // Adds avatar chips row by row; once maxRows is filled the rest collapse into a "+N" chip.
    private fun fillAvatars(flexView: FlexboxLayout, items: ArrayList<Any?>) {
      // All spacing is converted from dp to pixels here so it can be compared directly with the
      // pixel width of the layout and of measured chips.
      val itemMargin = SnackbarHelper.dpToPx(flexView.getContext(), 8)
      val avatarSize = SnackbarHelper.dpToPx(flexView.getContext(), 32)
      var itemWidth = 0
      var currentRowItems = 0
      var currentRow = 0
      // currentRow counts rows already used, starting at 1 once the first chip is placed, so 3
      // here means chips stop after the third row is full.
      var maxRows = 3
      var currentRowWidth = 0
      // Read once before the loop; every fit check below compares against this pixel width.
      val totalWidth = flexView.getWidth()
      val overflowGap = SnackbarHelper.dpToPx(flexView.getContext(), 8)
      SafeRunner.execute {
        if (items.isEmpty()) return@execute
        // Each iteration inflates a fresh chip, so nothing is reused between items or between
        // calls.
        for (i in 0 until items.size) {
          val flexChip =
            DataBindingUtil.inflate<ImageTitleBinding>(
              (flexView.getContext() as Activity).layoutInflater,
              ResIdsMain.avatarChipLayout, null, false
            )
          val params = FlexboxLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
          var imageUrl: String?
          var imageTitle: String? = null
          val item = items[i]
          // Only UserDetailsMainModel and PartitionMainModel produce an image URL; any other
          // element leaves imageUrl null and the chip keeps its inflated defaults.
          if (item is UserDetailsMainModel) {
            imageTitle = item.name
            // zuid is preferred over id; with hasCustomImg true the stored value for that key is
            // used, otherwise a thumbnail URL is built from it.
            val zuid = item.zuid ?: item.id

            imageUrl = if (item.hasCustomImg == true) {
              AppUtils.getStoredValue(zuid)
            } else {
              AppUtils.getThumbnailUrl2(zuid)
            }
          } else if (item is PartitionMainModel) {
            imageTitle = item.name
            imageUrl = AppUtils.getPartitionInfo(item.id)
          } else {
            imageUrl = null
          }
          // Title, image, layout params and margin are only set when a non-empty URL was found;
          // chips without one are still measured and added.
          if (imageUrl != null && imageUrl.length > 0) {
            flexChip.
            titleView.setText(imageTitle)
            flexChip.
            titleView.setMaxWidth(flexView.getWidth() - flexChip.imageView.getWidth())
            PulseApi.loadImageOrResourceNoRetry(
              imageUrl, flexChip.
              imageView, DrawableIds.avatarPlaceholder, DrawableIds.avatarPlaceholder, false, object : DownloadCallback {
              override fun onSuccess() {}
              override fun onFailure() {
                flexChip.imageView.setImageResource(DrawableIds.avatarPlaceholder)
              }
            })
            flexChip.root.setLayoutParams(params)
            // The first chip gets no left margin; later ones get itemMargin. The margin is written
            // to the same params object the chip already holds.
            if (i != 0) params.setMargins(itemMargin, 0, 0, 0)
          }
          // A measure spec of 0 is UNSPECIFIED with size 0, so the chip reports its natural
          // wrap-content width, which becomes itemWidth.
          flexChip.root.measure(0, 0)
          flexChip.
          titleView.measure(0, 0)
          itemWidth = flexChip.root.getMeasuredWidth()

          // On the last row, shrink the title so the "+N" chip still fits beside it.
          if (currentRow == maxRows - 1) {
            // Applies while currentRow is 2, when this non-last chip will not fit the rest of the
            // row. If the chip plus an avatar plus a gap is wider than the whole layout, the title
            // is capped at totalWidth - 2*avatarSize - gap. itemWidth was measured before the cap,
            // so the fit checks below still use the uncapped width.
            if ((itemWidth + overflowGap) > (totalWidth - currentRowWidth) && i < items.size - 1) {
              if ((itemWidth + avatarSize + overflowGap) > totalWidth) {
                flexChip.
                titleView.setMaxWidth(totalWidth - avatarSize * 2 - overflowGap)
              }
            }
          }

          // Only the per-row item count is reset here; row and width tracking move on in the
          // placement block further down.
          if ((currentRowWidth + overflowGap + itemWidth) > totalWidth) {
            currentRowItems = 0
          }

          // && binds tighter than ||, so the test is: past maxRows, or on row maxRows and (last
          // item and it does not fit, or non-last item and it plus a "+N" chip with two gaps does
          // not fit). For example, with pixel values totalWidth 300, currentRowWidth 208, gap 8
          // and avatarSize 32, a non-last chip 100 wide needs 148 but only 92 remains, so the "+N"
          // chip is added instead.
          if (currentRow >= maxRows && (currentRow != maxRows || (!(i < items.size - 1) || (itemWidth + avatarSize + overflowGap * 2 > totalWidth - currentRowWidth)) && (!(i == items.size - 1) || (itemWidth > totalWidth - currentRowWidth)))) {
            val plusText = EqualWidthHeightTextview(flexView.getContext())
            // A square of avatarSize so the count chip lines up with the avatar images in the row.
            val params1 = FlexboxLayout.LayoutParams(avatarSize, avatarSize)
            params1.setMargins(overflowGap, 0, 0, 0)
            plusText.setLayoutParams(params1)
            plusText.setBackground(
              ContextCompat.getDrawable(
                flexView.getContext(), DrawableIds.overflowCountBackground
              )
            )
            plusText.setGravity(Gravity.CENTER)
            plusText.setTextColor(
              ContextCompat.getColor(flexView.getContext(), ResIdsGroupD.badgeContrastColor)
            )
            plusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            plusText.setTypeface(
              TypefaceCache.loadTypeface(
                flexView.getContext(), AppUtils().localizeModuleNames(
                  flexView.getContext(), ResourceIds.overflowCountFont
                )
              )
            )
            // Counts the current item and everything after it, because the current item was not
            // placed: 10 items overflowing at i = 7 shows "+3".
            plusText.setText("+" + (items.size - i))
            flexView.addView(plusText)

            // Tapping the count opens the full member list built from items.
            plusText.setOnClickListener { v -> AvatarRowBuilder.onOverflowClick(flexView, items, v) }
            // Ends the whole loop, so no chips are added after the "+N" chip.
            return@execute
          }

          // Tracks row usage with the same pixel sums used above. With totalWidth 300, gap 8 and
          // chips 100 wide, the first chip gives row 1 width 100 and the second gives 208. The
          // third needs 316 > 300, so it starts row 2 with width 100.
          if (currentRow == 0) {
            currentRow++
            currentRowItems++
            currentRowWidth = itemWidth
          } else if (currentRowWidth + overflowGap + itemWidth <= totalWidth) {
            currentRowItems++
            currentRowWidth += itemWidth + overflowGap
          } else {
            currentRow++
            currentRowItems = 1
            currentRowWidth = itemWidth
          }

          // Added after the overflow check, so a chip that triggered "+N" never appears.
          flexView.addView(flexChip.root)

          // The click reads tags from the chip's root view; see onAvatarTagClick for which tags
          // are needed.
          flexChip.root.setOnClickListener { v -> AvatarRowBuilder.onAvatarTagClick(v) }
        }
      }
    }

    fun loadIconForType(imageView: AppCompatImageView, imageUrl: String?, iconType: Int?) {
      // With no URL, only types 0–9 set an icon. A null type maps to -1 and fails the >= 0 test,
      // and negative or larger types leave the image as it was.
      if (TextUtils2.isBlank(imageUrl)) {
        if ((iconType?.compareTo(0) ?: -1) >= 0) when (iconType) {
          0 -> imageView.setImageResource(DrawableIds.typeIcon0)
          1 -> imageView.setImageResource(DrawableIds.typeIcon1)
          2 -> imageView.setImageResource(DrawableIds.typeIcon2)
          3 -> imageView.setImageResource(DrawableIds.typeIcon3)
          4 -> imageView.setImageResource(DrawableIds.typeIcon4)
          5 -> imageView.setImageResource(DrawableIds.typeIcon5)
          6 -> imageView.setImageResource(DrawableIds.typeIcon6)
          7 -> imageView.setImageResource(DrawableIds.typeIcon7)
          8 -> imageView.setImageResource(DrawableIds.typeIcon8)
          9 -> imageView.setImageResource(DrawableIds.typeIcon9)
          else -> {}
        }
      } else {
        try {
          // The placeholder and error drawables map 0–8 to their own icons, and every other value,
          // including null and negatives, to typeIcon9.
          PulseApi.loadImageOrResourceNoRetry(
            imageUrl, imageView,
            when (iconType) {
              0 -> DrawableIds.typeIcon0
              1 -> DrawableIds.typeIcon1
              2 -> DrawableIds.typeIcon2
              3 -> DrawableIds.typeIcon3
              4 -> DrawableIds.typeIcon4
              5 -> DrawableIds.typeIcon5
              6 -> DrawableIds.typeIcon6
              7 -> DrawableIds.typeIcon7
              8 -> DrawableIds.typeIcon8
              else -> DrawableIds.typeIcon9
            },
            when (iconType) {
              0 -> DrawableIds.typeIcon0
              1 -> DrawableIds.typeIcon1
              2 -> DrawableIds.typeIcon2
              3 -> DrawableIds.typeIcon3
              4 -> DrawableIds.typeIcon4
              5 -> DrawableIds.typeIcon5
              6 -> DrawableIds.typeIcon6
              7 -> DrawableIds.typeIcon7
              8 -> DrawableIds.typeIcon8
              else -> DrawableIds.typeIcon9
            }, false, object : DownloadCallback {
              override fun onSuccess() {}
              override fun onFailure() {
                // On a failed download only types 0–9 reset the icon; any other value keeps
                // whatever the loader left in the view.
                when (iconType) {
                  0 -> imageView.setImageResource(DrawableIds.typeIcon0)
                  1 -> imageView.setImageResource(DrawableIds.typeIcon1)
                  2 -> imageView.setImageResource(DrawableIds.typeIcon2)
                  3 -> imageView.setImageResource(DrawableIds.typeIcon3)
                  4 -> imageView.setImageResource(DrawableIds.typeIcon4)
                  5 -> imageView.setImageResource(DrawableIds.typeIcon5)
                  6 -> imageView.setImageResource(DrawableIds.typeIcon6)
                  7 -> imageView.setImageResource(DrawableIds.typeIcon7)
                  8 -> imageView.setImageResource(DrawableIds.typeIcon8)
                  9 -> imageView.setImageResource(DrawableIds.typeIcon9)
                  else -> {}
                }
              }
            })
        } catch (e: Exception) {
          ExceptionLogger.logThrowable(e)
        }
      }
    }

    fun setBackgroundHex(view: View, input: String?) {
      if (!TextUtils2.isBlank(input)) {
        // A value without a leading "#" gets one, so "ff0000" becomes "#ff0000" before parsing;
        // Color.parseColor accepts #RRGGBB and #AARRGGBB.
        val colorHex = if (input != null && !input.startsWith("#")) "#".plus(input) else input
        view.setBackgroundColor(Color.parseColor(colorHex))
      }
    }

    fun loadImageOrHide(imageView: AppCompatImageView, url: String?, placeholderUrl: String?) {
      if (TextUtils2.isBlank(url) && TextUtils2.isBlank(placeholderUrl)) {
        // Hidden only when both sources are blank; one usable URL is enough to show the view.
        imageView.setVisibility(View.GONE)
      } else {
        imageView.setVisibility(View.VISIBLE)
        try {
          // url wins over placeholderUrl whenever url is not blank.
          val finalUrl = if (TextUtils2.isBlank(url)) placeholderUrl else url
          PulseApi.loadImageOrResourceNoRetry(
            finalUrl, imageView, DrawableIds.imagePlaceholder, DrawableIds.imagePlaceholder, false, object : DownloadCallback {
              override fun onSuccess() {}
              override fun onFailure() {
                imageView.setImageResource(DrawableIds.imagePlaceholder)
              }
            })
        } catch (e: Exception) {
          ExceptionLogger.logThrowable(e)
        }
      }
    }

    fun setInitialsBadge(
      textView: TextView, initials: String?, defaultColor: String?,
      imageUrl: String?, imageUrl2: String?, imageView: View?
    ) {
      // The initials badge is used only when neither image URL is set and initials are present; in
      // every other case the TextView is hidden at the end of the else branch.
      if (TextUtils2.isBlank(imageUrl) && TextUtils2.isBlank(imageUrl2) && !TextUtils2.isBlank(initials)) {
        textView.setVisibility(View.VISIBLE)
        try {
          // A given colour gets a "#" prefix when it lacks one, and a blank one falls back to the
          // default avatar colour resource.
          val colorHex = if ((!TextUtils2.isBlank(defaultColor)))
            if (!defaultColor!!.startsWith("#")) "#".plus(defaultColor) else defaultColor
          else AppUtils.getColorHex(textView.getContext(), ResIdsGroupD.defaultAvatarColor)
          // Builds a circle drawable from the chosen fill colour and the contrast colour, with 2dp
          // converted to pixels as the last argument.
          textView.setBackground(
            AppUtils.createShapeDrawable(
              "circle", 0, colorHex, AppUtils.getColorHex(textView.getContext(), ResIdsGroupD.badgeContrastColor),
              SnackbarHelper.dpToPx(textView.getContext(), 2)
            )
          )
          textView.setText(initials)
        } catch (e: Exception) {
          ExceptionLogger.logThrowable(e)
        }
      } else {
        if (imageView is ImageView) {
          val iv = imageView
          // Reached when initials are blank; with no URLs either, the image is hidden too, so
          // neither view is shown.
          if (TextUtils2.isBlank(imageUrl) && TextUtils2.isBlank(imageUrl2)) {
            iv.setVisibility(View.GONE)
          } else {
            iv.setVisibility(View.VISIBLE)
            try {
              // imageUrl2 takes priority over imageUrl when it is not blank.
              val finalUrl = if (TextUtils2.isBlank(imageUrl2)) imageUrl else imageUrl2
              PulseApi.loadImageOrResourceNoRetry(
                finalUrl, iv, DrawableIds.imagePlaceholder, DrawableIds.imagePlaceholder, false, object : DownloadCallback {
                  override fun onSuccess() {}
                  override fun onFailure() {
                    iv.setImageResource(DrawableIds.imagePlaceholder)
                  }
                })
            } catch (e: Exception) {
              ExceptionLogger.logThrowable(e)
            }
          }
        }
        textView.setVisibility(View.GONE)
      }
    }

    fun setAccessIcon(imageView: ImageView, model: PartitionMainModel?) {
      if (model == null) return
      try {
        // A null or empty accessType leaves the current icon unchanged. COMPANY_GROUP shares the
        // all-hands icon, and any other value shows the open-public icon.
        model.accessType?.let { type ->
          if (type.isNotEmpty()) {
            when {
              type.equals("ALL_HANDS") ->
                imageView.setImageResource(DrawableIds.accessAllHandsIcon)

              type.equals("REQUEST_PUBLIC") ->
                imageView.setImageResource(DrawableIds.accessRequestPublicIcon)

              type.equals("OPEN_PUBLIC") ->
                imageView.setImageResource(DrawableIds.accessOpenPublicIcon)

              type.equals("CLOSED_PUBLIC") ->
                imageView.setImageResource(DrawableIds.accessClosedPublicIcon)

              type.equals("PRIVATE") ->
                imageView.setImageResource(DrawableIds.accessPrivateIcon)

              type.equals("REQUEST_PRIVATE") ->
                imageView.setImageResource(DrawableIds.accessRequestPrivateIcon)

              type.equals("COMPANY_GROUP") ->
                imageView.setImageResource(DrawableIds.accessAllHandsIcon)

              else ->
                imageView.setImageResource(DrawableIds.accessOpenPublicIcon)
            }
          }
        }
      } catch (e: Exception) {
        ExceptionLogger.logThrowable(e)
      }
    }

    fun setAccessText(textview: CustomTextView, model: PartitionMainModel?) {
      if (model == null) return
      try {
        // When isNotBlank fails the text is left unchanged. Values not listed below show the
        // open-public label.
        if (isNotBlank(model.accessType)) {
          val type = model.accessType
          when {
            type.equals("ALL_HANDS") ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessAllHands
                )
              )

            // For REQUEST_PRIVATE, the edition checks swap in the plain private label instead of
            // the request-private one.
            type.equals("REQUEST_PRIVATE") ->
              textview.setText(
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessPrivate
                ) else AppUtils().localizeModuleNames(textview.getContext(), ResourceIds.accessRequestPrivate)
              )

            type.equals("REQUEST_PUBLIC") ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessRequestPublic
                )
              )

            // For PRIVATE, the edition checks switch to the edition-specific private label.
            type.equals("PRIVATE") ->
              textview.setText(
                if (EditionChecks.isImEdition() || EditionChecks.isAnyTeamEdition()) AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessPrivateEdition
                ) else AppUtils().localizeModuleNames(textview.getContext(), ResourceIds.accessPrivate)
              )

            type.equals("CLOSED_PUBLIC") ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessClosedPublic
                )
              )

            type.equals("OPEN_PUBLIC") ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessOpenPublic
                )
              )

            type.equals("PAID") ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessPaid
                )
              )

            else ->
              textview.setText(
                AppUtils().localizeModuleNames(
                  textview.getContext(),
                  ResourceIds.accessOpenPublic
                )
              )
          }
        }
      } catch (e: Exception) {
        ExceptionLogger.logThrowable(e)
      }
    }

    fun renderJsonChips(linearLayout: LinearLayout, list: ArrayList<Any?>?, isDarkMode: Boolean?) {
      if (list != null && list.size > 0) {
        linearLayout.setVisibility(View.VISIBLE)
        // The layout's first child must be a LinearLayout; the images are bound into it, not into
        // the outer layout.
        val inner = linearLayout.getChildAt(0) as LinearLayout
        val gridBinder = ImageGridBinder(linearLayout.getContext() as Activity, isDarkMode ?: false)
        // The list goes through Gson to a JSON string and back into an org.json JSONArray, because
        // that is the type ImageGridBinder takes. A null isDarkMode counts as false.
        gridBinder.bindImages(JSONArray(Gson().toJson(list)), inner)
      } else {
        linearLayout.setVisibility(View.GONE)
      }
    }

    fun setupRecycler(
      view: RecyclerView, adapter: RecyclerView.Adapter<*>?,
      animator: RecyclerView.ItemDecoration?, fallbackAdapter: RecyclerView.Adapter<*>?
    ) {
      // A new vertical, non-reversed LinearLayoutManager is set on every call, replacing any
      // previous one.
      view.setLayoutManager(
        LinearLayoutManager(
          view.getContext(),
          LinearLayoutManager.VERTICAL, false
        )
      )
      animator?.let {
        // Removing before adding keeps repeated binds with the same decoration instance from
        // stacking it; removing one that is not attached does nothing.
        view.removeItemDecoration(it)
        view.addItemDecoration(it)
      }
      if (adapter != null) {
        view.setAdapter(adapter)
      } else if (fallbackAdapter != null) {
        view.setAdapter(fallbackAdapter)
      }
    }

    fun setBarrierMargin(barrier: Barrier, margin: Float?) {
      // Null becomes 0 and fractions are dropped by toInt, so 12.7 becomes 12.
      barrier.setMargin((margin ?: 0f).toInt())
    }

    /**
     * Weak keys let a TextView's entry go away once the view itself is no longer referenced
     * elsewhere.
     */
    private val mentionJobs = java.util.WeakHashMap<TextView, Job>()

    fun loadMentions(
      textView: TextView, user: ReplyReasonModel?, list: ArrayList<Any?>?,
      forEmail: Boolean?, isDarkTheme: Boolean?
    ) {
      // Cancelling the earlier job also cancels its child Main-thread launch, so an older result
      // cannot overwrite a newer binding on the same view.
      mentionJobs[textView]?.cancel()
      mentionJobs[textView] = CoroutineScope(Dispatchers.IO)
        .launch {
          try {
            // Each early return below leaves the TextView's existing text untouched.
            if (user == null || TextUtils2.isBlank(user.message)) return@launch
            var mentions: JSONArray? = null
            if ((!list.isNullOrEmpty())) {

              // mentions stays null when the list is null or empty; the builder receives null in
              // that case.
              mentions = JsonUtils.toJsonArray(list)
            }
            val items: JSONObject?
            if (user.items != null && user.items!!.size > 0) {
              val itemsJson = JsonUtils.toJsonObject(user.items)
              if (itemsJson != null && (itemsJson.length()
                  ?: 0) > 0
              ) {
                items = itemsJson
              } else {
                return@launch
              }
            } else {
              return@launch
            }

            // Child coroutine of the IO job: view changes run on the main thread while staying
            // tied to the job stored in mentionJobs.
            launch(Dispatchers.Main) {

              // LinkMovementMethod makes clickable spans in the built text respond to taps.
              textView.movementMethod = LinkMovementMethod.getInstance()
              val richText = RichTextBuilder().buildMentionText(
                textView.getContext(), user.message,
                items, forEmail == true, isDarkTheme == true, mentions,
                null, -1, false
              )
              textView.setText(richText, TextView.BufferType.SPANNABLE)
            }
          } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
          }
        }
    }

    fun setBgHex(view: CustomTextView, input: String?) {
      if (!TextUtils2.isBlank(input)) {
        // Same "#" normalisation as setBackgroundHex, but applied through
        // CustomTextView.setBgColor.
        val colorHex = if (input != null && !input.startsWith("#")) "#".plus(input) else input
        view.setBgColor(Color.parseColor(colorHex))
      }
    }

    fun loadImageTint(
      imageView: AppCompatImageView, url: String?, useTagResponse: Boolean?,
      placeholderColor: String?
    ) {
      // A blank url leaves the view as it is, including any earlier tint or image.
      if (TextUtils2.isBlank(url)) return
      try {
        // The exact string "-1" skips loading and shows a colour placeholder instead.
        if (url != "-1") {
          // Clears any colour filter left on the background before a real image is loaded.
          imageView.getBackground()?.clearColorFilter()
          // useTagResponse true takes the stored value keyed by url; otherwise a thumbnail URL is
          // built from it.
          val imageUrl = if (useTagResponse == true) AppUtils.getStoredValue(url) else AppUtils.getThumbnailUrl2(url)
          PulseApi.loadImageOrResourceNoRetry(
            imageUrl, imageView, DrawableIds.avatarPlaceholder, DrawableIds.avatarPlaceholder, false, object : DownloadCallback {
              override fun onSuccess() {}
              override fun onFailure() {
                imageView.setImageResource(DrawableIds.avatarPlaceholder)
              }
            })
        } else {
          // A colour with "#" is used as is, one without gets the prefix, and null falls back to
          // the default avatar colour resource.
          val hex = if (placeholderColor != null && placeholderColor.startsWith("#")) placeholderColor
          else if (placeholderColor != null) "#".plus(placeholderColor)
          else AppUtils.getColorHex(imageView.getContext(), ResIdsGroupD.defaultAvatarColor)
          imageView.setImageResource(DrawableIds.colorPlaceholderIcon)
          imageView.setBackgroundColor(Color.parseColor(hex))
        }
      } catch (e: Exception) {
        ExceptionLogger.logThrowable(e)
      }
    }

    fun bindFlexAvatarsImpl(
      flexView: FlexboxLayout, via: ArrayList<Any?>?,
      personnelAssigned: ArrayList<Any?>?, addedCount: ArrayList<Any?>?,
      ownerInfo: PartitionMainModel?, sourceType: String?, moduleType: String?
    ) {
      // Clears earlier chips first, because fillAvatars only appends.
      flexView.removeAllViews()

      // String?.equals is null-safe, so a null sourceType simply takes the else branch.
      if (sourceType.equals("BROADCAST")) {

        // via is used when it has items. Otherwise each personnelAssigned element is cast to
        // InvitedUserWithStatus and its invitedUser taken, and any other element type throws
        // ClassCastException.
        val items = if (via.isNullOrEmpty()) {

          if (personnelAssigned.isNullOrEmpty()) {

            ArrayList<Any?>()
          } else {

            ArrayList<Any?>(personnelAssigned.map { (it as InvitedUserWithStatus).invitedUser })

          }

        } else {
          via
        }

        postLayout(items, flexView)

      } else {

        // This branch posts once before postLayout posts again, so chip placement runs two
        // main-thread messages later.
        flexView.post {

          if (moduleType != null && moduleType == "GROUP") {

            ownerInfo?.let {
              // A GROUP module shows only the owner as a single chip; a null ownerInfo adds
              // nothing.
              val listToUse = arrayListOf<Any?>(it)

              postLayout(listToUse, flexView)
            }

          } else if (moduleType.equals("CUSTOM")) {


            // For CUSTOM, personnelAssigned elements must be InvitedUserWithStatus, unwrapped to
            // their invitedUser.
            val items: ArrayList<Any?> = if (!personnelAssigned.isNullOrEmpty()) {
              ArrayList(personnelAssigned.map { (it as InvitedUserWithStatus).invitedUser })
            } else {
              ArrayList()
            }

            postLayout(items, flexView)

            addedCount?.let {
              // Runs a second, separate fillAvatars pass on the same layout, appending after the
              // first pass with its own row count starting from zero.
              postLayout(it, flexView)
            }
          }
        }
      }
    }
  }
}
