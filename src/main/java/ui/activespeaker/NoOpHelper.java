/*
 * Provides a static method whose body does nothing when called.
 */
package ui.activespeaker;

public abstract class NoOpHelper {
    public static void noOp() {
        /* intentionally empty */
    }
}
