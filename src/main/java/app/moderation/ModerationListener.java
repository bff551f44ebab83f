/*
 * Callbacks for a section load: failure text, or parsed data with timestamp.
 */
package app.moderation;

public interface ModerationListener {

    public void onError(String error, String section);

    public void onResult(Object data, String section, String modifiedTime, boolean isPartial);
}
