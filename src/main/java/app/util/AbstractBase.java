/*
 * Empty abstract base class with no members or behavior of its own.
 */
package app.util;

public abstract class AbstractBase {

}
