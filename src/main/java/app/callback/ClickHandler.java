package app.callback;

import android.view.View;

/**
 * Click callback of the data-bound layouts (the data binding compiler writes one such class for an app whose
 * layouts bind onClick to a method): forwards each click with the id of the view's binding expression to the
 * binding that created it.
 */
public class ClickHandler implements View.OnClickListener {

    final Listener mListener;
    final int mSourceId;

    public ClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * The binding side. The bindings name their callback method differently, so each name hands the click to
     * the next one: a binding overrides the one it declares and the chain ends there.
     */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onClick(sourceId, callbackArg_0);
        }

        default void onClick(int sourceId, View callbackArg_0) {
            _internalCallbackOnItemClick(sourceId, callbackArg_0);
        }

        default void _internalCallbackOnItemClick(int sourceId, View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, View callbackArg_0) {
            onItemAction(sourceId, callbackArg_0);
        }

        default void onItemAction(int sourceId, View callbackArg_0) {
            onCallbackClick(sourceId, callbackArg_0);
        }

        default void onCallbackClick(int sourceId, View callbackArg_0) {
            onItemClick(sourceId, callbackArg_0);
        }

        default void onItemClick(int sourceId, View callbackArg_0) {
        }
    }

    /** Same contract as Listener (some bindings name it Handler). */
    public interface Handler extends Listener {
    }
}
