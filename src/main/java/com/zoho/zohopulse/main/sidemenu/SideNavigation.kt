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
import androidx.lifecycle.ViewModelProvider
import api.result.RetrofitClient
import app.databinding.SideNavigationFragmentBinding
import app.tasks2.LeftMenuPresenter
import com.zoho.zohopulse.R
import com.zoho.zohopulse.main.model.ScheduledEntitiesCountModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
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

    /** The side menu's view model: the user's groups the menu lists. */
    var sideMenuViewModel: LeftMenuPresenter? = null

    /** The user's favourites (myFavourites), put into the menu when it loads. */
    var favoritesList: ArrayList<PartitionMainModel>? = null

    /** The scheduled posts' and other entities' counts the menu shows as badges. */
    var badgeCounts: ScheduledEntitiesCountModel? = null
        private set

    val apiInterface: ApiInterface by lazy { RetrofitClient.getRetrofit().create(ApiInterface::class.java) }

    private var drawerLayout: DrawerLayout? = null
    private var drawerToggle: DrawerToggleListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SideNavigationFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sideMenuViewModel = ViewModelProvider(this).get(LeftMenuPresenter::class.java)
        binding?.refreshLayout?.setOnRefreshListener { loadMenu() }
        loadMenu()
    }

    /** Loads the menu (appLeftMenu, LeftMenuCallback) and the favourites (myFavourites, FavouritesCallback). */
    fun loadMenu() {
        val scopeId = AppController.getInstance().currentScopeId
        if (scopeId.isNullOrBlank()) return
        binding?.setRefreshing(true)
        apiInterface.appLeftMenu(scopeId, null).enqueue(LeftMenuCallback(this))
        apiInterface.getMyFavorites(scopeId, null).enqueue(FavouritesCallback(this))
    }

    /** The counts came (scheduledEntitiesCount): the menu is drawn again with them. */
    fun applyBadgeCounts(counts: ScheduledEntitiesCountModel?) {
        badgeCounts = counts
        refreshMenuUi()
    }

    /** The favourites changed: the menu is drawn again with them. */
    fun refreshFavoritesList() {
        refreshMenuUi()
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
