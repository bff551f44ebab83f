/*
 * Shows the more-menu entries as RecyclerView rows and runs the matching action when a row is
 * tapped. Each AppsModel's type string drives separate lookups: the label and divider in bindRow,
 * the icon in getIconResId, the action in openMenuItem, and the analytics event in trackItemClick.
 * bindRow stores each row's position as a view tag, and one shared click listener reads it back to
 * find the item in items. openMenuItem sits in the companion object so it can be called with any
 * BaseActivity context. For list screens it writes the target into the shared AppController state
 * (pendingAction, currentPage) before asking the activity to navigate.
 */
package app.moremenu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.config.EditionChecks
import app.dashboard2.AnalyticsTracker
import app.dashboard2.DarkModeSettingsFragment
import app.databinding.ProfileCardBinding2 as ProfileCardBinding
import app.language.LanguageDialog
import app.language.LanguageSelectListener
import app.privacy.PrivacySettingsFragment
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResIdsGroupE
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.dpToPx
import app.util.isValidString
import com.google.gson.Gson
import com.zoho.zohopulse.gamification.badgefeedlist.BadgeFeedListActivity
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.FeedbackActivity
import com.zoho.zohopulse.main.NotificationSettingsActivity
import com.zoho.zohopulse.main.SplashActivity
import com.zoho.zohopulse.main.SupportIntegrationActivity
import com.zoho.zohopulse.main.model.WebtabModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppsModel

/**
 * RecyclerView adapter for the rows of the more menu.
 */
class MoreMenuAdapter(private val context: Context, listItems: ArrayList<AppsModel>) : RecyclerView.Adapter<MoreMenuAdapter.BindingViewHolder>() {
    /**
     * Backing list for every position lookup in this adapter. It is assigned from the constructor
     * argument in init and replaced by setItems. The list is held by reference, so changes made by
     * the caller to that same list show up here.
     */
    private var items: ArrayList<AppsModel>

