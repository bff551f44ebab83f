/*
 * Declares an update hook that takes a callback accepting a name and a ScopeReporter.
 */
package app.ui2;

import app.analytics2.ScopeReporter;

public interface Listener {
    void onUpdate(ResultCallback callback);

    public interface ResultCallback {
        void onResult(String name, ScopeReporter reporter);
    }
}
