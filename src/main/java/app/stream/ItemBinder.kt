/*
 * Binds a link preview card as a deferred Function0. With no link URL the card is hidden.
 * Otherwise its visibility follows the bindings' text check, and it is filled with the title,
 * description and URL host. The card is wired to open the link. When a file id is present, it also
 * loads a preview image and may reveal an action button that opens YouTube.
 */
package app.stream

import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.config.ContentPatterns
import app.databinding.BaseItemBinding
import app.network3.ApiUrls
import app.network3.PulseApi
import app.util.AppUtils
import app.util.SafeRunner
import com.zoho.zohopulse.main.model.LinkModel2
import com.zoho.zohopulse.volley.AppController

class ItemBinder(private val link: LinkModel2?, private val view: View) : Function0<Unit> {
    override fun invoke() {
        val linkModel = link
        // A null or empty linkurl hides the whole card and stops here, so none of the bound fields
        // are updated.
        if (linkModel == null || linkModel.linkurl == null || linkModel.linkurl!!.length <= 0) {
            view.visibility = View.GONE
            return
        }
        val bindings = StreamDetailController.BINDINGS
        val view = view
        // Visibility comes from isTextShowing with the context and image width; binding below
        // still runs even when this hides the card.
        if (bindings.isTextShowing(view.context, linkModel.imgWidth, true)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        // getBinding returns null for a view not inflated through data binding; in that case only
        // the card's visibility is set.
        val binding = DataBindingUtil.getBinding<BaseItemBinding>(view)
        if (binding != null) {
            val linkTitle = linkModel.title
            if (linkTitle != null && linkTitle.length > 0) {
                binding.detailText.visibility = View.VISIBLE
                binding.detailText.text = linkTitle
            } else {
                binding.detailText.visibility = View.GONE
            }
            val linkDescription = linkModel.desc
            if (linkDescription != null && linkDescription.length > 0) {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = linkDescription
            } else {
                binding.subtitleText.visibility = View.GONE
            }
            // The host is parsed from linkurl; a null or empty host hides the title row instead of
            // showing blank text.
            val urlHost = AppUtils.getUrlHost(linkModel.linkurl ?: "")
            if (urlHost == null || urlHost.equals("", ignoreCase = true)) {
                binding.titleText.visibility = View.GONE
            } else {
                binding.titleText.text = urlHost
                binding.titleText.visibility = View.VISIBLE
            }
            binding.root.setOnClickListener { SafeRunner.tryCatchFinally(LinkOpener(linkModel, view)) }
            if (linkModel.fileId != null && linkModel.fileId!!.length > 0) {
                // The action button is made visible only for a non-empty videoType that does not
                // match ContentPatterns.driveAppTypes.
                if (linkModel.videoType != null && linkModel.videoType!!.length > 0 && !AppUtils.matchesPathSegment(
                        ContentPatterns.driveAppTypes,
                        linkModel.videoType,
                    )
                ) {
                    binding.actionButton.visibility = View.VISIBLE
                }
                // The image URL is built from the current user id as scopeID and the link's file
                // id.
                PulseApi.loadImageOrResourceNoRetry(
                    ApiUrls.instance.linkImageUrl(bundleOf("scopeID" to AppController.getInstance().getCurrentUserId(), "fileId" to linkModel.fileId!!)),
                    binding.iconView,
                    -1,
                    -1,
                    false,
                    null,
                )
                // Taps open YouTube only when the link has a videoId; otherwise they do nothing.
                binding.actionButton.setOnClickListener { v ->
                    if (linkModel.videoId != null) {
                        AppUtils.openYoutube(v.context, linkModel.videoId)
                    }
                }
            }
        }
    }
}
