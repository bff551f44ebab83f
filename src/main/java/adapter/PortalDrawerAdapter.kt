/*
 * Shows portals as drawer rows and, on a tap, switches to the chosen portal by relaunching into
 * the login screen. The constructor copies the given list into portals, which getItemCount and
 * onBindViewHolder read; setPortals can later replace it. onBindViewHolder styles each row and
 * stores its position as the row's tag, and the row click hands that position to selectPortal,
 * which resolves it in ItemCache.items rather than in portals. selectPortal sets loginRequired
 * and, 500 ms later on the main looper, calls relaunchActivity, which reads that flag to pick the
 * screen to start.
 */
package adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.main.login.AccountManager2
import com.zoho.zohopulse.main.login.LoginActivity
import com.zoho.zohopulse.main.model.PartitionModel
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview
import com.zoho.zohopulse.volley.AppController
import app.dashboard2.ItemCache
import app.network3.ApiClient
import app.portal.AccountScope
import app.res.LayoutRes
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.SnackbarHelper
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.TextUtils2
import app.util.TypefaceCache
import app.util.UiHelper

class PortalDrawerAdapter(
    private var sourceList: ArrayList<PartitionModel>?,
    private val context: Context?,
) : RecyclerView.Adapter<PortalDrawerAdapter.ViewHolder>(), AccountManager2 {

    private var inflater: LayoutInflater? = null
    /**
     * The rows actually shown. It is null only if init failed or setPortals was given null, and
     * getItemCount then reports 0.
     */
    private var portals: ArrayList<PartitionModel>?= null

    init {
        try {
            inflater = LayoutInflater.from(context)
            // Copying means later changes to the caller's list do not change the rows, and a null
            // sourceList gives an empty list rather than null.
            portals= ArrayList(sourceList ?: emptyList())
        }catch (e:Exception){
            ExceptionLogger.logThrowable(e)
        }
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
            private set
        var rootLayout: RelativeLayout? = null
            private set
        var badgeView: EqualWidthHeightTextview? = null
            private set

        init {
            try {
                titleView = itemView.findViewById<View>(ResourceIds2.portalTitle) as TextView
                badgeView = itemView.findViewById<View>(ResourceIds2.notificationBadge) as EqualWidthHeightTextview
                rootLayout = itemView.findViewById<View>(ResourceIds2.portalRow) as RelativeLayout
            }catch (e:Exception){
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Set by selectPortal just before the delayed relaunch and never cleared here.
     * relaunchActivity reads it to choose between LoginActivity and the current activity's class.
     */
    private var loginRequired = false

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        try {
            val params = holder.rootLayout!!.layoutParams as RecyclerView.LayoutParams
            // Views are recycled, so the position is rewritten on every bind, and the listener
            // reads it from the tag at click time instead of capturing pos.
            holder.rootLayout!!.tag = pos
            holder.rootLayout!!.setOnClickListener {
                val key = it.tag.toString().toInt()
                selectPortal(key)
            }
            // Only the first row gets a 16 dp top margin. The else branch resets it to zero so
            // that a recycled first-row view does not carry the gap to another position.
            if (pos == 0) {
                params.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0)
                params.marginStart = 0
                params.marginEnd = 0
            } else {
                params.setMargins(0, 0, 0, 0)
                params.marginStart = 0
                params.marginEnd = 0
            }
            holder.rootLayout!!.layoutParams = params

            // Reset to enabled because a recycled view may have been disabled by the
            // non-selectable title check below.
            holder.rootLayout!!.isEnabled = true
            if (portals!![pos].isPrivate) {
                // Private portals get a smaller, colored and styled " (Intranet)" suffix
                val title = portals!![pos].title + " (Intranet)"
                // Example: the title "Sales" becomes "Sales (Intranet)". indexOf gives 5, so each
                // span covers characters 5 to 16, the 11 characters of the suffix.
                val spannable = SpannableString(title)
                val textcolor = ContextCompat.getColor(context!!, ResIdsGroupD.intranetLabelColor)
                spannable.setSpan(
                    ForegroundColorSpan(textcolor), title.indexOf(" (Intranet)"
                    ), title.indexOf(" (Intranet)") + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val font = Typeface.createFromAsset(
                    context.assets,
                    "fonts/" + AppUtils().localizeModuleNames(context, ResourceIds.emphasisFont)
                )
                // StyleSpan takes only the style flags of the asset typeface, such as bold, not
                // the font file itself.
                spannable.setSpan(
                    StyleSpan(
                        font.style
                    ), title.indexOf(" (Intranet)"
                    ), title.indexOf(" (Intranet)") + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    RelativeSizeSpan(.8f), title.indexOf(" (Intranet)"
                    ), title.indexOf(" (Intranet)") + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.titleView!!.text = spannable
            } else {
                holder.titleView!!.text = portals!![pos].title
                // A title equal to the localized non-selectable title, ignoring case, is drawn in
                // the emphasis font and the row is disabled, so it takes no clicks. selectPortal
                // makes the same check against ItemCache.items.
                if (portals!![pos].title
                        .equals(AppUtils().localizeModuleNames(context!!, ResourceIds.nonSelectablePortalTitle), ignoreCase = true)) {
                    holder.rootLayout!!.isEnabled = false
                    holder.titleView!!.typeface = TypefaceCache.loadTypeface(context,AppUtils().localizeModuleNames(context,ResourceIds.emphasisFont))
                } else {
                    holder.titleView!!.typeface = TypefaceCache.loadTypeface(context,AppUtils().localizeModuleNames(context,ResourceIds.regularFont))
                }
            }
            // Colour and size come from the model on every bind. textSize is a dimension resource
            // and is applied in pixels.
            holder.titleView!!.setTextColor(Color.parseColor(
                AppUtils.getColorHex(context,portals!![pos].textColor)))
            holder.titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context.resources
                .getDimensionPixelSize(portals!![pos].textSize)).toFloat())
            // A blank count, or one that is zero or below, hides the badge. For example "7" shows
            // 7 and "150" shows 99+. A count that is not an integer throws inside toInt, and the
            // bind ends in the silent catch below.
            if (!TextUtils2.isBlank(portals!![pos].notificationCount) && portals!![pos].notificationCount.toInt() > 0){
                holder.badgeView!!.visibility = View.VISIBLE
                // Counts of 100 and above are shown as "99+"
                if(portals!![pos].notificationCount.toInt() < 100){
                    holder.badgeView!!.text = portals!![pos].notificationCount
                } else {
                    holder.badgeView!!.text = "99+"
                }
                holder.badgeView!!.visibility = View.VISIBLE
            }
            else
                holder.badgeView!!.visibility = View.GONE
        } catch (ignored: Exception) {

        }
    }

    /**
     * pos is the tapped row's tag and indexes ItemCache.items, not this adapter's portals. When
     * offline, only a toast is shown. When online, pending requests are cancelled first, and a
     * null or empty cache does nothing further.
     */
    private fun selectPortal(pos: Int) {
            try {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    ApiClient().cancelAll()
                    if(ItemCache.items!=null && ItemCache.items.size>0) {
                        var permission = false
                        if (!(ItemCache.items[pos] as PartitionModel).title
                                .equals(AppUtils().localizeModuleNames(context!!, ResourceIds.nonSelectablePortalTitle), ignoreCase = true)) {
                            permission = true
                            loginRequired = true
                            dispatchAction(Pair(AccountScope.PORTAL,(ItemCache.items[pos] as PartitionModel).itemId))
                        }
                        // permission is true only when the title check passed, so the
                        // non-selectable portal neither dispatches an action nor relaunches.
                        if (permission) {
                            // Waits 500 ms on the main looper before the relaunch.
                            Handler(Looper.getMainLooper()).postDelayed({
                                AppController.hasGroupFeed = true
                                relaunchActivity()
                            }, 500)
                        }
                    }
                }
                else{
                    UiHelper.showShortToast(AppUtils().localizeModuleNames(context!!, ResourceIds.noNetworkMessage))
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
    }
    /**
     * In the shown code this runs only from selectPortal after loginRequired has been set to true,
     * so LoginActivity is the target. The other branch would use the class of AppController's
     * current activity.
     */
    private fun relaunchActivity() {
        try {
            val intentRestart = Intent(context, if (loginRequired) LoginActivity::class.java else AppController.instance.currentActivity::class.java
            )
            // Start the target in a fresh task and close the current screen
            intentRestart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intentRestart.putExtra("from","NavigationDrawerFragment")
            // finish needs context to be an Activity. The new-task flag lets startActivity work
            // from any Context.
            context!!.startActivity(intentRestart)
            (context as Activity).finish()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so RecyclerView adds the view itself while the parent's layout
        // params still apply. inflater is null only if init failed.
        val v = inflater!!.inflate(LayoutRes.portalDrawerItem, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return try {
            portals?.size ?: 0
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            0
        }
    }

    /**
     * Stores the caller's list as it is, unlike the copy made in init, and does not notify
     * RecyclerView, so the caller must refresh the adapter after calling it.
     */
    fun setPortals(portals: ArrayList<PartitionModel>?) {
        this.portals = portals
    }

}
