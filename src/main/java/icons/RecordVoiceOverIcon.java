package icons;

import V0.i_2;

import kotlin.jvm.internal.Intrinsics;

import n0.X1_2;
import n0.Y1_2;
import n0.Z1_2;
import n0.t0_2;

import r0.f_2;
import r0.o_2;

/**
 * Builds the "Filled.RecordVoiceOver" vector once and keeps it in a static field. The class has
 * only static members.
 */
public abstract class RecordVoiceOverIcon {
    private static r0.d_2 cachedIcon;

    public static final r0.d_2 getIcon(M.b_2 icon) {
        // Copied into a local, so the check and the return use the same reference.
        r0.d_2 cachedIcon = RecordVoiceOverIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        r0.d_2.a_2 builder = new r0.d_2.a_2("Filled.RecordVoiceOver", i_2.g(24.0f), i_2.g(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = o_2.b();
        X1_2 fill = new X1_2(t0_2.b.a(), null);
        int strokeCap = Y1_2.a.a();
        int strokeJoin = Z1_2.a.a();
        f_2 pathBuilder = new f_2();
        // First outline. Its calls go in turn to their own path builder, so the order and values
        // set the shape.
        pathBuilder.j(9.0f, 9.0f);
        pathBuilder.k(-4.0f, 0.0f);
        pathBuilder.a(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f);
        pathBuilder.a(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f);
        r0.d_2.a_2.d(builder, pathBuilder.e(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null);
        // The second outline gets its own fill, cap, join and path builder, set up the same way as
        // the first.
        int secondFillType = o_2.b();
        X1_2 secondFill = new X1_2(t0_2.b.a(), null);
        int secondStrokeCap = Y1_2.a.a();
        int secondStrokeJoin = Z1_2.a.a();
        f_2 secondPathBuilder = new f_2();
        secondPathBuilder.j(9.0f, 15.0f);
        secondPathBuilder.d(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f);
        secondPathBuilder.o(2.0f);
        secondPathBuilder.g(16.0f);
        secondPathBuilder.o(-2.0f);
        secondPathBuilder.d(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f);
        secondPathBuilder.b();
        secondPathBuilder.j(16.76f, 5.36f);
        secondPathBuilder.i(-1.68f, 1.69f);
        secondPathBuilder.d(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f);
        secondPathBuilder.i(1.68f, 1.69f);
        secondPathBuilder.d(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f);
        secondPathBuilder.b();
        secondPathBuilder.j(20.07f, 2.0f);
        secondPathBuilder.i(-1.63f, 1.63f);
        secondPathBuilder.d(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f);
        secondPathBuilder.h(20.07f, 16.0f);
        secondPathBuilder.d(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f);
        secondPathBuilder.b();
        // Only this result, built from the second path, is cached and returned.
        r0.d_2 builtIcon = r0.d_2.a_2.d(builder, secondPathBuilder.e(), secondFillType, "", secondFill, 1.0f, null, 1.0f, 1.0f, secondStrokeCap, secondStrokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // Stored before returning, so later calls skip both paths and get this same instance.
        RecordVoiceOverIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
