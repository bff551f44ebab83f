package rewards;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Observer body for dataState: hands the loaded badges to the adapter. invoke drops the emitted
 * value, and onCompleted reads dataState's current value directly. A null there throws at
 * checkNotNull.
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
        viewModel.getAdapter().setItems(((BadgeListModel) value).badges);
    }

    @Override
    public Object invoke(Object obj) {
        onCompleted(null);
        return Unit.INSTANCE;
    }
}
