package app.screens;

/**
 * Records how long a screen is shown: startScreen returns the start timestamp the tracker keeps for
 * the screen, and stopScreen closes the screen that started at that timestamp.
 */
public interface ScreenTracker {
    long startScreen(String screenName);

    void stopScreen(long startTime);
}