    /**
     * One listener is shared by all rows. It finds the tapped item through the position tag that
     * bindRow puts on emptyLayout, so it only works on views that bindRow has bound.
     */
    private var itemClickListener = View.OnClickListener { v ->
        try {
            // The tag is a boxed Int. Going through toString and parseInt means a missing tag
            // becomes the text "null", which throws and is logged by the outer catch.
            val position = Integer.parseInt(v.getTag(ResourceIds2.tag_position).toString())
            try {
                // If the stored position no longer fits items, for example after setItems shrank
                // the list without a rebind, this throws and is logged by the inner catch. In that
                // case nothing opens and nothing is tracked.
                val appsModel = items[position]
                openMenuItem(context, appsModel)
                // Tracking runs after the action, and a null type is mapped to an empty string,
                // which trackItemClick ignores. openMenuItem catches its own errors, so a click is
                // still tracked when the action fails inside it.
                trackItemClick(items[position].type?:"")
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }


    init {
        items = listItems
    }

    /**
     * Every row uses the same profile_card layout whatever its type, and viewType is ignored. The
     * generic binding is cast to the concrete ProfileCardBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(context)
        return BindingViewHolder(binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, ResIdsMain.profile_card, parent, false) as ProfileCardBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindRow(holder=holder, position)
    }

    /**
     * Sets every view the row touches on each bind. Holders are recycled, so a row would otherwise
     * keep the divider, text color or icon of the item it showed before. The whole body sits in
     * one try, so a failure part way through is logged and leaves the row partly bound, possibly
     * without its click tags and listener.
     */
    fun bindRow(holder: BindingViewHolder, position: Int) {
        try {


        // Fallback tint resource for the icon. It is used whenever moduleColorHex is still null at
        // tint time, which is always the case when isAjEdition returns false.
        var colorResId = ResIdsGroupD.menu_icon_tint
        var moduleColorHex: String? = null

        if (EditionChecks.isAjEdition()) {
            moduleColorHex = AppUtils().getModuleColor(items[position].type, position)
        }

        holder.binding.emptyLayout.isEnabled = true
        holder.binding.topDivider.visibility = View.GONE
        // Keeps the current start and end padding, which includes the 24dp start set in the
        // holder's init, and forces 12dp at top and bottom.
        holder.binding.emptyLayout.setPaddingRelative(holder.binding.emptyLayout.getPaddingStart(), dpToPx(12), holder.binding.emptyLayout.getPaddingEnd(), dpToPx(12))

        // Matching here ignores case, while the when blocks in getIconResId, trackItemClick and
        // openMenuItem are case-sensitive. A type such as "feedback" would get the Feedback
        // divider and label but no icon, event or action. A null type matches none of these
        // branches and falls to the defaults.
        if (items[position].type.equals("DESK_INTEGRATION", true)) {
            // Only DESK_INTEGRATION and FEEDBACK rows show a divider above them.
            holder.binding.topDivider.visibility = View.VISIBLE
        } else if (items[position].type.equals("FEEDBACK", true)) {
            holder.binding.topDivider.visibility = View.VISIBLE
        } else {
            holder.binding.topDivider.visibility = View.GONE
        }
        holder.binding.contentLayout.visibility = View.VISIBLE
        holder.binding.actionsLayout.visibility = View.GONE
        holder.binding.badgeImage.visibility = View.GONE
        holder.binding.headerLayout.visibility = View.GONE
        holder.binding.nameText.visibility = View.VISIBLE
        // Restores the color captured when the holder was created, because a recycled holder may
        // still carry the sign-out color set below.
        holder.binding.nameText.setTextColor(holder.defaultNameColors)

        // Built-in types get a localized fixed label. Every other type, including list modules
        // such as GROUPS or WEBTAB, shows the item's own name.
        if (items[position].type.equals("FEEDBACK", true)) {
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.feedback)
        } else if (items[position].type.equals("darkModeSetting", true)) {
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.dark_mode)
        } else if (items[position].type.equals("download", true)) {
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.downloads)
        } else if (items[position].type.equals("logs", true)) {
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.logs)
        } else if (items[position].type.equals("GAMIFICATION", true)) {
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.gamification)
        } else if (items[position].type.equals("PUSH_NOTIFICATION", true)) {
            holder.binding.nameText.text =   AppUtils().localizeModuleNames(context, ResourceIds.push_notifications)
        } else if (items[position].type.equals("LANGUAGE_SETTINGS", true)) {
            holder.binding.nameText.text =   AppUtils().localizeModuleNames(context, ResourceIds.language)
        } else if (items[position].type.equals("PRIVACY_POLICY", true)) {
            holder.binding.nameText.text =   AppUtils().localizeModuleNames(context, ResourceIds.privacy_policy)
        } else if (items[position].type.equals("SIGN_OUT", true)) {
            holder.binding.nameText.text =   AppUtils().localizeModuleNames(context, ResourceIds.sign_out)
            // Sign out is the only row with its own text color. The color resource is read as a
            // hex string and parsed back into a ColorStateList.
            holder.binding.nameText.setTextColor(ColorStateList.valueOf(Color.parseColor(AppUtils.getColorHex(context, ResIdsGroupD.sign_out_text))))
        } else if (items[position].type.equals("APP_VERSION", true)) {
            // The version shown is the text written into this line, appended after the localized
            // label, and is not read from the build.
            holder.binding.nameText.text = AppUtils().localizeModuleNames(context, ResourceIds.app_version) + ": 1.0.12"
        } else {
            holder.binding.nameText.text = items[position].name
        }
        // getDimensionPixelSize already returns pixels, so the unit has to be PX. Passing SP would
        // scale the size a second time.
        holder.binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(
            ResIdsGroupE.menu_item_text_size).toFloat())


        // A value of -1 means the type has no icon: the icon block is skipped and a recycled
        // row only has its drawable cleared.
        var logoDrawable = getIconResId(items[position].type)

        if (logoDrawable != -1) {
            holder.binding.subtitleText.visibility = View.GONE
            holder.binding.avatarImage.visibility = View.VISIBLE
            holder.binding.profileImage.visibility = View.GONE
            holder.binding.frameContainer.visibility = View.VISIBLE

            // setImageResource loads the drawable first so it can be read back from the view and
            // tinted on the next line.
            holder.binding.avatarImage.setImageResource(logoDrawable)
            // mutate gives this row its own drawable state, so tinting it does not recolor the
            // same icon in other rows that share the resource's cached state. For example, when
            // isAjEdition is false every icon is tinted with the hex read from menu_icon_tint.
            holder.binding.avatarImage.setImageDrawable(AppUtils.tintWithColor((holder.binding.avatarImage.drawable.mutate()), moduleColorHex ?: AppUtils.getColorHex(context, colorResId)))
            holder.binding.avatarImage.background = null
        } else {
            holder.binding.avatarImage.setImageDrawable(null)
        }

        // The position stored here is the one current at this bind, and the click listener reads
        // it back. The root item view is stored under a second tag.
        holder.binding.emptyLayout.setTag(ResourceIds2.tag_position, position)
        holder.binding.emptyLayout.setTag(ResourceIds2.tag_item_view, holder.itemView)
        holder.binding.emptyLayout.setOnClickListener(itemClickListener)

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    /**
     * Maps a type to a drawable resource, or returns -1 when the type is null or has no entry, and
     * the match is case-sensitive. Two branches also set flags on AppController. hasEventsApp and
     * hasTasksApp therefore become true only once an EVENTS or TASKS row has actually been bound,
     * not merely when such an item is in the list. Nothing here sets them back to false.
     */
    private fun getIconResId(type: String?): Int {
        var logoDrawable = -1

        if (type != null) {
            when (type) {
                "FEEDBACK" -> logoDrawable =
                    DrawableIds.feedback_icon
                "BLOGS" -> logoDrawable =
                    DrawableIds.forum_icon
                "CHANNELS" -> logoDrawable =
                    DrawableIds.ic_chat_icon
                "DEFAULT" -> logoDrawable =
                    DrawableIds.default_app_icon
                "GROUPS" -> logoDrawable =
                    DrawableIds.ic_groups_group
                "EVENTS" -> {
                    AppController.hasEventsApp = true
                    logoDrawable =
                        DrawableIds.event_icon
                }
                "download" -> logoDrawable =
                    DrawableIds.ic_download_menu
                "TOWNHALL" -> logoDrawable =
                    DrawableIds.townhall_icon
                "logs" -> logoDrawable =
                    DrawableIds.log_icon
                "TASKS" -> {
                    AppController.hasTasksApp = true
                    logoDrawable =
                        DrawableIds.task_icon
                }
                "CUSTOM_APP" -> logoDrawable = DrawableIds.resComApp
                "COMPONENT_APP_GROUP" -> logoDrawable = DrawableIds.resComApp
                "DESK_INTEGRATION" -> logoDrawable =
                    DrawableIds.support_integration

                "FILES" -> logoDrawable =
                    DrawableIds.resFile
                "MANUALS" -> logoDrawable =
                    DrawableIds.resManual
                "PEOPLE" -> logoDrawable = DrawableIds.contact_list_icon
                "PUSH_NOTIFICATION" -> logoDrawable =
                    DrawableIds.resFcmSettings
                "darkModeSetting" -> logoDrawable =
                    DrawableIds.resDarkmode
                "GAMIFICATION" -> logoDrawable =
                    DrawableIds.resBadgeMenu
                "SIGN_OUT" -> logoDrawable =
                    DrawableIds.resSignout
                "APP_VERSION" -> logoDrawable =
                    DrawableIds.resAppVersion
                "LANGUAGE_SETTINGS" -> logoDrawable =
                    DrawableIds.resLanguage
                "WEBTAB" -> logoDrawable = DrawableIds.resAltWidgetIcon
                "MY_PULSE" -> logoDrawable = DrawableIds.resMyPulse
                "PRIVACY_POLICY" -> logoDrawable = DrawableIds.resPrivacyPolicy
                "SURVEY" -> logoDrawable = DrawableIds.ic_survey_icon
                "DATA_POLICY" -> logoDrawable = DrawableIds.ic_pulse_policy_header
            }
        }

        return logoDrawable
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the list used by every lookup without telling the RecyclerView. The caller has to call
     * a notify method afterwards, or the click listener may resolve positions against views bound
     * to the old list.
     */
    fun setItems(m1: ArrayList<AppsModel>) {
        items = m1
    }

    /**
     * Maps a type to an analytics event name and logs it with the screen name "MoreScreen". Types
     * not listed leave the name empty and are not logged. For example, "TOWNHALL" logs "townhall",
     * while "SIGN_OUT", "BLOGS" and "GAMIFICATION" log nothing.
     */
    private fun trackItemClick(type: String) {
        try {
            var logEventName: String? = ""
            when (type) {
                "FEEDBACK" -> logEventName = "Feedback"
                "CHANNELS" -> logEventName = "Channel"
                "TASKS" -> logEventName = "Task"
                "GROUPS" -> logEventName = "Group"
                "EVENTS" -> logEventName = "Events"
                "PEOPLE" -> logEventName = "People"
                "download" -> logEventName = "Download"
                "SURVEY" -> logEventName = "Survey"
                "TOWNHALL" -> logEventName = "townhall"
                "PUSH_NOTIFICATION" -> logEventName = "PushNotification_Settings"

                "COMPONENT_APP_GROUP" -> logEventName = "CustomApp"
                "DESK_INTEGRATION" -> logEventName = "DeskIntegration"
                "WEBTAB" -> logEventName = "WebTab"
                "MANUALS" -> logEventName = "Manual"
                "FILES" -> logEventName = "Files"
                "PRIVACY_POLICY" -> logEventName = "PrivacyPolicy"
                "darkModeSetting" -> logEventName = "DarkMode"
            }

            // The !! cannot throw, since every assignment above is a non-null literal. The empty
            // check is what skips unmapped types.
            if (logEventName!!.isEmpty()) {
                return
            }

            AnalyticsTracker.logEventWithDetails(logEventName, "MoreScreen", null)

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    /**
     * Holds the generated binding for one row, so bindRow reaches views through it instead of
     * looking them up.
     */
    class BindingViewHolder(val binding: ProfileCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once from the freshly inflated layout, before any bind changes it. bindRow uses
         * it to reset the label color on recycled rows.
         */
        val defaultNameColors: ColorStateList = binding.nameText.textColors

        init {
            try {
                // Sets a 24dp start padding once per holder. bindRow keeps this start value when
                // it rewrites the top and bottom padding.
                binding.emptyLayout.setPaddingRelative(dpToPx(24), binding.emptyLayout.paddingTop, binding.emptyLayout.paddingEnd,  binding.emptyLayout.bottom
                )
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }

        }

    }

    companion object {

        /**
         * Runs the action for one menu item and needs no adapter instance. List modules follow one
         * pattern: if AppController's currentPage is not already that module's page, it stores the
         * type in pendingAction, sets currentPage, and passes currentPage with a Bundle to
         * navigateToMenuItem. A tap on the page already shown is ignored. Other types start an
         * activity, add a fragment or open a dialog instead. Unknown types fall through with no
         * effect.
         */
        fun openMenuItem(context: Context, appsModel: AppsModel, fromTabGroups: Boolean = false, isFromSplash: Boolean = false) {
            try {
                // navigateToMenuItem, supportFragmentManager and finish are all reached through
                // BaseActivity. Any other context returns here without any action or log.
                if (context !is BaseActivity) {
                    return
                }


                when (appsModel.type) {
                    "PEOPLE" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.PEOPLE) {

                        // pendingAction and currentPage are written before navigating, and
                        // navigateToMenuItem receives the currentPage just set. The shared state
                        // therefore already names the target page while navigation runs.
                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.PEOPLE
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putBoolean("shouldHideFragment", true)
                        // "from" is "tabGroups" when the caller passed fromTabGroups and
                        // "Moremenu" otherwise. This is the only effect of that parameter in each
                        // branch.
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        // selectedPartitionName repeats the item name. MANUALS, CHANNELS and
                        // COMPONENT_APP_GROUP leave it out of their bundles.
                        args.putString("selectedPartitionName", appsModel.name)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "GROUPS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.GROUPS_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.GROUPS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "MANUALS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.MANUALS_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.MANUALS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)
                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "FILES" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.FILES_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.FILES_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "SURVEY" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.SURVEY_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.SURVEY_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putBoolean("shouldHideFragment", true)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putString("selectedPartitionName", appsModel.name)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "download"-> if (AppController.getInstance().currentPage !== AppController.NavigationPage.DOWNLOADED_FILE) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.DOWNLOADED_FILE
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "CHANNELS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.CHANNELS_LIST) {
                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.CHANNELS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putBoolean("shouldHideFragment", true)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "PRIVACY_POLICY" -> {
                        // The privacy and dark-mode screens are added into fragment_container
                        // without checking or changing currentPage or pendingAction.
                        context
                            .supportFragmentManager
                            .beginTransaction()
                            .add(ResourceIds2.fragment_container, PrivacySettingsFragment.newInstance())
                            .commit()
                    }

                    "COMPONENT_APP_GROUP" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.CUSTOM_APPS_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.CUSTOM_APPS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)
                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "WEBTAB" -> {
                        // Web tabs are told apart by configurationId rather than by type, since
                        // several WEBTAB items can exist. Tapping the tab whose id is already
                        // pending returns early. The id is stored only when isValidString accepts
                        // it, so a rejected id leaves the previous pendingAction in place.
                        if (AppController.getInstance().pendingAction == appsModel.configurationId) return

                        if (isValidString(appsModel.configurationId)) {
                            AppController.getInstance().pendingAction = appsModel.configurationId
                        }

                        // Unlike the other list pages, currentPage is set even when it is already
                        // WEB_TAB. Moving from one web tab to another therefore navigates again.
                        AppController.getInstance().currentPage = AppController.NavigationPage.WEB_TAB
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")

                        val gson = Gson()

                        // Round-trips the AppsModel through JSON to build a WebtabModel. Fields
                        // whose JSON names match are copied across, and the rest are left as Gson
                        // creates them.
                        val jsonInString = gson.toJson(appsModel)
                        if (jsonInString != null) {
                            args.putParcelable("webtabModel", gson.fromJson(jsonInString, WebtabModel::class.java))
                        }

                        args.putBoolean("shouldHideFragment", true)
                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }

                    "PUSH_NOTIFICATION" -> context.startActivity(
                        Intent(
                            context,
                            NotificationSettingsActivity::class.java
                        )
                    )

                    "darkModeSetting" -> {
                        context
                            .supportFragmentManager
                            .beginTransaction()
                            .add(ResourceIds2.fragment_container, DarkModeSettingsFragment())
                            .commit()
                    }

                    "TASKS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.TASKS_LIST) {
                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.TASKS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "FEEDBACK" -> context.startActivity(Intent(context, FeedbackActivity::class.java))
                    "TOWNHALL" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.TOWNHALL) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.TOWNHALL
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)


                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "SIGN_OUT" -> AppUtils().showSyncDialog(context)

                    "LANGUAGE_SETTINGS" -> try {
                        LanguageDialog
                                .create(object : LanguageSelectListener {
                                    // After a language is picked, the locale is set,
                                    // SplashActivity is started and this activity is finished. The
                                    // app is then rebuilt from the splash screen under the new
                                    // locale.
                                    override fun onLanguageSelected(langCode: String) {
                                        AppUtils.setAppLocale(context as Activity, langCode)
                                        val intent = Intent(context, SplashActivity::class.java)
                                        context.startActivity(intent)
                                        context.finish()
                                    }
                                })
                                .show(context.supportFragmentManager, "language_change_dialog_fragment")
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }

                    "BLOGS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.FORUMS_LIST
                    ) {
                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.FORUMS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")
                        args.putBoolean("shouldHideFragment", true)

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                    "GAMIFICATION" -> context.startActivity(
                        Intent(
                            context,
                            BadgeFeedListActivity::class.java
                        )
                    )
                    "DESK_INTEGRATION" -> context.startActivity(
                        Intent(
                            context,
                            SupportIntegrationActivity::class.java
                        )
                    )
                    "EVENTS" -> if (AppController.getInstance().currentPage !== AppController.NavigationPage.EVENTS_LIST) {

                        AppController.getInstance().pendingAction = appsModel.type
                        AppController.getInstance().currentPage = AppController.NavigationPage.EVENTS_LIST
                        val args = Bundle()
                        args.putString("activity_type", appsModel.name)
                        args.putString("selectedPartitionName", appsModel.name)
                        args.putBoolean("shouldHideFragment", true)
                        args.putString("from", if (fromTabGroups) "tabGroups" else "Moremenu")

                        context.navigateToMenuItem(AppController.getInstance().currentPage, args)
                    }
                }

            } catch (e: Exception) {
                // Any failure in an action, such as a failed cast or fragment transaction, is only
                // logged. The caller gets no signal, and the click is still tracked.
                ExceptionLogger.logThrowable(e)
            }

        }
    }
}
