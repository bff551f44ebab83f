/*
 * Builds view models for an androidx ViewModelProvider from a stored context and an optional
 * account id. A ScheduleViewModel is built from the context, a PartitionViewModel with group
 * settings scope is built for a non-blank account id, and any other request throws
 * IllegalArgumentException.
 */
package app.dashboard2;

import app.partition2.PartitionViewModel;
import app.partition2.SettingsScope;

import app.schedule.ScheduleViewModel;

import app.util.FunctionExtensionsKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("UnnecessaryModifier")
public final class AccountViewModelFactory implements ViewModelProvider.Factory {

    private final Context appContext;
    private final String accountId;

    public AccountViewModelFactory(Context context, String accountId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
        this.accountId = accountId;
    }

    /**
     * When bit 2 of the mask i is set, the account id argument is ignored and null is passed on
     * instead.
     */
    public /* synthetic */ AccountViewModelFactory(Context context, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : str);
    }

    @SuppressWarnings("unchecked")
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Matches the requested class or any supertype of ScheduleViewModel, and is tested first,
        // so asking for ViewModel itself returns a ScheduleViewModel.
        if (modelClass.isAssignableFrom(ScheduleViewModel.class)) {
            return (T) new ScheduleViewModel(this.appContext);
        }
        if (FunctionExtensionsKt.isNotBlank(this.accountId) && modelClass.isAssignableFrom(PartitionViewModel.class)) {
            String str = this.accountId;
            Intrinsics.checkNotNull(str);
            return (T) new PartitionViewModel(str, SettingsScope.GROUP_SETTINGS);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
