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
 * Builds the "Filled.MicOff" vector once and keeps it in a static field. The class has only static
 * members.
 */
public abstract class MicOffIcon {
    private static r0.d_2 cachedIcon;

    public static final r0.d_2 getIcon(M.b_2 icon) {
        // Copied into a local, so the check and the return use the same reference.
        r0.d_2 cachedIcon = MicOffIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        r0.d_2.a_2 builder = new r0.d_2.a_2("Filled.MicOff", i_2.g(24.0f), i_2.g(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = o_2.b();
        X1_2 fill = new X1_2(t0_2.b.a(), null);
        int strokeCap = Y1_2.a.a();
        int strokeJoin = Z1_2.a.a();
        f_2 pathBuilder = new f_2();
        // The numbers below are the icon's outline. Each call goes to the same builder in turn, so
        // changing their order or values changes the shape.
        pathBuilder.j(19.0f, 11.0f);
        pathBuilder.g(-1.7f);
        pathBuilder.d(0.0f, 0.74f, -0.16f, 1.43f, -0.43f, 2.05f);
        pathBuilder.i(1.23f, 1.23f);
        pathBuilder.d(0.56f, -0.98f, 0.9f, -2.09f, 0.9f, -3.28f);
        pathBuilder.b();
        pathBuilder.j(14.98f, 11.17f);
        pathBuilder.d(0.0f, -0.06f, 0.02f, -0.11f, 0.02f, -0.17f);
        pathBuilder.h(15.0f, 5.0f);
        pathBuilder.d(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
        pathBuilder.l(9.0f, 3.34f, 9.0f, 5.0f);
        pathBuilder.o(0.18f);
        pathBuilder.i(5.98f, 5.99f);
        pathBuilder.b();
        pathBuilder.j(4.27f, 3.0f);
        pathBuilder.h(3.0f, 4.27f);
        pathBuilder.i(6.01f, 6.01f);
        pathBuilder.h(9.01f, 11.0f);
        pathBuilder.d(0.0f, 1.66f, 1.33f, 3.0f, 2.99f, 3.0f);
        pathBuilder.d(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
        pathBuilder.i(1.66f, 1.66f);
        pathBuilder.d(-0.71f, 0.33f, -1.5f, 0.52f, -2.31f, 0.52f);
        pathBuilder.d(-2.76f, 0.0f, -5.3f, -2.1f, -5.3f, -5.1f);
        pathBuilder.h(5.0f, 11.0f);
        pathBuilder.d(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f);
        pathBuilder.h(11.0f, 21.0f);
        pathBuilder.g(2.0f);
        pathBuilder.o(-3.28f);
        pathBuilder.d(0.91f, -0.13f, 1.77f, -0.45f, 2.54f, -0.9f);
        pathBuilder.h(19.73f, 21.0f);
        pathBuilder.h(21.0f, 19.73f);
        pathBuilder.h(4.27f, 3.0f);
        pathBuilder.b();
        // Only this final result is cached and returned.
        r0.d_2 builtIcon = r0.d_2.a_2.d(builder, pathBuilder.e(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // Stored before returning, so later calls skip the build and get this same instance.
        MicOffIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
