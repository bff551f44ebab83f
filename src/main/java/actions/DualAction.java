package actions;

import cd.l_2;
import cd.q_2;

import dd.t_2;

public final class DualAction extends ExportOption {
    public DualAction(l_2 name, int order, l_2 allowAction, q_2 action, l_2 alternateName, int alternateOrder, l_2 allowAlternateAction, q_2 alternateAction) {
        t_2.f(name, "name");
        t_2.f(allowAction, "allowAction");
        t_2.f(action, "action");
        t_2.f(alternateName, "alternateName");
        t_2.f(allowAlternateAction, "allowAlternateAction");
        t_2.f(alternateAction, "alternateAction");
        // Takes the same arguments as DualActionChecked except that the final flag is false.
        // alternateOrder is boxed for the parent's nullable slot.
        super(name, order, allowAction, action, false, alternateName, Integer.valueOf(alternateOrder), allowAlternateAction, alternateAction, false);
    }
}
