package app.comments2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cd.a_2;

import dd.u_2;

public final class ActivityFactoryProvider extends u_2 implements a_2 {
    public ActivityFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
