package app.controlpanels;

import A0.G_2;

import I0.J_2;

import L.Z0_2;
import L.b0_2;
import L.d0_2;

import kotlin.Unit;

import R.p_2;

import V.A1_2;
import V.J0_2;
import V.T0_2;
import V.V0_2;
import V.j_2;
import V.l_2;
import V.o_2;
import V.v_2;
import V.w_2;

import V0.i_2;

import androidx.compose.foundation.layout.m_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n0.Q1_2;
import n0.t0_2;

import theme.AppColors;
import theme.AppTypography;

public abstract class Buttons {
    /**
     * Each parameter owns 3 bits of dirty: icon uses mask 14 and badgeCount uses mask 112. When
     * defaults & 1 is set, icon's slot is set to 6 without calling S. When defaults & 2 is set,
     * badgeCount falls back to 0.
     */
    public static final void DisableFab(r0.d_2 icon, int badgeCount, l_2 parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        l_2 composer = parentComposer.r(-1578665310);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.S(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int badgeCountDefault = defaults & 2;
        if (badgeCountDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.j(badgeCount) ? 32 : 16;
        }
        // Same test as in Fab, with two slots. Example: changed 0, defaults 2, S(icon) false gives
        // dirty 2 | 48 = 50, and 50 & 91 = 18, so the B() path runs if u() holds. If S(icon) is
        // true, dirty is 4 | 48 = 52, 52 & 91 = 16, and the body runs.
        if ((dirty & 91) == 18 && composer.u()) {
            composer.B();
        } else {
            if (badgeCountDefault != 0) {
                badgeCount = 0;
            }
            // U here pairs with T after the body, and both are guarded by the same I() check.
            if (o_2.I()) {
                o_2.U(-1578665310, dirty, -1, "com.example.rtcp_ui.ui.components.DisableFab (Buttons.kt:196)");
            }
            // This caps the label: 150 gives "99+" and 7 gives "7". A negative count is non-zero,
            // so it is shown with its sign.
            String count = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
            // badgeCount is reassigned above, so the local class cannot capture it. The class
            // reads these effectively final copies instead.
            int shownCount = badgeCount;
            String shownText = count;
            final class DisableFabContent extends Lambda implements kotlin.jvm.functions.Function2 {
                DisableFabContent() {
                    super(2);
                }

                public final void invoke(l_2 contentComposer, int contentChanged) {
                    if ((contentChanged & 11) == 2 && contentComposer.u()) {
                        contentComposer.B();
                    } else {
                        if (o_2.I()) {
                            o_2.U(1267056098, contentChanged, -1,
                                    "com.example.rtcp_ui.ui.components.DisableFab.<anonymous> (Buttons.kt:204)");
                        }
                        h0.h_2.a_2 modifierCompanion = h0.h_2.a_5;
                        h0.h_2 boxModifier = m_2.s(modifierCompanion, i_2.g(56));
                        int fabCount = shownCount;
                        r0.d_2 fabIcon = icon;
                        String badgeText = shownText;
                        contentComposer.f(733328855);
                        h0.b_2.a_2 alignments = h0.b_2.a;
                        G_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.n(), false, contentComposer, 0);
                        contentComposer.f(-1323940314);
                        int compositeKeyHash = j_2.a(contentComposer, 0);
                        w_2 localMap = contentComposer.F();
                        C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
                        kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
                        Function3 boxContent = A0.w_2.a(boxModifier);
                        if (!(contentComposer.v() instanceof V.f_2)) {
                            j_2.c();
                        }
                        contentComposer.t();
                        if (contentComposer.o()) {
                            contentComposer.g(constructor);
                        } else {
                            contentComposer.I();
                        }
                        l_2 updater = A1_2.a(contentComposer);
                        A1_2.b(updater, measurePolicy, nodeFactory.c());
                        A1_2.b(updater, localMap, nodeFactory.e());
                        kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.b();
                        if (updater.o() || !Intrinsics.areEqual(updater.h(), compositeKeyHash)) {
                            updater.K(compositeKeyHash);
                            updater.G(compositeKeyHash, setKeyHash);
                        }
                        boxContent.invoke(V0_2.a(V0_2.b(contentComposer)), contentComposer, 0);
                        contentComposer.f(2058660585);
                        B.e_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                        h0.h_2 fabModifier = m_2.f(modifierCompanion, 0.0F, 1, null);
                        long containerColor = AppColors.getDisabledContainer();
                        long contentColor = AppColors.getDisabledContent();
                        // This constant is 12779568 + 24582, the one used by the enabled Fab. Slot
                        // 1 reads 6 and slot 5 reads 24576, because the action and both colors
                        // here are fixed values.
                        b0_2.b(DisableFabEmptyAction.INSTANCE, fabModifier, null, null, containerColor, contentColor, null,
                                d0.c_2.b(contentComposer, 286875354, true, new DisableFabStarIcon(fabIcon)), contentComposer,
                                12804150, 76);
                        contentComposer.f(1970098111);
                        // Badge is only drawn for a non-zero count
                        if (fabCount != 0) {
                            h0.h_2 badgeModifier = boxScope.b(androidx.compose.foundation.c_2.c(modifierCompanion,
                                    AppColors.getDisabledContent(), H.h_2.d(i_2.g(24))), alignments.m());
                            h0.b_2 badgeAlignment = alignments.d();
                            contentComposer.f(733328855);
                            G_2 badgeMeasurePolicy = androidx.compose.foundation.layout.d_2.g(badgeAlignment, false,
                                    contentComposer, 6);
                            contentComposer.f(-1323940314);
                            int badgeKeyHash = j_2.a(contentComposer, 0);
                            w_2 badgeLocalMap = contentComposer.F();
                            kotlin.jvm.functions.Function0 badgeConstructor = nodeFactory.a();
                            Function3 badgeContent = A0.w_2.a(badgeModifier);
                            if (!(contentComposer.v() instanceof V.f_2)) {
                                j_2.c();
                            }
                            contentComposer.t();
                            if (contentComposer.o()) {
                                contentComposer.g(badgeConstructor);
                            } else {
                                contentComposer.I();
                            }
                            l_2 badgeUpdater = A1_2.a(contentComposer);
                            A1_2.b(badgeUpdater, badgeMeasurePolicy, nodeFactory.c());
                            A1_2.b(badgeUpdater, badgeLocalMap, nodeFactory.e());
                            kotlin.jvm.functions.Function2 badgeSetKeyHash = nodeFactory.b();
                            if (badgeUpdater.o() || !Intrinsics.areEqual(badgeUpdater.h(), badgeKeyHash)) {
                                badgeUpdater.K(badgeKeyHash);
                                badgeUpdater.G(badgeKeyHash, badgeSetKeyHash);
                            }
                            badgeContent.invoke(V0_2.a(V0_2.b(contentComposer)), contentComposer, 0);
                            contentComposer.f(2058660585);
                            float horizontalPadding = 4;
                            Z0_2.b(badgeText,
                                    androidx.compose.foundation.layout.j_2.m(modifierCompanion, i_2.g(horizontalPadding),
                                    0.0F, i_2.g(horizontalPadding), 0.0F, 10, null), AppColors.getFabContent(), 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBadgeTextStyle(),
                                    contentComposer, 432, 1572864, 65528);
                            // These closing calls mirror the badge box's f(...) and t() calls in
                            // reverse. Keep them paired.
                            contentComposer.P();
                            contentComposer.Q();
                            contentComposer.P();
                            contentComposer.P();
                        }
                        contentComposer.P();
                        contentComposer.P();
                        contentComposer.Q();
                        contentComposer.P();
                        contentComposer.P();
                        if (o_2.I()) {
                            o_2.T();
                        }
                    }
                }

                @Override
                public Object k(Object o, Object o1) {
                    invoke((l_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content is passed together with NoRippleTheme.INSTANCE. Its key 1267056098 is
            // the same one passed to o_2.U inside DisableFabContent.
            v_2.a(p_2.d().c(NoRippleTheme.INSTANCE), d0.c_2.b(composer, 1267056098, true, new DisableFabContent()),
                    composer, 56);
            if (o_2.I()) {
                o_2.T();
            }
        }
        // Register a restart block so the composable can recompose on its own
        T0_2 scope = composer.x();
        if (scope != null) {
            // badgeCount may have been reassigned, so the local class captures this copy. defaults
            // is passed again, so an omitted count becomes 0 again on restart.
            int retryCount = badgeCount;
            final class DisableFabRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                DisableFabRetry() {
                    super(2);
                }

                public final void invoke(l_2 retryComposer, int retryChanged) {
                    // Passes the original changed and defaults rather than dirty, with bit 0
                    // forced on before J0_2.a.
                    Buttons.DisableFab(icon, retryCount, retryComposer, J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object o, Object o1) {
                    invoke((l_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new DisableFabRetry());
        }
    }

    /**
     * The slots in dirty are enabled 14, icon 112, containerColor 896, badgeCount 7168 and
     * onClickAction 57344. Defaults bits 1, 2, 4, 8 and 16 mark the same parameters as omitted,
     * and an omitted badgeCount becomes 0.
     */
    public static final void Fab(boolean enabled, r0.d_2 icon, long containerColor, int badgeCount,
            kotlin.jvm.functions.Function0 onClickAction, l_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        l_2 composer = parentComposer.r(-781195891);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.d(enabled) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.S(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.k(containerColor) ? 256 : 128;
        }
        int badgeCountDefault = defaults & 8;
        if (badgeCountDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.j(badgeCount) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= composer.m(onClickAction) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 plus two of the three bits in each of the five slots, and 9362
        // requires every slot to read 2 or 6. A single slot holding 4 (a true result from the
        // check above) or any set bit 0 sends the call through the full body.
        if ((46811 & dirty) == 9362 && composer.u()) {
            composer.B();
        } else {
            if (badgeCountDefault != 0) {
                badgeCount = 0;
            }
            if (o_2.I()) {
                o_2.U(-781195891, dirty, -1, "com.example.rtcp_ui.ui.components.Fab (Buttons.kt:150)");
            }
            // The disabled path ignores containerColor and onClickAction. The shifts move icon's
            // slot (bits 4-6) down to 1-3 and badgeCount's slot (bits 10-12) to 4-6, which is
            // DisableFab's layout. Example: icon 32 becomes 4, and badgeCount 2048 becomes 32.
            if (!enabled) {
                composer.f(-2036637880);
                DisableFab(icon, badgeCount, composer, dirty >> 6 & 112 | dirty >> 3 & 14, 0);
                composer.P();
            } else {
                composer.f(-2036529225);
                // Same cap as in DisableFab: counts above 99 show "99+".
                String count = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
                h0.h_2.a_2 modifierCompanion = h0.h_2.a_5;
                h0.h_2 boxModifier = m_2.s(modifierCompanion, i_2.g(56));
                composer.f(733328855);
                h0.b_2.a_2 alignments = h0.b_2.a;
                G_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.n(), false, composer, 0);
                composer.f(-1323940314);
                int compositeKeyHash = j_2.a(composer, 0);
                w_2 localMap = composer.F();
                C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
                kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
                Function3 boxContent = A0.w_2.a(boxModifier);
                if (!(composer.v() instanceof V.f_2)) {
                    j_2.c();
                }
                composer.t();
                if (composer.o()) {
                    composer.g(constructor);
                } else {
                    composer.I();
                }
                l_2 updater = A1_2.a(composer);
                A1_2.b(updater, measurePolicy, nodeFactory.c());
                A1_2.b(updater, localMap, nodeFactory.e());
                kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.b();
                if (updater.o() || !Intrinsics.areEqual(updater.h(), compositeKeyHash)) {
                    updater.K(compositeKeyHash);
                    updater.G(compositeKeyHash, setKeyHash);
                }
                boxContent.invoke(V0_2.a(V0_2.b(composer)), composer, 0);
                composer.f(2058660585);
                B.e_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                h0.h_2 fabModifier = m_2.f(modifierCompanion, 0.0F, 1, null);
                long contentColor = AppColors.getFabContent();
                composer.f(-1257738804);
                // Remembered click wrapper is rebuilt only when the callback changed
                int clickChanged = (dirty & 57344) == 16384 ? 1 : 0;
                Object remembered = composer.h();
                if (clickChanged != 0 || remembered == l_2.a.a()) {
                    final class FabClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
                        FabClickAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            performAction();
                            return Unit.INSTANCE;
                        }

                        public final void performAction() {
                            onClickAction.invoke();
                        }
                    }
                    remembered = new FabClickAction();
                    composer.K(remembered);
                }
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                composer.P();
                final class FabStarIcon extends Lambda implements kotlin.jvm.functions.Function2 {
                    FabStarIcon() {
                        super(2);
                    }

                    public final void invoke(l_2 iconComposer, int iconChanged) {
                        if ((iconChanged & 11) == 2 && iconComposer.u()) {
                            iconComposer.B();
                        } else {
                            if (o_2.I()) {
                                o_2.U(1009748281, iconChanged, -1,
                                        "com.example.rtcp_ui.ui.components.Fab.<anonymous>.<anonymous> (Buttons.kt:165)");
                            }
                            // The size argument is 21 here, against 28 in DisableFabStarIcon.
                            h0.h_2 iconModifier = m_2.s(h0.h_2.a_5, i_2.g(21));
                            d0_2.b(icon, "star_icon", iconModifier, 0L, iconComposer, 432, 8);
                            if (o_2.I()) {
                                o_2.T();
                            }
                        }
                    }

                    @Override
                    public Object k(Object o, Object o1) {
                        invoke((l_2) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The shift moves containerColor's slot (mask 896) into the fifth slot (mask
                // 57344), and containerColor is the fifth argument. 12779568 supplies the
                // remaining fixed bits.
                b0_2.b(onClick, fabModifier, null, null, containerColor, contentColor, null,
                        d0.c_2.b(composer, 1009748281, true, new FabStarIcon()), composer,
                        dirty << 6 & 57344 | 12779568, 76);
                composer.f(-1257728517);
                // Badge is only drawn for a non-zero count
                if (badgeCount != 0) {
                    // The badge background is getBadgeBackground here and getDisabledContent in
                    // DisableFab. The text color getFabContent is shared by both.
                    h0.h_2 badgeModifier = boxScope.b(androidx.compose.foundation.c_2.c(modifierCompanion,
                            AppColors.getBadgeBackground(), H.h_2.d(i_2.g(24))), alignments.m());
                    h0.b_2 badgeAlignment = alignments.d();
                    composer.f(733328855);
                    G_2 badgeMeasurePolicy = androidx.compose.foundation.layout.d_2.g(badgeAlignment, false, composer, 6);
                    composer.f(-1323940314);
                    int badgeKeyHash = j_2.a(composer, 0);
                    w_2 badgeLocalMap = composer.F();
                    kotlin.jvm.functions.Function0 badgeConstructor = nodeFactory.a();
                    Function3 badgeContent = A0.w_2.a(badgeModifier);
                    if (!(composer.v() instanceof V.f_2)) {
                        j_2.c();
                    }
                    composer.t();
                    if (composer.o()) {
                        composer.g(badgeConstructor);
                    } else {
                        composer.I();
                    }
                    l_2 badgeUpdater = A1_2.a(composer);
                    A1_2.b(badgeUpdater, badgeMeasurePolicy, nodeFactory.c());
                    A1_2.b(badgeUpdater, badgeLocalMap, nodeFactory.e());
                    kotlin.jvm.functions.Function2 badgeSetKeyHash = nodeFactory.b();
                    if (badgeUpdater.o() || !Intrinsics.areEqual(badgeUpdater.h(), badgeKeyHash)) {
                        badgeUpdater.K(badgeKeyHash);
                        badgeUpdater.G(badgeKeyHash, badgeSetKeyHash);
                    }
                    badgeContent.invoke(V0_2.a(V0_2.b(composer)), composer, 0);
                    composer.f(2058660585);
                    float horizontalPadding = 4;
                    Z0_2.b(count, androidx.compose.foundation.layout.j_2.m(modifierCompanion, i_2.g(horizontalPadding),
                            0.0F, i_2.g(horizontalPadding), 0.0F, 10, null), AppColors.getFabContent(), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBadgeTextStyle(), composer,
                            432, 1572864, 65528);
                    composer.P();
                    composer.Q();
                    composer.P();
                    composer.P();
                }
                // These close the box and the branch group opened with -2036529225, in reverse
                // order of opening.
                composer.P();
                composer.P();
                composer.Q();
                composer.P();
                composer.P();
                composer.P();
            }
            if (o_2.I()) {
                o_2.T();
            }
        }
        // Register a restart block so the composable can recompose on its own
        T0_2 scope = composer.x();
        if (scope != null) {
            // Same effectively final copy as in DisableFab, for the same reason.
            int retryCount = badgeCount;
            final class FabRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                FabRetry() {
                    super(2);
                }

                public final void invoke(l_2 retryComposer, int retryChanged) {
                    Buttons.Fab(enabled, icon, containerColor, retryCount, onClickAction, retryComposer,
                            J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object o, Object o1) {
                    invoke((l_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new FabRetry());
        }
    }

    /**
     * The slots are modifier 14, color 112, text 896, onClickAction 7168 and contentPadding 57344.
     * When defaults & 16 is set, the padding is 8 on all four sides.
     */
    public static final void GhostButton(h0.h_2 modifier, long color, String text, kotlin.jvm.functions.Function0 onClickAction,
            B.F_2 contentPadding, l_2 parentComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        l_2 composer = parentComposer.r(-1009540727);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.S(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.k(color) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.S(text) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.m(onClickAction) ? 2048 : 1024;
        }
        int paddingDefault = defaults & 16;
        B.F_2 paddingValues;
        if (paddingDefault != 0) {
            dirty |= 24576;
            // paddingValues is assigned on every path so the restart block can capture it. After
            // the B() path it still holds contentPadding.
            paddingValues = contentPadding;
        } else if ((57344 & changed) == 0) {
            paddingValues = contentPadding;
            dirty |= composer.S(contentPadding) ? 16384 : 8192;
        } else {
            paddingValues = contentPadding;
        }
        if ((46811 & dirty) == 9362 && composer.u()) {
            composer.B();
        } else {
            if (paddingDefault != 0) {
                float padding = 8;
                paddingValues = androidx.compose.foundation.layout.j_2.d(i_2.g(padding), i_2.g(padding),
                        i_2.g(padding), i_2.g(padding));
            }
            if (o_2.I()) {
                o_2.U(-1009540727, dirty, -1, "com.example.rtcp_ui.ui.components.GhostButton (Buttons.kt:41)");
            }
            // The modifier is wrapped in this order: paddingValues, then the background, then the
            // click step. Keep this order when editing.
            h0.h_2 backgroundModifier = androidx.compose.foundation.c_2.c(
                    androidx.compose.foundation.layout.j_2.h(modifier, paddingValues), t0_2.b.e(), Q1_2.a());
            composer.f(-1444766725);
            // The source is created only while the slot holds the l_2.a.a() marker; later passes
            // reuse it.
            Object remembered = composer.h();
            if (remembered == l_2.a.a()) {
                remembered = A.l_2.a();
                composer.K(remembered);
            }
            A.m_2 interactionSource = (A.m_2) remembered;
            composer.P();
            h0.h_2 clickableModifier = androidx.compose.foundation.e_2.c(backgroundModifier, interactionSource, null,
                    true, null, null, onClickAction, 24, null);
            composer.f(733328855);
            G_2 centeredMeasurePolicy = androidx.compose.foundation.layout.d_2.g(h0.b_2.a.n(), false, composer, 0);
            composer.f(-1323940314);
            int compositeKeyHash = j_2.a(composer, 0);
            w_2 localMap = composer.F();
            C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
            kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
            Function3 boxContent = A0.w_2.a(clickableModifier);
            if (!(composer.v() instanceof V.f_2)) {
                j_2.c();
            }
            composer.t();
            if (composer.o()) {
                composer.g(constructor);
            } else {
                composer.I();
            }
            l_2 updater = A1_2.a(composer);
            A1_2.b(updater, centeredMeasurePolicy, nodeFactory.c());
            A1_2.b(updater, localMap, nodeFactory.e());
            kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.b();
            if (updater.o() || !Intrinsics.areEqual(updater.h(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.G(compositeKeyHash, setKeyHash);
            }
            boxContent.invoke(V0_2.a(V0_2.b(composer)), composer, 0);
            composer.f(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            int textAlign = T0.j_2.b.a();
            J_2 textStyle = AppTypography.getButtonTextStyle();
            // Text's slot (mask 896) shifts down to mask 14 and color's slot (mask 112) shifts up
            // to mask 896, matching text as the first argument and color as the third. Example:
            // text 256 becomes 4, and color 32 becomes 256.
            Z0_2.b(text, null, color, 0L, null, null, null, 0L, null, T0.j_2.h(textAlign), 0L, 0, false, 0, 0, null,
                    textStyle, composer, dirty >> 6 & 14 | dirty << 3 & 896, 1572864, 65018);
            composer.P();
            composer.Q();
            composer.P();
            composer.P();
            if (o_2.I()) {
                o_2.T();
            }
        }
        // Register a restart block so the composable can recompose on its own
        T0_2 scope = composer.x();
        if (scope != null) {
            // paddingValues is reassigned above, so this copy is what gets captured. defaults is
            // passed again, so an omitted padding is recomputed on restart.
            B.F_2 retryPadding = paddingValues;
            final class GhostButtonRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                GhostButtonRetry() {
                    super(2);
                }

                public final void invoke(l_2 retryComposer, int retryChanged) {
                    Buttons.GhostButton(modifier, color, text, onClickAction, retryPadding, retryComposer,
                            J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object o, Object o1) {
                    invoke((l_2) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new GhostButtonRetry());
        }
    }
}
