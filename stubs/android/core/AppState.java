// Stand-in for the analytics SDK's AppState (Zoho SDK, not served): only the debug flag, off unless set.
package core;

public final class AppState {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private boolean debugEnabled;

        private Companion() {
        }

        public boolean isDebugEnabled() {
            return debugEnabled;
        }

        public void setDebugEnabled(boolean enabled) {
            debugEnabled = enabled;
        }
    }
}
