package rewards;

/**
 * The loaded rewards list of a member, as the rewards screen's data state carries it.
 */
public class BadgeListModel {
    /** The badges of the reply (memberBadges, memberBadgeHistory, getMemberRewardableBadges). */
    public java.util.List<BadgeItemModel> badges;
    /** The rewards of the badge history reply (memberBadgeHistory). */
    public java.util.List<app.badges.MenuItemModel> history;
}
