/*
 * Single no-argument callback, onDone, signalling that work has completed.
 */
package app.model.list;

public interface Callback2 {
	public void onDone();
}
