package app.callback;

/**
 * The click callback under the name some bindings use (same as ClickHandler: forwards clicks with their
 * source id to ClickHandler.Listener).
 */
public class ClickCallback extends ClickHandler {

    public ClickCallback(Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
