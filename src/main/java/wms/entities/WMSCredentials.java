/*
 * Immutable holder for four strings: a token, an auth type, an OS code and dName, compared by
 * value. The constructor rejects null for every argument, so equals, hashCode and toString work on
 * fields that are never null.
 */
package wms.entities;

import kotlin.jvm.internal.Intrinsics;

public final class WMSCredentials {
    private final String authType;
    private final String dName;
    private final String osCode;
    private final String token;

    /**
     * Arguments arrive in the order token, authType, osCode, dName, which differs from the field
     * declaration order. A null argument throws, naming that parameter, before any field is
     * assigned.
     */
    public WMSCredentials(String token, String authType, String osCode, String dName) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(authType, "authType");
        Intrinsics.checkNotNullParameter(osCode, "osCode");
        Intrinsics.checkNotNullParameter(dName, "dName");
        this.token = token;
        this.authType = authType;
        this.osCode = osCode;
        this.dName = dName;
    }

    public final String getAuthType() {
        return this.authType;
    }

    public final String getDName() {
        return this.dName;
    }

    public final String getOsCode() {
        return this.osCode;
    }

    public final String getToken() {
        return this.token;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WMSCredentials)) {
            return false;
        }
        WMSCredentials wmsCredentials = (WMSCredentials) obj;
        if (!Intrinsics.areEqual(this.token, wmsCredentials.token)) {
            return false;
        }
        // Any mismatch in authType or osCode returns false before dName is checked.
        if (!Intrinsics.areEqual(this.authType, wmsCredentials.authType) || !Intrinsics.areEqual(this.osCode, wmsCredentials.osCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.dName, wmsCredentials.dName);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the four hashes with multiplier 31 in constructor order. hashCode is called on
        // each field directly, which the constructor's null checks make possible.
        return (((((this.token.hashCode() * 31) + this.authType.hashCode()) * 31) + this.osCode.hashCode()) * 31) + this.dName.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "WMSCredentials(token=" + this.token + ", authType=" + this.authType + ", osCode=" + this.osCode + ", dName=" + this.dName + ")";
    }
}
