/*
 * Lists portals to switch between, highlights the one whose itemId equals the logged-in user id,
 * and reports the choice through a ResponseCallback. The constructor copies the given list into
 * portals, which drives getItemCount and binding. A row click checks the network, then passes the
 * row's stored position to selectPortal, which resolves it in ItemCache.items. Choosing the
 * current portal reports "sameNetwork" at once. Choosing another portal dispatches the portal
 * scope action and, 1000 ms later, starts GetUserDetailService and reports the new item id.
 */
package adapter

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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback
import com.zoho.zohopulse.main.GetUserDetailService
import com.zoho.zohopulse.main.login.AccountManager2
import com.zoho.zohopulse.main.model.PartitionModel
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
import app.util.TypefaceCache

/**
 * callback may be null, in which case selectPortal's results are simply not reported.
 */
class PortalSwitchAdapter(private val sourceList: ArrayList<PartitionModel>?, private val context: Context?, private val callback: ResponseCallback?) : RecyclerView.Adapter<PortalSwitchAdapter.ViewHolder>(), AccountManager2 {

    private var inflater: LayoutInflater? = null
    private var portals: ArrayList<PartitionModel>? = null

    init {
        try {
            inflater = LayoutInflater.from(context)
            // The copy keeps the shown rows apart from the caller's list, and a null source gives
            // an empty list.
            portals = ArrayList(sourceList ?: emptyList())
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * A failed lookup or cast is logged and leaves that field null, which later makes
     * onBindViewHolder throw and log for that row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
            private set
        var rootLayout: RelativeLayout? = null
            private set
        var indicatorView: ImageView? = null
            private set

        init {
            try {
                titleView = itemView.findViewById<View>(ResourceIds2.portalTitle) as TextView
                rootLayout = itemView.findViewById<View>(ResourceIds2.portalRow) as RelativeLayout
                indicatorView = itemView.findViewById(ResourceIds2.selectedIndicator)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    private var portalSelected = false

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        try {
            // A missing root layout makes this cast throw, so the whole bind ends in the logged
            // catch.
            val params = holder.rootLayout?.layoutParams as RecyclerView.LayoutParams
            // The position is re-tagged on each bind because views are recycled. The listener
            // reads the tag when clicked.
            holder.rootLayout!!.tag = pos
            holder.rootLayout!!.setOnClickListener {
                // The network is checked here, before selectPortal, so selectPortal runs only when
                // online. Offline, a long toast is shown instead.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    val key = it.tag.toString().toInt()
                    selectPortal(key)
                } else {
                    Toast.makeText(context, AppUtils().localizeModuleNames(context!!, ResourceIds.noConnectionMessage), Toast.LENGTH_LONG).show()
                }
            }
            // Only the first row gets a 16 dp top gap. Other rows are reset to zero so that
            // recycled views do not keep it.
            if (pos == 0) {
                params.setMargins(0, SnackbarHelper.dpToPx(context, 16), 0, 0)

            } else {
                params.setMargins(0, 0, 0, 0)

            }
            params.marginStart = 0
            params.marginEnd = 0
            holder.rootLayout!!.layoutParams = params

            // Re-enabled on each bind because the non-selectable branch below may have disabled
            // this view for an earlier position.
            holder.rootLayout!!.isEnabled = true
            if (portals!![pos].isPrivate) {
                // Private portals get a smaller, colored and styled " (Intranet)" suffix
                val title = portals!![pos].title + " (Intranet)"
                // Example: "HR" becomes "HR (Intranet)". indexOf gives 2, so the spans run from 2
                // to 13 and cover exactly the 11-character suffix.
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
                // Only the style flags of the emphasis typeface, such as bold, are applied through
                // StyleSpan.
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
                // A row whose title matches the localized non-selectable title, ignoring case, is
                // disabled, so its click listener never fires, and it is shown in the emphasis
                // font.
                if (portals!![pos].title
                        .equals(AppUtils().localizeModuleNames(context!!, ResourceIds.nonSelectablePortalTitle), ignoreCase = true)) {
                    holder.rootLayout!!.isEnabled = false
                    holder.titleView!!.typeface = TypefaceCache.loadTypeface(context,AppUtils().localizeModuleNames(context,ResourceIds.emphasisFont))
                } else {
                    holder.titleView!!.typeface = TypefaceCache.loadTypeface(context,AppUtils().localizeModuleNames(context,ResourceIds.regularFont))
                }
            }
            // Highlight the portal that is currently active
            if (portals!![pos].itemId == AppController.instance.loginUserId) {
                // Both branches set the background and the indicator, so a recycled row never
                // keeps the highlight from its previous position.
                holder.rootLayout!!.setBackgroundColor(AppUtils.getColorSafe(context,ResIdsGroupD.selectedPortalBackground))
                holder.indicatorView!!.visibility = View.VISIBLE
            } else {
                holder.indicatorView!!.visibility = View.GONE
                holder.rootLayout!!.setBackgroundColor(AppUtils.getColorSafe(context,ResIdsGroupD.portalBackground))
            }
            // Text colour and pixel size are taken from the model's colour and dimension values on
            // every bind.
            holder.titleView!!.setTextColor(Color.parseColor(
                AppUtils.getColorHex(context,portals!![pos].textColor)))
            holder.titleView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context.resources
                .getDimensionPixelSize(portals!![pos].textSize)).toFloat())

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The index is applied to ItemCache.items. Any exception, including one from a null context,
     * is logged and no callback is made.
     */
    private fun selectPortal(pos: Int) {
        try {
            // Pending requests are cancelled before the cache check, so even a tap that selects
            // nothing cancels them.
            ApiClient().cancelAll()
            if(ItemCache.items!=null && ItemCache.items.size>0) {
                if (!(ItemCache.items[pos] as PartitionModel).title
                        .equals(AppUtils().localizeModuleNames(context!!, ResourceIds.nonSelectablePortalTitle), ignoreCase = true)) {
                    portalSelected = true
                    // Example: tapping the highlighted row, whose itemId equals loginUserId, only
                    // reports "sameNetwork" and dispatches nothing.
                    if ((ItemCache.items[pos] as PartitionModel).itemId == AppController.instance.loginUserId) {
                        callback?.onResult("sameNetwork")
                    } else {
                        dispatchAction(Pair(AccountScope.PORTAL,(ItemCache.items[pos] as PartitionModel).itemId))
                        // Waits 1000 ms, without blocking the main thread, between sending the
                        // event and starting GetUserDetailService.
                        val itemId = (ItemCache.items[pos] as PartitionModel).itemId
                        // itemId is read before posting, so the callback receives the id chosen at
                        // tap time even if ItemCache.items changes during the delay.
                        Handler(Looper.getMainLooper()).postDelayed({
                            try {
                                // This block has its own catch because it runs after
                                // selectPortal's try has returned. A failure here is logged and
                                // the callback is skipped.
                                AppController.hasLocalFeed = false
                                val activityIntent = Intent(context, GetUserDetailService::class.java)
                                context.startService(activityIntent)
                                callback?.onResult(itemId)
                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }, 1000)
                    }
                }
            }

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false, so RecyclerView attaches the view itself. inflater is null only
        // if init failed.
        val v = inflater!!.inflate(LayoutRes.portalSwitchItem, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return try {
            // A null list counts as zero rows, and any failure here also yields 0 without logging.
            portals?.size ?: 0
        } catch (e: Exception) {
            0
        }
    }


}
