/*
 * Filters a JSON array of contact objects by search text, matching the name or emailId fields
 * without regard to case, and returns at most 10 results. A first pass collects prefix matches, a
 * second pass collects substring matches, and the substring matches are appended after the prefix
 * ones. A map keyed by id keeps any contact from being added twice.
 */
package app.model.list;

import app.util.ExceptionLogger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  ContactSearcher {

	public JSONArray filterContacts(JSONArray contacts, String searchText) {

		JSONArray searchResult = new JSONArray();
		JSONArray tmpList = new JSONArray();
		JSONObject jsonElement;
		// Keys are contact ids; a contact without an id counts as id "", so once one such contact
		// is added, every later id-less contact is skipped.
		HashMap<String, String> resultAddedMap = new HashMap<>();

		// A null or empty array returns an empty result; an empty searchText matches every contact
		// through startsWith, giving the first 10 distinct ids.
		if (contacts != null && contacts.length() > 0) {
			for (int i = 0; i < contacts.length(); i++) {

				try {
					jsonElement = contacts.getJSONObject(i);
					if (resultAddedMap.containsKey(jsonElement.optString("id", ""))) {
						continue;
					}
					if (jsonElement.optString("name", "").toLowerCase().startsWith(searchText.toLowerCase())
							|| jsonElement.optString("emailId", "").toLowerCase().startsWith(searchText.toLowerCase())) {
						searchResult.put(jsonElement);
						resultAddedMap.put(jsonElement.optString("id", ""), jsonElement.optString("name", ""));
					}
					// tmpList is still empty in this pass, so this returns as soon as 10 prefix
					// matches exist; the check runs after every element, matching or not.
					if ((searchResult.length() + tmpList.length()) == 10) {
						try {
							for (int j = 0; j < tmpList.length(); j++) {
								searchResult.put(tmpList.getJSONObject(j));
							}
							return searchResult;
						} catch (JSONException ex) {
							ExceptionLogger.logThrowable(ex);
						}
					}
				} catch (JSONException ex) {
					ExceptionLogger.logThrowable(ex);
				}
			}

			for (int i = 0; i < contacts.length(); i++) {
				try {
					jsonElement = contacts.getJSONObject(i);
					// Skips prefix matches already taken, since every prefix match is also a
					// substring match and would otherwise appear twice. Example: searching "an"
					// takes Anna in the first pass, then Joan here.
					if (resultAddedMap.containsKey(jsonElement.optString("id", ""))) {
						continue;
					}
					if (jsonElement.optString("name", "").toLowerCase().contains(searchText.toLowerCase())
							|| jsonElement.optString("emailId", "").toLowerCase().contains(searchText.toLowerCase())) {
						tmpList.put(jsonElement);
						resultAddedMap.put(jsonElement.optString("id", ""), jsonElement.optString("name", ""));
					}
					if ((searchResult.length() + tmpList.length()) == 10) {
						try {
							for (int j = 0; j < tmpList.length(); j++) {
								searchResult.put(tmpList.getJSONObject(j));
							}
							return searchResult;
						} catch (JSONException ex) {
							ExceptionLogger.logThrowable(ex);
						}
					}
				} catch (JSONException ex) {
					ExceptionLogger.logThrowable(ex);
				}
			}

			// Fewer than 10 matches: the substring matches still follow the prefix matches.
			try {
				for (int j = 0; j < tmpList.length(); j++) {
					searchResult.put(tmpList.getJSONObject(j));
				}
			} catch (JSONException ex) {
				ExceptionLogger.logThrowable(ex);
			}
		}
		return searchResult;
	}
}
