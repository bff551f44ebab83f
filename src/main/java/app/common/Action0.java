package app.common;

/**
 * A callback taking no arguments (the type of the bindings' attachmentInfo / author variables).
 */
public interface Action0 {
    void invoke();
}
