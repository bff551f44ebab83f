package app.listener;

/**
 * Hears the button settings screen: the saved description, button text and colour index, the
 * on/off switch and the screen closing.
 */
public interface ButtonSaveListener {

    default void onSave(String description, String buttonText, int color) {
    }

    default void onEnabledChanged(boolean enabled) {
    }

    default void onDismiss(boolean canceled) {
    }
}
