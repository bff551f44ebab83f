/*
 * Pager adapter that serves a caller-built list of fragments: callers append pages with
 * addFragment, and the pager reads the count, titles and fragments back by index. Titles sit in a
 * second list parallel to the fragments, so the two lists keep the same length as long as every
 * add goes through addFragment. The count, title, instantiate and item lookups catch and log
 * exceptions, returning 0 or null instead of throwing.
 */
package com.zoho.zohopulse.files.viewallfiles;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FileFragmentAdapter extends FragmentPagerAdapter {
    private List fragments;
    private List titles;

    public FileFragmentAdapter(FragmentManager fm) {
        super(fm);
        try {
            fragments = new ArrayList<>();
            titles = new ArrayList<>();
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }

    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        try {
            return fragments != null ? fragments.size() : 0;
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        try {
            // An index outside the list, or a null title like the ones FileViewPagerActivity
            // stores, yields null.
            return (CharSequence) titles.get(position);
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object _obj = null;
        try {
            return super.instantiateItem(container, position);
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
        return _obj;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment _f = null;
        try {
            // Mirror the page index for right-to-left layouts
            if (AppUtils.isRtlLocale()) {
                position = getCount() - position - 1;
            }
            // Returns the stored instance rather than building a new one; for example, with 4
            // pages in a right-to-left locale, page 0 resolves to fragment 3 and page 3 resolves
            // to fragment 0.
            _f = (Fragment) fragments.get(position);
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
        return _f;
    }

    public void addFragment(Fragment f, String title) {
        try {
            fragments.add(f);
            titles.add(title);
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
    }

}
