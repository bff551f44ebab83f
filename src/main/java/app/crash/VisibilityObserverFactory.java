package app.crash;

import dd.u_2;

final class VisibilityObserverFactory extends u_2 implements cd.a_2 {

    public static final VisibilityObserverFactory instance = new VisibilityObserverFactory();
    VisibilityObserverFactory() {
        super(0);
    }

    @Override
    public final AppVisibilityObserver invoke() {
        return new AppVisibilityObserver();
    }
}
