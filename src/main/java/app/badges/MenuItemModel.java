package app.badges;

/**
 * A badge row of the user's badge list (menu data of a swipe row, details of an action row). The
 * bindings and the badge screens only pass it along.
 */
public final class MenuItemModel {
    /** The reward's id (the badgeMapId revokeBadge takes). */
    public String id;
    public String badgeId;
    public String name;
    public String praiseMessage;
    public String rewardedBy;
}
