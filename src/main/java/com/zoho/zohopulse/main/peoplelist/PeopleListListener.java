/*
 * An empty interface with no methods or constants.
 */
package com.zoho.zohopulse.main.peoplelist;

public abstract interface PeopleListListener {
}
