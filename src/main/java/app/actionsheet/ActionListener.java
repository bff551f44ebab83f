package app.actionsheet;

/**
 * Errors and warnings arrive on separate callbacks, each as one text message.
 */
public interface ActionListener {
    void onError(String error);

    void onWarning(String warning);
}
