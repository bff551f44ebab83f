/*
 * Moves the activity's pager to each tab the user taps, complementing the listener that moves tabs
 * on swipes.
 */
package com.zoho.zohopulse.main.search;

import app.util.ExceptionLogger;

import com.google.android.material.tabs.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SearchResultActivity activity;

    TabSelectedListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // The tab index is passed straight through; getItem mirrors it in right-to-left
            // locales.
            activity.viewPager.setCurrentItem(tab
                    .getPosition());

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
