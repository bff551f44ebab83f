package rewards;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observer body for dataState. invoke drops the emitted value, and onCompleted reads dataState's
 * current value directly. A null there throws at checkNotNull.
 */
final class CompletionHandler extends Lambda implements Function1 {
    final RewardBadgeViewModel viewModel;

    CompletionHandler(RewardBadgeViewModel rewardBadgeViewModel) {
        super(1);
        this.viewModel = rewardBadgeViewModel;
    }

    public final void onCompleted(BadgeListModel badgeListModel) {
        viewModel.getAdapter();
        Object value = viewModel.getDataState().getValue();
        Intrinsics.checkNotNull(value);
        // Always throws: the loaded list is never handed to the adapter.
        throw null;
    }

    @Override
    public Object invoke(Object obj) {
        onCompleted(null);
        return Unit.INSTANCE;
    }
}
