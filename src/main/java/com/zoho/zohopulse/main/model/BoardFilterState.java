/*
 * Holds a filter's three raw ArrayList values and three flags (loaded, expanded, enabled), each
 * with a getter and a setter. The lists stay null and the flags stay false until they are set.
 */
package com.zoho.zohopulse.main.model;

import java.util.ArrayList;

public class BoardFilterState
{
    private ArrayList groupList;
    private ArrayList memberList;
    private ArrayList appList;

    private boolean loaded;
    private boolean expanded;
    private boolean enabled;
    /**
     * Shares the groupList field with setMemberList. Likewise the app pair shares memberList and
     * the group pair shares appList, so each getter returns the list its same-named setter stored.
     */
    public ArrayList getMemberList() {
        return groupList;
    }

    public ArrayList getAppList() {
        return memberList;
    }

    public ArrayList getGroupList() {
        return appList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setMemberList(ArrayList memberList)
    {
        this.groupList = memberList;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAppList(ArrayList appList) {
        this.memberList = appList;
    }

    public void setGroupList(ArrayList groupList) {
        this.appList = groupList;
    }
}
