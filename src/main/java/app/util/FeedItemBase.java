/*
 * Declares an abstract class whose body is empty, with no members.
 */
package app.util;

public abstract class FeedItemBase {
}
