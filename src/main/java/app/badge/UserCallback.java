package app.badge;

/**
 * Listener a user-count row is bound to (the binding only holds it).
 */
public interface UserCallback {
}
