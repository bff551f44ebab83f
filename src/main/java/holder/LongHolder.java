/*
 * Holds a long that starts at zero and returns it boxed as a Long.
 */
package holder;

public class LongHolder {
    private long value = 0;

    public Long getValue() {
        return (value);
    }
}
