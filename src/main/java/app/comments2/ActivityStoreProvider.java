package app.comments2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import cd.a_2;

import dd.u_2;

public final class ActivityStoreProvider extends u_2 implements a_2 {
    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
