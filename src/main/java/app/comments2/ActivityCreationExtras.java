package app.comments2;

import androidx.fragment.app.Fragment;

import cd.a_2;

import dd.u_2;

public final class ActivityCreationExtras extends u_2
        implements a_2 {
    public ActivityCreationExtras(a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    final a_2 extrasProducer;
    final Fragment fragment;

    @Override
    public final E1.a_2 invoke() {
        E1.a_2 extras = null;

        a_2 function0 = extrasProducer;

        if (function0 != null && (extras = (E1.a_2) function0.invoke()) != null) {
            // use the extras from the producer
        } else {
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }

        return extras;
    }
}
