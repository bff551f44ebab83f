package app.callback;

import android.view.View;

/**
 * Click on the "retry" button of an error view.
 */
public interface RetryClickListener extends View.OnClickListener {
    default void onRefresh() {
    }
}
