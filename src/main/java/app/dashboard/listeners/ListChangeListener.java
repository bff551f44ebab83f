/*
 * Reports taps on partition items with their position, list type and a disabled card position;
 * every default method here, and DefaultImpls, ends in onPartitionClicked.
 */
package app.dashboard.listeners;

import app.config.ContentPatterns;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;

public interface ListChangeListener {
    void onPartitionClicked(PartitionMainModel mainModel, Integer integer, ContentPatterns.ListType type, Integer  disabledCardPosition);

    /** A favourites row was tapped (no card position: -1). */
    default void onPartitionClick(PartitionMainModel model, Integer position, ContentPatterns.ListType type) {
        // Supplies -1 so callers without a card position still reach onPartitionClicked through
        // the four-argument overload.
        onPartitionClick(model, position, type, -1);
    }

    default void onPartitionClick(PartitionMainModel model, Integer position, ContentPatterns.ListType type, Integer disabledCardPosition) {
        onPartitionClicked(model, position, type, disabledCardPosition);
    }

    abstract class DefaultImpls {
        /**
         * When mask has bit 8 set, disabledCardPosition is replaced by -1 before delegating, so
         * mask 8 with a passed 5 delivers -1. A non-null superCall throws
         * UnsupportedOperationException instead.
         */
        public static void onPartitionClicked$default(ListChangeListener listChangeListener, PartitionMainModel mainModel, Integer integer, ContentPatterns.ListType listType, Integer disabledCardPosition, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPartitionClicked");
            }
            if ((mask & 8) != 0) {
                disabledCardPosition = -1;
            }
            listChangeListener.onPartitionClicked(mainModel, integer, listType, disabledCardPosition);
        }
    }
}
