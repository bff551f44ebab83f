package app.ui2;

import java.util.Hashtable;

/**
 * Base handler for data events.
 *
 * <p>Subclasses implement {@link #getTitle()} and {@link #getSummary()} and
 * override the remaining methods as needed.</p>
 */
public abstract class EventHandler {

    // Implemented by subclasses

    public abstract String getTitle();

    public abstract String getSummary();

    // Default implementations; subclasses may override

    public boolean isEnabled() { return false; }

    /**
     * Unlike isEnabled, this defaults to true, so a subclass that overrides nothing is active but
     * not enabled.
     */
    public boolean isActive() { return true; }

    public void onStart() { }

    /**
     * Hashtable rejects null keys and values, so whoever fills extras must leave nulls out.
     */
    public void recordSession(String first, String second, String third, String fourth, String fifth, Hashtable extras) { }

    public void setMuted(boolean muted) { }

    public void onMessage(String message) { }

    public void onPause() { }

    public void onResume() { }

    public void onStop() { }
}
