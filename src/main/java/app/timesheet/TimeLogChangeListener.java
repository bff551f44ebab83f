package app.timesheet;

/**
 * Receiver of time log list actions: a row tapped (edit), a row's delete chosen, and a delete
 * the server has confirmed (the row at that index is then removed).
 */
public interface TimeLogChangeListener {

    void openEditDialog(int index);

    void onDeleteItem(int index);

    void removeTimeSheetAt(int index);

    /** A row was tapped in the list. */
    default void onItemClicked(int position) {
        openEditDialog(position);
    }

    /** The delete action of a row was chosen. */
    default void onItemDeleted(int position) {
        onDeleteItem(position);
    }

    /** The server confirmed the delete of the entry at this position. */
    default void onTimeLogChanged(int position) {
        removeTimeSheetAt(position);
    }
}
