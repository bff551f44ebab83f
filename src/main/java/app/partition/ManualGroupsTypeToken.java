package app.partition;

import I6.a_2;

import com.zoho.zohopulse.volley.DashboardGroupManualsParser;

import java.util.ArrayList;

/**
 * Its type argument names the parser list that updateGroups reads back from JSON.
 */
public final class ManualGroupsTypeToken extends a_2<ArrayList<DashboardGroupManualsParser>> {
    ManualGroupsTypeToken() {

    }
}
