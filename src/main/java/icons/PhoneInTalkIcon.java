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
 * Builds the "Filled.PhoneInTalk" vector once and keeps it in a static field. The class has only
 * static members.
 */
public abstract class PhoneInTalkIcon {
    private static r0.d_2 cachedIcon;

    public static final r0.d_2 getIcon(M.b_2 icon) {
        // Copied into a local, so the check and the return use the same reference.
        r0.d_2 cachedIcon = PhoneInTalkIcon.cachedIcon;
        if (cachedIcon != null) {
            Intrinsics.checkNotNull(cachedIcon);
            return cachedIcon;
        }
        r0.d_2.a_2 builder = new r0.d_2.a_2("Filled.PhoneInTalk", i_2.g(24.0f), i_2.g(24.0f), 24.0f, 24.0f, 0L, 0, false, 96, null);
        int fillType = o_2.b();
        X1_2 fill = new X1_2(t0_2.b.a(), null);
        int strokeCap = Y1_2.a.a();
        int strokeJoin = Z1_2.a.a();
        f_2 pathBuilder = new f_2();
        // The numbers below are the icon's outline. Each call goes to the same builder in turn, so
        // changing their order or values changes the shape.
        pathBuilder.j(20.0f, 15.5f);
        pathBuilder.d(-1.25f, 0.0f, -2.45f, -0.2f, -3.57f, -0.57f);
        pathBuilder.d(-0.35f, -0.11f, -0.74f, -0.03f, -1.02f, 0.24f);
        pathBuilder.i(-2.2f, 2.2f);
        pathBuilder.d(-2.83f, -1.44f, -5.15f, -3.75f, -6.59f, -6.59f);
        pathBuilder.i(2.2f, -2.21f);
        pathBuilder.d(0.28f, -0.26f, 0.36f, -0.65f, 0.25f, -1.0f);
        pathBuilder.c(8.7f, 6.45f, 8.5f, 5.25f, 8.5f, 4.0f);
        pathBuilder.d(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.h(4.0f, 3.0f);
        pathBuilder.d(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
        pathBuilder.d(0.0f, 9.39f, 7.61f, 17.0f, 17.0f, 17.0f);
        pathBuilder.d(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
        pathBuilder.o(-3.5f);
        pathBuilder.d(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
        pathBuilder.b();
        pathBuilder.j(19.0f, 12.0f);
        pathBuilder.g(2.0f);
        pathBuilder.d(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f);
        pathBuilder.o(2.0f);
        pathBuilder.d(3.87f, 0.0f, 7.0f, 3.13f, 7.0f, 7.0f);
        pathBuilder.b();
        pathBuilder.j(15.0f, 12.0f);
        pathBuilder.g(2.0f);
        pathBuilder.d(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f);
        pathBuilder.o(2.0f);
        pathBuilder.d(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f);
        pathBuilder.b();
        // Only this final result is cached and returned.
        r0.d_2 builtIcon = r0.d_2.a_2.d(builder, pathBuilder.e(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f, strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null).f();
        // Stored before returning, so later calls skip the build and get this same instance.
        PhoneInTalkIcon.cachedIcon = builtIcon;
        Intrinsics.checkNotNull(builtIcon);
        return builtIcon;
    }
}
