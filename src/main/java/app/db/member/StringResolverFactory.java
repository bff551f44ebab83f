/*
 * Returns a new resolver instance on every call to create.
 */
package app.db.member;

public abstract class StringResolverFactory {
   public static final StringResolver create() {
      return new StringResolverImpl();
   }
}
