/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.zoho.zohopulse.main.peoplelist;

public interface PeopleListMarker {
}
