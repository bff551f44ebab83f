package com.zoho.zohopulse.main.sidemenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.SideNavigationFragmentBinding
import com.zoho.zohopulse.R
import com.zoho.zohopulse.volley.AppLeftMenuModel

/**
 * The side menu (navigation drawer) fragment of the main screen: BaseActivity finds it in its
 * fragment container, hands it the drawer and toolbar, and switches it between the menu (drawer)
 * and back-navigation modes.
 */
class SideNavigation : Fragment() {

    var binding: SideNavigationFragmentBinding? = null

    /** The menu the drawer shows; observers redraw when it is set again. */
    val leftMenuLiveData = MutableLiveData<AppLeftMenuModel?>()

    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: DrawerToggleListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SideNavigationFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /** Wires the drawer to the toolbar's menu button. */
    fun setupDrawer(drawerLayout: DrawerLayout, toolbar: Toolbar) {
        this.drawerLayout = drawerLayout
        val toggle = DrawerToggleListener(drawerLayout, toolbar, this, requireActivity(), R.string.app_name, R.string.app_name)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        drawerToggle = toggle
    }

    /** In back-navigation mode the toolbar shows no menu button and the drawer stays closed. */
    fun setBackNavigationMode(backMode: Boolean) {
        drawerToggle?.isDrawerIndicatorEnabled = !backMode
        drawerLayout?.setDrawerLockMode(
            if (backMode) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        )
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /** Redraws the menu from the current model (after a scope or settings change). */
    fun refreshMenuUi() {
        leftMenuLiveData.value = leftMenuLiveData.value
    }

    companion object {
        /** The drawer closed: the menu is redrawn for its next opening. */
        @JvmStatic
        fun refreshDrawer(navigation: SideNavigation) {
            if (navigation.isAdded) navigation.refreshMenuUi()
        }

        /** The drawer opened: redraws only while the fragment is attached. */
        @JvmStatic
        fun refreshDrawerSafe(navigation: SideNavigation) {
            if (navigation.isAdded && navigation.activity != null) navigation.refreshMenuUi()
        }
    }
}
