/*
 * Four JSON value kinds, each mapped to the display name that getValue returns.
 */
package engagement;

public enum JsonValueType {
    NUMBER("Number"),
    BOOLEAN("Boolean"),
    STRING("String"),
    OTHER("other");

    private final String value;

    JsonValueType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
