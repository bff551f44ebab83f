/*
 * Holds a single shared instance whose getScopeName returns the fixed scope name "Deeplinking",
 * plus a one-value DeeplinkLabel enum whose getLabel returns that value's display label.
 */
package app.config;

public final class DeeplinkScopes {
    public static final DeeplinkScopes INSTANCE = new DeeplinkScopes();

    private static final String scopeName = "Deeplinking";

    private DeeplinkScopes() {
    }

    public final String getScopeName() {
        return scopeName;
    }

    public enum DeeplinkLabel {
        EMPTY("Empty");

        private final String label;

        DeeplinkLabel(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }
    }
}
