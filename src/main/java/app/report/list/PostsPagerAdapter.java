/*
 * Supplies the pages of a view pager. After optional mirroring for right-to-left locales, position
 * 0 becomes a ReportListFragment for POSTS and every other position one for USERS. Each page is
 * built with the same action callback.
 */
package app.report.list;

import app.actionsheet.ActionListener;

import app.config.ContentPatterns;

import app.util.AppUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PostsPagerAdapter extends FragmentPagerAdapter {
    private final ActionListener reportActionCallback;
    /**
     * Fixed at construction; nothing in the class changes it.
     */
    private int pageCount;

    /**
     * size is the page count that getCount() reports.
     */
    public PostsPagerAdapter(ActionListener onReportActionClickCallBack, FragmentManager fm, int size) {
        // 1 is FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible
        // page reaches the resumed state.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(onReportActionClickCallBack, "onReportActionClickCallBack");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.reportActionCallback = onReportActionClickCallBack;
        this.pageCount = size;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // page order is mirrored when AppUtils.isRtlLocale() holds
        if (AppUtils.isRtlLocale()) {
            // With a count of 2, position 0 maps to 1 (USERS) and position 1 maps to 0 (POSTS).
            i = getCount() - i - 1;
        }
        if (i == 0) {
            ReportListFragment.Companion companion = ReportListFragment.Companion;
            String entityName = ContentPatterns.ItemTypeKind.POSTS.entityName;
            Intrinsics.checkNotNullExpressionValue(entityName, "entityName");
            return companion.newInstance(entityName, this.reportActionCallback);
        }
        // Every index other than 0 ends up here, so with a count above 2 all later pages show
        // USERS.
        ReportListFragment.Companion companion2 = ReportListFragment.Companion;
        String entityName2 = ContentPatterns.ItemTypeKind.USERS.entityName;
        Intrinsics.checkNotNullExpressionValue(entityName2, "entityName");
        return companion2.newInstance(entityName2, this.reportActionCallback);
    }
}
