package app.comments2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtras extends Lambda
        implements Function0 {
    public ActivityCreationExtras(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    final Function0 extrasProducer;
    final Fragment fragment;

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras = null;

        Function0 function0 = extrasProducer;

        if (function0 != null && (extras = (androidx.lifecycle.viewmodel.CreationExtras) function0.invoke()) != null) {
            // use the extras from the producer
        } else {
            extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }

        return extras;
    }
}
