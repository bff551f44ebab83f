/*
 * Keeps process-wide client options in one lazily created IAMClientConfig reached through the
 * static Companion; setUseWebView writes the flag that ChromeTabUtil.openUrl reads to choose a
 * WebView over a Custom Tab.
 */
package com.zoho.accounts.clientframework;

public final class IAMClientConfig {

    /**
     * Holds the active {@link IAMClientConfig} instance shared across the library.
     * Lazily created by {@link Companion#getInstance()} on first access.
     */
    private static IAMClientConfig instance;
    public static final Companion Companion = new Companion();
    private boolean enabled;
    private boolean useWebView;

    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * Every later call returns the same object, so settings persist for the life of the
         * process.
         */
        public final IAMClientConfig getInstance() {
            if (IAMClientConfig.instance == null) {
                IAMClientConfig.instance = new IAMClientConfig();
            }
            return IAMClientConfig.instance;
        }

        /**
         * Goes through getInstance, so setting the flag before anything reads it also creates the
         * config.
         */
        public final void setUseWebView(boolean useWebView) {
            getInstance().useWebView = useWebView;
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isUseWebView() {
        return this.useWebView;
    }
}
