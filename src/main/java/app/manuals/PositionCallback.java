/*
 * Notifies a listener of a model together with a position.
 */
package app.manuals;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;

public interface PositionCallback {
    void onPositionChanged(PartitionMainModel model, int position);
}
