/*
 * Builds three Jetpack Compose elements directly on the Composer API: a floating action button
 * with a count badge, its disabled look, and a text-only clickable button. Fab either hands off to
 * DisableFab with its own change flags remapped, or lays out a 56 dp box holding the button and an
 * optional badge. DisableFab draws the same box with fixed disabled colors and a no-op click,
 * inside a provided NoRippleTheme. Each method derives a dirty bit set from the caller's changed
 * and defaults, skips its body when every slot reads unchanged, and closes each group it opens
 * before endRestartGroup. When the composer returns a scope, each method registers a lambda that
 * calls it again with the same arguments.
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

import theme.AppColors;
import theme.AppTypography;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated; callers use its
 * composables as static calls.
 */
public abstract class Buttons {
    /**
     * Draws the disabled button at 56 dp with an optional badge. In changed, bit 0 forces
     * recomposition and each parameter has three bits starting at bit 1: icon in bits 1–3,
     * badgeCount in bits 4–6. In defaults, bit value 1 marks icon and bit value 2 marks badgeCount
     * as omitted; an omitted badgeCount becomes 0 inside the body.
     */
    public static final void DisableFab(ImageVector icon, int badgeCount, Composer parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        // Opens the restart group keyed -1578665310. Both the skip path and the render path fall
        // through to endRestartGroup below, so the group is closed either way.
        Composer composer = parentComposer.startRestartGroup(-1578665310);
        int dirty;
        // A defaulted icon gets the pattern 6 in its slot with no comparison, and that pattern
        // passes the skip test like an unchanged value.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Kept in a variable because it is tested twice: once while building the flags and again
        // in the body, where it replaces badgeCount with 0.
        int badgeCountDefault = defaults & 2;
        if (badgeCountDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(badgeCount) ? 32 : 16;
        }
        // Same test as in Fab, with two slots. Example: changed 0, defaults 2, changed(icon) false gives
        // dirty 2 | 48 = 50, and 50 & 91 = 18, so the skipToGroupEnd() path runs if getSkipping() holds. If changed(icon) is
        // true, dirty is 4 | 48 = 52, 52 & 91 = 16, and the body runs.
        if ((dirty & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The default is applied only when the body runs. On the skip path badgeCount keeps
            // the passed value, and defaults is handed to the restart call so the default is
            // applied again there.
            if (badgeCountDefault != 0) {
                badgeCount = 0;
            }
            // traceEventStart here pairs with traceEventEnd after the body, and both are guarded by the same isTraceInProgress() check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1578665310, dirty, -1, "com.example.rtcp_ui.ui.components.DisableFab (Buttons.kt:196)");
            }
            // Counts above 99 collapse to a fixed label. For example, 150 gives "99+", 99 gives
            // "99" and -3 gives "-3"; any count other than 0, negative ones included, later draws
            // the badge.
            String count = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
            // badgeCount is reassigned above, so the local class cannot capture it; these
            // effectively final copies carry the resolved count and label into DisableFabContent.
            int shownCount = badgeCount;
            String shownText = count;
            // Content composed under the provided ripple theme. It builds the outer box, the
            // disabled button that fills it, and the badge overlaid at the top end. It reads only
            // shownCount, shownText and icon from the enclosing call.
            final class DisableFabContent extends Lambda implements kotlin.jvm.functions.Function2 {
                DisableFabContent() {
                    super(2);
                }

                public final void invoke(Composer contentComposer, int contentChanged) {
                    // contentChanged & 11 equals 2 only when bit 1 is set and bits 0 and 3 are
                    // clear. For example, 2 skips when the composer allows skipping, while 3
                    // (forced) or 10 runs the content.
                    if ((contentChanged & 11) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1267056098, contentChanged, -1,
                                    "com.example.rtcp_ui.ui.components.DisableFab.<anonymous> (Buttons.kt:204)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The outer box is fixed at 56 dp; the badge is positioned relative to its
                        // corners.
                        Modifier boxModifier = ComposeCalls.size(modifierCompanion, ComposeCalls.dp(56));
                        int fabCount = shownCount;
                        ImageVector fabIcon = icon;
                        String badgeText = shownText;
                        // The box is opened as a chain: group 733328855, group -1323940314, a
                        // reusable node, then group 2058660585 for its children. The matching ends
                        // run in reverse order after the badge.
                        contentComposer.startReplaceableGroup(733328855);
                        Alignment.Companion alignments = Alignment.Companion;
                        // Top-start alignment with propagateMinConstraints false, so children
                        // without their own align modifier, here the button, are placed at the
                        // top-left.
                        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, contentComposer, 0);
                        contentComposer.startReplaceableGroup(-1323940314);
                        // The composite key hash of this position in the composition is handed to
                        // the node further down.
                        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                        CompositionLocalMap localMap = contentComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                        kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
                        Function3 boxContent = LayoutKt.materializerOf(boxModifier);
                        // Reports an invalid applier through ComposablesKt.invalidApplier() before
                        // any node is started or created.
                        if (!(contentComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        // While inserting, meaning this position is being composed for the first
                        // time, a fresh layout node is created from the factory constructor; on
                        // later passes the existing node is reused through useNode().
                        contentComposer.startReusableNode();
                        if (contentComposer.getInserting()) {
                            contentComposer.createNode(constructor);
                        } else {
                            contentComposer.useNode();
                        }
                        Composer updater = contentComposer;
                        // The measure policy and the current composition locals are pushed to the
                        // node through ComposeCalls.updaterSet on every pass that reaches this
                        // point.
                        ComposeCalls.updaterSet(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                        ComposeCalls.updaterSet(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.getSetCompositeKeyHash();
                        // The key hash is written only on insertion or when it differs from the
                        // value remembered here. For example, an unchanged hash on a later pass
                        // triggers no node update.
                        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                            updater.updateRememberedValue(compositeKeyHash);
                            updater.apply(compositeKeyHash, setKeyHash);
                        }
                        // Runs the materializer built from boxModifier against this node before
                        // any child is composed, so the node carries the box's size modifier.
                        boxContent.invoke(ComposeCalls.skippableUpdater(contentComposer), contentComposer, 0);
                        contentComposer.startReplaceableGroup(2058660585);
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        // Fills the whole 56 dp box, so the button matches the box size.
                        Modifier fabModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0f);
                        // Colors come from the disabled palette in AppColors; unlike Fab, no
                        // container color is taken from the caller.
                        long containerColor = AppColors.getDisabledContainer();
                        long contentColor = AppColors.getDisabledContent();
                        // Clicks go to the shared DisableFabEmptyAction.INSTANCE, so a press runs
                        // nothing. The icon lambda is registered under key 286875354 with tracking
                        // on. The flag arguments are constants here because none of these values
                        // depend on the caller's flags.
                        ComposeCalls.FloatingActionButton(DisableFabEmptyAction.INSTANCE, fabModifier, null, null, containerColor, contentColor, null,
                                (Function2) ComposableLambdaKt.composableLambda(contentComposer, 286875354, true, new DisableFabStarIcon(fabIcon)), contentComposer,
                                12804150, 76);
                        // Group 1970098111 wraps the badge branch, so the slot layout stays
                        // aligned whether or not the badge is present on a given pass.
                        contentComposer.startReplaceableGroup(1970098111);
                        // Badge is only drawn for a non-zero count
                        if (fabCount != 0) {
                            // The badge background reuses the disabled content color with 24 dp
                            // corners, and BoxScope.align pins it to the top-end corner of the 56
                            // dp box.
                            Modifier badgeModifier = boxScope.align(ComposeCalls.background(modifierCompanion,
                                    AppColors.getDisabledContent(), ComposeCalls.roundedCornerShape(ComposeCalls.dp(24))), alignments.getTopEnd());
                            Alignment badgeAlignment = alignments.getCenter();
                            contentComposer.startReplaceableGroup(733328855);
                            // The badge box centers its text, unlike the outer box, which uses
                            // top-start alignment.
                            MeasurePolicy badgeMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(badgeAlignment, false,
                                    contentComposer, 6);
                            contentComposer.startReplaceableGroup(-1323940314);
                            int badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                            CompositionLocalMap badgeLocalMap = contentComposer.getCurrentCompositionLocalMap();
                            kotlin.jvm.functions.Function0 badgeConstructor = nodeFactory.getConstructor();
                            Function3 badgeContent = LayoutKt.materializerOf(badgeModifier);
                            if (!(contentComposer.getApplier() instanceof Applier)) {
                                ComposablesKt.invalidApplier();
                            }
                            contentComposer.startReusableNode();
                            if (contentComposer.getInserting()) {
                                contentComposer.createNode(badgeConstructor);
                            } else {
                                contentComposer.useNode();
                            }
                            Composer badgeUpdater = contentComposer;
                            ComposeCalls.updaterSet(badgeUpdater, badgeMeasurePolicy, nodeFactory.getSetMeasurePolicy());
                            ComposeCalls.updaterSet(badgeUpdater, badgeLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                            kotlin.jvm.functions.Function2 badgeSetKeyHash = nodeFactory.getSetCompositeKeyHash();
                            if (badgeUpdater.getInserting() || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), badgeKeyHash)) {
                                badgeUpdater.updateRememberedValue(badgeKeyHash);
                                badgeUpdater.apply(badgeKeyHash, badgeSetKeyHash);
                            }
                            badgeContent.invoke(ComposeCalls.skippableUpdater(contentComposer), contentComposer, 0);
                            contentComposer.startReplaceableGroup(2058660585);
                            // 4 dp of padding on the left and right and none above or below, so
                            // the pill width follows the label length.
                            float horizontalPadding = 4;
                            // The label is drawn in the same FabContent color the enabled badge
                            // uses, set over the disabled background.
                            ComposeCalls.Text(badgeText,
                                    ComposeCalls.padding4(modifierCompanion, ComposeCalls.dp(horizontalPadding),
                                    ComposeCalls.dp(0.0F), ComposeCalls.dp(horizontalPadding), ComposeCalls.dp(0.0F)), AppColors.getFabContent(), 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBadgeTextStyle(),
                                    contentComposer, 432, 1572864, 65528);
                            // These closing calls mirror the badge box's startReplaceableGroup(...) and startReusableNode() calls in
                            // reverse. Keep them paired.
                            contentComposer.endReplaceableGroup();
                            contentComposer.endNode();
                            contentComposer.endReplaceableGroup();
                            contentComposer.endReplaceableGroup();
                        }
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endNode();
                        contentComposer.endReplaceableGroup();
                        contentComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // Bridges the two-argument Function2 call to the typed overload. The second
                    // argument must be a Number and is unboxed to the int flag word.
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content is passed together with NoRippleTheme.INSTANCE. Its key 1267056098 is
            // the same one passed to ComposerKt.traceEventStart inside DisableFabContent.
            CompositionLocalKt.CompositionLocalProvider(RippleThemeKt.getLocalRippleTheme().provides(NoRippleTheme.INSTANCE), (Function2) ComposableLambdaKt.composableLambda(composer, 1267056098, true, new DisableFabContent()),
                    composer, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Register a restart block so the composable can recompose on its own
        ScopeUpdateScope scope = composer.endRestartGroup();
        // endRestartGroup returns null when this scope needs no restart; then no lambda is
        // registered.
        if (scope != null) {
            // Copied because badgeCount is reassigned. When badgeCount was defaulted this holds 0,
            // and the restart call resolves the default again anyway because defaults is passed
            // unchanged.
            int retryCount = badgeCount;
            final class DisableFabRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                DisableFabRetry() {
                    super(2);
                }

                public final void invoke(Composer retryComposer, int retryChanged) {
                    // Passes the original changed and defaults rather than dirty, with bit 0
                    // forced on before RecomposeScopeImplKt.updateChangedFlags.
                    Buttons.DisableFab(icon, retryCount, retryComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The registered lambda replaces any earlier one for this scope and is what the
            // runtime calls to recompose DisableFab alone.
            scope.updateScope(new DisableFabRetry());
        }
    }

    /**
     * Draws the button, or its disabled look when enabled is false. The flag slots are: enabled in
     * bits 1–3, icon in 4–6, containerColor in 7–9, badgeCount in 10–12 and onClickAction in
     * 13–15. The defaults bit with value 8 makes badgeCount 0; the other default bits only mark
     * their slot as static.
     */
    public static final void Fab(boolean enabled, ImageVector icon, long containerColor, int badgeCount,
            kotlin.jvm.functions.Function0 onClickAction, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        // The null checks throw before startRestartGroup, so a null argument never leaves an
        // opened group behind.
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        Composer composer = parentComposer.startRestartGroup(-781195891);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(enabled) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(icon) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.changed(containerColor) ? 256 : 128;
        }
        int badgeCountDefault = defaults & 8;
        if (badgeCountDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.changed(badgeCount) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            // changedInstance compares the callback by reference rather than by equals, so a new
            // lambda object with the same behavior still counts as changed.
            dirty |= composer.changedInstance(onClickAction) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 and the outer two bits of all five slots, and 9362 needs each slot to
        // read 2 or 6 with bit 0 clear. For example, all slots unchanged gives 2|16|128|1024|8192
        // = 9362 and skips. A changed badgeCount sets 2048 instead of 1024, so dirty & 46811 is
        // 8338 and the body runs.
        if ((46811 & dirty) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (badgeCountDefault != 0) {
                badgeCount = 0;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-781195891, dirty, -1, "com.example.rtcp_ui.ui.components.Fab (Buttons.kt:150)");
            }
            // When disabled, the whole drawing is handed to DisableFab inside group -2036637880;
            // containerColor and onClickAction are not passed, so they have no effect in that
            // state.
            if (!enabled) {
                composer.startReplaceableGroup(-2036637880);
                // The flag slots are remapped to DisableFab's layout. The icon slot is shifted
                // right by 3 into bits 1–3 and the badgeCount slot right by 6 into bits 4–6. For
                // example, icon unchanged (16) and count changed (2048) pass 2 | 32 = 34. defaults
                // is 0 because badgeCount is already resolved.
                DisableFab(icon, badgeCount, composer, dirty >> 6 & 112 | dirty >> 3 & 14, 0);
                composer.endReplaceableGroup();
            } else {
                // The enabled branch uses a different group key from the disabled one, so
                // switching enabled replaces the group's content instead of updating it in place.
                composer.startReplaceableGroup(-2036529225);
                // Same 99 cap as in DisableFab; here the label is used directly because count is
                // never reassigned.
                String count = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier boxModifier = ComposeCalls.size(modifierCompanion, ComposeCalls.dp(56));
                composer.startReplaceableGroup(733328855);
                Alignment.Companion alignments = Alignment.Companion;
                MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
                Function3 boxContent = LayoutKt.materializerOf(boxModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Composer updater = composer;
                ComposeCalls.updaterSet(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                ComposeCalls.updaterSet(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.getSetCompositeKeyHash();
                if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                    updater.updateRememberedValue(compositeKeyHash);
                    updater.apply(compositeKeyHash, setKeyHash);
                }
                // Runs the materializer built from boxModifier, so the node carries the 56 dp size
                // before its children are composed.
                boxContent.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
                composer.startReplaceableGroup(2058660585);
                BoxScope boxScope = BoxScopeInstance.INSTANCE;
                Modifier fabModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0f);
                // Only the content color comes from AppColors; the container color is the caller's
                // containerColor.
                long contentColor = AppColors.getFabContent();
                // Group -1257738804 holds the remembered click wrapper and closes right after the
                // wrapper is read back.
                composer.startReplaceableGroup(-1257738804);
                // Remembered click wrapper is rebuilt only when the callback changed
                int clickChanged = (dirty & 57344) == 16384 ? 1 : 0;
                Object remembered = composer.rememberedValue();
                // A wrapper is also built on the first pass, when the slot still holds the
                // Composer.Companion.getEmpty() marker.
                if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                    // Forwards each invocation to the onClickAction captured when this wrapper was
                    // built; FloatingActionButton receives the wrapper, not the caller's instance.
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
                    composer.updateRememberedValue(remembered);
                }
                // The slot holds the FabClickAction stored above, so this cast succeeds.
                kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
                composer.endReplaceableGroup();
                // Icon content for the enabled button: it draws the captured icon at 21 dp with
                // the description "star_icon" and skips under the same & 11 == 2 rule as the other
                // content lambdas.
                final class FabStarIcon extends Lambda implements kotlin.jvm.functions.Function2 {
                    FabStarIcon() {
                        super(2);
                    }

                    public final void invoke(Composer iconComposer, int iconChanged) {
                        if ((iconChanged & 11) == 2 && iconComposer.getSkipping()) {
                            iconComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(1009748281, iconChanged, -1,
                                        "com.example.rtcp_ui.ui.components.Fab.<anonymous>.<anonymous> (Buttons.kt:165)");
                            }
                            Modifier iconModifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(21));
                            ComposeCalls.Icon(icon, "star_icon", iconModifier, 0L, iconComposer, 432, 8);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        invoke((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // Only the containerColor slot is forwarded. Shifting it left by 6 moves bits 7–9
                // to bits 13–15, the slot of the fifth argument; for example, a changed color
                // (256) becomes 16384. The constant supplies the flags for the remaining
                // arguments.
                ComposeCalls.FloatingActionButton(onClick, fabModifier, null, null, containerColor, contentColor, null,
                        (Function2) ComposableLambdaKt.composableLambda(composer, 1009748281, true, new FabStarIcon()), composer,
                        dirty << 6 & 57344 | 12779568, 76);
                // Group -1257728517 wraps the badge branch so slot positions stay aligned whether
                // or not the badge is drawn.
                composer.startReplaceableGroup(-1257728517);
                // Badge is only drawn for a non-zero count
                if (badgeCount != 0) {
                    // The enabled badge uses AppColors.getBadgeBackground() with 24 dp corners,
                    // pinned to the box's top-end corner.
                    Modifier badgeModifier = boxScope.align(ComposeCalls.background(modifierCompanion,
                            AppColors.getBadgeBackground(), ComposeCalls.roundedCornerShape(ComposeCalls.dp(24))), alignments.getTopEnd());
                    Alignment badgeAlignment = alignments.getCenter();
                    composer.startReplaceableGroup(733328855);
                    MeasurePolicy badgeMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(badgeAlignment, false, composer, 6);
                    composer.startReplaceableGroup(-1323940314);
                    int badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap badgeLocalMap = composer.getCurrentCompositionLocalMap();
                    kotlin.jvm.functions.Function0 badgeConstructor = nodeFactory.getConstructor();
                    Function3 badgeContent = LayoutKt.materializerOf(badgeModifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(badgeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Composer badgeUpdater = composer;
                    ComposeCalls.updaterSet(badgeUpdater, badgeMeasurePolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeCalls.updaterSet(badgeUpdater, badgeLocalMap, nodeFactory.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 badgeSetKeyHash = nodeFactory.getSetCompositeKeyHash();
                    if (badgeUpdater.getInserting() || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), badgeKeyHash)) {
                        badgeUpdater.updateRememberedValue(badgeKeyHash);
                        badgeUpdater.apply(badgeKeyHash, badgeSetKeyHash);
                    }
                    badgeContent.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    float horizontalPadding = 4;
                    // Prints the capped label with 4 dp of horizontal padding in the FabContent
                    // color, so it matches the icon's content color.
                    ComposeCalls.Text(count, ComposeCalls.padding4(modifierCompanion, ComposeCalls.dp(horizontalPadding),
                                    ComposeCalls.dp(0.0F), ComposeCalls.dp(horizontalPadding), ComposeCalls.dp(0.0F)), AppColors.getFabContent(), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.getBadgeTextStyle(), composer,
                            432, 1572864, 65528);
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                // Closes the badge group, the box-content group, the node and the two box groups,
                // in reverse order of opening.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                // Closes the enabled-branch group -2036529225, keeping the two branches of the
                // enabled check symmetric.
                composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Register a restart block so the composable can recompose on its own
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A separate copy because badgeCount is reassigned; defaults is passed again, so a
            // defaulted count becomes 0 on restart either way.
            int retryCount = badgeCount;
            final class FabRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                FabRetry() {
                    super(2);
                }

                public final void invoke(Composer retryComposer, int retryChanged) {
                    // The restart call repeats the original arguments with bit 0 of changed forced
                    // on, so the restarted call does not take the skip path.
                    Buttons.Fab(enabled, icon, containerColor, retryCount, onClickAction, retryComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new FabRetry());
        }
    }

    /**
     * Clickable text label. The caller's modifier gets padding, a transparent rectangular
     * background and click handling, and holds a box with the text in the given color. Slots:
     * modifier in bits 1–3, color 4–6, text 7–9, onClickAction 10–12, contentPadding 13–15. The
     * defaults bit with value 16 replaces contentPadding with 8 dp on every side.
     */
    public static final void GhostButton(Modifier modifier, long color, String text, kotlin.jvm.functions.Function0 onClickAction,
            PaddingValues contentPadding, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClickAction, "onClickAction");
        Composer composer = parentComposer.startRestartGroup(-1009540727);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(color) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.changed(text) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= composer.changedInstance(onClickAction) ? 2048 : 1024;
        }
        // Kept in a variable because the same bit decides both the flag pattern and, inside the
        // body, whether the 8 dp default replaces contentPadding.
        int paddingDefault = defaults & 16;
        PaddingValues paddingValues;
        if (paddingDefault != 0) {
            dirty |= 24576;
            // paddingValues is assigned on every path so the restart block can capture it. After
            // the skipToGroupEnd() path it still holds contentPadding.
            paddingValues = contentPadding;
        } else if ((57344 & changed) == 0) {
            paddingValues = contentPadding;
            dirty |= composer.changed(contentPadding) ? 16384 : 8192;
        } else {
            paddingValues = contentPadding;
        }
        // Same mask and target as Fab, since both take five slots; for example, an unchanged text
        // (128) with a changed callback (2048) gives a masked value other than 9362, so the body
        // runs.
        if ((46811 & dirty) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (paddingDefault != 0) {
                // The default padding is 8 dp on all four sides; on the skip path paddingValues
                // keeps what the caller passed.
                float padding = 8;
                paddingValues = ComposeCalls.paddingValues4(ComposeCalls.dp(padding), ComposeCalls.dp(padding),
                        ComposeCalls.dp(padding), ComposeCalls.dp(padding));
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1009540727, dirty, -1, "com.example.rtcp_ui.ui.components.GhostButton (Buttons.kt:41)");
            }
            // Padding is applied to the caller's modifier first, and the transparent rectangular
            // background is chained after it.
            Modifier backgroundModifier = ComposeCalls.background(
                    PaddingKt.padding(modifier, paddingValues), ComposeCalls.transparent(), RectangleShapeKt.getRectangleShape());
            // Group -1444766725 holds the interaction source, so it keeps the same slot on every
            // pass.
            composer.startReplaceableGroup(-1444766725);
            // The source is created only while the slot holds the Composer.Companion.getEmpty() marker; later passes
            // reuse it.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(remembered);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
            composer.endReplaceableGroup();
            // The click modifier goes on last, using the remembered source and passing enabled as
            // true; the click handler is the caller's onClickAction.
            Modifier clickableModifier = ComposeCalls.clickable(backgroundModifier, interactionSource, null,
                    true, onClickAction);
            composer.startReplaceableGroup(733328855);
            // Top-start alignment for the box; the label's centering comes from its own text
            // alignment, not from the box.
            MeasurePolicy centeredMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
            Function3 boxContent = LayoutKt.materializerOf(clickableModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeCalls.updaterSet(updater, centeredMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeCalls.updaterSet(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setKeyHash = nodeFactory.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setKeyHash);
            }
            boxContent.invoke(ComposeCalls.skippableUpdater(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The center alignment value is wrapped by ComposeCalls.textAlignBox before being
            // passed to Text.
            int textAlign = ComposeCalls.textAlignCenter();
            TextStyle textStyle = AppTypography.getButtonTextStyle();
            // The text slot (bits 7–9) is shifted right by 6 into Text's first slot, and the color
            // slot (bits 4–6) left by 3 into its third. For example, text changed (256) and color
            // unchanged (16) give 4 | 128 = 132.
            ComposeCalls.Text(text, null, color, 0L, null, null, null, 0L, null, ComposeCalls.textAlignBox(textAlign), 0L, 0, false, 0, 0, null,
                    textStyle, composer, dirty >> 6 & 14 | dirty << 3 & 896, 1572864, 65018);
            // Closes the content group, the node and the two box groups, in reverse order of
            // opening.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Register a restart block so the composable can recompose on its own
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Copied because paddingValues is reassigned. After a render with the default bit set
            // it holds the 8 dp value, which the restart call recomputes anyway because defaults
            // is passed again.
            PaddingValues retryPadding = paddingValues;
            final class GhostButtonRetry extends Lambda implements kotlin.jvm.functions.Function2 {
                GhostButtonRetry() {
                    super(2);
                }

                public final void invoke(Composer retryComposer, int retryChanged) {
                    // Repeats the call with bit 0 of changed forced on, so the restarted
                    // composable re-runs its body instead of skipping.
                    Buttons.GhostButton(modifier, color, text, onClickAction, retryPadding, retryComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new GhostButtonRetry());
        }
    }
}
