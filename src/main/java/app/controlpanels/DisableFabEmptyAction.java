package app.controlpanels;

import Oc.F_2;

import dd.u_2;

// No-op click handler used by the disabled FAB.
final class DisableFabEmptyAction extends u_2 implements cd.a_2 {
    /**
     * Shared singleton, so every disabled FAB passes the same handler object.
     */
    public static final DisableFabEmptyAction INSTANCE = new DisableFabEmptyAction();

    DisableFabEmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        performAction();
        return F_2.a;
    }

    public final void performAction() {
    }
}
