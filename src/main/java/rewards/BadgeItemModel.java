package rewards;

/**
 * One badge of a member's rewards list: the item the reward badge rows bind (binding variable 82)
 * and the one a tap on a row opens in the badge sheet.
 */
public class BadgeItemModel implements app.badge.UserCallback {
    public String id;
    public String name;
    /** How often the member was rewarded this badge (memberBadges). */
    public int count;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getCount() {
        return count;
    }
}
