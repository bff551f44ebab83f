/*
 * Draws an in-call control row and a snackbar with Jetpack Compose, with each function written
 * straight against the Composer. primaryControlPanel reads its MutableState and State arguments,
 * works out enabled and selected flags, and lays out a spaced row of circular buttons: micButton,
 * then videoOffButton and screenShareButton when their show flags are set, then endCallButton,
 * then moreButton when shown. The three toggle buttons share one pattern: a remembered interaction
 * source, colours and icon picked by selected, a centered 24dp icon, and 40% alpha when disabled.
 * Each function packs per-argument change bits into dirty words, skips its body when nothing
 * changed, and registers itself through updateScope to run again with bit 0 set.
 */
package app.controlpanels;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.style.ComposeCalls;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import theme.ColorPalette;

/**
 * Holds only static composable functions. It is abstract and has no constructor or state, so it is
 * never instantiated, and all shared state lives in the Composer passed to each call.
 */
public abstract class ControlPanelsKt {
    /**
     * Shows a 16dp spacer followed by a snackbar that holds the message text and a ghost action
     * button. Each of the three arguments gets a three-bit slot in dirty: bits 1-3, 4-6 and 7-9.
     */
    public static final void customSnackbar(final String message, final String actionButtonText, final kotlin.jvm.functions.Function0 onActionButtonClick, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(actionButtonText, "actionButtonText");
        Intrinsics.checkNotNullParameter(onActionButtonClick, "onActionButtonClick");
        // Opens the restart group that endRestartGroup below closes. Both the run path and the
        // skip path reach that call, so the group stays balanced.
        Composer startRestartGroup = composer.startRestartGroup(1575082437);
        // A zero slot in changed means the caller made no claim about the argument, so the
        // composer compares it with the stored value: 4 means changed and 2 means the same. A
        // nonzero slot from the caller is kept as it is.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(actionButtonText) ? 32 : 16;
        }
        // changedInstance compares the callback by instance, so a new lambda object counts as a
        // change even if it behaves the same.
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onActionButtonClick) ? 256 : 128;
        }
        // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2 + 16 + 128. The body is skipped only
        // when bit 0 is clear, every slot holds 2 or 6 (never 4), and getSkipping() is true.
        if ((dirty & 731) != 146 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing runs only while a trace is active. The -1 fills the place where
                // primaryControlPanel passes its second flags word.
                ComposerKt.traceEventStart(1575082437, dirty, -1, "com.example.callui.ui.components.CustomSnackbar (ControlPanels.kt:471)");
            }
            // The spacer is emitted into the caller's layout before the snackbar, so it adds 16dp
            // of space ahead of it.
            SpacerKt.Spacer(ComposeCalls.height(Modifier.Companion, ComposeCalls.dp(16)), startRestartGroup, 6);
            // The snackbar modifier adds 16dp of horizontal padding and no vertical padding. The
            // two composableLambda blocks give the action and the message content, and the
            // container colour comes from ColorPalette.
            ComposeCalls.Snackbar(ComposeCalls.paddingHV(Modifier.Companion, ComposeCalls.dp(16), ComposeCalls.dp(0.0f)), (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 476326994, true, new Function2() {
                // Action button of the snackbar
                public final void render(Composer nestedComposer, int flags) {
                    // The lambda gets flags only from the composer. Its body runs unless bit 0 is
                    // clear, its single slot reads 2 or 6 after masking with 11, and the composer
                    // is skipping.
                    if ((flags & 11) != 2 || !nestedComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(476326994, flags, -1, "com.example.callui.ui.components.CustomSnackbar.<anonymous> (ControlPanels.kt:476)");
                        }
                        // Reads actionButtonText and onActionButtonClick from the enclosing call's
                        // final parameters. The button uses the primary colour and 4dp padding on
                        // every side.
                        Buttons.GhostButton(Modifier.Companion, ColorPalette.getPrimary(), actionButtonText, onActionButtonClick, ComposeCalls.paddingValues(ComposeCalls.dp(4)), nestedComposer, 24630, 0);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return;
                    }
                    // Leaves the previously emitted action button in place when nothing forces a
                    // rerun.
                    nestedComposer.skipToGroupEnd();
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    // Bridges the untyped Function2 call to render by unboxing the flags Number.
                    // It returns Unit because the composer ignores the result.
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }), false, null, ColorPalette.getSnackbarContainer(), 0L, 0.0f, (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 1493388684, true, new Function2() {
                // Message text of the snackbar
                public final void render(Composer nestedComposer, int flags) {
                    if ((flags & 11) != 2 || !nestedComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1493388684, flags, -1, "com.example.callui.ui.components.CustomSnackbar.<anonymous> (ControlPanels.kt:486)");
                        }
                        // Draws message in the onSurface colour at 14sp with normal weight and
                        // 0.25sp letter spacing, with paddings of 16, 12, 0 and 12 dp.
                        ComposeCalls.Text(message, ComposeCalls.padding4(Modifier.Companion, ComposeCalls.dp(16), ComposeCalls.dp(12), ComposeCalls.dp(0.0f), ComposeCalls.dp(12)), ColorPalette.getOnSurface(), TextUnitKt.getSp(14), null, FontWeight.Companion.getNormal(), null, TextUnitKt.getSp(0.25d), null, null, 0L, 0, false, 0, 0, null, null, nestedComposer, 12783024, 0, 130896);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                        return;
                    }
                    nestedComposer.skipToGroupEnd();
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }), startRestartGroup, 12607542, 108);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the previously composed spacer and snackbar when every argument reads as
            // unchanged.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when the composer keeps no restart scope. In that case no
        // restart lambda is registered and the function is only rerun by its caller.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes this snackbar when its scope is invalidated
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    // changed | 1 sets bit 0. The masked comparison above then can't equal 146, so
                    // the rerun always composes the body with the captured arguments.
                    ControlPanelsKt.customSnackbar(message, actionButtonText, onActionButtonClick, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a 48dp circular Material button that shows the call-end icon on the primary colour and
     * calls onClickAction when pressed. Its only argument slot is bits 1-3 of dirty.
     */
    public static final void endCallButton(final kotlin.jvm.functions.Function0 onClickAction, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        Composer startRestartGroup = composer.startRestartGroup(358802974);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changedInstance(onClickAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // 11 keeps bit 0 and bits 1 and 3. The body is skipped only when bit 0 is clear, the
        // callback slot reads 2 or 6, and the composer is skipping.
        if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(358802974, dirty, -1, "com.example.callui.ui.components.EndCallButton (ControlPanels.kt:290)");
            }
            // A 48dp size with 12dp padding on each side leaves 48 - 2 * 12 = 24dp for the icon
            // content.
            Modifier size = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(48));
            // The primary colour is used for the background and the surface colour for the
            // content. The two 0L values are passed on to ComposeCalls.buttonColors.
            ButtonColors colors = ComposeCalls.buttonColors(ColorPalette.getPrimary(), ColorPalette.getSurface(), 0L, 0L, startRestartGroup, ButtonDefaults.$stable << 12 | 54, 12);
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
            PaddingValues padding = ComposeCalls.paddingValues(ComposeCalls.dp(12));
            // dirty & 14 passes only the onClickAction slot through to Button. The caller's change
            // knowledge about the callback then spares Button a second comparison, and the other
            // bits in the constant describe fixed arguments.
            ButtonKt.Button(onClickAction, size, false, null, null, shape, null, colors, padding, ControlPanelIcons.instance.getCallEndIcon(), startRestartGroup, dirty & 14 | 0x36006030, 76);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    // Reruns with the same callback, with bit 0 set to force the body to compose.
                    ControlPanelsKt.endCallButton(onClickAction, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a circular mic toggle of the given size, 48dp when defaults bit 0 is set. The icon,
     * background and border swap on selected, the button dims when not enabled, and a tap calls
     * onMicStatusChanged. defaults bits 0, 1, 2 and 3 stand for size, enabled, selected and the
     * callback.
     */
    public static final void micButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onMicStatusChanged, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onMicStatusChanged, "onMicStatusChanged");
        Composer startRestartGroup = composer.startRestartGroup(-140118178);
        // Kept so that the body can replace size with 48dp and the restart path can pass the
        // resolved value.
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            // A defaulted argument gets slot value 6 without any comparison. That value passes the
            // skip test below, so a defaulted argument never forces a rerun by itself.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each defaults bit maps to one slot: 2 to bits 4-6 (enabled), 4 to bits 7-9 (selected), 8
        // to bits 10-12 (callback). The callers in this class pass only 0 or 1.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onMicStatusChanged) ? 2048 : 1024;
        }
        // 5851 keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12, and 1170 is 2 + 16 + 128 + 1024. The
        // body is skipped only when bit 0 is clear, all four slots read 2 or 6, and the composer
        // is skipping.
        if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
            float buttonSize;
            // The default is resolved here, after the skip test, so a skipped call never needs it.
            if (defaultSize != 0) {
                buttonSize = ComposeCalls.dp(48);
            } else {
                buttonSize = size;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-140118178, dirty, -1, "com.example.callui.ui.components.MicButton (ControlPanels.kt:167)");
            }
            // Selected (muted) shows a surface background, a primary icon and a surface border.
            // Unselected shows a secondary background, a surface icon and an outline border.
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            // Picks the crossed-out mic icon when selected and the plain mic icon otherwise.
            ImageVector micIcon = selected ? androidx.compose.material.icons.filled.MicOffKt.getMicOff(Icons.Filled.INSTANCE) : androidx.compose.material.icons.filled.MicKt.getMic(Icons.Filled.INSTANCE);
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, buttonSize);
            // The replaceable group gives the remembered interaction source a fixed slot. The same
            // instance is then returned on each recomposition and feeds the clickable below.
            startRestartGroup.startReplaceableGroup(-1062701741);
            // A new interaction source is made only when the stored value equals Composer.Companion.getEmpty(). After
            // that, the stored instance is returned.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // Dimmed to 40% opacity while disabled
            Modifier modifier = AlphaKt.alpha(ComposeCalls.padding(ComposeCalls.border(ComposeCalls.background(ComposeCalls.clickable(sizeModifier, interactionSource, null, true, onMicStatusChanged), backgroundColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(1), borderColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(12)), enabled ? 1.0f : 0.4f);
            Alignment alignment = Alignment.Companion.getCenter();
            // The following groups and the node lay out a Box that centers its single child. The
            // ends at the close of this block must match these starts one for one.
            startRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, startRestartGroup, 6);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // The key hash and the composition locals are read before the node is created or
            // reused, so both can be written into it below.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.materializerOf(modifier);
            // invalidApplier is reached only when the composer's applier is not an Applier. The
            // node calls below need an applier to attach the layout node.
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition a new layout node is made from the constructor. On later
            // passes useNode reuses the node already in the tree.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            // Pushes the box measure policy and the current composition locals into the node.
            // updaterSet is relied on to write only values that differ.
            ComposeCalls.updaterSet(updater, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is written only when getInserting() is true or the stored value differs from
            // currentCompositeKeyHash.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            // Applies the modifier chain built above to the node and its children.
            materializerOf.invoke(ComposeCalls.skippableUpdater(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Draws the chosen icon at 24dp in iconColor with "mic_icon" as its content
            // description.
            ComposeCalls.Icon(micIcon, "mic_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), iconColor, startRestartGroup, 432, 0);
            // These four closing calls mirror, in reverse, startReplaceableGroup(733328855),
            // startReplaceableGroup(-1323940314), startReusableNode() and
            // startReplaceableGroup(2058660585) above. Their count and order must stay matched.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes the resolved size back into the parameter so that the restart lambda captures
            // 48dp rather than the unresolved value when it was defaulted.
            size = buttonSize;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // defaults is passed on unchanged, so a defaulted size is resolved to 48dp again on
            // restart whatever restartSize holds.
            final float restartSize = size;
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    ControlPanelsKt.micButton(restartSize, enabled, selected, onMicStatusChanged, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a 48dp circular button with a secondary background, a surface content colour and a 1dp
     * border, showing the more icon. A click goes through a remembered wrapper to onClickAction.
     */
    public static final void moreButton(final kotlin.jvm.functions.Function0 onClickAction, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        Composer startRestartGroup = composer.startRestartGroup(-412669002);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changedInstance(onClickAction) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The single callback slot is tested the same way as in endCallButton: skip only when bit
        // 0 is clear, the slot reads 2 or 6, and the composer is skipping.
        if ((dirty & 11) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-412669002, dirty, -1, "com.example.callui.ui.components.MoreButton (ControlPanels.kt:310)");
            }
            Modifier size = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(48));
            ButtonColors colors = ComposeCalls.buttonColors(ColorPalette.getSecondary(), ColorPalette.getSurface(), 0L, 0L, startRestartGroup, ButtonDefaults.$stable << 12 | 54, 12);
            RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
            PaddingValues padding = ComposeCalls.paddingValues(ComposeCalls.dp(12));
            // The 1dp border in the border colour is the only styling this button adds over
            // endCallButton. The 0L values and the circle shape match.
            BorderStroke border = ComposeCalls.borderStroke(ComposeCalls.dp(1), ColorPalette.getBorder());
            startRestartGroup.startReplaceableGroup(-362899673);
            // The remembered click wrapper is rebuilt when the callback changes
            boolean invalid = (dirty & 14) == 4;
            // Only a slot value of 4 rebuilds the wrapper; 2 or 6 keeps the stored one. A stored
            // value equal to Composer.Companion.getEmpty() always leads to a new one.
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new kotlin.jvm.functions.Function0() {
                    @Override
                    public Object invoke() {
                        invokeClickAction();
                        return kotlin.Unit.INSTANCE;
                    }

                    // Calls the onClickAction captured when this wrapper was built. Since a
                    // changed callback (slot 4) rebuilds the wrapper, the wrapper keeps calling
                    // the current one.
                    public final void invokeClickAction() {
                        onClickAction.invoke();
                    }
                };
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // Passes the remembered wrapper rather than onClickAction, so Button sees the same
            // instance while the callback is unchanged.
            ButtonKt.Button(clickAction, size, false, null, null, shape, border, colors, padding, ControlPanelIcons.instance.getMoreIcon(), startRestartGroup, 907542576, 28);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    ControlPanelsKt.moreButton(onClickAction, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Lays out the top-aligned row of call controls. It derives each button's enabled and selected
     * flags from the state objects and forwards the matching callback slots to each child. Sixteen
     * arguments need sixteen slots, so the first ten go into dirty (bits 1-30) and the last six
     * into dirty1 (bits 1-18). defaults bits 0-15 mark each argument as defaulted.
     */
    public static final void primaryControlPanel(Modifier modifier, final MutableState isScreenSharingInProgress, final MutableState micMuted, final MutableState camMuted, final MutableState isNetworkConnected, final MutableState enableAudioRestricted, final MutableState enableVideoRestricted, final State screenShareRestricted, final boolean showScreenShareButton, final boolean showVideoButton, final boolean showMoreButton, final kotlin.jvm.functions.Function0 onScreenShareClickAction, final kotlin.jvm.functions.Function0 onMoreClickAction, final kotlin.jvm.functions.Function0 micClickAction, final kotlin.jvm.functions.Function0 videoOffClickAction, final kotlin.jvm.functions.Function0 endCallClickAction, Composer composer, final int changed, final int changed1, final int defaults) {
        int dirty;
        int dirty1;
        // currentModifier is reassigned once the default is resolved, and the restart lambda
        // captures the resolved value.
        Modifier currentModifier = modifier;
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
        Composer startRestartGroup = composer.startRestartGroup(-1835018902);
        int defaultModifier = defaults & 1;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(currentModifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Each defaults bit N sets slot N to 6 without comparison. For example, bit 128 (argument
        // 7) sets 12582912, which is 6 shifted left by 21.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(isScreenSharingInProgress) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(micMuted) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changed(camMuted) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changed(isNetworkConnected) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= startRestartGroup.changed(enableAudioRestricted) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= startRestartGroup.changed(enableVideoRestricted) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= startRestartGroup.changed(screenShareRestricted) ? 8388608 : 4194304;
        }
        if ((defaults & 256) != 0) {
            dirty |= 100663296;
        } else if ((234881024 & changed) == 0) {
            dirty |= startRestartGroup.changed(showScreenShareButton) ? 67108864 : 33554432;
        }
        if ((defaults & 512) != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= startRestartGroup.changed(showVideoButton) ? 536870912 : 268435456;
        }
        // The eleventh argument, showMoreButton, starts the second word at bits 1-3. Its defaults
        // bit is 1024 (bit 10).
        if ((defaults & 1024) != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 14) == 0) {
            dirty1 = changed1 | (startRestartGroup.changed(showMoreButton) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((defaults & 2048) != 0) {
            dirty1 |= 48;
        } else if ((changed1 & 112) == 0) {
            dirty1 |= startRestartGroup.changedInstance(onScreenShareClickAction) ? 32 : 16;
        }
        if ((defaults & 4096) != 0) {
            dirty1 |= 384;
        } else if ((changed1 & 896) == 0) {
            dirty1 |= startRestartGroup.changedInstance(onMoreClickAction) ? 256 : 128;
        }
        if ((defaults & 8192) != 0) {
            dirty1 |= 3072;
        } else if ((changed1 & 7168) == 0) {
            dirty1 |= startRestartGroup.changedInstance(micClickAction) ? 2048 : 1024;
        }
        if ((defaults & 16384) != 0) {
            dirty1 |= 24576;
        } else if ((57344 & changed1) == 0) {
            dirty1 |= startRestartGroup.changedInstance(videoOffClickAction) ? 16384 : 8192;
        }
        if ((defaults & 32768) != 0) {
            dirty1 |= 196608;
        } else if ((458752 & changed1) == 0) {
            dirty1 |= startRestartGroup.changedInstance(endCallClickAction) ? 131072 : 65536;
        }
        // 0x5b6db6db keeps bit 0 plus the low and high bit of each of the ten slots in dirty, and
        // 306783378 has 2 in every slot. 0x5b6db and 74898 do the same for the six slots in
        // dirty1. The body is skipped only when bit 0 is clear, all sixteen slots read 2 or 6, and
        // the composer is skipping.
        if ((0x5b6db6db & dirty) != 306783378 || (0x5b6db & dirty1) != 74898 || !startRestartGroup.getSkipping()) {
            // A defaulted modifier resolves to Modifier.Companion. The restart lambda captures this
            // resolved value.
            currentModifier = defaultModifier != 0 ? Modifier.Companion : currentModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1835018902, dirty, dirty1, "com.example.callui.ui.components.PrimaryControlPanel (ControlPanels.kt:43)");
            }
            // Tighter spacing when all optional buttons are shown
            Arrangement.Horizontal spacedBy = ComposeCalls.spacedBy(ComposeCalls.dp(showVideoButton && showScreenShareButton && showMoreButton ? 24 : 32));
            startRestartGroup.startReplaceableGroup(693286680);
            // The row measure policy uses the spacing above and top vertical alignment. The same
            // group, node and close sequence as in the toggle buttons follows.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacedBy, Alignment.Companion.getTop(), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.materializerOf(currentModifier);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.updaterSet(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeCalls.skippableUpdater(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Audio restriction turns the mic off outright. Otherwise it is enabled when online,
            // or when offline but not muted. For example, offline and muted gives false, while
            // offline and unmuted gives true.
            boolean micEnabled = !(Boolean) enableAudioRestricted.getValue() && ((Boolean) isNetworkConnected.getValue() || !(Boolean) micMuted.getValue());
            // Reading getValue here subscribes this composition to micMuted, so a change to it
            // recomposes the panel.
            boolean micSelected = (Boolean) micMuted.getValue();
            // dirty1 & 7168 is the micClickAction slot (bits 10-12), which is already where
            // micButton keeps its callback. | 6 marks the fixed 48dp size slot so micButton skips
            // comparing it, and the enabled and selected slots stay 0 so micButton compares them.
            micButton(ComposeCalls.dp(48), micEnabled, micSelected, micClickAction, startRestartGroup, dirty1 & 7168 | 6, 0);
            // Each optional button sits in its own replaceable group with a distinct key. Turning
            // one show flag on or off then inserts or removes only that group and leaves the
            // positions of its neighbours unchanged.
            startRestartGroup.startReplaceableGroup(-1029945606);
            if (showVideoButton) {
                // defaults 1 makes videoOffButton ignore the 0.0f and use 48dp. Enabled follows
                // the same rule as the mic, using the video restriction and camMuted. dirty1 >> 3
                // & 7168 moves the videoOffClickAction slot from bits 13-15 to bits 10-12.
                videoOffButton(0.0f, !(Boolean) enableVideoRestricted.getValue() && ((Boolean) isNetworkConnected.getValue() || !(Boolean) camMuted.getValue()), (Boolean) camMuted.getValue(), videoOffClickAction, startRestartGroup, dirty1 >> 3 & 7168, 1);
            }
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.startReplaceableGroup(-1029936158);
            if (showScreenShareButton) {
                // Enabled is true whenever the screen share restriction is false, without any
                // network check. Selected is true while sharing is in progress. dirty1 << 6 & 7168
                // moves the onScreenShareClickAction slot from bits 4-6 to bits 10-12.
                screenShareButton(0.0f, !(Boolean) screenShareRestricted.getValue(), (Boolean) isScreenSharingInProgress.getValue(), onScreenShareClickAction, startRestartGroup, dirty1 << 6 & 7168, 1);
            }
            startRestartGroup.endReplaceableGroup();
            // dirty1 >> 15 & 14 moves the endCallClickAction slot from bits 16-18 to bits 1-3,
            // where endCallButton keeps its callback.
            endCallButton(endCallClickAction, startRestartGroup, dirty1 >> 15 & 14);
            startRestartGroup.startReplaceableGroup(-1029925772);
            if (showMoreButton) {
                // dirty1 >> 6 & 14 moves the onMoreClickAction slot from bits 7-9 to bits 1-3.
                moreButton(onMoreClickAction, startRestartGroup, dirty1 >> 6 & 14);
            }
            startRestartGroup.endReplaceableGroup();
            // These calls close, in reverse, startReplaceableGroup(693286680),
            // startReplaceableGroup(-1323940314), startReusableNode() and startReplaceableGroup(2058660585).
            // The call just above closes the more-button block.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved modifier, so a restart passes Modifier.Companion rather than a
            // caller's value when the modifier was defaulted.
            final Modifier restartModifier = currentModifier;
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    // Only changed gets bit 0. changed1 goes through RecomposeScopeImplKt.updateChangedFlags without it, and
                    // defaults is passed unchanged.
                    ControlPanelsKt.primaryControlPanel(restartModifier, isScreenSharingInProgress, micMuted, camMuted, isNetworkConnected, enableAudioRestricted, enableVideoRestricted, screenShareRestricted, showScreenShareButton, showVideoButton, showMoreButton, onScreenShareClickAction, onMoreClickAction, micClickAction, videoOffClickAction, endCallClickAction, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a circular screen share toggle that works like micButton. It shows stop-share or share
     * icons from the auto-mirrored set, which follow layout direction, and calls onClickAction on
     * tap. defaults bit 0 makes the size 48dp.
     */
    public static final void screenShareButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onClickAction, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        Composer startRestartGroup = composer.startRestartGroup(-1283641774);
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onClickAction) ? 2048 : 1024;
        }
        // The same four-slot skip test as in micButton, with 5851 as the mask and 1170 as the
        // expected value.
        if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
            float buttonSize;
            if (defaultSize != 0) {
                buttonSize = ComposeCalls.dp(48);
            } else {
                buttonSize = size;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1283641774, dirty, -1, "com.example.callui.ui.components.ScreenShareButton (ControlPanels.kt:134)");
            }
            // Selected (sharing in progress) uses the surface background, primary icon and surface
            // border. Unselected uses secondary, surface and outline.
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            ImageVector screenShareIcon = selected ? androidx.compose.material.icons.automirrored.filled.StopScreenShareKt.getStopScreenShare(Icons.AutoMirrored.Filled.INSTANCE) : androidx.compose.material.icons.automirrored.filled.ScreenShareKt.getScreenShare(Icons.AutoMirrored.Filled.INSTANCE);
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, buttonSize);
            // The interaction source group has its own key. The instance is remembered per call
            // site, so each button keeps a separate pressed state.
            startRestartGroup.startReplaceableGroup(1726465375);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // Dimmed to 40% opacity while disabled
            Modifier modifier = AlphaKt.alpha(ComposeCalls.padding(ComposeCalls.border(ComposeCalls.background(ComposeCalls.clickable(sizeModifier, interactionSource, null, true, onClickAction), backgroundColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(1), borderColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(12)), enabled ? 1.0f : 0.4f);
            Alignment alignment = Alignment.Companion.getCenter();
            startRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, startRestartGroup, 6);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.materializerOf(modifier);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.updaterSet(updater, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeCalls.skippableUpdater(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Draws the chosen icon at 24dp with "screen_share_icon" as its content description.
            ComposeCalls.Icon(screenShareIcon, "screen_share_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), iconColor, startRestartGroup, 432, 0);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes the resolved size back so the restart lambda captures 48dp when the size was
            // defaulted.
            size = buttonSize;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final float restartSize = size;
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    ControlPanelsKt.screenShareButton(restartSize, enabled, selected, onClickAction, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Draws a circular camera toggle that works like micButton, showing the camera-off icon when
     * selected and the camera icon otherwise, and calls onVideoOffStatusChanged on tap. defaults
     * bit 0 makes the size 48dp.
     */
    public static final void videoOffButton(float size, final boolean enabled, final boolean selected, final kotlin.jvm.functions.Function0 onVideoOffStatusChanged, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(onVideoOffStatusChanged, "onVideoOffStatusChanged");
        Composer startRestartGroup = composer.startRestartGroup(384938421);
        int defaultSize = defaults & 1;
        if (defaultSize != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(size) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(enabled) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onVideoOffStatusChanged) ? 2048 : 1024;
        }
        // Skipped only when bit 0 is clear, all four slots read 2 or 6 after masking with 5851,
        // and the composer is skipping.
        if ((dirty & 5851) != 1170 || !startRestartGroup.getSkipping()) {
            float buttonSize;
            if (defaultSize != 0) {
                buttonSize = ComposeCalls.dp(48);
            } else {
                buttonSize = size;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(384938421, dirty, -1, "com.example.callui.ui.components.VideoOffButton (ControlPanels.kt:257)");
            }
            // Selected (camera muted) uses the surface background, primary icon and surface
            // border. Unselected uses secondary, surface and outline.
            long backgroundColor = selected ? ColorPalette.getSurface() : ColorPalette.getSecondary();
            long iconColor = selected ? ColorPalette.getPrimary() : ColorPalette.getSurface();
            long borderColor = selected ? ColorPalette.getSurface() : ColorPalette.getOutline();
            ImageVector videoIcon = selected ? androidx.compose.material.icons.filled.VideocamOffKt.getVideocamOff(Icons.Filled.INSTANCE) : androidx.compose.material.icons.filled.VideocamKt.getVideocam(Icons.Filled.INSTANCE);
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, buttonSize);
            // Keeps one interaction source for this button across recompositions, under a group
            // key distinct from the other toggles.
            startRestartGroup.startReplaceableGroup(434162906);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;
            startRestartGroup.endReplaceableGroup();
            // Dimmed to 40% opacity while disabled
            Modifier modifier = AlphaKt.alpha(ComposeCalls.padding(ComposeCalls.border(ComposeCalls.background(ComposeCalls.clickable(sizeModifier, interactionSource, null, true, onVideoOffStatusChanged), backgroundColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(1), borderColor, RoundedCornerShapeKt.getCircleShape()), ComposeCalls.dp(12)), enabled ? 1.0f : 0.4f);
            Alignment alignment = Alignment.Companion.getCenter();
            startRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment, false, startRestartGroup, 6);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.materializerOf(modifier);
            if (!(startRestartGroup.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = startRestartGroup;
            ComposeCalls.updaterSet(updater, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                updater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeCalls.skippableUpdater(startRestartGroup), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // Draws the chosen icon at 24dp with "video_icon" as its content description.
            ComposeCalls.Icon(videoIcon, "video_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), iconColor, startRestartGroup, 432, 0);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Writes the resolved size back so the restart lambda passes 48dp when the size was
            // defaulted.
            size = buttonSize;
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final float restartSize = size;
            endRestartGroup.updateScope(new Function2() {
                public final void render(Composer nestedComposer, int flags) {
                    ControlPanelsKt.videoOffButton(restartSize, enabled, selected, onVideoOffStatusChanged, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
    }
}
