package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostControllerKt;
import androidx.navigation.compose.NavHostKt;

import app.groupcall.meeting.TitleFormatter;
import app.meeting.navigation.Screen;
import app.meeting.viewmodel.GroupCallViewModel;
import app.meeting2.LayoutMode;

import android.util.Log;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UINavigation is the root entry point for the UI.
 * It resolves the start screen based on the viewType and the
 * current layout, and registers all destinations.
 */
public abstract class UINavigationKt {
    /**
     * Must be called inside composition with a non-null composer. Each call reconfigures the view
     * model from the arguments before building the NavHost.
     */
    public static final void renderNavigation(@Nullable final String title, @NotNull final String viewType, @Nullable final Boolean cameraSettingEnabled, @Nullable final Boolean muteOnJoin, @Nullable final Boolean viewSharedMedia, @Nullable Composer composer, final int i) {
        int i10;
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        // Opens a restartable group that the endRestartGroup call at the end must close on every
        // path, including the skip path.
        Composer composerStartRestartGroup = composer.startRestartGroup(1055662013);
        // Each parameter has a three-bit slot in the changed flags. When the caller's slot is
        // zero, the composer compares the value with the previous one and sets 4 for changed or 2
        // for same, shifted per slot. Example: i of 0 and an unchanged title gives 2.
        if ((i & 14) == 0) {
            i10 = i | (composerStartRestartGroup.changed(title) ? 4 : 2);
        } else {
            i10 = i;
        }
        if ((i & 112) == 0) {
            // Same rule for the second slot: 32 for changed, 16 for same.
            i10 |= composerStartRestartGroup.changed(viewType) ? 32 : 16;
        }
        int i11 = i & 896;
        if (i11 == 0) {
            // Third slot: 256 for changed, 128 for same.
            i10 |= composerStartRestartGroup.changed(cameraSettingEnabled) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            // Fourth slot: 2048 for changed, 1024 for same.
            i10 |= composerStartRestartGroup.changed(muteOnJoin) ? 2048 : 1024;
        }
        // Example: all four values unchanged gives 2 + 16 + 128 + 1024 = 1170 under the mask. If
        // the composer is also skipping, the whole body is skipped and the previous output is
        // kept.
        if ((5851 & i10) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1055662013, i10, -1, "com.zoho.rtcp_ui.ui.navigation.UINavigation (UINavigation.kt:30)");
            }
            composerStartRestartGroup.startReplaceableGroup(1729797275);
            // Throws when no owner is provided, so this composable needs an activity, fragment or
            // back stack entry above it.
            ViewModelStoreOwner viewModelStoreOwnerCurrent = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerStartRestartGroup, 6);
            if (viewModelStoreOwnerCurrent == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // Returns the same GroupCallViewModel for this owner on every recomposition. It uses
            // the owner's default creation extras when it offers them, and empty extras otherwise.
            ViewModel viewModel = ViewModelKt.viewModel(GroupCallViewModel.class, viewModelStoreOwnerCurrent, null, null, viewModelStoreOwnerCurrent instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwnerCurrent).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composerStartRestartGroup, 36936, 0);
            composerStartRestartGroup.endReplaceableGroup();
            final GroupCallViewModel groupCallViewModel = (GroupCallViewModel) viewModel;
            // These setters run on every non-skipped recomposition, overwriting any changes made
            // inside the view model since the last one.
            groupCallViewModel.setJoinMode(viewType);
            // A null title is formatted as an empty string.
            groupCallViewModel.setTitle(TitleFormatter.INSTANCE.format(title == null ? "" : title));
            // Both flags default to true when the caller passes null.
            groupCallViewModel.getCameraSettingState().setValue(Boolean.valueOf(cameraSettingEnabled != null ? cameraSettingEnabled.booleanValue() : true));
            groupCallViewModel.getMuteOnJoinState().setValue(Boolean.valueOf(muteOnJoin != null ? muteOnJoin.booleanValue() : true));
            // The remembered controller survives recomposition; the view model gets it so other
            // code holding the view model can navigate.
            NavHostController navHostControllerRememberNavController = NavHostControllerKt.rememberNavController(new Navigator[0], composerStartRestartGroup, 8);
            groupCallViewModel.setNavController(navHostControllerRememberNavController);
            NavHostController navHostController = navHostControllerRememberNavController;
            // Used for any viewType not matched below.
            String strToString = LockScreenFragment.DefaultRoute.INSTANCE.getRoute();
            // Example: "CONNECTED" with a GRID layout starts at the grid route, and with any other
            // layout at the UploadCallback route. "WAITING" always starts at the waiting route.
            switch (viewType) {
                case "CONNECTED":
                    strToString = groupCallViewModel.getLayoutManager() == LayoutMode.GRID ? LockScreenFragment.GridRoute.INSTANCE.getRoute() : LockScreenFragment.UploadCallback.INSTANCE.getRoute();
                    break;
                case "JOINWITHOUTCONSENT":
                    strToString = groupCallViewModel.getLayoutManager() == LayoutMode.GRID ? LockScreenFragment.GridRoute.INSTANCE.getRoute() : LockScreenFragment.UploadCallback.INSTANCE.getRoute();
                    break;
                case "WAITING":
                    strToString = LockScreenFragment.WaitingRoute.INSTANCE.getRoute();
                    break;
                case "CREATEWITHOUTCONSENT":
                    strToString = groupCallViewModel.getLayoutManager() == LayoutMode.GRID ? LockScreenFragment.GridRoute.INSTANCE.getRoute() : LockScreenFragment.UploadCallback.INSTANCE.getRoute();
                    break;
                default:
                    break;
            }
            Log.d("UIRecomposition", "recomposition in uinavigation ");
            // The start route is only one input; the four transition singletons make every route
            // change and back pop instant.
            NavHostKt.NavHost(navHostController, strToString, null, null, null, EnterTransitionProvider.INSTANCE, ExitTransitionProvider.INSTANCE, PopEnterTransitionProvider.INSTANCE, PopExitTransitionProvider.INSTANCE, null, new Function1<NavGraphBuilder, Unit>() {
                @Override
                public Unit invoke(NavGraphBuilder navGraphBuilder) {
                    buildGraph(navGraphBuilder);
                    return Unit.INSTANCE;
                }

                // Registers every destination each time the graph is built; the start route chosen
                // above must be one of these routes.
                public final void buildGraph(@NotNull NavGraphBuilder NavHost) {
                    Intrinsics.checkNotNullParameter(NavHost, "$this$NavHost");
                    // Only the default route builds a lambda here that captures the view model;
                    // its key matches the trace key inside NavHostContent.
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.DefaultRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1758302437, true, new NavHostContent(groupCallViewModel)));
                    String string = LockScreenFragment.UploadCallback.INSTANCE.getRoute();
                    ComposableSingletons$UINavigationKt composableSingletons$UINavigationKt = ComposableSingletons$UINavigationKt.INSTANCE;
                    // The remaining destinations use prebuilt lambdas held by
                    // ComposableSingletons, so nothing from this call is captured for them.
                    NavGraphBuilderKt.composable(NavHost, string, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$1630627784$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.StreamConnectionListener.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$680449189$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.ChatRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$1684224754$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.GridRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$338125017$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.ErrorRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$1156329354$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.WaitingRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$911635297$rtcp_ui_release());
                    NavGraphBuilderKt.composable(NavHost, LockScreenFragment.ConsentRoute.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambda$1969643446$rtcp_ui_release());
                    // This last route comes from Screen rather than LockScreenFragment, but it is
                    // registered the same way.
                    NavGraphBuilderKt.composable(NavHost, Screen.PENDING_AUTO_TOGGLE.INSTANCE.getRoute(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, composableSingletons$UINavigationKt.getLambdaPictureInPicture());
                }
            }, composerStartRestartGroup, 115015688, 0, 540);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returns null when nothing read in the group can trigger a restart; otherwise a restart
        // callback is registered below.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Re-runs this composable on recomposition with the same arguments
            scopeUpdateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer2, Integer changed) {
                    // Passes the original flags with the lowest bit set, which marks the call as a
                    // forced restart so the same arguments are recomposed.
                    renderNavigation(title, viewType, cameraSettingEnabled, muteOnJoin, viewSharedMedia, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
