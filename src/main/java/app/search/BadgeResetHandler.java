/*
 * Observer body for the sheet's hideState: each emission clears the view model's selected group
 * id, so a later submitReward sends null for it, and puts the placeholder text back into
 * countText. The emitted Boolean is ignored.
 */
package app.search;

import app.res.ResourceIds;
import app.databinding.SearchListBinding3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BadgeResetHandler extends Lambda implements Function1 {
    final BadgeViewModel viewModel;
    final BadgeRewardSheet sheet;
    BadgeResetHandler(BadgeViewModel viewModel, BadgeRewardSheet sheet) {
        super(1);
        this.viewModel = viewModel;
        this.sheet = sheet;
    }

    public final void handle(Boolean value) {
        BadgeViewModel model = viewModel;
        model.setSelectedId(null);
        SearchListBinding3 binding = BadgeRewardSheet.getDataBinding(sheet);
        // Throws an uninitialized-property error when the sheet has no binding yet, which is the
        // case only before its onCreateView has run.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataBinding");
            binding = null;
        }
        binding.countText.setText(sheet.getText(ResourceIds.groupPlaceholder));
    }

    @Override
    public Object invoke(Object o) {
        handle((Boolean) o);
        return Unit.INSTANCE;
    }
}
