package app.actionsheet;

/**
 * Results of the report action sheet (ActionSheetFragment), each with the id of the reported item:
 * the item was dealt with (onResult) or deleted (onDeleteResult). The report lists and the report
 * moderation screen pass them on.
 */
public interface ActionListener {
    void onResult(String itemId);

    void onDeleteResult(String itemId);
}
