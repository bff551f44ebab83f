/*
 * Pager calls this each time it needs a new paging source. It returns a fresh
 * ReportedEntityUseCase built from the stored type, entity id and ViewModel, and throws if the
 * type or id is null.
 */
package app.report;

import androidx.paging.PagingSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class ReportEntitySourceFactory extends Lambda implements Function0 {
    final String type;
    final String entityId;
    final ReportedEntityViewModel viewModel;

    ReportEntitySourceFactory(String type,String entityId,ReportedEntityViewModel viewModel) {
        super(0);
        this.type = type;
        this.entityId = entityId;
        this.viewModel = viewModel;
    }

    @Override
    public final PagingSource invoke() {
        Intrinsics.checkNotNull(type);
        Intrinsics.checkNotNull(entityId);
        return new ReportedEntityUseCase(type,entityId,viewModel);
    }
}
