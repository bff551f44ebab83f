package app.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Callback interface for fragment start/stop events.
 */
public interface FragmentEventListener {
    /**
     * Called once per start or stop, with the fragment concerned.
     */
    void onFragmentEvent(FragmentEvent event, Fragment fragment);
}
