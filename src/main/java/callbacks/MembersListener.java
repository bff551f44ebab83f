package callbacks;

/**
 * Told when the number of people the user follows changed (a member list followed/unfollowed
 * someone).
 */
public interface MembersListener {
    default void onFollowingCountChanged(int updatedCount) {
    }
}
