/*
 * Sets up a report list in a RecyclerView and supplies its paged data. The static helper gives a
 * view that has no adapter yet a divider, a vertical WrapContentLinearLayoutManager and the given
 * adapter. createPagingFlow wraps ReportedEntitiesPagingSource in a Pager, and the adapter is held
 * in a late-set field filled through setFeedAdapter.
 */
package app.report.list;

import app.config.ContentPatterns;

import app.decor.DividerDecoration;

import app.stream.BindingAdapters;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.Flow;
import report.ReportEntityModel;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class MeetingsFeedFragment extends BindingAdapters {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_SPACING = 8;
    public ReportEntityRecyclerViewAdapter adapter;

    /**
     * Starts out holding the USERS item kind from ContentPatterns.
     */
    private MutableLiveData usersState = new MutableLiveData(ContentPatterns.ItemTypeKind.USERS);

    public static final class Companion {
        private Companion() {
        }

        /**
         * An adapter already on the view marks setup as done. If the view has one, or no adapter
         * is passed in, nothing changes, so binding the same view again does not add a second
         * divider decoration.
         */
        public final void attachAdapter(RecyclerView recyclerView, String str, ReportEntityRecyclerViewAdapter reportEntityAdapter, MeetingsFeedFragment meetingsFeedFragment) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            if (recyclerView.getAdapter() == null && reportEntityAdapter != null) {
                Resources resources = recyclerView.getContext().getResources();
                recyclerView.addItemDecoration(new DividerDecoration(resources));
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // RecyclerView.VERTICAL with reverseLayout false, so items run from top to bottom.
                recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false, null));
                recyclerView.setAdapter(reportEntityAdapter);
            }
        }
    }

    /**
     * Static entry point that passes every argument unchanged to Companion.attachAdapter.
     */
    public static final void setUpRecyclerView(RecyclerView recyclerView, String str, ReportEntityRecyclerViewAdapter reportEntityAdapter, MeetingsFeedFragment meetingsFeedFragment) {
        Companion.attachAdapter(recyclerView, str, reportEntityAdapter, meetingsFeedFragment);
    }

    /**
     * Valid only after setFeedAdapter. Otherwise the unset case is passed to Intrinsics.throwUninitializedPropertyAccessException instead of
     * returning the field.
     */
    public final ReportEntityRecyclerViewAdapter getFeedAdapter() {
        ReportEntityRecyclerViewAdapter reportEntityAdapter = this.adapter;
        if (reportEntityAdapter != null) {
            return reportEntityAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * Each time the factory runs it creates a new ReportedEntitiesPagingSource for the given
     * entity name. The name is checked by Intrinsics.checkNotNull at that point, not when the flow is built.
     */
    public final Flow<PagingData<ReportEntityModel>> createPagingFlow(String str) {
        // PagingConfig(10, 5, false) asks for pages of 10 items, loads more once access comes
        // within 5 items of the loaded edge, and uses no placeholders. The null initial key is
        // what the source receives on its first load.
        return new Pager<Integer, ReportEntityModel>(new PagingConfig(10, 5, false), null, new Function0<PagingSource<Integer, ReportEntityModel>>() {
            // The name is captured once here, and every later factory call reuses it.
            final String entityName = str;

            @Override
            public final PagingSource<Integer, ReportEntityModel> invoke() {
                String name = this.entityName;
                Intrinsics.checkNotNull(name);
                // Paging calls the factory again on each refresh or invalidation, so each
                // generation gets a source of its own.
                return new ReportedEntitiesPagingSource(name);
            }
        }).getFlow();
    }

    public final void setFeedAdapter(ReportEntityRecyclerViewAdapter reportEntityAdapter) {
        // Null is rejected here, so after any successful call getFeedAdapter returns the field.
        Intrinsics.checkNotNullParameter(reportEntityAdapter, "<set-?>");
        this.adapter = reportEntityAdapter;
    }
}
