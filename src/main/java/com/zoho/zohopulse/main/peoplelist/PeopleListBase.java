/*
 * Declares an empty abstract base class with no members.
 */
package com.zoho.zohopulse.main.peoplelist;

public abstract class PeopleListBase {
}
