package actions;

import cd.l_2;
import cd.q_2;

import dd.t_2;

public final class SingleAction extends ExportOption {
    public SingleAction(l_2 name, int order, l_2 allowAction, q_2 action) {
        t_2.f(name, "name");
        t_2.f(allowAction, "allowAction");
        t_2.f(action, "action");
        // The alternate slots go to the parent as null, and the last boolean flag as false.
        super(name, order, allowAction, action, false, null, null, null, null, false, 1008, null);
    }
}
