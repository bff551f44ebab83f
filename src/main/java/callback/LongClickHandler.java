package callback;

import android.view.View;

/**
 * Long-click callback of the data-bound layouts (the data binding compiler writes one such class for an app
 * whose layouts bind onLongClick to a method): forwards each long click with its source id to the binding.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    final Listener mListener;
    final int mSourceId;

    public LongClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    /** The binding side; a binding overrides the name it declares (see app.callback.ClickHandler.Listener). */
    public interface Listener {
        default boolean _internalCallbackOnLongClick(int sourceId, View callbackArg_0) {
            return onCheckedChange(sourceId, callbackArg_0);
        }

        default boolean onCheckedChange(int sourceId, View callbackArg_0) {
            return false;
        }
    }
}
