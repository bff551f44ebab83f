/*
 * Holds the state behind a group detail screen and the static helpers that fill its views. The
 * fetch methods check connectivity and a non-empty partitionId (fetchStreams also accepts
 * partitionType), then enqueue Retrofit calls with callback objects that receive this ViewModel.
 * When offline, they instead log an analytics error and post a failure model whose reason is the
 * no-network string. The setters for partition id, name and type must run before any fetch, or the
 * fetch sends nothing. Joining, requesting to join and cancelling a request go through apiService,
 * and a successful join triggers four refetches. The companion's bind functions fill views from
 * models and reuse the pager adapter and tab popup stored on the instance.
 */
package app.groups

import app.util.TextUtils2 as TextUtil
import app.util.JsonUtils as JsonConverter
import app.util.NetworkUtils as NetworkUtil
import app.util.ExceptionLogger
import app.util.AppUtils as CommonUtils
import app.util.SnackbarHelper as DisplayUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.zoho.zohopulse.OpenFragmentActivity
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.BoardSectionsActivity
import com.zoho.zohopulse.main.EventsListFragment as EventsFragment
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.ClientSharedInfoModel
import com.zoho.zohopulse.main.model.TabGroupModel
import com.zoho.zohopulse.main.model.WebtabModel
import com.zoho.zohopulse.main.model.GetGroupTabsModel
import com.zoho.zohopulse.main.model.GroupMembersModel
import com.zoho.zohopulse.main.model.PartitionAdminInfoModel
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel
import com.zoho.zohopulse.main.model.PartitionStreamsModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.main.peoplelist.PeopleFragment
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import com.zoho.zohopulse.main.webtab.WebtabActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.RequestToJoinGroupModel
import app.customapp.CustomAppsFragment as ComponentAppFragment
import app.files.GroupFilesFragment as FilesFragment
import app.comments2.MembersFragment as LikedListFragment
import org.json.JSONObject
import com.zoho.zohopulse.R
import app.dashboard2.AnalyticsTracker
import adapter.GroupTabsAdapter
import helper.ImageLoadListener
import helper.ImageLoader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.survey.ui.SurveyListFragment as SurveyFragment
import api.result.RetrofitClient
import java.util.ArrayList
import api.response.JoinGroupParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.AppUtils
import app.util.JsonUtils
import app.util.TextUtils2
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * The instance holds view objects (the pager adapter, the tabs popup and its adapter) next to its
 * LiveData. They are reused across binds and popups, so anything that replaces them must also
 * refresh the screens that hold them.
 */
class GroupDetailViewModel : ViewModel() {

    /**
     * Two services are built from two separate Retrofit setups. Join, request-to-join and cancel
     * calls use apiService. Every fetch method uses apiServiceAlt, so a change to one client does
     * not reach the other group of calls.
     */
    private var apiService: ApiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
    private var apiServiceAlt: ApiInterface = RetrofitClient.getClient().create(ApiInterface::class.java)
    /**
     * Each LiveData starts with a non-null empty model, so an observer that attaches before any
     * reply still gets a value. The fetch methods replace it with a reply or with a failure model.
     */
    private var groupTabsData = MutableLiveData(GetGroupTabsModel())
    private var partitionInfoData = MutableLiveData(PartitionAdminInfoModel())
    private var privilegeData = MutableLiveData(PartitionPrivilegeOfUserModel())
    private var partitionDetailData = MutableLiveData(PartitionStreamsModel())
    private var membersData = MutableLiveData(GroupMembersModel())
    /**
     * Starts true and is set to false only by bindViewPager once the pager has its tabs.
     */
    private var loadingState = MutableLiveData(true)
    /**
     * Holds the board sections shown under the TASK row of the tabs popup. getBoardsData returns
     * this same LiveData.
     */
    private var sectionsData = MutableLiveData(ArrayList<TabGroupModel>())
    /**
     * Becomes true after a successful request-to-join if the partition is requested,
     * request-private or request-public.
     */
    private var joinRequestedData = MutableLiveData(false)
    /**
     * Mirrors partition.isRequested after a successful request-to-join.
     */
    private var joinStatusData = MutableLiveData(false)
    /**
     * Every network call here except fetchStreams does nothing while this is null or empty.
     */
    private var partitionId: String? = null
    private var partitionName: String? = null
    /**
     * fetchStreams sends this instead of an id when partitionId is empty, and uses it to pick the
     * DEFAULT or GROUP scope.
     */
    private var partitionType: String? = null
    private var loadingFlag: Boolean? = null
    private var tabsVisible: Boolean? = null
    private var privacyFlag: Boolean? = null
    /**
     * Created on the first bindViewPager call and then given new tab lists, so the fragments
     * already in the ViewPager stay attached to the same adapter.
     */
    private var pagerAdapter: PartitionPagerAdapter? = null
    /**
     * Built once and reused by showTabsPopup. It is rebuilt when its content view belongs to a
     * different context than the tabs view passed in.
     */
    private var popupWindow: PopupWindow? = null
    private var tabsAdapter: GroupTabsAdapter? = null
    /**
     * Sent as the page token on every fetchStreams call.
     */
    private var pageToken: String? = null

