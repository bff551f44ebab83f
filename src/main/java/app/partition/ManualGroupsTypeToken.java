/*
 * Gives Gson the full generic type ArrayList<DashboardGroupManualsParser>, so fromJson builds
 * parser objects, not maps.
 */
package app.partition;

import com.google.gson.reflect.TypeToken;

import com.zoho.zohopulse.volley.DashboardGroupManualsParser;

import java.util.ArrayList;

public final class ManualGroupsTypeToken extends TypeToken<ArrayList<DashboardGroupManualsParser>> {
    ManualGroupsTypeToken() {

    }
}
