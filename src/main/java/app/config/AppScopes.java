/*
 * Holds a single shared instance whose getScopeName returns the fixed name "AppScopes", plus a
 * one-value ScopeLabel enum whose getLabel returns that value's display label.
 */
package app.config;

public final class AppScopes {
    public static final AppScopes INSTANCE = new AppScopes();

    private static final String scopeName = "AppScopes";

    private AppScopes() {
    }

    public final String getScopeName() {
        return scopeName;
    }

    public enum ScopeLabel {
        EMPTY("Empty");

        private final String label;

        ScopeLabel(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
    }
}
