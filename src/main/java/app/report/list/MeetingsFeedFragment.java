package app.report.list;

import app.config.ContentPatterns;

import app.decor.DividerDecoration;

import app.stream.BindingAdapters;

import L1.C_2;
import L1.D_2;
import L1.J_2;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingsFeedFragment extends BindingAdapters {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_SPACING = 8;
    public ReportEntityAdapter adapter;

    private MutableLiveData usersState = new MutableLiveData(ContentPatterns.ItemTypeKind.USERS);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Wires the list only once. If the RecyclerView already has an adapter, or none is given,
         * nothing is added, so repeated binding calls do not stack extra dividers.
         */
        public final void attachAdapter(RecyclerView recyclerView, String str, ReportEntityAdapter reportEntityAdapter, MeetingsFeedFragment meetingsFeedFragment) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            if (recyclerView.getAdapter() == null && reportEntityAdapter != null) {
                Resources resources = recyclerView.getContext().getResources();
                recyclerView.addItemDecoration(new DividerDecoration(resources));
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, 1, false, null));
                recyclerView.setAdapter(reportEntityAdapter);
            }
        }
    }

    public static final void setUpRecyclerView(RecyclerView recyclerView, String str, ReportEntityAdapter reportEntityAdapter, MeetingsFeedFragment meetingsFeedFragment) {
        Companion.attachAdapter(recyclerView, str, reportEntityAdapter, meetingsFeedFragment);
    }

    /**
     * Valid only after setFeedAdapter. Otherwise the unset case is passed to t_2.w instead of
     * returning the field.
     */
    public final ReportEntityAdapter getFeedAdapter() {
        ReportEntityAdapter reportEntityAdapter = this.adapter;
        if (reportEntityAdapter != null) {
            return reportEntityAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Each time the factory runs it creates a new ReportedEntitiesPagingSource for the given
     * entity name. The name is checked by t_2.c at that point, not when the flow is built.
     */
    public final td.f_2 createPagingFlow(String str) {
        return new C_2(new D_2(10, 5, false, 0, 0, 0, 56, null), null, new cd.a_2() {
            final String entityName = str;

            @Override
            public final J_2 invoke() {
                String str2 = this.entityName;
                Intrinsics.checkNotNull(str2);
                return new ReportedEntitiesPagingSource(str2);
            }
        }, 2, null).a();
    }

    public final void setFeedAdapter(ReportEntityAdapter reportEntityAdapter) {
        Intrinsics.checkNotNullParameter(reportEntityAdapter, "<set-?>");
        this.adapter = reportEntityAdapter;
    }
}
