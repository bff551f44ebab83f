package com.zoho.zohopulse.main.search;

import app.util.ExceptionLogger;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps the pager on the same page as the tab the user picks.
 */
class TabSelectedListener implements TabLayout.d_2 {
    final SearchResultActivity activity;

    TabSelectedListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {

    }

    /**
     * Only this callback acts; the other two are empty.
     */
    @Override
    public void b(TabLayout.g_2 tab) {
        try {
            activity.viewPager.setCurrentItem(tab
                    .g());

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);

        }
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }
}
