/*
 * Holds an identifier, a fixed version number and a string-keyed parameter table that subclasses
 * fill through setParam and anyone can read through getParam. Only the identifier can be replaced
 * after construction.
 */
package app.analytics2;

import java.util.Hashtable;

@SuppressWarnings("ALL")
public abstract class ScopeBase {

    private String scopeId;
    private int version;

    private String token, memberName, group, region;
    /**
     * Hashtable rejects null keys and values, so setParam with either one null throws
     * NullPointerException, while getParam returns null for an absent key.
     */
    private Hashtable params = new Hashtable();

    public ScopeBase(String scopeId, int version) {
        this.scopeId = scopeId;
        this.version = version;
    }

    protected void setParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String getToken() {
        return token;
    }

    public String getScopeId() {
        return scopeId;
    }

    public int getVersion() {
        return version;
    }

    public String getGroup() {
        return group;
    }

    public String getRegion() {
        return region;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }
}
