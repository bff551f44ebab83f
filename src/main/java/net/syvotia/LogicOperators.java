/*
 * Supplies the fixed keyword "AND" through a static getter.
 */
package net.syvotia;

public abstract class LogicOperators {

	public static final String getAndKeyword() {
		return ("AND");
	}

}
