/*
 * Reports an item action with its position, tag and model.
 */
package app.manuals;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;

public interface ItemActionCallback {
    void onItemAction(int action, int position, String tag, PartitionMainModel model);
}
