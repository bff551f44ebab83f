/*
 * Shows a three-page badge feed in a ViewPager with tabs, then stacks a members list over it on
 * demand. onCreate must run first, since it sets the lateinit binding, adapter and viewPager that
 * later calls use. Pages are BadgeFeedFragment instances tagged "allBadges", "achievedBadges" and
 * "assignedBadges", each added with a localized title. openBadgeMembers packs its arguments into a
 * Bundle and adds a MembersFragment to a separate container on the back stack. onBackPressed
 * removes that overlay first and finishes the activity only when no MembersFragment is showing.
 */
package com.zoho.zohopulse.gamification.badgefeedlist

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.badges2.BadgeFeedFragment
import app.badges2.RatingsPagerAdapter
import app.comments2.MembersFragment
import app.databinding.TabsBinding
import app.res.DimenIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import com.google.android.material.tabs.TabLayout
import com.zoho.zohopulse.BaseActivity2

class BadgeFeedListActivity : BaseActivity2() {

    lateinit var binding: TabsBinding
    lateinit var viewPager: ViewPager
    lateinit var reportPagerAdapter: RatingsPagerAdapter
    private var likedMemberListFragment: MembersFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(
            this.getLayoutInflater(), ResIdsMain.tabs,
            contentFrame, true
        )
        observeTabTitles()

        reportPagerAdapter = RatingsPagerAdapter(applicationContext, supportFragmentManager)

        val allBadges = BadgeFeedFragment("allBadges")
        allBadges.also { reportPagerAdapter.addFragment(it,AppUtils().localizeModuleNames(this,ResourceIds.allBadgesTitle)) }

        val achievedBadges = BadgeFeedFragment("achievedBadges")
        achievedBadges.also { reportPagerAdapter.addFragment(it,AppUtils().localizeModuleNames(this,ResourceIds.achievedBadgesTitle)) }

        val assignedBadges = BadgeFeedFragment("assignedBadges")
        assignedBadges.also { reportPagerAdapter.addFragment(it,AppUtils().localizeModuleNames(this,ResourceIds.assignedBadgesTitle)) }


        viewPager = binding.viewPager
        // Three covers every other page of the three, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3)
        viewPager.setAdapter(reportPagerAdapter)

        val tabLayout: TabLayout = binding.tabLayout
        binding.headerLayout.titleText.setText(
            AppUtils().localizeModuleNames(
                this@BadgeFeedListActivity,
                ResourceIds.badgesScreenTitle
            )
        )
        // setupWithViewPager clears the existing tabs and builds one tab per adapter page,
        // labelled from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager)

        setSupportActionBar(binding.headerLayout.toolbar)
        var ab = getSupportActionBar()
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        var homeButtonBar = supportActionBar
        if (homeButtonBar != null) {
            homeButtonBar.setHomeButtonEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the toolbar up arrow through onBackPressed, so an open members overlay closes
        // before the activity does.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    private fun replaceFragmentWithBackStack(
        nextFragmentTag: String,
        nextFragment: Fragment,
        bundle: Bundle?
    ) {
        try {
            // Adding to the back stack lets onBackPressed reverse the transaction with
            // popBackStack.
            val ft = supportFragmentManager.beginTransaction().addToBackStack(nextFragmentTag)
            // add rather than replace keeps the pager beneath the overlay.
            ft.add(ResourceIds2.fragmentContainer, nextFragment)
            // Arguments are set before commit, and commit runs asynchronously, so the fragment
            // sees the bundle when it attaches.
            nextFragment.setArguments(bundle)
            ft.commit()
        } catch (th: Exception) {
            ExceptionLogger.logThrowable(th)
        }
    }

    private fun showLikedMembers(bundle: Bundle?) {
        try {
            likedMemberListFragment = MembersFragment()
            replaceFragmentWithBackStack(
                "likedList",
                likedMemberListFragment!!,
                bundle
            )
        } catch (th: Exception) {
            ExceptionLogger.logThrowable(th)
        }
    }

    fun observeTabTitles (){
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppUtils().localizeModuleNames(this,ResourceIds.allTabTitle)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppUtils().localizeModuleNames(this,ResourceIds.achievedBadgesTitle)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(AppUtils().localizeModuleNames(this,ResourceIds.assignedBadgesTitle)));

    }

    /**
     * Keys "action_type" and "badgemembersList" are the names the members fragment receives in its
     * arguments.
     */
    fun openBadgeMembers(badgeMembersList : String, action_type:String){
        try {
            var bundle = Bundle()
            bundle.putString("action_type",action_type)
            bundle.putString("badgemembersList",badgeMembersList)
            showLikedMembers(bundle)
        }catch (e : Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    fun dispatchLandingType (landingType: String, conversationId: Int) {
        // Index 0, 1 or 2 maps to the all, achieved or assigned feed; the cast holds because every
        // page added in onCreate is a BadgeFeedFragment.
        var fragment = reportPagerAdapter.getItem(viewPager.getCurrentItem()) as BadgeFeedFragment
        fragment.openConversation(this,landingType,conversationId)
    }
    
    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Back closes the overlay only when the container holds a MembersFragment; otherwise it
        // falls through to the default behaviour.
        if (fm.findFragmentById(ResourceIds2.fragmentContainer) != null && fm.findFragmentById(ResourceIds2.fragmentContainer) is MembersFragment) {
            val ft = fm.beginTransaction().setCustomAnimations(DimenIds.transitionAnim, DimenIds.transitionAnim)
            if (likedMemberListFragment != null) {
                likedMemberListFragment = null
            }
            if (fm.findFragmentById(ResourceIds2.fragmentContainer) != null) {
                ft.remove(fm.findFragmentById(ResourceIds2.fragmentContainer) as MembersFragment)
                ft.commit()
                // Pops the entry pushed by replaceFragmentWithBackStack so the next back press
                // reaches the else branch.
                fm.popBackStack()
            }

        } else{
            super.onBackPressed()
            finish()
        }
    }
}
