/*
 * Shows a full-screen message page whose content is chosen by the "message" intent extra. The
 * three pages are a no-network notice with a support-ticket link, a copyable link taken from the
 * "url" extra, or an error page carrying a stock or caller-supplied text. onCreate inflates the
 * layout into the base activity's content frame and wires the toolbar and click listeners. It then
 * picks the header, subheader and visible views from the message value, and sets the two header
 * texts last. Back and the toolbar home button both go through onBackPressed, which finishes the
 * activity.
 */
package com.zoho.zohopulse

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zoho.zohopulse.viewutils.CustomTextView

import app.config.FeatureFlags
import app.config.PortalUrls

import com.zoho.zohopulse.R

import app.util.ActivityUtils
import app.util.StringResolver
import app.util.isNotBlank

class OtherMsgDisplayActivity : BaseActivity2() {

    /**
     * Read by the link's click listener at click time, so a click copies whatever the "url" extra
     * held, or the empty string when there was none.
     */
    private var url: String = ""
    /**
     * Compared first with the literal "no_network" and then with localized resource strings, so
     * callers must pass exactly the same resource text to reach those pages.
     */
    private var message: String = ""

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.message_display_activity, contentFrame)
        val textView = findViewById<CustomTextView>(R.id.raiseTicketBTN)
        // The underline flag is OR-ed into the existing paint flags so the other flags already set
        // on the ticket link are kept.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        val toolbar: Toolbar? = findViewById(R.id.main_toolbar)
        // The layout may lack a toolbar, and then neither the title nor up-navigation is set.
        if(toolbar != null){
            findViewById<CustomTextView>(R.id.toolbarTitleTXT).text =StringResolver().getString(this, R.string.app_name)

            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)

        }

        val headerTextView: TextView = findViewById<CustomTextView>(R.id.headerTXT)
        val subTextView: TextView = findViewById<CustomTextView>(R.id.subTXT)
        val linkTxt = findViewById<CustomTextView>(R.id.linkTXT)
        val messageTXT = findViewById<CustomTextView>(R.id.messageTXT)

        if (intent!=null &&intent.hasExtra("url")) {
            url = intent.getStringExtra("url")?:""
            linkTxt.text = url
            // A long press is forwarded to the click listener, so both gestures copy the link.
            linkTxt.setOnLongClickListener { v ->
                linkTxt.performClick()
                true
            }
        }
        // Set even when no "url" extra arrived; the link view is hidden on every page except the
        // copy-link one.
        linkTxt.setOnClickListener{
            val clipboard =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("copy", url)
            clipboard.setPrimaryClip(clip)
            ActivityUtils(this).showStoredToast(StringResolver().getString(this, R.string.link_copied))
        }

        textView.setOnClickListener{
            StringResolver().raiseTicket(this)

        }

        var header = ""
        var subHeader = ""
        if (intent!=null && intent.hasExtra("message")) {
            // String?.toString() turns a null extra into the text "null", which is non-blank and
            // so falls through to the generic error page below.
            message = intent.getStringExtra("message").toString()
        }
        if (message == "no_network") {
            header = StringResolver().getString(this, R.string.no_network_title)
            // The subheader is filled only when the configured API URL has an authority (its host
            // part). Otherwise the no-network page shows just the title.
            if (Uri.parse(PortalUrls.nativeApiUrl).authority != null) {
                subHeader =StringResolver().getString(this, R.string.no_network_message)
                val appName =StringResolver().getString(this, R.string.app_name)
                // The APP_NAME and BASE_DOMAIN placeholders in the resource text are replaced with
                // the app name and that host.
                subHeader = subHeader.replace("APP_NAME",appName)
                subHeader =subHeader.replace("BASE_DOMAIN",Uri.parse(PortalUrls.nativeApiUrl).authority!!)
            }
            messageTXT.visibility = View.GONE
            linkTxt.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }else {
            // The raise-ticket link appears only on the no-network page.
            textView.visibility = View.GONE

            if (message == StringResolver().getString(this, R.string.copy_link_message)) {
                header =StringResolver().getString(this, R.string.copy_link_title)
                subHeader =StringResolver().getString(this, R.string.copy_link_description)
                linkTxt.visibility = View.VISIBLE
                messageTXT.visibility = View.GONE
            } else if (message ==StringResolver().getString(this, R.string.contact_support_message)) {
                header = StringResolver().getString(this, R.string.error_title)
                subHeader = StringResolver().getString(this, R.string.contact_support_description)

                // The support email line is shown only in managed editions, and only when the
                // email resource is non-empty; its placeholder token is replaced with that email.
                if (FeatureFlags.isAnyManagedEdition()){
                    if (getString(R.string.acs___email).isNotEmpty()) {
                        messageTXT.text =
                            StringResolver().getString(
                                this,
                                R.string.contact_support_email_format).replace("*^$@_EMAIL_*^$@", getString(R.string.acs___email)
                            )
                        messageTXT.visibility = View.VISIBLE
                    } else {
                        messageTXT.visibility = View.GONE
                    }
                }
                else {
                    messageTXT.visibility = View.GONE
                }
            }
            else if (message.isNotBlank()){
                header = StringResolver().getString(this, R.string.error_title)
                subHeader = message
                if (FeatureFlags.isAnyManagedEdition()){
                    if (getString(R.string.acs___email).isNotEmpty()) {
                        messageTXT.text =
                            StringResolver().getString(
                                this,
                                R.string.contact_support_email_format).replace("*^$@_EMAIL_*^$@", getString(R.string.acs___email)
                            )
                        messageTXT.visibility = View.VISIBLE
                    } else {
                        messageTXT.visibility = View.GONE
                    }
                }
                else {
                    messageTXT.visibility = View.GONE
                }

            }

        }


        // Set after all branches so every path, including the blank one, assigns both texts.
        headerTextView.text = header
        subTextView.text = subHeader
    }



    /**
     * The home arrow is routed through onBackPressed, and the superclass result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
