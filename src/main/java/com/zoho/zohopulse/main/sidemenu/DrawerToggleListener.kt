/*
 * Each callback first lets the base toggle update its indicator, then passes the shared navigation
 * to a static SideNavigation helper; opening uses refreshDrawerSafe rather than refreshDrawer.
 */
package com.zoho.zohopulse.main.sidemenu

import app.util.ExceptionLogger

import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity

/**
 * Drawer toggle that notifies the side navigation when the drawer opens or closes
 * and fades the toolbar while the drawer slides.
 */
class DrawerToggleListener(
    drawerLayout: DrawerLayout,
    private val toolbar: Toolbar,
    private val navigation: SideNavigation,
    activity: FragmentActivity,
    openDrawerContentDescRes: Int,
    closeDrawerContentDescRes: Int,
) : ActionBarDrawerToggle(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes) {

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        SideNavigation.refreshDrawer(navigation)
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        SideNavigation.refreshDrawerSafe(navigation)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        try {
            // Alpha falls linearly from 1 when closed to 0.5 when fully open; for example, an
            // offset of 0.4 gives 0.8.
            toolbar.alpha = 1 - slideOffset / 2
        } catch (e: Exception) {
            // A failure while fading is logged rather than rethrown, so the slide carries on.
            ExceptionLogger.logThrowable(e)
        }
    }
}
