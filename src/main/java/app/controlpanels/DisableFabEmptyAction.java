/*
 * Provides the single shared click callback that does nothing and returns Unit; DisableFab passes
 * it so presses on the disabled button have no effect.
 */
package app.controlpanels;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

// No-op click handler used by the disabled FAB.
final class DisableFabEmptyAction extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * It holds no state, so one shared instance serves every DisableFab composition.
     */
    public static final DisableFabEmptyAction INSTANCE = new DisableFabEmptyAction();

    DisableFabEmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        performAction();
        return Unit.INSTANCE;
    }

    public final void performAction() {
    }
}
