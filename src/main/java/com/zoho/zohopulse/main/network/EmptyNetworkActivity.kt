/*
 * Landing screen shown when there is no network to open. It offers creating one via
 * `CreateNetworkActivity`, switching accounts through a bottom sheet when saved accounts exist,
 * and an avatar popup for sync and feedback. The profile photo is requested from a background
 * coroutine, and each callback hops back to the main thread to set the image; an error shows the
 * default avatar. The same menu resource backs both the toolbar menu and the avatar popup.
 */
package com.zoho.zohopulse.main.network

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import auth.AuthManager
import app.databinding.ProfileHeaderBinding2
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.FeedbackActivity
import com.zoho.zohopulse.main.login.AccountListingScreen
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.network.ImageLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res.DrawableIds
import app.res.ResIdsExtra
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResIdsSecondary
import app.res.ResourceIds2
import app.util.AppUtils

class EmptyNetworkActivity :  BaseActivity2() {
    lateinit var databinding: ProfileHeaderBinding2
    /**
     * Attached to `handleView` at the end of `onCreate`; each click starts a new creation screen.
     */
    private val createNetworkClickListener = View.OnClickListener {
        startActivity(Intent(this, CreateNetworkActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.activityEmptyNetwork,
            contentFrame,
            true
        )

        // Pads the base class's coordinator layout by the system bar sizes and returns the insets
        // unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(coordinatorLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The account switcher is shown only when saved accounts exist
        if(AccountStore.SHARED.loadAccounts().isNotEmpty()){
            databinding.nameView.visibility = View.VISIBLE
        } else {
            databinding.nameView.visibility = View.GONE
        }
        databinding.firstIcon.setOnClickListener {
            finish()

        }
        // The photo request starts on IO; view updates in both callbacks are posted to Main,
        // because views must be changed on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val authManager = AuthManager(this@EmptyNetworkActivity)
            authManager.loadProfilePhoto(this@EmptyNetworkActivity, object : ImageLoadCallback {
                override fun onImageLoaded(resultBitmap: Bitmap?) {
                    // A null bitmap leaves the current avatar image unchanged.
                    resultBitmap?.let {
                        lifecycleScope.launch(Dispatchers.Main) {
                            databinding.circularAvatar.setImageBitmap(it)
                        }
                    }
                }

                override fun onImageError(imageErrorCodes: String) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        databinding.circularAvatar.setImageResource(DrawableIds.defaultAvatar)
                    }
                }
            })
        }
        // The avatar and `avatarView` open the same popup, each anchored to whichever view was
        // tapped.
        databinding.circularAvatar.setOnClickListener {
            showOverflowMenu(it)
        }
        databinding.avatarView.setOnClickListener {
            showOverflowMenu(it)
        }
        databinding.nameView.setOnClickListener {
            // A new sheet instance is shown under the tag "accounts" on each tap.
            val sheet = AccountListingScreen()
            sheet.show(supportFragmentManager, "accounts")
        }
        databinding.handleView.setOnClickListener(createNetworkClickListener)
    }

    private fun showOverflowMenu(anchor: View) {
        // The popup is end-aligned to the anchor and forced to show item icons. The listener
        // returns true for every item, so each click counts as handled even when it matches
        // neither action.
        val popup = PopupMenu(anchor.context, anchor, Gravity.END, 0, ResIdsExtra.popupMenuStyle)
        popup.menuInflater.inflate(ResIdsSecondary.emptyNetworkMenu, popup.menu)
        popup.setForceShowIcon(true)
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == ResourceIds2.actionSync) {
                  AppUtils().showSyncDialog(anchor.context)
            } else if (item.itemId == ResourceIds2.actionFeedback) {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }
            true
        }
        popup.show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResIdsSecondary.emptyNetworkMenu, menu)
        // Only the sync item's icon is tinted, using the menu tint color converted to a hex
        // string.
        menu?.findItem(ResourceIds2.actionSync)?.setIcon(AppUtils.tintMenuIcon(menu?.findItem(ResourceIds2.actionSync), AppUtils.getColorHex(this, ResIdsGroupD.menuIconTint)))
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes through `onBackPressed`, which calls super and then `finish()`.
            onBackPressed()
        } else if(item.itemId ==  ResourceIds2.actionSync){
            AppUtils().showSyncDialog(this)
        }
        return super.onOptionsItemSelected(item)
    }

}
