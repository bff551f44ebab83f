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
 * Builds the "Filled.CallEnd" vector once and keeps it in a static field. The class has only
 * static members.
 */
public abstract class CallEndIcon {
    private static r0.d_2 cachedIcon;

    public static final r0.d_2 getIcon(M.b_2 icon) {
        // Copied into a local, so the check and the return use the same reference.
        r0.d_2 cachedIcon = CallEndIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        r0.d_2.a_2 builder = new r0.d_2.a_2("Filled.CallEnd", i_2.g(24.0f), i_2.g(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = o_2.b();
        X1_2 fill = new X1_2(t0_2.b.a(), null);
        int strokeCap = Y1_2.a.a();
        int strokeJoin = Z1_2.a.a();
        f_2 pathBuilder = new f_2();
        // The numbers below are the icon's outline. Each call goes to the same builder in turn, so
        // changing their order or values changes the shape.
        pathBuilder.j(12.0f, 9.0f);
        pathBuilder.d(-1.6f, 0.0f, -3.15f, 0.25f, -4.6f, 0.72f);
        pathBuilder.o(3.1f);
        pathBuilder.d(0.0f, 0.39f, -0.23f, 0.74f, -0.56f, 0.9f);
        pathBuilder.d(-0.98f, 0.49f, -1.87f, 1.12f, -2.66f, 1.85f);
        pathBuilder.d(-0.18f, 0.18f, -0.43f, 0.28f, -0.7f, 0.28f);
        pathBuilder.d(-0.28f, 0.0f, -0.53f, -0.11f, -0.71f, -0.29f);
        pathBuilder.h(0.29f, 13.08f);
        pathBuilder.d(-0.18f, -0.17f, -0.29f, -0.42f, -0.29f, -0.7f);
        pathBuilder.d(0.0f, -0.28f, 0.11f, -0.53f, 0.29f, -0.71f);
        pathBuilder.c(3.34f, 8.78f, 7.46f, 7.0f, 12.0f, 7.0f);
        pathBuilder.m(8.66f, 1.78f, 11.71f, 4.67f);
        pathBuilder.d(0.18f, 0.18f, 0.29f, 0.43f, 0.29f, 0.71f);
        pathBuilder.d(0.0f, 0.28f, -0.11f, 0.53f, -0.29f, 0.71f);
        pathBuilder.i(-2.48f, 2.48f);
        pathBuilder.d(-0.18f, 0.18f, -0.43f, 0.29f, -0.71f, 0.29f);
        pathBuilder.d(-0.27f, 0.0f, -0.52f, -0.11f, -0.7f, -0.28f);
        pathBuilder.d(-0.79f, -0.74f, -1.69f, -1.36f, -2.67f, -1.85f);
        pathBuilder.d(-0.33f, -0.16f, -0.56f, -0.5f, -0.56f, -0.9f);
        pathBuilder.o(-3.1f);
        pathBuilder.c(15.15f, 9.25f, 13.6f, 9.0f, 12.0f, 9.0f);
        pathBuilder.b();
        // Only this final result is cached and returned.
        r0.d_2 builtIcon = r0.d_2.a_2.d(builder, pathBuilder.e(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // Stored before returning, so later calls skip the build and get this same instance.
        CallEndIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
