package rewards;

/**
 * One badge of a member's rewards list: the item the reward badge rows bind (binding variable 82)
 * and the one a tap on a row opens in the badge sheet.
 */
public class BadgeItemModel {
}
