package app.callback;

import android.widget.RadioGroup;

/**
 * Checked-change callback of the data-bound layouts (the data binding compiler writes one such class for an
 * app whose layouts bind a radio group's onCheckedChanged to a method): forwards each change with the id of
 * the binding expression to the binding that created it.
 */
public class CheckedChangeCallback implements RadioGroup.OnCheckedChangeListener {

    final Listener mListener;
    final int mSourceId;

    public CheckedChangeCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup callbackArg_0, int callbackArg_1) {
        mListener.onCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    /** The binding side. */
    public interface Listener {
        void onCheckedChanged(int sourceId, RadioGroup callbackArg_0, int callbackArg_1);
    }
}
