package audioRecord;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.dialog.DialogCallback;

import app.util.AppUtils;

import app.recording.RecordingCallback;

import app.res.ResIdsExtra;
import app.res.ResIdsGroupD;
import app.res.ResourceIds;

import app.voicerecorder.AudioPlayerUiState;
import app.voicerecorder.AudioRecordScreenKt;
import app.voicerecorder.AudioRecordUiState;
import app.voicerecorder.VoiceRecorderViewModel;

/**
 * Bottom sheet that hosts the voice recorder screen and hands a finished recording to the callback
 * given at construction. A back press asks for confirmation only after recording has been started
 * from this sheet.
 */
public final class AudioRecordBottomSheet extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Starts false. In this file only StartRecordingFn sets it, to true, and it decides whether
     * back shows the cancel prompt or just dismisses.
     */
    private boolean recordingAvailable;
    private RecordingCallback onDataReceived;
    private final boolean showControls;

    public static final int $stable = 8;

    /**
     * The callback must be non-null and receives the file path and attachment flag when a
     * recording is accepted.
     */
    public AudioRecordBottomSheet(RecordingCallback ondataReceived, boolean showControls) {
        Intrinsics.checkNotNullParameter(ondataReceived, "ondataReceived");
        super();
        this.onDataReceived = ondataReceived;
        this.showControls = showControls;
    }

    /**
     * Installed as the dialog key listener in onResume. Only the back key (4) on key-up (1) is
     * handled, so one press acts once. Returning true consumes it, so the dialog does not cancel
     * itself and skip the prompt.
     */
    private static final boolean onBackKey$lambda$0(AudioRecordBottomSheet audioRecordBottomSheet, DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(audioRecordBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        if (keyCode == 4 && event.getAction() == 1) {
            audioRecordBottomSheet.onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Positive button dismisses the sheet. Negative does nothing, which leaves the sheet and its
     * recording as they were. The message is a fixed string and the button labels are localized.
     */
    private final void showCancelConfirmation() {
        AppUtils.createConfirmDialog(getActivity(), "", "Recorded audio available. Are you sure you want to cancel?", new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelDialogPositive), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.cancelDialogNegative), true, new DialogCallback() {
            @Override
            public void onPositiveClick() {
                AudioRecordBottomSheet.this.dismiss();
            }

            @Override
            public void onNegativeClick() {
            }
        }).show();
    }

    private static final AudioRecordUiState getRecordingUiState(State state) {
        return (AudioRecordUiState) state.getValue();
    }

    private static final AudioPlayerUiState getPlaybackUiState(State state) {
        return (AudioPlayerUiState) state.getValue();
    }

    /**
     * Static entry points let the separate callback classes in this package reach private state
     * and behaviour of the sheet.
     */
    public static final AudioRecordUiState getRecordingUiStateOf(State state) {
        return getRecordingUiState(state);
    }

    public static final RecordingCallback getDataCallback(AudioRecordBottomSheet audioRecordBottomSheet) {
        return audioRecordBottomSheet.onDataReceived;
    }

    public static final void confirmCancel(AudioRecordBottomSheet audioRecordBottomSheet) {
        audioRecordBottomSheet.showCancelConfirmation();
    }

    /**
     * Single back-press path, used by the key listener.
     */
    private final void onBackPressed() {
        if (this.recordingAvailable) {
            showCancelConfirmation();
        } else {
            dismiss();
        }
    }

    public final void setRecordingAvailable(boolean z) {
        this.recordingAvailable = z;
    }

    @Override
    public int getTheme() {
        return ResIdsExtra.bottomSheetTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // The returned view holds only Compose content, and the whole sheet body is drawn by
        // BottomSheetContent.
        ComposeView composeView = new ComposeView(context, null, 0, 6, null);
        final class ContentComposable extends Lambda implements Function2 {
            ContentComposable() { super(2); }
            public final void render(Composer composer, int i) {
                // When the flags in bits 0, 1 and 3 read exactly 2 and the composer allows
                // skipping, the content is not rebuilt.
                if ((i & 0xb) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(62906501, i, -1, "com.zoho.zohopulse.audioRecord.AudioRecordBottomSheet.onCreateView.<anonymous>.<anonymous> (AudioRecordBottomSheet.kt:59)");
                    }
                    // Passing null with 1 as the last argument makes BottomSheetContent resolve
                    // its view model itself. The value 64 survives the mask applied there
                    // unchanged (64 & -15 = 64).
                    AudioRecordBottomSheet.this.BottomSheetContent(null, composer, 64, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }
            @Override
            public Object invoke(Object a, Object b) {
                render((Composer) a, ((Number) b).intValue());
                return Unit.INSTANCE;
            }
        }
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(62906501, true, new ContentComposable()));
        return composeView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        AudioRecordBottomSheet sheet = this;
        // Set again on every resume. getDialog() must be non-null here, or checkNotNull throws.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> onBackKey$lambda$0(sheet, dialogInterface, keyCode, event));
    }

    /**
     * true reopens the cancel confirmation, and false dismisses the sheet with no prompt.
     */
    private final class ConfirmCallback extends Lambda implements Function1 {
        ConfirmCallback() {
            super(1);
        }

        public final void render(boolean z) {
            if (z) {
                AudioRecordBottomSheet.confirmCancel(AudioRecordBottomSheet.this);
            } else {
                AudioRecordBottomSheet.this.dismiss();
            }
        }

        @Override
        public Object invoke(Object a) {
            render(((Boolean) a).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws the sheet as one column. Bit 0 of i2 set means no view model was passed, so one is
     * taken from the current ViewModelStoreOwner.
     */
    public final void BottomSheetContent(VoiceRecorderViewModel voiceRecorderViewModel, Composer composer, int i, int i2) {
        int dirty = i;
        Composer composer2 = composer.startRestartGroup(1369899017);
        VoiceRecorderViewModel resolvedViewModel;
        if ((i2 & 1) != 0) {
            composer2.startReplaceableGroup(1729797275);
            ViewModelStoreOwner viewModelStoreOwner3 = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
            // Throws when the composition has no ViewModelStoreOwner, so the sheet must be
            // composed under one.
            if (viewModelStoreOwner3 == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            CreationExtras it = viewModelStoreOwner3 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner3).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel2 = ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(VoiceRecorderViewModel.class), viewModelStoreOwner3, null, null, it, composer2, 0, 0);
            composer2.endReplaceableGroup();
            resolvedViewModel = (VoiceRecorderViewModel) viewModel2;
            // Masks bits 1 to 3 of the changed flags, which describe the view model argument,
            // since that argument was replaced by the resolved one.
            dirty = i & -15;
        } else {
            resolvedViewModel = voiceRecorderViewModel;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1369899017, dirty, -1, "com.zoho.zohopulse.audioRecord.AudioRecordBottomSheet.BottomSheetContent (AudioRecordBottomSheet.kt:78)");
        }
        // Both flows are collected as State, so any new recorder or playback value recomposes this
        // whole body.
        State collectAsState = SnapshotStateKt.collectAsState(resolvedViewModel.getRecorderState(), null, composer2, 8, 1);
        State collectAsState2 = SnapshotStateKt.collectAsState(resolvedViewModel.getPlaybackState(), null, composer2, 8, 1);
        Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier modifier = SizeKt.h(modifierCompanion, 0.0f, 1, null);
        float largeSpace = 16;
        Modifier sheetModifier = BackgroundKt.c(ClipKt.clip(modifier, H.h_2.f(Dp.g(largeSpace), Dp.g(largeSpace), 0.0f, 0.0f, 12, null)),
                ColorResources_androidKt.colorResource(ResIdsGroupD.sheetBackground, composer2, 0), H.h_2.f(Dp.g(largeSpace), Dp.g(largeSpace), 0.0f, 0.0f, 12, null));
        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.b();
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.f();
        // Every startReplaceableGroup, startNode and startRestartGroup below must be closed in
        // reverse order. The three ends after recordingView close the column content, node and
        // layout groups.
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer2, 54);
        composer2.startReplaceableGroup(-1323940314);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
        CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = nodeCompanion.getConstructor();
        Function3 materializer = LayoutKt.a(sheetModifier);
        if (!(composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer2.startNode();
        if (composer2.getInserting()) {
            composer2.createNode(constructor);
        } else {
            composer2.useNode();
        }
        Composer updaterComposer = Updater.a(composer2);
        Updater.b(updaterComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.b(updaterComposer, compositionLocalMapCurrentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
        Function2 function2 = nodeCompanion.getSetCompositeKeyHash();
        // The key hash is written to the node only on first insert or when it changed, which
        // avoids redundant node updates.
        if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
            updaterComposer.updateRememberedValue(Integer.valueOf(compositeKeyHash));
            updaterComposer.apply(Integer.valueOf(compositeKeyHash), function2);
        }
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer2)), composer2, 0);
        composer2.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScopeHost = ColumnScopeInstance.INSTANCE;
        float titleTopPadding = Dp.g(19);
        float smallSpace = 8;
        Modifier titleModifier = SizeKt.h(PaddingKt.m(modifierCompanion, 0.0f, titleTopPadding, 0.0f, Dp.g(smallSpace), 5, null), 0.0f, 1, null);
        String title = new AppUtils().localizeModuleNames(requireContext(), ResourceIds.audioRecordTitle);
        long titleColor = ColorResources_androidKt.colorResource(ResIdsGroupD.titleText, composer2, 0);
        long titleFontSize = TextUnitKt.f(17);
        FontFamily fontFamily = AudioRecordStyles.getSecondaryTextStyle();
        FontWeight fontWeight = FontWeight.Companion.b();
        int titleAlign = TextAlign.Companion.a();
        // Throws if the localized title comes back null.
        Intrinsics.checkNotNull(title);
        TextKt.b(title, titleModifier, titleColor, titleFontSize, null, fontWeight, fontFamily, 0L, null, TextAlign.h(titleAlign), 0L, 0, false, 0, 0, null, null, composer2, 1772592, 0, 130448);
        // Each conditional block is wrapped in its own group even when it draws nothing, so the
        // group structure stays the same whichever branch runs.
        composer2.startReplaceableGroup(276251385);
        // The status line appears only while recording: paused shows the paused status, otherwise
        // the live recording status.
        if (getRecordingUiState(collectAsState).isAudioRecording()) {
            if (getRecordingUiState(collectAsState).isAudioPaused()) {
                composer2.startReplaceableGroup(-26064124);
                AudioRecordScreenKt.pausedStatus(getRecordingUiState(collectAsState).isAudioPaused(), composer2, 0);
                composer2.endReplaceableGroup();
            } else {
                composer2.startReplaceableGroup(-25971992);
                AudioRecordScreenKt.recordingStatus(getRecordingUiState(collectAsState).isAudioRecording(), getRecordingUiState(collectAsState).isAudioPaused(), composer2, 0);
                composer2.endReplaceableGroup();
            }
        }
        composer2.endReplaceableGroup();
        DividerKt.a(PaddingKt.m(modifierCompanion, 0.0f, Dp.g(smallSpace), 0.0f, 0.0f, 13, null), ColorResources_androidKt.colorResource(ResIdsGroupD.dividerColor, composer2, 0), Dp.g(1), 0.0f, composer2, 390, 8);
        composer2.startReplaceableGroup(276267738);
        // The player appears only once audio is available. Its play, pause and save actions go to
        // the view model, and the last action does nothing.
        if (getRecordingUiState(collectAsState).isAudioAvailable()) {
            AudioRecordScreenKt.playerView(new StartRecordingAction(resolvedViewModel), new PausePlaybackAction(resolvedViewModel), new SaveRecordingAction(resolvedViewModel), getPlaybackUiState(collectAsState2).isPlaying(), true, getPlaybackUiState(collectAsState2).getCurrentDuration(), getPlaybackUiState(collectAsState2).getDuration(), new SeekCallback(resolvedViewModel), NoOpAction.INSTANCE, composer2, 100687872);
        }
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(276287878);
        // The equalizer is shown before recording starts and while recording, fed the recorder's
        // duration and amplitude.
        if (getRecordingUiState(collectAsState).isYetToStart() || getRecordingUiState(collectAsState).isAudioRecording()) {
            AudioRecordScreenKt.customViewEqualizer(getRecordingUiState(collectAsState).isYetToStart(), getRecordingUiState(collectAsState).isAudioRecording(), getRecordingUiState(collectAsState).getDuration(), getRecordingUiState(collectAsState).getAmplitude(), composer2, 0);
        }
        composer2.endReplaceableGroup();
        composer2.startReplaceableGroup(276298344);
        // The attachment toggle is shown only when the sheet was built with showControls true.
        if (this.showControls) {
            AudioRecordScreenKt.includeAttachment(new ToggleControlsCallback(resolvedViewModel), getRecordingUiState(collectAsState).isAttachmentChecked(), composer2, 0);
        }
        composer2.endReplaceableGroup();
        SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.g(largeSpace)), composer2, 6);
        // Marks the sheet as holding a recording before the view model starts recording
        final class StartRecordingFn extends Lambda implements Function0 {
            StartRecordingFn() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            /**
             * The sheet is flagged first, so a back press during the start already gets the cancel
             * prompt.
             */
            public final void perform() {
                AudioRecordBottomSheet.this.setRecordingAvailable(true);
                resolvedViewModel.setFinished(true);
                resolvedViewModel.startRecording();
            }
        }
        // ConfirmCallback and RecordingResultCallback close or keep the sheet. The other actions
        // only forward to the view model.
        AudioRecordScreenKt.recordingView(new StartRecordingFn(), new StopRecordingAction(resolvedViewModel), new PauseRecordingAction(resolvedViewModel), new ResumeRecordingAction(resolvedViewModel), new DeleteRecordingAction(resolvedViewModel), new ConfirmCallback(), new RecordingResultCallback(resolvedViewModel, this, collectAsState), getRecordingUiState(collectAsState).isAudioRecording(), getRecordingUiState(collectAsState).isAudioPaused(), getRecordingUiState(collectAsState).isAudioRecorded(), composer2, 0);
        SpacerKt.Spacer(SizeKt.i(modifierCompanion, Dp.g(largeSpace)), composer2, 6);
        composer2.endReplaceableGroup();
        composer2.endNode();
        composer2.endReplaceableGroup();
        composer2.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A null scope means nothing was read that can trigger recomposition, so no restart lambda
        // is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composer2.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        // The restart passes the resolved view model and the original i2. When bit 0 of i2 is set,
        // the view model is looked up again from the owner on each restart.
        scopeUpdateScopeEndRestartGroup.updateScope(new RetryBlock(this, resolvedViewModel, i, i2));
    }

    /**
     * Recomposition entry point that calls BottomSheetContent again with the arguments captured
     * from the first call.
     */
    static final class RetryBlock extends Lambda implements Function2 {
        final VoiceRecorderViewModel viewModel;
        final AudioRecordBottomSheet sheet;
        final Integer i1;
        final Integer i2;

        RetryBlock(AudioRecordBottomSheet sheet, VoiceRecorderViewModel viewModel, Integer i1, Integer i2) {
            super(2);
            this.viewModel = viewModel;
            this.sheet = sheet;
            this.i1 = i1;
            this.i2 = i2;
        }

        @Override
        public Object invoke(Object arg1, Object arg2) {
            render((Composer) arg1, ((Number) arg2).intValue());
            return Unit.INSTANCE;
        }

        public final void render(Composer composer, int i) {
            // Bit 0 is ORed into the flags before they are passed on.
            sheet.BottomSheetContent(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i1 | 1), i2);
        }
    }

    // Companion
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
