package app.badge;

/**
 * A badge of the member's badge list, as a user-count row shows it (name, how often rewarded).
 */
public interface UserCallback {
    String getName();

    int getCount();
}
