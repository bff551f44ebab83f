package app.report.list;

import app.actionsheet.ActionListener;

import app.config.ContentPatterns;

import app.util.AppUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.J_2;
import androidx.fragment.app.O_2;

import dd.t_2;

public final class PostsPagerAdapter extends O_2 {
    private final ActionListener reportActionCallback;
    private int pageCount;

    /**
     * size is the page count that d() reports.
     */
    public PostsPagerAdapter(ActionListener onReportActionClickCallBack, J_2 fm, int size) {
        super(fm, 1);
        t_2.f(onReportActionClickCallBack, "onReportActionClickCallBack");
        t_2.f(fm, "fm");
        this.reportActionCallback = onReportActionClickCallBack;
        this.pageCount = size;
    }

    @Override
    public int d() {
        return this.pageCount;
    }

    @Override
    public Fragment t(int i) {
        // page order is mirrored when AppUtils.isRtlLocale() holds
        if (AppUtils.isRtlLocale()) {
            // Mirrors the index. With 2 pages, position 0 becomes 1 and position 1 becomes 0.
            i = d() - i - 1;
        }
        // Only index 0 shows posts. Every other index falls through to the users list.
        if (i == 0) {
            ReportListFragment.Companion companion = ReportListFragment.Companion;
            String entityName = ContentPatterns.ItemTypeKind.POSTS.entityName;
            t_2.e(entityName, "entityName");
            return companion.newInstance(entityName, this.reportActionCallback);
        }
        ReportListFragment.Companion companion2 = ReportListFragment.Companion;
        String entityName2 = ContentPatterns.ItemTypeKind.USERS.entityName;
        t_2.e(entityName2, "entityName");
        return companion2.newInstance(entityName2, this.reportActionCallback);
    }
}
