/*
 * Callback with a no-argument submit signal and an error signal carrying a message.
 */
package app.pinning;

public interface CardInputListener {

    public void onSubmitted();

    public void onError(String message);

}