    companion object {
        /**
         * Shared by every admin avatar that bindAvatar creates. It reads the UserDetailsMainModel
         * stored under tag_data on the tapped view and opens that user's profile. Taps on views
         * with any other tag do nothing.
         */
        private var profileClickListener = View.OnClickListener { view ->
            try {
                val userDetail = view.getTag(R.id.tag_data)
                if (userDetail is UserDetailsMainModel) {
                    val user: UserDetailsMainModel = userDetail
                    val intent = Intent(view.context, ProfileDetailActivity::class.java).apply {
                        putExtra("user_id", user.zuid)
                        putExtra("selectedPartitionName", user.name)
                    }
                    // The view's context must be an AppCompatActivity for the transition override.
                    // A different context throws here, and the catch below logs it after the
                    // activity has already been started.
                    view.context.startActivity(intent)
                    (view.context as AppCompatActivity).overridePendingTransition(R.anim.profile_transition, R.anim.profile_transition)
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        /**
         * Shows the model's message with an info icon in front, or hides the view when the model
         * is null or its msg is empty.
         */
        @JvmStatic
        fun bindSharedInfo(textview: CustomTextView, model: ClientSharedInfoModel?) {
            model?.let {
                if (!TextUtil.isEmpty(it.msg)) {
                    // The leading "0" is replaced by the icon span
                    val spannableStringSentence = SpannableString("0 ${it.msg}")
                    // The span covers only index 0 to 1, the placeholder character, so the icon
                    // replaces it and the message text follows after the space.
                    spannableStringSentence.setSpan(CenteredImageSpan(textview, textview.context, R.drawable.ic_info), 0, 1, 1)
                    textview.text = spannableStringSentence
                    // Lets any clickable spans in the text respond to taps.
                    textview.movementMethod = LinkMovementMethod.getInstance()
                    textview.setVisibility(View.VISIBLE)
                } else {
                    textview.setVisibility(View.GONE)
                }
            } ?: run {
                textview.setVisibility(View.GONE)
            }
        }

        /**
         * A null count leaves the text as it was. Only counts above 1 use the plural string, so 5
         * gives "5 " plus the members string, while 1, 0 and negative values use the singular one.
         */
        @JvmStatic
        fun bindCount(textview: CustomTextView, count: Int?) {
            count?.let {
                textview.text = if (it > 1) {
                    "$count ${CommonUtils().getString(textview.context, R.string.members)}"
                } else {
                    "$count ${CommonUtils().getString(textview.context, R.string.member)}"
                }
            }
        }

        /**
         * bgColor is stored without the leading hash, so "FF8800" becomes "#FF8800" before
         * parsing. A null or empty value leaves the current background in place.
         */
        @JvmStatic
        fun bindCoverImage(imageView: ImageView, bgColor: String?) {
            if (bgColor != null && !TextUtil.isEmpty(bgColor)) {
                imageView.setBackgroundColor(Color.parseColor("#$bgColor"))
            }
        }

        /**
         * Shows a group's image, or its initials in a colored circle. The id must be non-null and
         * differ from the default group id from CommonUtils, and there must be initials or an
         * image URL. Otherwise neither view is touched.
         */
        @JvmStatic
        fun bindCircleImage(circularImageView: CircularImageView, id: String?, text: String?, bgColor: String?, imageUrl: String?, textColor: String?) {
            var initials = text
            var backgroundColor = bgColor

            val defaultId = CommonUtils.getDefaultGroupId()
            // Example: id "g1", text "AB", imageUrl null, default id "g0". The check passes, the
            // URL comes from getGroupImageUrl("g1"), and the initials view is only shown if that
            // URL is empty or the load fails.
            if (id != null && (initials != null || !TextUtil.isEmpty(imageUrl)) && (defaultId == null || id != defaultId)) {
                // The image view's parent must be a ConstraintLayout that contains an
                // initials_text view. The cast and the lookup are not guarded.
                val tv = (circularImageView.getParent() as ConstraintLayout).findViewById<CustomTextView>(R.id.initials_text)
                tv.setTag(R.id.tag_data, initials)
                tv.setTag(R.id.tag_bg_color, backgroundColor)
                if (!TextUtil.isEmpty(textColor)) tv.setTag(R.id.tag_text_color, textColor)

                // An explicit imageUrl wins. Otherwise the URL is derived from the group id.
                val resolvedUrl = if (TextUtil.isEmpty(imageUrl)) CommonUtils.getGroupImageUrl(id) else imageUrl
                if (!TextUtil.isEmpty(resolvedUrl)) {
                    circularImageView.setVisibility(View.VISIBLE)
                    tv.setVisibility(View.GONE)
                    // The image view is shown first and the initials hidden. Only a failed load
                    // switches back, so a slow load leaves the circle showing until it finishes.
                    ImageLoader.loadImage(resolvedUrl, circularImageView, -1, -1, true, object : ImageLoadListener {
                        override fun onLoadFailed() {
                            // Fall back to the initials when the image can't be loaded
                            circularImageView.setVisibility(View.GONE)
                            tv.setVisibility(View.VISIBLE)
                            if (!TextUtil.isEmpty(initials)) {
                                tv.text = initials
                                // The fill is "#" plus the given color, or the default circle
                                // color if none was given. The stroke is 2dp in the circle_stroke
                                // color.
                                tv.background = CommonUtils.getShapeDrawable("circle", -1,
                                    if (!TextUtil.isEmpty(backgroundColor)) "#$backgroundColor"
                                    else CommonUtils.getColorHex(tv.context, R.color.circle_default_background),
                                    CommonUtils.getColorHex(tv.context, R.color.circle_stroke), DisplayUtils.dpToPx(tv.context, 2))
                            }
                        }
                    })
                } else {
                    // Reads back the tags set just above. This branch is reached only when
                    // imageUrl was empty, and the outer check then required initials to be
                    // non-null, so the cast to String does not meet null.
                    initials = tv.getTag(R.id.tag_data) as String
                    backgroundColor = tv.getTag(R.id.tag_bg_color) as String?
                    circularImageView.setVisibility(View.GONE)
                    tv.setVisibility(View.VISIBLE)
                    if (!TextUtil.isEmpty(initials)) {
                        tv.text = initials
                        if (!TextUtil.isEmpty(backgroundColor)) {
                            tv.background = CommonUtils.getShapeDrawable("circle", -1, "#$backgroundColor",
                                CommonUtils.getColorHex(tv.context, R.color.circle_stroke), DisplayUtils.dpToPx(tv.context, 2))
                        } else {
                            tv.background = CommonUtils.getShapeDrawable("circle", -1, CommonUtils.getColorHex(tv.context, R.color.circle_default_background),
                                CommonUtils.getColorHex(tv.context, R.color.circle_stroke), DisplayUtils.dpToPx(tv.context, 2))
                        }
                    }
                }
            }
        }

        /**
         * Fills the about panel: a row of admin avatars sized to the screen width, and the
         * description rendered from HTML. Tapping the panel or its overlay hides the whole panel.
         * A null model leaves the views unchanged.
         */
        @JvmStatic
        fun bindPartitionInfo(relativeLayout: View, partitionAdminInfoModel: PartitionAdminInfoModel?) {
            relativeLayout.let {
                partitionAdminInfoModel?.let { model ->
                    val overLay = relativeLayout.findViewById<RelativeLayout>(R.id.overlay)
                    val adminDropDown = relativeLayout.findViewById<LinearLayout>(R.id.admin_drop_down)
                    val topicsDropDown = relativeLayout.findViewById<LinearLayout>(R.id.topics_drop_down)
                    val adminContainer = relativeLayout.findViewById<LinearLayout>(R.id.admin_container)
                    val topicsdesc = relativeLayout.findViewById<TextView>(R.id.topics_desc)
                    // How many admin circles fit on one row. Example: screen 1080px, margin 16px,
                    // density 3 gives a circle of 99 - 15 = 84px, so (1080 - 80) / 84 = 11 by
                    // integer division.
                    val screenWidth = CommonUtils.getScreenWidth(relativeLayout.context)
                    val margin = relativeLayout.resources.getDimension(R.dimen.admin_circle_margin).toInt()
                    val circleDim = DisplayUtils.dpToPx(relativeLayout.context, 33) - DisplayUtils.dpToPx(relativeLayout.context, 5)
                    val numberOfAdminToShow = (screenWidth - 5 * margin) / circleDim

                    if ((model.adminUsersDetails?.size ?: 0) > 0) {
                        adminContainer.setVisibility(View.VISIBLE)
                        val adminDetails = model.adminUsersDetails!!
                        // With 12 admins and 11 slots this is true, and bindAdmins keeps the last
                        // slot for the "+N" item.
                        val showOverflow = model.adminUsersDetails?.size!! > numberOfAdminToShow
                        // A negative 5dp margin, so each circle after the first overlaps the one
                        // before it.
                        val offset = DisplayUtils.dpToPx(relativeLayout.context.resources, -5f)
                        bindAdmins(adminDetails, showOverflow, offset, adminDropDown!!, numberOfAdminToShow)
                    } else {
                        adminContainer.setVisibility(View.GONE)
                    }

                    // Listeners are set again on every bind. Both handlers hide the panel and
                    // ignore which view was tapped.
                    relativeLayout.setOnClickListener { hideLayoutOnClick(relativeLayout, it) }
                    overLay.setOnClickListener { hideOverlayOnClick(relativeLayout, it) }

                    if (!TextUtil.isEmpty(model.description)) {
                        topicsDropDown.setVisibility(View.VISIBLE)
                        // API 24 and later use the compact HTML mode. Older versions use the
                        // one-argument form, which takes no mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            topicsdesc.setText(Html.fromHtml(model.description, Html.FROM_HTML_MODE_COMPACT))
                        } else {
                            @Suppress("DEPRECATION")
                            topicsdesc.setText(Html.fromHtml(model.description))
                        }
                    } else {
                        topicsDropDown.setVisibility(View.GONE)
                    }
                }
            }
        }

        @JvmStatic
        fun bindTabsText(tabsText: CustomTextView, tabs: ArrayList<TabGroupModel>?) {
            tabs?.let {
                if (it.size > 0) {
                    for (i in it.indices) {
                        if (!TextUtil.isEmpty(it[i].name)) {
                            it[i].name == "Tasks"
                        }
                    }
                }
            }
        }

        /**
         * Does nothing unless partitionType is non-empty and a ViewModel is passed. In that case
         * loadingState stays as it was.
         */
        @JvmStatic
        fun bindViewPager(viewPager: ViewPager, partitionType: String?, viewModel: GroupDetailViewModel?, activeTabs: ArrayList<TabGroupModel>?) {
            if (!TextUtil.isEmpty(partitionType) && viewModel != null) {
                // The adapter is created once per ViewModel and ViewPager and reused. Later binds
                // swap the tabs and notify it instead of replacing it.
                if (viewModel.pagerAdapter == null || viewPager.adapter == null) {
                    // The context must be an AppCompatActivity, because its support
                    // FragmentManager hosts the tab fragments.
                    viewModel.pagerAdapter = PartitionPagerAdapter(viewPager.context, (viewPager.context as AppCompatActivity).supportFragmentManager, activeTabs, partitionType)
                    viewPager.setAdapter(viewModel.pagerAdapter)
                    // The offscreen limit equals the tab count, so every tab's page stays built
                    // while the pager is shown. A null tab list falls back to 4.
                    viewPager.setOffscreenPageLimit(activeTabs?.size ?: 4)
                } else {
                    // Reached when both the stored adapter and the pager's adapter exist. The
                    // adapter keeps its fragment manager and partition type from when it was
                    // created, and only the tab list changes.
                    viewModel.pagerAdapter!!.setTabs(activeTabs)
                    viewModel.pagerAdapter!!.notifyDataSetChanged()
                    viewPager.setOffscreenPageLimit(activeTabs?.size ?: 4)
                    viewPager.invalidate()
                }
                // Runs after both the create and the reuse paths, so observers of getLoadingState
                // see false once the tabs are bound.
                viewModel.loadingState.setValue(false)
            }
        }

        /**
         * Used as the panel's own click handler. It hides the panel regardless of the view
         * argument.
         */
        private fun hideLayoutOnClick(relativeLayout: View, view: View) {
            relativeLayout.setVisibility(View.GONE)
        }

        /**
         * Used for the overlay inside the panel, and it hides the same outer panel.
         */
        private fun hideOverlayOnClick(relativeLayout: View, view: View) {
            relativeLayout.setVisibility(View.GONE)
        }

        /**
         * Lays out up to numberOfAdminToShow avatars in a row, plus a "+N" item when showOverflow
         * is set. Example: 12 admins, 11 slots and overflow gives displayLimit 10 and
         * overflowCount 2, so ten avatars are followed by "+2". Without overflow, every admin gets
         * an avatar and overflowCount is 0.
         */
        fun bindAdmins(
            userArr: ArrayList<UserDetailsMainModel>,
            showOverflow: Boolean,
            circleDx: Int,
            layout: LinearLayout,
            numberOfAdminToShow: Int
        ) {
            try {
                // Clears avatars from earlier binds so that a rebind does not append a second row.
                layout.removeAllViews()

                // One slot is kept for the "+N" overflow item
                val displayLimit = if (showOverflow) (numberOfAdminToShow - 1) else userArr.size
                // The number of admins left out of the row. This is what the overflow item shows.
                val overflowCount = userArr.size - displayLimit
                val padding = DisplayUtils.dpToPx(layout.context, 2)
                // With COMPLEX_UNIT_PX the value comes back unchanged, so marginPx equals circleDx
                // (already in pixels).
                val marginPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    circleDx.toFloat(),
                    layout.context.resources.displayMetrics
                ).toInt()

                // One LayoutParams object is shared by every avatar after the first and by the
                // overflow item, so changing it affects all of them.
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Both the plain left margin and the start margin are set, so the overlap also
                    // holds in right-to-left layouts.
                    setMargins(marginPx, 0, 0, 0)
                    marginStart = marginPx
                    marginEnd = 0
                }

                // Avatars are added before the overflow item, which keeps "+N" at the end of the
                // row.
                addAvatarViews(layout, userArr, displayLimit, padding, layoutParams)

                // The overflow item gets the overlapping params too, so it sits partly over the
                // last avatar.
                if (showOverflow) {
                    addOverflowCount(layoutParams, userArr, overflowCount, layout, padding)
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        /**
         * Inflates count avatars from the first items of the list. The caller's displayLimit
         * ensures count does not exceed the list size.
         */
        private fun addAvatarViews(
            container: LinearLayout,
            items: ArrayList<UserDetailsMainModel>,
            count: Int,
            padding: Int,
            layoutParams: LinearLayout.LayoutParams
        ) {
            // Because the layout is inflated with a null parent, the item root's XML layout
            // attributes are not applied. The first item keeps the default params with no negative
            // margin, so the row starts flush.
            for (i in 0 until count) {
                try {
                    val inflater = LayoutInflater.from(container.context)
                    val itemLayout = inflater.inflate(
                        R.layout.item_admin_avatar,
                        null,
                        false
                    )

                    // Only items after the first overlap their left neighbour.
                    if (i > 0) {
                        itemLayout.layoutParams = layoutParams
                    }

                    // Avatars and the overflow item share one layout, so the "+N" text is hidden
                    // here.
                    val overflowText = itemLayout.findViewById<View>(R.id.overflow_text)
                    overflowText.visibility = View.GONE

                    val adminItem = items[i]
                    bindAvatar(adminItem, itemLayout, padding)

                    container.addView(itemLayout)
                } catch (ex: Exception) {
                    ExceptionLogger.logThrowable(ex)
                    // One failed item stops the loop, so the avatars after it are not added and
                    // the row stays short.
                    break
                }
            }
        }

        /**
         * Adds the "+N" item built from the same avatar layout, with its image hidden and its text
         * shown. Tapping it opens the full admin list.
         */
        private fun addOverflowCount(
            layoutParams: LinearLayout.LayoutParams,
            adminDetails: ArrayList<UserDetailsMainModel>,
            overflowCount: Int,
            parentContainer: LinearLayout,
            padding: Int
        ) {
            try {
                val inflater = LayoutInflater.from(parentContainer.context)
                val overflowLayout = inflater.inflate(
                    R.layout.item_admin_avatar,
                    null,
                    false
                )

                // Uses the shared overlapping params, so the item does not stand apart from the
                // last avatar.
                overflowLayout.layoutParams = layoutParams

                overflowLayout.findViewById<CircularImageView>(R.id.admin_image).apply {
                    visibility = View.GONE
                }

                overflowLayout.findViewById<CustomTextView>(R.id.overflow_text).apply {
                    text = "+$overflowCount"
                    setPaddingRelative(padding, padding, padding, padding)
                    visibility = View.VISIBLE
                }

                parentContainer.addView(overflowLayout)

                // The click passes the whole admin list, not only the hidden ones, and the row
                // container to hide.
                overflowLayout.setOnClickListener { view ->
                    showAdminList(parentContainer, adminDetails, view)
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        /**
         * Hides the avatar row, then opens the member list fragment over fragment_container with
         * every admin, serialized to JSON under "Administrators" and labelled with action_type
         * "Administrators".
         */
        private fun showAdminList(
            adminDropDown: LinearLayout,
            adminDetails: ArrayList<UserDetailsMainModel>,
            popView: View
        ) {
            // The row is hidden before the transaction, so it stays hidden even if building the
            // fragment fails and the catch logs it.
            adminDropDown.setVisibility(View.GONE)
            try {
                val bundle = Bundle().apply {
                    // Gson serializes the full list. The extra is added only when the JSON text is
                    // non-empty.
                    val list = Gson().toJson(adminDetails)
                    putString("action_type", "Administrators")
                    if (!TextUtil.isEmpty(list)) putString("Administrators", list)
                }

                val likedListFragment = LikedListFragment()
                val ftm = (popView.context as AppCompatActivity).supportFragmentManager
                // Added on the "likedlist" back stack entry, so Back pops this fragment and
                // returns to the group screen.
                val ft_admin = ftm.beginTransaction().addToBackStack("likedlist")
                likedListFragment.setArguments(bundle)
                ft_admin.add(R.id.fragment_container, likedListFragment)
                ft_admin.commit()
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        /**
         * Styles one avatar circle and loads its picture. The model is stored under tag_data,
         * which is what profileClickListener reads when the avatar is tapped.
         */
        private fun bindAvatar(adminDetail: UserDetailsMainModel, itemLayout: View, padding: Int) {
            try {
                // The background is cleared and a 2dp border in avatar_border color is drawn
                // instead.
                val imageView = itemLayout.findViewById<CircularImageView>(R.id.admin_image).apply {
                    background = null
                    setBorderColor(Color.parseColor(CommonUtils.getColorHex(context, R.color.avatar_border)))
                    setBorderWidth(DisplayUtils.dpToPx(itemLayout.resources, 2f))
                    setPaddingRelative(padding, padding, padding, padding)
                    setTag(R.id.tag_data, adminDetail)
                    setOnClickListener(profileClickListener)
                }

                // Users with hasCustomImg true load their profile image, and all others load the
                // default photo URL for their zuid. Both loads show default_avatar as the
                // placeholder and on error.
                if (adminDetail.hasCustomImg == true) {
                    val imgUrl = CommonUtils.getProfileImageUrl(adminDetail.zuid)
                    ImageLoader.loadImage(imgUrl, imageView, R.drawable.default_avatar, R.drawable.default_avatar, false, null)
                } else {
                    val initialsUrl = CommonUtils.getDefaultPhotoUrl(adminDetail.zuid)
                    ImageLoader.loadImage(initialsUrl, imageView, R.drawable.default_avatar, R.drawable.default_avatar, false, null)
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    // Cancels a pending join request
    private val joinClickListener = View.OnClickListener { view ->
        partitionDetailData?.let {
            // Acts only when streams data is present. When online, it sends a cancel request only
            // if partitionId is non-empty and the cached partition shows isRequested true, so a
            // tap on a group with no pending request sends nothing. CancelJoinCallback receives
            // this ViewModel and the tapped view.
            if (it.value != null) {
                if (NetworkUtil.isConnected(view.context)) {
                    if (!TextUtil.isEmpty(partitionId)) {
                        val partitionDetail = partitionDetailData.value!!.partition
                        if (partitionDetail?.isRequested == true) {
                            val scopeId = AppController.getInstance().currentScopeId
                            apiService.getCancelGroupJoinRequest(scopeId, partitionId!!)
                                .enqueue(CancelJoinCallback(this, view))
                        }
                    }
                } else {
                    if (view.context is GroupDetailTabActivity) {
                        (view.context as GroupDetailTabActivity).showMessage(
                            CommonUtils().getString(
                                view.context,
                                R.string.no_network_connection
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends a join request for partitionId once streams data is present and the device is online.
     * Unlike requestToJoin, it does not check any cached flag first, so each tap enqueues another
     * request. The reply is handled by JoinGroupCallback.
     */
    fun joinGroup(view: View) {
        partitionDetailData?.let {
            if (it.value != null) {
                if (NetworkUtil.isConnected(view.context)) {
                    if (!TextUtil.isEmpty(partitionId)) {
                        val scopeId = AppController.getInstance().currentScopeId
                        apiService.joinGroupApi(scopeId, partitionId).enqueue(JoinGroupCallback(view, this))
                    }
                } else {
                    if (view.context is GroupDetailTabActivity) {
                        (view.context as GroupDetailTabActivity).showMessage(
                            CommonUtils().getString(
                                view.context,
                                R.string.no_network_connection
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Opens a member list on top of the current screen. A partition whose type is exactly
     * "DEFAULT" (case-sensitive) opens PeopleFragment and returns. Every other partition opens the
     * member list fragment with action_type "groupMembers" and partitionstreamId set to
     * partitionId.
     */
    fun openMembers(view: View) {
        if (partitionDetailData != null) {
            if (partitionDetailData.value != null) {
                if (partitionDetailData.value!!.partition != null) {
                    if (partitionDetailData.value!!.partition!!.type != null) {
                        if (partitionDetailData.value!!.partition!!.type.equals("DEFAULT", ignoreCase = false)) {
                            val peopleFragment = PeopleFragment()
                            val manager = (view.context as AppCompatActivity).supportFragmentManager
                            val transaction = manager.beginTransaction().addToBackStack("peoplelist")
                            transaction.add(R.id.fragment_container, peopleFragment).commit()
                            return
                        }
                    }
                }
            }
        }

        // membersData starts with a non-null model and the fetch paths shown here only set
        // non-null values, so this branch runs unless something else has set it to null.
        if (membersData != null) {
            if (membersData.value != null) {
                val likedListFragment = LikedListFragment()
                val bundle = Bundle().apply {
                    putString("action_type", "groupMembers")
                    putString("partitionstreamId", partitionId)
                }
                likedListFragment.setArguments(bundle)
                val manager = (view.context as AppCompatActivity).supportFragmentManager
                val transaction = manager.beginTransaction().addToBackStack("likedList")
                transaction.add(R.id.fragment_container, likedListFragment).commit()
            }
        }
    }

    /**
     * Sends a request to join a group the user cannot join directly. It needs streams data, a
     * connection and a non-empty partitionId. If the cached partition already shows isRequested
     * true, it returns without a call, so repeated taps send at most one request while that flag
     * holds.
     */
    fun requestToJoin(view: View) {
        if (partitionDetailData != null) {
            if (partitionDetailData.value != null) {
                if (NetworkUtil.isConnected(view.context)) {
                    if (!TextUtil.isEmpty(partitionId)) {
                        if (partitionDetailData.value!!.partition?.isRequested != null) {
                            if (partitionDetailData.value!!.partition?.isRequested == true) {
                                return
                            }
                        }
                        val scopeId = AppController.getInstance().currentScopeId
                        // The reply is handled inline. A body whose result is neither exactly
                        // "success" nor exactly "failure", or a non-success HTTP status, produces
                        // no message at all.
                        apiService.getRequestToJoinGroup(scopeId, partitionId!!).enqueue(object : Callback<RequestToJoinGroupModel?> {
                            override fun onResponse(
                                call: Call<RequestToJoinGroupModel?>,
                                response: Response<RequestToJoinGroupModel?>
                            ) {
                                if (response.isSuccessful && response.body() != null) {
                                    val requestToJoinGroup = response.body()!!.requestToJoinGroup
                                    if (requestToJoinGroup?.result != null) {
                                        if (requestToJoinGroup.result.equals("success", ignoreCase = false)) {
                                            // Changes the cached partition in place instead of
                                            // posting a new model. The two status LiveData are
                                            // then set from it, so their observers see the new
                                            // state even though partitionDetailData itself is not
                                            // re-posted.
                                            getPartitionDetailData()?.value?.partition?.isRequested = true
                                            joinStatusData.setValue(getPartitionDetailData()?.value?.partition?.isRequested ?: false)
                                            joinRequestedData.setValue(
                                                getPartitionDetailData()?.value?.partition
                                                    ?.isRequested == true
                                                        || getPartitionDetailData()?.value
                                                    ?.partition
                                                    ?.isRequestPrivate == true
                                                        || getPartitionDetailData()?.value
                                                    ?.partition
                                                    ?.isRequestPublic == true
                                            )
                                            if (view.context is GroupDetailTabActivity) {
                                                (view.context as GroupDetailTabActivity).showMessage(
                                                    CommonUtils().getString(
                                                        view.context,
                                                        R.string.request_sent
                                                    )
                                                )
                                            }
                                        } else if (requestToJoinGroup.result.equals("failure", ignoreCase = false)) {
                                            // The failure body is converted to JSON and passed to
                                            // the auth error handler. Then the server's reason is
                                            // shown if it has one, otherwise the generic
                                            // request-failed string.
                                            val dataObject = JsonConverter.toJsonObject(response.body()?.requestToJoinGroup)
                                            AuthErrorHandler(AppController.getInstance()).handleErrorResponse(dataObject)
                                            if (!TextUtil.isEmpty(requestToJoinGroup.reason)) {
                                                if (view.context is GroupDetailTabActivity) {
                                                    (view.context as GroupDetailTabActivity).showMessage(
                                                        requestToJoinGroup.reason!!
                                                    )
                                                }
                                            } else {
                                                if (view.context is GroupDetailTabActivity) {
                                                    (view.context as GroupDetailTabActivity).showMessage(
                                                        CommonUtils().getString(
                                                            view.context, R.string.request_failed
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // A transport failure shows request-failed when the host is a
                            // GroupDetailTabActivity, and always logs the throwable.
                            override fun onFailure(call: Call<RequestToJoinGroupModel?>, t: Throwable) {
                                if (view.context is GroupDetailTabActivity) {
                                    (view.context as GroupDetailTabActivity).showMessage(
                                        CommonUtils().getString(view.context, R.string.request_failed)
                                    )
                                }
                                ExceptionLogger.logThrowable(t)
                            }
                        })
                    }
                } else {
                    if (view.context is GroupDetailTabActivity) {
                        (view.context as GroupDetailTabActivity).showMessage(
                            CommonUtils().getString(
                                view.context,
                                R.string.no_network_connection
                            )
                        )
                    }
                }
            }
        }

    }

    /**
     * Shows the full-screen tabs popup. It needs tab data to be loaded, and any exception while
     * building or showing it is logged and swallowed.
     */
    fun showTabsPopup(tabsView: View) {
        if (groupTabsData.value != null) {
            if (groupTabsData.value!!.tabs != null) {
                try {
                    // The popup is built once per activity and reused. Later calls only refresh the
                    // ACTIVE tabs and show it again.
                    if (popupWindow == null || popupWindow!!.contentView?.context !== tabsView.context) {
                        // The popup is MATCH_PARENT in both directions and focusable, so it covers
                        // the window and takes touches until dismissed.
                        val inflater = LayoutInflater.from(tabsView.context)
                        inflater?.let { layoutInflater ->
                            val popView: View = layoutInflater.inflate(R.layout.popup_group_tabs, null, false)
                            popupWindow = PopupWindow(
                                popView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                true
                            )
                            popupWindow!!.contentView = popView

                            val lv_tabs = popView.findViewById<RecyclerView>(R.id.lv_tabs)
                            lv_tabs.setLayoutManager(LinearLayoutManager(tabsView.context, LinearLayoutManager.VERTICAL, false))

                            // Only tabs whose status is exactly "ACTIVE" are listed.
                            // tabClickListener applies the same filter, so adapter positions and
                            // its list line up.
                            tabsAdapter = GroupTabsAdapter(tabsView.context,
                                groupTabsData.value!!.tabs?.filter { it.status == "ACTIVE" }, true, true)

                            tabsAdapter?.setOnItemClickListener(tabClickListener)
                            // The sections adapter is attached only when the popup is first built
                            // with a non-empty sections list. The reuse path refreshes tabs only,
                            // so sections loaded later do not appear until the popup is rebuilt.
                            if (sectionsData != null) if (sectionsData.value != null) if (sectionsData.value!!.size > 0) {
                                val sectionsrvAdapter = GroupTabsAdapter(tabsView.context, sectionsData.value!!, false, true)
                                sectionsrvAdapter.setOnItemClickListener(sectionClickListener)
                                tabsAdapter!!.setSectionsAdapter(sectionsrvAdapter)
                            }
                            lv_tabs.setAdapter(tabsAdapter)
                            val location = intArrayOf(0, 0)
                            tabsView.getLocationInWindow(location)
                            val slide_down = AnimationUtils.loadAnimation(
                                tabsView.context,
                                R.anim.slide_down
                            )
                            // The overlay slides in over 200ms.
                            slide_down.setDuration(200)
                            val overlay = popView.findViewById<RelativeLayout>(R.id.overlay)
                            // Tapping the dimmed area dismisses the popup. The popup object is
                            // kept for the next call.
                            overlay.setOnClickListener { view ->
                                try {
                                    if (popupWindow != null) {
                                        if (popupWindow!!.isShowing) {
                                            popupWindow!!.dismiss()
                                        }
                                    }
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                            overlay.animation = slide_down
                            overlay.visibility = View.VISIBLE
                            // Shown at the window origin with no gravity. Because of its
                            // full-screen size, it covers the whole window.
                            popupWindow!!.showAtLocation(tabsView, Gravity.NO_GRAVITY, 0, 0)
                        }
                    } else {
                        // A call while the popup is already showing does nothing.
                        if (!popupWindow!!.isShowing) {
                            if (tabsAdapter != null) {
                                tabsAdapter!!.setItems(groupTabsData.value!!.tabs?.filter { it.status == "ACTIVE" })
                                tabsAdapter!!.notifyDataSetChanged()
                            }
                            popupWindow!!.showAtLocation(tabsView, Gravity.NO_GRAVITY, 0, 0)
                        }
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        }
    }

    /**
     * Handles taps on a tab row in the popup. The row is disabled during handling and enabled
     * again at the end, so quick repeat taps are ignored. The position is looked up in the
     * ACTIVE-filtered list, matching what the adapter shows. An out-of-range position does
     * nothing.
     */
    private val tabClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        view.setEnabled(false)
        if (groupTabsData.value != null) {
            if (groupTabsData.value!!.tabs != null) {
                val filterTabs = groupTabsData.value!!.tabs?.filter { it.status == "ACTIVE" }
                if (filterTabs != null && filterTabs.size > position) {

                    // The tab's appName picks the action. Any name not listed opens nothing, but
                    // the popup is still dismissed below.
                    when (filterTabs[position].appName) {
                        "TASK" -> {
                            // The TASK row toggles its own sections list and highlights the row
                            // while it is open, and opens no screen.
                            val topLay = view.findViewById<RelativeLayout>(R.id.top_lay)
                            val recyclerViewSection = view.findViewById<RecyclerView>(R.id.recycler_view_section)
                            if (recyclerViewSection.visibility == View.VISIBLE) {
                                recyclerViewSection.visibility = View.GONE
                                topLay.setBackgroundColor(ContextCompat.getColor(view.context, R.color.tab_background))
                            } else {
                                recyclerViewSection.visibility = View.VISIBLE
                                topLay.setBackgroundColor(ContextCompat.getColor(view.context, R.color.tab_selected_background))
                            }
                        }
                        "WEBTAB" -> {
                            // Web tabs open WebtabActivity with a WebtabModel copied from the
                            // tab's name, configuration ids and iframe URL.
                            val intent = Intent(view.context, WebtabActivity::class.java)
                            val webtabModel = WebtabModel()
                            webtabModel.name = filterTabs[position].name
                            webtabModel.configurationId = filterTabs[position].configurationId
                            webtabModel.configId = filterTabs[position].configId
                            webtabModel.iframeUrl = filterTabs[position].iframeUrl
                            intent.putExtra("webtabModel", webtabModel)
                            (view.context as Activity).overridePendingTransition(R.anim.slide_in, 0)
                            view.context.startActivity(intent)
                        }
                        "EVENTS" -> {
                            // Events, files, surveys and custom apps all open BaseActivity with
                            // the fragment class name under fragmentToOpen, "from" set to
                            // "tabGroups", and the partition id and name.
                            val i = Intent(view.context, BaseActivity::class.java)
                            i.putExtra("fragmentToOpen", EventsFragment::class.java.name)
                            i.putExtra("from", "tabGroups")
                            i.putExtra("partitionId", partitionId)
                            i.putExtra("partitionName", partitionName)
                            (view.context as Activity).overridePendingTransition(
                                R.anim.slide_in,
                                0
                            )
                            view.context.startActivity(i)
                        }
                        "FILES" -> {
                            // Files and custom apps also pass the tab's canCreateNew flag to the
                            // opened fragment.
                            val i = Intent(view.context, BaseActivity::class.java)
                            i.putExtra("fragmentToOpen", FilesFragment::class.java.name)
                            i.putExtra("from", "tabGroups")
                            i.putExtra("partitionId", partitionId)
                            i.putExtra("partitionName", partitionName)
                            i.putExtra("canCreateNew", filterTabs[position].canCreateNew)
                            (view.context as Activity).overridePendingTransition(
                                R.anim.slide_in,
                                0
                            )
                            view.context.startActivity(i)
                        }
                        "MANUALS" -> {
                            // Manuals open OpenFragmentActivity with the literal "MANUALS" key and
                            // only the partition id, without a partition name.
                            val i = Intent(view.context, OpenFragmentActivity::class.java)
                            i.putExtra("fragmentToOpen", "MANUALS")
                            i.putExtra("from", "tabGroups")
                            i.putExtra("partitionId", partitionId)
                            (view.context as Activity).overridePendingTransition(
                                R.anim.slide_in,
                                0
                            )
                            view.context.startActivity(i)
                        }
                        "SURVEY" -> {
                            val i = Intent(view.context, BaseActivity::class.java)
                            i.putExtra("fragmentToOpen", SurveyFragment::class.java.name)
                            i.putExtra("from", "tabGroups")
                            i.putExtra("partitionId", partitionId)
                            i.putExtra("partitionName", partitionName)
                            (view.context as Activity).overridePendingTransition(
                                R.anim.slide_in,
                                0
                            )
                            view.context.startActivity(i)
                        }
                        "COMPONENT_APP_GROUP" -> {
                            val i = Intent(view.context, BaseActivity::class.java)
                            i.putExtra("fragmentToOpen", ComponentAppFragment::class.java.name)
                            i.putExtra("from", "tabGroups")
                            i.putExtra("partitionId", partitionId)
                            i.putExtra("partitionName", partitionName)
                            i.putExtra("canCreateNew", filterTabs[position].canCreateNew)
                            (view.context as Activity).overridePendingTransition(
                                R.anim.slide_in,
                                0
                            )
                            view.context.startActivity(i)
                        }
                    }
                    // The task tab only expands its sections, so the popup stays open
                    if (position >= 0 && filterTabs.isNotEmpty() && filterTabs.get(position).appName != "TASK") {
                        // Any tab other than TASK closes the popup after opening its screen.
                        if (popupWindow != null) {
                            if (popupWindow!!.isShowing) {
                                popupWindow!!.dismiss()
                            }
                        }
                    }
                }
            }
        }
        view.setEnabled(true)
    }

    /**
     * Handles taps on a board section under the TASK row. It collapses that row's sections list
     * when it can find it two levels up, then opens BoardSectionsActivity with the section's id
     * and name, then closes the popup.
     */
    private val sectionClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (view != null && view.parent != null && view.parent.parent is RelativeLayout) {
            // The grandparent is expected to be the TASK row's RelativeLayout, which holds both
            // top_lay and the sections list.
            val relativeLayout = view.parent.parent as RelativeLayout
            val topLay = relativeLayout.findViewById<RelativeLayout>(R.id.top_lay)
            val recyclerViewSection = (view.parent.parent as RelativeLayout).findViewById<RecyclerView>(
                R.id.recycler_view_section
            )
            recyclerViewSection.visibility = View.GONE
            topLay.setBackgroundColor(ContextCompat.getColor(view.context, R.color.tab_background))
        }
        // The position indexes sectionsData directly. That matches the sections adapter only while
        // the list is the same one it was built from in showTabsPopup.
        val intent = Intent(view.context, BoardSectionsActivity::class.java)
        intent.putExtra("id", sectionsData.value!!.get(position).id)
        intent.putExtra("name", sectionsData.value!!.get(position).name)
        (view.context as Activity).overridePendingTransition(R.anim.slide_in, 0)
        view.context.startActivity(intent)
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
    }

    /**
     * Plain stored flags with no LiveData. Nothing is notified when they change.
     */
    fun setLoadingFlag(flag: Boolean?) {
        loadingFlag = flag
    }

    fun setTabsVisible(flag: Boolean?) {
        tabsVisible = flag
    }

    fun setPrivacyFlag(flag: Boolean?) {
        privacyFlag = flag
    }

    fun setPagerAdapter(adapter: PartitionPagerAdapter?) {
        pagerAdapter = adapter
    }

    /**
     * Fetches the member list for partitionId through GroupMembersCallback. When offline,
     * membersData receives a failure model carrying the no-network reason, so observers still get
     * a result.
     */
    fun fetchMembers(context: Context) {
        if (NetworkUtil.isConnected(context)) {
            if (!TextUtil.isEmpty(partitionId)) {
                val scopeId = AppController.getInstance().currentScopeId
                apiServiceAlt.groupMembersApi(scopeId, partitionId!!)
                    .enqueue(GroupMembersCallback(context, this))
            }
        } else {
            // The same message goes to the analytics event and to the model's reason.
            val networkMsg = CommonUtils().getString(context, R.string.no_network_connection)
            logApiError("groupMembers", networkMsg)
            membersData.setValue(GroupMembersModel().also {
                it.result = "failure"
                it.reason = CommonUtils().getString(context, R.string.no_network_connection)
            })
        }
    }

    fun setPartitionId(id: String?) {
        partitionId = id
    }

    fun setPartitionName(name: String?) {
        partitionName = name
    }

    fun setPartitionType(type: String?) {
        partitionType = type
    }

    /**
     * Sends one analytics event in the "Group" / "Detail" category, with a JSON payload holding
     * the API name and the error text.
     */
    fun logApiError(apiName: String, error: String) {
        val obj = JSONObject()
        obj.put("ApiName", apiName)
        obj.put("Error", error)
        AnalyticsTracker.logEventWithDetails("Group", "Detail", obj)
    }

    /**
     * Fetches the group's tabs without sending a group id check. The offline branch posts a
     * failure model to groupTabsData, which showTabsPopup then reads as an empty tab set.
     */
    fun fetchGroupTabs(context: Context) {
        if (NetworkUtil.isConnected(context)) {
            if (!TextUtil.isEmpty(partitionId)) {
                val scopeId = AppController.getInstance().currentScopeId
                apiServiceAlt.getGroupTabsApi(scopeId, partitionId!!, false)
                    .enqueue(GroupTabsCallback(context, this))
            }
        } else {
            val networkMsg = CommonUtils().getString(context, R.string.no_network_connection)
            logApiError("getGroupTabs", networkMsg)
            groupTabsData.setValue(GetGroupTabsModel().also {
                it.result = "failure"
                it.reason = CommonUtils().getString(context, R.string.no_network_connection)
            })
        }
    }

    /**
     * Fetches the partition's streams and details. Unlike the other fetches, it also runs when
     * only partitionType is set.
     */
    fun fetchStreams(context: Context) {
        if (NetworkUtil.isConnected(context)) {
            if (!TextUtil.isEmpty(partitionId) || !TextUtil.isEmpty(partitionType)) {
                val scopeId = AppController.getInstance().currentScopeId
                // The type is sent only when the id is empty. Example: id null and type "default"
                // send a null id, type "default" and scope "DEFAULT". Id "p1" with type "group"
                // sends id "p1", a null type and scope "GROUP". Only an exact lowercase "default"
                // selects DEFAULT.
                apiServiceAlt.partitionStreamsApi(
                    scopeId,
                    partitionId,
                    if (TextUtil.isEmpty(partitionId)) partitionType else null,
                    2,
                    20,
                    if (partitionType != null && partitionType.equals("default", ignoreCase = false)) "DEFAULT" else "GROUP",
                    pageToken
                ).enqueue(PartitionStreamsCallback(context, this))
            }
        } else {
            val networkMsg = CommonUtils().getString(context, R.string.no_network_connection)
            logApiError("partitionStreams", networkMsg)
            partitionDetailData.setValue(PartitionStreamsModel().also {
                it.result = "failure"
                it.reason = CommonUtils().getString(context, R.string.no_network_connection)
            })
        }
    }

    /**
     * Fetches admin details and the description that bindPartitionInfo displays. This is not one
     * of the refetches after a successful join.
     */
    fun fetchPartitionInfo(context: Context) {
        if (NetworkUtil.isConnected(context)) {
            if (!TextUtil.isEmpty(partitionId)) {
                val scopeId = AppController.getInstance().currentScopeId
                apiServiceAlt.infoAboutPartitionApi(scopeId, partitionId!!)
                    .enqueue(PartitionInfoCallback(context, this))
            }
        } else {
            val networkMsg = CommonUtils().getString(context, R.string.no_network_connection)
            logApiError("infoAboutPartition", networkMsg)
            partitionInfoData.setValue(PartitionAdminInfoModel().also {
                it.result = "failure"
                it.reason = CommonUtils().getString(context, R.string.no_network_connection)
            })
        }
    }

    /**
     * Fetches the current user's privileges in this partition through PartitionPrivilegeCallback.
     */
    fun fetchPrivilege(context: Context) {
        if (NetworkUtil.isConnected(context)) {
            if (!TextUtil.isEmpty(partitionId)) {
                val scopeId = AppController.getInstance().currentScopeId
                apiServiceAlt.partitionPrivilegeOfUserApi(scopeId, partitionId!!)
                    .enqueue(PartitionPrivilegeCallback(context, this))
            }
        } else {
            val networkMsg = CommonUtils().getString(context, R.string.no_network_connection)
            logApiError("partitionPrivilegeOfUser", networkMsg)
            privilegeData.setValue(PartitionPrivilegeOfUserModel().also {
                it.result = "failure"
                it.reason = CommonUtils().getString(context, R.string.no_network_connection)
            })
        }
    }

    /**
     * The getters return the mutable LiveData objects themselves, so any caller can post to them
     * as well as observe.
     */
    fun getGroupTabsData(): MutableLiveData<GetGroupTabsModel> {
        return groupTabsData
    }

    fun getPartitionInfoData(): MutableLiveData<PartitionAdminInfoModel> {
        return partitionInfoData
    }

    fun getPartitionId(): String? {
        return partitionId
    }

    fun getPrivilegeData(): MutableLiveData<PartitionPrivilegeOfUserModel> {
        return privilegeData
    }

    fun getPartitionDetailData(): MutableLiveData<PartitionStreamsModel> {
        return partitionDetailData
    }

    fun getLoadingFlag(): Boolean? {
        return loadingFlag
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getSectionsData(): MutableLiveData<ArrayList<TabGroupModel>> {
        return sectionsData
    }

    fun getTabsVisible(): Boolean? {
        return tabsVisible
    }

    fun getPrivacyFlag(): Boolean? {
        return privacyFlag
    }

    fun getJoinRequestedData(): MutableLiveData<Boolean> {
        return joinRequestedData
    }

    fun getJoinClickListener(): View.OnClickListener {
        return joinClickListener
    }

    fun getPagerAdapter(): PartitionPagerAdapter? {
        return pagerAdapter
    }

    fun getMembersData(): MutableLiveData<GroupMembersModel> {
        return membersData
    }

    fun getJoinStatusData(): MutableLiveData<Boolean> {
        return joinStatusData
    }

    /**
     * Starts false, while canEditSettings and canEditPartition start null until their setters run.
     */
    private var isAdmin: Boolean? = false
    private var canEditSettings: Boolean? = null
    private var canEditPartition: Boolean? = null

    fun getIsAdmin(): Boolean? {
        return isAdmin
    }

    fun setIsAdmin(flag: Boolean?) {
        isAdmin = flag
    }

    /** Set from the streams reply once it has loaded (canShowGroupAbout); read as getCanEditSettings. */
    fun setHasLoaded(flag: Boolean?) {
        canEditSettings = flag
    }

    /** Set from the streams reply's canEditPartition. */
    fun setLoadingState(flag: Boolean?) {
        canEditPartition = flag
    }

    fun getCanEditSettings(): Boolean? {
        return canEditSettings
    }

    fun getCanEditPartition(): Boolean? {
        return canEditPartition
    }

    /** The board tabs of the group's task tab, shown in the sections popup. */
    fun getBoardsData(): MutableLiveData<ArrayList<TabGroupModel>> {
        // Returns the same LiveData as getSectionsData.
        return sectionsData
    }

    /** The pager adapter that holds the group's tab fragments (the feed first). */
    fun getFeedHolder(): PartitionPagerAdapter? {
        // Returns the same adapter as getPagerAdapter.
        return pagerAdapter
    }

    /** Loads the group's tabs; the activity observes getGroupTabsData() for the result. */
    fun setupGroupTabs(context: Context) {
        fetchGroupTabs(context)
    }


    /**
     * Handles the reply to joinGroup. The tapped view is held so that it can be hidden after a
     * successful join and so that its context can show messages.
     */
    class JoinGroupCallback(private val view: View, private val viewModel: GroupDetailViewModel)  : Callback<JoinGroupParser> {
        /**
         * A transport failure shows the localized generic error when the host is a
         * GroupDetailTabActivity. Nothing is logged.
         */
        override fun onFailure(call: Call<JoinGroupParser>, t: Throwable) {
            if (view.context is GroupDetailTabActivity) {
                (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.genericErrorMessage))
            }
        }

        /**
         * A non-success HTTP status or an empty body does nothing. A body whose joinGroup result
         * is neither "success" nor "failure" also does nothing.
         */
        override fun onResponse(call: Call<JoinGroupParser>, response: Response<JoinGroupParser>) {
            if (response.isSuccessful && response.body() != null) {
                response.body()!!.joinGroup?.let {

                    // A null result compares false here, so it falls through to the failure check.
                    if (it.result.equals("success")) {
                        view.visibility = View.GONE
                        // After a join, streams, members, privileges and tabs are fetched again so
                        // the screen reflects membership. Partition info is not refetched.
                        viewModel.fetchStreams(view.context)
                        viewModel.fetchMembers(view.context)
                        viewModel.fetchPrivilege(view.context)
                        viewModel.fetchGroupTabs(view.context)
                        if(view.context is GroupDetailTabActivity)
                        {
                            (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.joinSuccessMessage))
                        }

                        // Mark the cached partition as joined and store the updated copy
                        val partitionDetData: PartitionStreamsModel? = viewModel.getPartitionDetailData().value
                        // Only the cached partition object is changed. partitionDetailData is not
                        // re-posted, so its observers are not notified by this step.
                        val groupDetData: PartitionMainModel? = partitionDetData?.partition
                        groupDetData?.let { partition ->

                            partition.isJoined = true
                            // The partition is converted to JSON with Gson and passed to
                            // AppUtils.updatePartition with isJoined already set.
                            AppUtils.updatePartition(JSONObject(Gson().toJson(partition)))

                        }
                    } else if(it.result.equals("failure")) {
                        // The raw joinGroup body goes to the auth error handler. Then a non-blank
                        // reason is shown as is, or the generic message when the reason is blank.
                        AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(response.body()?.joinGroup))
                        if (!TextUtils2.isBlank(it.reason)) {
                            if(view.context is GroupDetailTabActivity)
                            {
                                (view.context as GroupDetailTabActivity).showMessage(it.reason!!)
                            }
                        } else {
                            if(view.context is GroupDetailTabActivity)
                            {
                                (view.context as GroupDetailTabActivity).showMessage(AppUtils().localizeModuleNames(view.context,ResourceIds.genericErrorMessage))
                            }
                        }
                    }
                }
            }
        }

    }
}
