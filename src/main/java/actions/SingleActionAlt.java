package actions;

import cd.l_2;
import cd.q_2;

import dd.t_2;

public final class SingleActionAlt extends ExportOption {
    public SingleActionAlt(l_2 name, int order, l_2 allowAction, q_2 action) {
        t_2.f(name, "name");
        t_2.f(allowAction, "allowAction");
        t_2.f(action, "action");
        // Passes exactly the same parent arguments as SingleAction, with all alternate slots null.
        super(name, order, allowAction, action, false, null, null, null, null, false, 1008, null);
    }
}
