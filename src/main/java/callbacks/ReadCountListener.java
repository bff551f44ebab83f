package callbacks;

/**
 * Told the read / unread user counts of a post when UsersListFragment loads streamReadUsers
 * (-1 where the reply leaves a count out).
 */
public interface ReadCountListener {
    void onCountsUpdated(int readUsersCount, int unreadUsersCount);
}
