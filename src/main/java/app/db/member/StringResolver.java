/*
 * Declares a named lookup that turns an id string into another string.
 */
package app.db.member;

public interface StringResolver {
   String getName();

   String lookup(String id);
}
