package app.controlpanels;

import A0.G_2;

import B.F_2;
import B.M_2;
import B.P_2;
import B.S_2;

import L.K0_2;
import L.Z0_2;
import L.d0_2;
import L.k_2;
import L.n_2;

import Q.x_2;

import V.A1_2;
import V.J0_2;
import V.T0_2;
import V.V0_2;
import V.l_2;
import V.o_2;
import V.p0_2;
import V.v1_2;
import V.w_2;

import V0.i_2;
import V0.y_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorPalette;

/**
 * Control-panel pieces for a call screen. Each function takes the composer plus int flag words. In
 * each word, bit 0 is reserved and every argument owns a 3-bit slot starting at bit 1. A slot gets
 * 4 when the check on the argument returns true, 2 when it returns false, and 6 when defaults
 * supplies the argument.
 */
public abstract class ControlPanelsKt {
    /**
     * Shows a snackbar with a message and one action button. The three arguments use the slots 14,
     * 112 and 896 of changed. A slot the caller has already filled is taken as given and not
     * checked again.
     */
    public static final void customSnackbar(final String message, final String actionButtonText, final kotlin.jvm.functions.Function0 onActionButtonClick, l_2 composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(actionButtonText, "actionButtonText");
        Intrinsics.checkNotNullParameter(onActionButtonClick, "onActionButtonClick");
        l_2 startRestartGroup = composer.r(1575082437);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.S(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.S(actionButtonText) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.m(onActionButtonClick) ? 256 : 128;
        }
        // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2 + 16 + 128. The body is skipped only
        // when bit 0 is clear, every slot holds 2 or 6 (never 4), and u() is true.
        if ((dirty & 731) != 146 || !startRestartGroup.u()) {
            if (o_2.I()) {
                o_2.U(1575082437, dirty, -1, "com.example.callui.ui.components.CustomSnackbar (ControlPanels.kt:471)");
            }
            S_2.a(SizeKt.i(h0.h_2.a_5, i_2.g(16)), startRestartGroup, 6);
            K0_2.c(PaddingKt.k(h0.h_2.a_5, i_2.g(16), 0.0f, 2, null), d0.c_2.b(startRestartGroup, 476326994, true, new Function2() {
                // Action button of the snackbar
                public final void render(l_2 nestedComposer, int flags) {
                    if ((flags & 11) != 2 || !nestedComposer.u()) {
                        if (o_2.I()) {
                            o_2.U(476326994, flags, -1, "com.example.callui.ui.components.CustomSnackbar.<anonymous> (ControlPanels.kt:476)");
                        }
                        Buttons.GhostButton(h0.h_2.a_5, ColorPalette.getPrimary(), actionButtonText, onActionButtonClick, PaddingKt.a(i_2.g(4)), nestedComposer, 24630, 0);
                        if (o_2.I()) {
                            o_2.T();
                        }
                        return;
                    }
                    nestedComposer.B();
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }), false, null, ColorPalette.getSnackbarContainer(), 0L, 0.0f, d0.c_2.b(startRestartGroup, 1493388684, true, new Function2() {
                // Message text of the snackbar
                public final void render(l_2 nestedComposer, int flags) {
                    if ((flags & 11) != 2 || !nestedComposer.u()) {
                        if (o_2.I()) {
                            o_2.U(1493388684, flags, -1, "com.example.callui.ui.components.CustomSnackbar.<anonymous> (ControlPanels.kt:486)");
                        }
                        Z0_2.b(message, PaddingKt.m(h0.h_2.a_5, i_2.g(16), i_2.g(12), 0.0f, i_2.g(12), 4, null), ColorPalette.getOnSurface(), y_2.f(14), null, N0.F_2.e.e(), null, y_2.d(0.25d), null, null, 0L, 0, false, 0, 0, null, null, nestedComposer, 12783024, 0, 130896);
                        if (o_2.I()) {
                            o_2.T();
                        }
                        return;
                    }
                    nestedComposer.B();
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }), startRestartGroup, 12607542, 108);
            if (o_2.I()) {
                o_2.T();
            }
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            // Recomposes this snackbar when its scope is invalidated
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    // Bit 0 set here makes the test against 146 fail, so this path always reruns
                    // the body.
                    ControlPanelsKt.customSnackbar(message, actionButtonText, onActionButtonClick, nestedComposer, J0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * End-call button: 48 units, primary colour, end-call icon. Only onClickAction is tracked, in
     * slot 14.
     */
    public static final void endCallButton(final kotlin.jvm.functions.Function0 onClickAction, l_2 composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        l_2 startRestartGroup = composer.r(358802974);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.m(onClickAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 11 keeps bits 0, 1 and 3. Equality with 2 needs bit 0 clear and slot 14 holding 2 or 6.
        if ((dirty & 11) != 2 || !startRestartGroup.u()) {
            if (o_2.I()) {
                o_2.U(358802974, dirty, -1, "com.example.callui.ui.components.EndCallButton (ControlPanels.kt:290)");
            }
            h0.h_2 size = SizeKt.s(h0.h_2.a_5, i_2.g(48));
            k_2 colors = L.l_2.a.a(ColorPalette.getPrimary(), ColorPalette.getSurface(), 0L, 0L, startRestartGroup, L.l_2.l << 12 | 54, 12);
            H.g_2 shape = H.h_2.g();
            F_2 padding = PaddingKt.a(i_2.g(12));
            // dirty & 14 passes this function's slot for onClickAction straight into the first
            // slot of the inner call. The constant bits cover the arguments built here.
            n_2.a(onClickAction, size, false, null, null, shape, null, colors, padding, ControlPanelIcons.instance.getCallEndIcon(), startRestartGroup, dirty & 14 | 0x36006030, 76);
            if (o_2.I()) {
                o_2.T();
            }
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    ControlPanelsKt.endCallButton(onClickAction, nestedComposer, J0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Mic toggle drawn as a round box. Bit value 1 of defaults means size was not supplied, so 48
     * is used. Bits 2, 4 and 8 mark the other arguments as defaulted and set their slots to 6.
     */
    public static final void micButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onMicStatusChanged, l_2 composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onMicStatusChanged, "onMicStatusChanged");
        l_2 startRestartGroup = composer.r(-140118178);
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.i(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.d(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.d(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.m(onMicStatusChanged) ? 2048 : 1024;
        }
        // 5851 keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12. 1170 is 2 + 16 + 128 + 1024, which means
        // each of the four slots must read 2 or 6.
        if ((dirty & 5851) != 1170 || !startRestartGroup.u()) {
            float buttonSize;
            if (defaultSize != 0) {
                buttonSize = i_2.g(48);
            } else {
                buttonSize = size;
            }
            if (o_2.I()) {
                o_2.U(-140118178, dirty, -1, "com.example.callui.ui.components.MicButton (ControlPanels.kt:167)");
            }
            // Selected swaps the palette: surface background, primary icon and surface border,
            // against secondary background, surface icon and outline border. The icon also follows
            // selected.
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            r0.d_2 micIcon = selected ? Q.p_2.a(M.d_2.a) : Q.o_2.a(M.d_2.a);
            // Modifiers are applied in this order: clickable, background, border, 12 padding,
            // alpha. The whole box is clickable, and at the default 48 the inner area is 48 − 2 ×
            // 12 = 24, the same as the icon's 24.
            h0.h_2 sizeModifier = SizeKt.s(h0.h_2.a_5, buttonSize);
            startRestartGroup.f(-1062701741);
            // A new interaction source is made only when the stored value equals l_2.a.a(). After
            // that, the stored instance is returned.
            Object rememberedValue = startRestartGroup.h();
            if (rememberedValue == l_2.a.a()) {
                rememberedValue = A.l_2.a();
                startRestartGroup.K(rememberedValue);
            }
            A.m_2 interactionSource = (A.m_2) rememberedValue;
            startRestartGroup.P();
            // Dimmed to 40% opacity while disabled
            h0.h_2 modifier = k0.a_2.a(PaddingKt.i(x.e_2.f(BackgroundKt.c(ClickableKt.c(sizeModifier, interactionSource, null, true, null, null, onMicStatusChanged, 24, null), backgroundColor, H.h_2.g()), i_2.g(1), borderColor, H.h_2.g()), i_2.g(12)), enabled ? 1.0f : 0.4f);
            h0.b_2 alignment = h0.b_2.a.d();
            startRestartGroup.f(733328855);
            G_2 rememberBoxMeasurePolicy = BoxKt.g(alignment, false, startRestartGroup, 6);
            startRestartGroup.f(-1323940314);
            int currentCompositeKeyHash = V.j_2.a(startRestartGroup, 0);
            w_2 currentCompositionLocalMap = startRestartGroup.F();
            C0.g_2.a_2 companion = C0.g_2.a_5;
            kotlin.jvm.functions.Function0 constructor = companion.a();
            Function3 materializerOf = A0.w_2.a(modifier);
            if (!(startRestartGroup.v() instanceof V.f_2)) {
                V.j_2.c();
            }
            startRestartGroup.t();
            if (startRestartGroup.o()) {
                startRestartGroup.g(constructor);
            } else {
                startRestartGroup.I();
            }
            l_2 updater = A1_2.a(startRestartGroup);
            A1_2.b(updater, rememberBoxMeasurePolicy, companion.c());
            A1_2.b(updater, currentCompositionLocalMap, companion.e());
            Function2 setCompositeKeyHash = companion.b();
            // The key hash is written only when o() is true or the stored value differs from
            // currentCompositeKeyHash.
            if (updater.o() || !Intrinsics.areEqual(updater.h(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.K(Integer.valueOf(currentCompositeKeyHash));
                updater.G(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(V0_2.a(V0_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.f(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            d0_2.b(micIcon, "mic_icon", SizeKt.s(h0.h_2.a_5, i_2.g(24)), iconColor, startRestartGroup, 432, 0);
            // These four closing calls mirror, in reverse, f(733328855), f(-1323940314), t() and
            // f(2058660585) above. Their count and order must stay matched.
            startRestartGroup.P();
            startRestartGroup.Q();
            startRestartGroup.P();
            startRestartGroup.P();
            if (o_2.I()) {
                o_2.T();
            }
            // The resolved size goes to the restart lambda. defaults is passed on unchanged, so on
            // that call bit 1 still replaces the size with 48.
            size = buttonSize;
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            final float restartSize = size;
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    ControlPanelsKt.micButton(restartSize, enabled, selected, onMicStatusChanged, nestedComposer, J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * More button: 48 units, 1-unit border, more icon.
     */
    public static final void moreButton(final kotlin.jvm.functions.Function0 onClickAction, l_2 composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        l_2 startRestartGroup = composer.r(-412669002);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.m(onClickAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) != 2 || !startRestartGroup.u()) {
            if (o_2.I()) {
                o_2.U(-412669002, dirty, -1, "com.example.callui.ui.components.MoreButton (ControlPanels.kt:310)");
            }
            h0.h_2 size = SizeKt.s(h0.h_2.a_5, i_2.g(48));
            k_2 colors = L.l_2.a.a(ColorPalette.getSecondary(), ColorPalette.getSurface(), 0L, 0L, startRestartGroup, L.l_2.l << 12 | 54, 12);
            H.g_2 shape = H.h_2.g();
            F_2 padding = PaddingKt.a(i_2.g(12));
            x.g_2 border = x.h_2.a(i_2.g(1), ColorPalette.getBorder());
            startRestartGroup.f(-362899673);
            // The remembered click wrapper is rebuilt when the callback changes
            boolean invalid = (dirty & 14) == 4;
            // Only a slot value of 4 rebuilds the wrapper; 2 or 6 keeps the stored one. A stored
            // value equal to l_2.a.a() always leads to a new one.
            Object rememberedValue = startRestartGroup.h();
            if (invalid || rememberedValue == l_2.a.a()) {
                rememberedValue = new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        invokeClickAction();
                        return kotlin.Unit.INSTANCE;
                    }

                    public final void invokeClickAction() {
                        onClickAction.invoke();
                    }
                };
                startRestartGroup.K(rememberedValue);
            }
            kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) rememberedValue;
            startRestartGroup.P();
            // The button receives the remembered wrapper, not onClickAction itself.
            n_2.a(clickAction, size, false, null, null, shape, border, colors, padding, ControlPanelIcons.instance.getMoreIcon(), startRestartGroup, 907542576, 28);
            if (o_2.I()) {
                o_2.T();
            }
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    ControlPanelsKt.moreButton(onClickAction, nestedComposer, J0_2.a(changed | 1));
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Row of call controls, in this order: mic always, then video, screen share, end-call always,
     * then more. Video, screen share and more appear only when their flags are set. changed
     * carries ten slots (modifier through showVideoButton) and changed1 carries six
     * (showMoreButton through endCallClickAction). Each defaults bit covers one argument across
     * both words, for example 1024 for showMoreButton.
     */
    public static final void primaryControlPanel(h0.h_2 modifier, final p0_2 isScreenSharingInProgress, final p0_2 micMuted, final p0_2 camMuted, final p0_2 isNetworkConnected, final p0_2 enableAudioRestricted, final p0_2 enableVideoRestricted, final v1_2 screenShareRestricted, final boolean showScreenShareButton, final boolean showVideoButton, final boolean showMoreButton, final kotlin.jvm.functions.Function0 onScreenShareClickAction, final kotlin.jvm.functions.Function0 onMoreClickAction, final kotlin.jvm.functions.Function0 micClickAction, final kotlin.jvm.functions.Function0 videoOffClickAction, final kotlin.jvm.functions.Function0 endCallClickAction, l_2 composer, final int changed, final int changed1, final int defaults) {
        int dirty;
        int dirty1;
        h0.h_2 currentModifier = modifier;
        Intrinsics.checkNotNullParameter(isScreenSharingInProgress, "isScreenSharingInProgress");
        Intrinsics.checkNotNullParameter(micMuted, "micMuted");
        Intrinsics.checkNotNullParameter(camMuted, "camMuted");
        Intrinsics.checkNotNullParameter(isNetworkConnected, "isNetworkConnected");
        Intrinsics.checkNotNullParameter(enableAudioRestricted, "enableAudioRestricted");
        Intrinsics.checkNotNullParameter(enableVideoRestricted, "enableVideoRestricted");
        Intrinsics.checkNotNullParameter(screenShareRestricted, "screenShareRestricted");
        Intrinsics.checkNotNullParameter(onScreenShareClickAction, "onScreenShareClickAction");
        Intrinsics.checkNotNullParameter(onMoreClickAction, "onMoreClickAction");
        Intrinsics.checkNotNullParameter(micClickAction, "micClickAction");
        Intrinsics.checkNotNullParameter(videoOffClickAction, "videoOffClickAction");
        Intrinsics.checkNotNullParameter(endCallClickAction, "endCallClickAction");
        l_2 startRestartGroup = composer.r(-1835018902);
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.S(currentModifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.S(isScreenSharingInProgress) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.S(micMuted) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.S(camMuted) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.S(isNetworkConnected) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= startRestartGroup.S(enableAudioRestricted) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= startRestartGroup.S(enableVideoRestricted) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= startRestartGroup.S(screenShareRestricted) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((234881024 & changed) == 0) {
            dirty |= startRestartGroup.d(showScreenShareButton) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= startRestartGroup.d(showVideoButton) ? 536870912 : 268435456;
        }
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (startRestartGroup.d(showMoreButton) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            dirty1 |= startRestartGroup.m(onScreenShareClickAction) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 896) == 0) {
            dirty1 |= startRestartGroup.m(onMoreClickAction) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 7168) == 0) {
            dirty1 |= startRestartGroup.m(micClickAction) ? 2048 : 1024;
        }
        if ((defaults & 16384) != 0) {
            dirty1 |= 24576;
        } else if ((57344 & changed1) == 0) {
            dirty1 |= startRestartGroup.m(videoOffClickAction) ? 16384 : 8192;
        }
        if ((defaults & 32768) != 0) {
            dirty1 |= 196608;
        } else if ((458752 & changed1) == 0) {
            dirty1 |= startRestartGroup.m(endCallClickAction) ? 131072 : 65536;
        }
        // 0x5b6db6db against 0x12492492 tests bit 0 and the ten slots of dirty. 0x5b6db against
        // 0x12492 does the same for the six slots of dirty1. Each slot must hold 2 or 6.
        if ((0x5b6db6db & dirty) != 306783378 || (0x5b6db & dirty1) != 74898 || !startRestartGroup.u()) {
            // A defaulted modifier resolves to h0.h_2.a_5. The restart lambda captures this
            // resolved value.
            currentModifier = defaultModifier != 0 ? h0.h_2.a_5 : currentModifier;
            if (o_2.I()) {
                o_2.U(-1835018902, dirty, dirty1, "com.example.callui.ui.components.PrimaryControlPanel (ControlPanels.kt:43)");
            }
            // Tighter spacing when all optional buttons are shown
            B.b_2.e_2 spacedBy = B.b_2.a.m(i_2.g(showVideoButton && showScreenShareButton && showMoreButton ? 24 : 32));
            startRestartGroup.f(693286680);
            G_2 measurePolicy = M_2.a(spacedBy, h0.b_2.a.k(), startRestartGroup, 0);
            startRestartGroup.f(-1323940314);
            int currentCompositeKeyHash = V.j_2.a(startRestartGroup, 0);
            w_2 currentCompositionLocalMap = startRestartGroup.F();
            C0.g_2.a_2 companion = C0.g_2.a_5;
            kotlin.jvm.functions.Function0 constructor = companion.a();
            Function3 materializerOf = A0.w_2.a(currentModifier);
            if (!(startRestartGroup.v() instanceof V.f_2)) {
                V.j_2.c();
            }
            startRestartGroup.t();
            if (startRestartGroup.o()) {
                startRestartGroup.g(constructor);
            } else {
                startRestartGroup.I();
            }
            l_2 updater = A1_2.a(startRestartGroup);
            A1_2.b(updater, measurePolicy, companion.c());
            A1_2.b(updater, currentCompositionLocalMap, companion.e());
            Function2 setCompositeKeyHash = companion.b();
            if (updater.o() || !Intrinsics.areEqual(updater.h(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.K(Integer.valueOf(currentCompositeKeyHash));
                updater.G(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(V0_2.a(V0_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.f(2058660585);
            P_2 rowScope = P_2.a;
            // The mic is enabled when audio is not restricted and either the network is connected
            // or the mic is not muted. Offline and muted gives false; offline and live gives true.
            boolean micEnabled = !(Boolean) enableAudioRestricted.getValue_2() && ((Boolean) isNetworkConnected.getValue_2() || !(Boolean) micMuted.getValue_2());
            boolean micSelected = (Boolean) micMuted.getValue_2();
            // micClickAction sits in bits 10-12 of dirty1, the same 7168 slot micButton uses for
            // its callback, so it passes through unshifted. The 6 marks the constant 48 size slot.
            micButton(i_2.g(48), micEnabled, micSelected, micClickAction, startRestartGroup, dirty1 & 7168 | 6, 0);
            startRestartGroup.f(-1029945606);
            if (showVideoButton) {
                // Same enable rule as the mic, with video restriction and camMuted. The 0.0f size
                // is never read, because defaults 1 makes the button use 48. dirty1 >> 3 moves
                // videoOffClickAction from 57344 (bits 13-15) down to 7168.
                videoOffButton(0.0f, !(Boolean) enableVideoRestricted.getValue_2() && ((Boolean) isNetworkConnected.getValue_2() || !(Boolean) camMuted.getValue_2()), (Boolean) camMuted.getValue_2(), videoOffClickAction, startRestartGroup, dirty1 >> 3 & 7168, 1);
            }
            startRestartGroup.P();
            startRestartGroup.f(-1029936158);
            if (showScreenShareButton) {
                // Enabled unless screen share is restricted, and selected while sharing is in
                // progress. dirty1 << 6 moves onScreenShareClickAction from 112 (bits 4-6) up to
                // 7168. The 0.0f size is again replaced by 48.
                screenShareButton(0.0f, !(Boolean) screenShareRestricted.getValue_2(), (Boolean) isScreenSharingInProgress.getValue_2(), onScreenShareClickAction, startRestartGroup, dirty1 << 6 & 7168, 1);
            }
            startRestartGroup.P();
            // dirty1 >> 15 moves endCallClickAction from 458752 (bits 16-18) into slot 14.
            endCallButton(endCallClickAction, startRestartGroup, dirty1 >> 15 & 14);
            startRestartGroup.f(-1029925772);
            if (showMoreButton) {
                // dirty1 >> 6 moves onMoreClickAction from 896 (bits 7-9) into slot 14.
                moreButton(onMoreClickAction, startRestartGroup, dirty1 >> 6 & 14);
            }
            startRestartGroup.P();
            // These calls close, in reverse, f(693286680), f(-1323940314), t() and f(2058660585).
            // The call just above closes the more-button block.
            startRestartGroup.P();
            startRestartGroup.Q();
            startRestartGroup.P();
            startRestartGroup.P();
            if (o_2.I()) {
                o_2.T();
            }
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            final h0.h_2 restartModifier = currentModifier;
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    // Only changed gets bit 0. changed1 goes through J0_2.a without it, and
                    // defaults is passed unchanged.
                    ControlPanelsKt.primaryControlPanel(restartModifier, isScreenSharingInProgress, micMuted, camMuted, isNetworkConnected, enableAudioRestricted, enableVideoRestricted, screenShareRestricted, showScreenShareButton, showVideoButton, showMoreButton, onScreenShareClickAction, onMoreClickAction, micClickAction, videoOffClickAction, endCallClickAction, nestedComposer, J0_2.a(changed | 1), J0_2.a(changed1), defaults);
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Screen-share toggle. It follows the same layout, size default and slot rules as micButton;
     * the icon and colours follow selected.
     */
    public static final void screenShareButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onClickAction, l_2 composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        l_2 startRestartGroup = composer.r(-1283641774);
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.i(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.d(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.d(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.m(onClickAction) ? 2048 : 1024;
        }
        if ((dirty & 5851) != 1170 || !startRestartGroup.u()) {
            float buttonSize;
            if (defaultSize != 0) {
                buttonSize = i_2.g(48);
            } else {
                buttonSize = size;
            }
            if (o_2.I()) {
                o_2.U(-1283641774, dirty, -1, "com.example.callui.ui.components.ScreenShareButton (ControlPanels.kt:134)");
            }
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            r0.d_2 screenShareIcon = selected ? N.e_2.a(M.a_2.a) : N.c_2.a(M.a_2.a);
            h0.h_2 sizeModifier = SizeKt.s(h0.h_2.a_5, buttonSize);
            startRestartGroup.f(1726465375);
            Object rememberedValue = startRestartGroup.h();
            if (rememberedValue == l_2.a.a()) {
                rememberedValue = A.l_2.a();
                startRestartGroup.K(rememberedValue);
            }
            A.m_2 interactionSource = (A.m_2) rememberedValue;
            startRestartGroup.P();
            // Dimmed to 40% opacity while disabled
            h0.h_2 modifier = k0.a_2.a(PaddingKt.i(x.e_2.f(BackgroundKt.c(ClickableKt.c(sizeModifier, interactionSource, null, true, null, null, onClickAction, 24, null), backgroundColor, H.h_2.g()), i_2.g(1), borderColor, H.h_2.g()), i_2.g(12)), enabled ? 1.0f : 0.4f);
            h0.b_2 alignment = h0.b_2.a.d();
            startRestartGroup.f(733328855);
            G_2 rememberBoxMeasurePolicy = BoxKt.g(alignment, false, startRestartGroup, 6);
            startRestartGroup.f(-1323940314);
            int currentCompositeKeyHash = V.j_2.a(startRestartGroup, 0);
            w_2 currentCompositionLocalMap = startRestartGroup.F();
            C0.g_2.a_2 companion = C0.g_2.a_5;
            kotlin.jvm.functions.Function0 constructor = companion.a();
            Function3 materializerOf = A0.w_2.a(modifier);
            if (!(startRestartGroup.v() instanceof V.f_2)) {
                V.j_2.c();
            }
            startRestartGroup.t();
            if (startRestartGroup.o()) {
                startRestartGroup.g(constructor);
            } else {
                startRestartGroup.I();
            }
            l_2 updater = A1_2.a(startRestartGroup);
            A1_2.b(updater, rememberBoxMeasurePolicy, companion.c());
            A1_2.b(updater, currentCompositionLocalMap, companion.e());
            Function2 setCompositeKeyHash = companion.b();
            if (updater.o() || !Intrinsics.areEqual(updater.h(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.K(Integer.valueOf(currentCompositeKeyHash));
                updater.G(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(V0_2.a(V0_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.f(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            d0_2.b(screenShareIcon, "screen_share_icon", SizeKt.s(h0.h_2.a_5, i_2.g(24)), iconColor, startRestartGroup, 432, 0);
            startRestartGroup.P();
            startRestartGroup.Q();
            startRestartGroup.P();
            startRestartGroup.P();
            if (o_2.I()) {
                o_2.T();
            }
            size = buttonSize;
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            final float restartSize = size;
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    ControlPanelsKt.screenShareButton(restartSize, enabled, selected, onClickAction, nestedComposer, J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Video toggle. It follows the same layout, size default and slot rules as micButton; the icon
     * and colours follow selected.
     */
    public static final void videoOffButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onVideoOffStatusChanged, l_2 composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onVideoOffStatusChanged, "onVideoOffStatusChanged");
        l_2 startRestartGroup = composer.r(384938421);
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.i(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.d(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.d(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.m(onVideoOffStatusChanged) ? 2048 : 1024;
        }
        if ((dirty & 5851) != 1170 || !startRestartGroup.u()) {
            float buttonSize;
            if (defaultSize != 0) {
                buttonSize = i_2.g(48);
            } else {
                buttonSize = size;
            }
            if (o_2.I()) {
                o_2.U(384938421, dirty, -1, "com.example.callui.ui.components.VideoOffButton (ControlPanels.kt:257)");
            }
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            r0.d_2 videoIcon = selected ? Q.y_2.a(M.d_2.a) : x_2.a(M.d_2.a);
            h0.h_2 sizeModifier = SizeKt.s(h0.h_2.a_5, buttonSize);
            startRestartGroup.f(434162906);
            Object rememberedValue = startRestartGroup.h();
            if (rememberedValue == l_2.a.a()) {
                rememberedValue = A.l_2.a();
                startRestartGroup.K(rememberedValue);
            }
            A.m_2 interactionSource = (A.m_2) rememberedValue;
            startRestartGroup.P();
            // Dimmed to 40% opacity while disabled
            h0.h_2 modifier = k0.a_2.a(PaddingKt.i(x.e_2.f(BackgroundKt.c(ClickableKt.c(sizeModifier, interactionSource, null, true, null, null, onVideoOffStatusChanged, 24, null), backgroundColor, H.h_2.g()), i_2.g(1), borderColor, H.h_2.g()), i_2.g(12)), enabled ? 1.0f : 0.4f);
            h0.b_2 alignment = h0.b_2.a.d();
            startRestartGroup.f(733328855);
            G_2 rememberBoxMeasurePolicy = BoxKt.g(alignment, false, startRestartGroup, 6);
            startRestartGroup.f(-1323940314);
            int currentCompositeKeyHash = V.j_2.a(startRestartGroup, 0);
            w_2 currentCompositionLocalMap = startRestartGroup.F();
            C0.g_2.a_2 companion = C0.g_2.a_5;
            kotlin.jvm.functions.Function0 constructor = companion.a();
            Function3 materializerOf = A0.w_2.a(modifier);
            if (!(startRestartGroup.v() instanceof V.f_2)) {
                V.j_2.c();
            }
            startRestartGroup.t();
            if (startRestartGroup.o()) {
                startRestartGroup.g(constructor);
            } else {
                startRestartGroup.I();
            }
            l_2 updater = A1_2.a(startRestartGroup);
            A1_2.b(updater, rememberBoxMeasurePolicy, companion.c());
            A1_2.b(updater, currentCompositionLocalMap, companion.e());
            Function2 setCompositeKeyHash = companion.b();
            if (updater.o() || !Intrinsics.areEqual(updater.h(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.K(Integer.valueOf(currentCompositeKeyHash));
                updater.G(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(V0_2.a(V0_2.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.f(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
            d0_2.b(videoIcon, "video_icon", SizeKt.s(h0.h_2.a_5, i_2.g(24)), iconColor, startRestartGroup, 432, 0);
            startRestartGroup.P();
            startRestartGroup.Q();
            startRestartGroup.P();
            startRestartGroup.P();
            if (o_2.I()) {
                o_2.T();
            }
            size = buttonSize;
        } else {
            startRestartGroup.B();
        }
        T0_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            final float restartSize = size;
            endRestartGroup.a(new Function2() {
                public final void render(l_2 nestedComposer, int flags) {
                    ControlPanelsKt.videoOffButton(restartSize, enabled, selected, onVideoOffStatusChanged, nestedComposer, J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object composerArg, Object flagsArg) {
                    render((l_2) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }
}
