/*
 * Shows a moderation screen with a tab strip over a ViewPager: a posts tab always, and a users tab
 * only when the stored network policy allows it. onCreate builds the tabs first and then sizes
 * PostsPagerAdapter by the tab count, so pages and tabs match in number. Tab titles carry counts
 * from AppController.pageSize and AppController.unreadCount, shown only when positive. Each
 * ActionListener callback routes to showReportItem, which recomputes both titles and asks the
 * fragment at the current page to refresh the given item.
 */
package com.zoho.zohopulse.main.reportmoderation

import app.actionsheet.ActionListener
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.volley.AppController
import app.databinding.TabPagerBinding2
import app.report.list.PostsPagerAdapter
import app.report.list.ReportListFragment
import app.res.ResIdsMain
import app.res.ResourceIds
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.ExceptionLogger

class ReportModerationActivity : BaseActivity2(), ActionListener {

    lateinit var binding: TabPagerBinding2
    /**
     * Set once in onCreate and read by updateTabTitles and onResume, so it must be assigned before
     * the tabs are built.
     */
    private var canShowReportUserTab=false
    lateinit var viewPager: ViewPager
    /**
     * finish is called after the superclass handles back, so the activity ends.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.tabPagerLayout,
            contentFrame,
            true
        )

        val userScopeMetaDetails = AppPrefsStore.getUserScopeMetaDetails()
        // A null anywhere along the policy chain falls back to false, which hides the users tab.
        canShowReportUserTab = userScopeMetaDetails?.networkPreferences?.policies?.canShowReportUserTab ?: false


        // This must run before the adapter is created, because the adapter takes the tab count;
        // for example, with the policy off there is one tab, the strip is hidden and the adapter
        // gets 1.
        updateTabTitles()
        // A single tab needs no tab strip
        if(binding.tabs.tabCount==1){
            binding.tabs.visibility = View.GONE
        } else {
            binding.tabs.visibility = View.VISIBLE
        }
        val fragmentManager: FragmentManager
        fragmentManager = supportFragmentManager
        val adapter =
            PostsPagerAdapter(this, fragmentManager, binding.tabs.tabCount)
        viewPager = binding.viewPager
        viewPager.adapter = adapter
        val tabLayout: TabLayout = binding.tabs
        val label = AppUtils().localizeModuleNames(
            this,
            ResourceIds.reportModerationTitle
        )
        binding.includedBinding.titleView.text = label

        tabLayout.setupWithViewPager(viewPager)
        setSupportActionBar(binding.includedBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Each title is the localized module name, with the count appended in parentheses when it is
     * above zero, then uppercased; for example, a name X with pageSize 3 becomes "X (3)"
     * uppercased, and with pageSize 0 it becomes just X uppercased.
     */
    fun updateTabTitles() {

            binding.tabs.apply {
                addTab(
                    newTab().setText(
                        if(AppController.pageSize>0) {
                            (AppUtils().localizeModuleNames(
                                this@ReportModerationActivity,
                                ResourceIds.postsTabTitle
                            ) + " (" + AppController.pageSize + ")").uppercase()
                        }
                        else {  AppUtils().localizeModuleNames(
                            this@ReportModerationActivity,
                            ResourceIds.postsTabTitle
                        ).uppercase()}
                    )
                )
                // The second tab uses unreadCount for its count and exists only under the policy
                // flag.
                if(canShowReportUserTab) {
                    addTab(
                        newTab().setText(
                            if(AppController.unreadCount>0) {
                                (AppUtils().localizeModuleNames(
                                    this@ReportModerationActivity,
                                    ResourceIds.usersTabTitle
                                ) + " (" + AppController.unreadCount + ")").uppercase()
                            }
                            else {  AppUtils().localizeModuleNames(
                                this@ReportModerationActivity,
                                ResourceIds.usersTabTitle
                            ).uppercase()}
                        )
                    )
                }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                onBackPressed()
            }
        }
        // The superclass still runs after Home is handled, and its result is what gets returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both listener callbacks, result and delete, end in the same title update and refresh.
     */
    override fun onResult(itemId: String) {
       showReportItem(itemId)
    }

    override fun onResume() {
        super.onResume()
        // The scope login check repeats on every resume, but only when the users tab is enabled.
        if (canShowReportUserTab) {
            AppUtils().checkScopeLogin(this,"common",null,null)
        }
    }

    override fun onDeleteResult(itemId: String) {
        showReportItem(itemId)
    }

    fun showReportItem(itemId:String){
        try {
            // The first tab title is rebuilt with the current pageSize, using the same format as
            // updateTabTitles.
            if (binding.tabs.childCount > 0) {
                binding.tabs.getTabAt(0)?.apply {

                    this.setText(
                        if(AppController.pageSize>0) {
                        (AppUtils().localizeModuleNames(
                            this@ReportModerationActivity,
                            ResourceIds.postsTabTitle
                        ) + " (" + AppController.pageSize + ")").uppercase()
                    }
                    else {  AppUtils().localizeModuleNames(
                        this@ReportModerationActivity,
                        ResourceIds.postsTabTitle
                    ).uppercase()}
                    )
                }
            }

            // Index 1 holds a tab only when the users tab was added, so this skips when the policy
            // is off.
            if (binding.tabs.getTabAt(1) != null) {
                binding.tabs.getTabAt(1)?.apply {
                    this.setText(
                        if(AppController.unreadCount>0) {
                        (AppUtils().localizeModuleNames(
                            this@ReportModerationActivity,
                            ResourceIds.usersTabTitle
                        ) + " (" + AppController.unreadCount + ")").uppercase()
                    }
                    else {  AppUtils().localizeModuleNames(
                        this@ReportModerationActivity,
                        ResourceIds.usersTabTitle
                    ).uppercase()}
                    )

                }
            }

            // The fragment is picked by the current page index in the fragment manager's list; an
            // index out of range or a non-ReportListFragment at that index throws here.
            val reportListFragment =
                this@ReportModerationActivity.supportFragmentManager.fragments.get(
                    viewPager.currentItem
                ) as ReportListFragment
            reportListFragment.refreshItem(itemId)
        } catch (e:Exception){
            // Any failure is logged and not rethrown, so tab titles may already be updated while
            // the item refresh did not happen.
            ExceptionLogger.logThrowable(e)
        }
      }
}
