package app.voicerecorder;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.res.ColorResources_androidKt;

import androidx.compose.material.TextKt;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;

import V0.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

import androidx.compose.animation.AnimatedVisibilityScope;

import audioRecord.AudioRecordStyles;

import app.res.AppResources;

/* compiled from: AudioRecordScreen.kt */
final class AudioRecordingLabel extends Lambda implements Function3 {
    /**
     * Stateless singleton; this one instance is what AudioRecordScreenComposables wraps.
     */
    public static final AudioRecordingLabel INSTANCE = new AudioRecordingLabel();

    AudioRecordingLabel() {
        super(3);
    }

    public final void Content(AnimatedVisibilityScope $this$AnimatedVisibility, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
        if (ComposerKt.I()) {
            // The first argument matches the key AudioRecordScreenComposables passes with this
            // instance; change them together.
            ComposerKt.U(-1223136277, $changed, -1, "com.example.teamhub.audioRecord.ui.ComposableSingletons$AudioRecordScreenKt.lambda-1.<anonymous> (AudioRecordScreen.kt:312)");
        }
        Alignment.Vertical vertical$iv = Alignment.Companion.h();
        Arrangement.e_2 arrangement$iv = Arrangement.INSTANCE.b();
        Modifier.Companion modifier$iv = Modifier.Companion;
        Modifier fullWidth$iv = SizeKt.h(modifier$iv, 0.0f, 1, null);
        Modifier modifier$iv2 = SizeKt.i(fullWidth$iv, Dp.g((float) 20));
        $composer.f(693286680);
        MeasurePolicy measurePolicy$iv = RowKt.a(arrangement$iv, vertical$iv, $composer, 54);
        $composer.f(-1323940314);
        int key1$iv = ComposablesKt.a($composer, 0);
        CompositionLocalMap currentCompositionLocalMap$iv = $composer.F();
        ComposeUiNode.Companion factory$iv = ComposeUiNode.Companion;
        Function0 factory$iv2 = factory$iv.a();
        Function3 materializerOf$iv = LayoutKt.a(modifier$iv2);
        if (!($composer.v() instanceof Applier)) {
            ComposablesKt.c();
        }
        $composer.t();
        if ($composer.o()) {
            $composer.g(factory$iv2);
        } else {
            $composer.I();
        }
        Composer composer$iv = Updater.a($composer);
        Updater.b(composer$iv, measurePolicy$iv, factory$iv.c());
        Updater.b(composer$iv, currentCompositionLocalMap$iv, factory$iv.e());
        Function2 setKeyHash$iv = factory$iv.b();
        if (composer$iv.o() || !Intrinsics.areEqual(composer$iv.h(), key1$iv)) {
            composer$iv.K(key1$iv);
            composer$iv.G(key1$iv, setKeyHash$iv);
        }
        materializerOf$iv.invoke(SkippableUpdater.a(SkippableUpdater.b($composer)), $composer, 0);
        $composer.f(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Flags 54 = 48 + 6 leave both slots of PulsatingCircle nonzero, so it computes neither
        // itself. 54 & 91 is 18, so its skip test depends on u() alone, and 54 & 14 is 6, not 4,
        // so CanvasBlock is rebuilt only when the stored object equals Composer.Companion.a().
        CircleObjectKt.PulsatingCircle(Color.Companion.d(), SizeKt.w(SizeKt.i(modifier$iv, Dp.g((float) 20)), Dp.g((float) 20)), $composer, 54);
        long textSize$iv = TextUnitKt.f(12);
        FontFamily textStyle$iv = AudioRecordStyles.getHeadlineTextStyle();
        long textColor$iv = ColorResources_androidKt.a(AppResources.ResIdsGroupD.statusLabelColor, $composer, 0);
        // The label text is a literal; only its color is looked up through the composer.
        TextKt.b("Recording", null, textColor$iv, textSize$iv, null, null, textStyle$iv, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 1575942, 0, 130994);
        // These four calls mirror in reverse the f, f, t and f calls above; keep them balanced if
        // the row body changes.
        $composer.P();
        $composer.Q();
        $composer.P();
        $composer.P();
        if (ComposerKt.I()) {
            ComposerKt.T();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Arguments arrive untyped: p1 and p2 must have the listed types and p3 must be a Number,
        // or the casts throw ClassCastException.
        Content((AnimatedVisibilityScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
