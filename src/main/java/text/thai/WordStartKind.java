/*
 * Three word-start kinds, each carrying a fixed integer: 0, 6 and 9.
 */
package text.thai;

enum WordStartKind {
    kUWStart(0),
    kBWStart(6),
    kTWStart(9);

    private final int value;

    WordStartKind(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
