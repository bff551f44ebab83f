/*
 * Maps an encoding code to bits per sample: 3 gives 8, 22 gives 32, and 2 or any other code gives
 * 16.
 */
package app.recording;

public abstract class WaveFormatUtils {
    public static final int bitsPerSample(int encoding) {
        if (encoding != 2) {
            if (encoding != 3) {
                return encoding != 22 ? 16 : 32;
            }
            return 8;
        }
        return 16;
    }
}
