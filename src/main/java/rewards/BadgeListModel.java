package rewards;

/**
 * The loaded rewards list of a member, as the rewards screen's data state carries it.
 */
public class BadgeListModel {
}
