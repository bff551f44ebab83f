/*
 * Holds the login details: a user name, a credential and a list of servers, kept in final fields.
 * Each value is checked non-null by Kotlin's Intrinsics, which throws NullPointerException on
 * null. The getters return the stored references, and toString joins all three fields.
 */
package app.protocol;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Login {

    private final String credential;

    private final String userName;

    private final List servers;

    /**
     * The parameter order is userName, credential, servers, while the fields are declared
     * credential first, so callers must pass the user name first.
     */
    public Login(final String userName, final String credential, final List servers) {
        super();
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(servers, "servers");
        this.userName = userName;
        this.credential = credential;
        this.servers = servers;
    }

    public final String getCredential() {
        return this.credential;
    }

    /**
     * Returns the same list reference the constructor received, so a caller who changes that list
     * changes what this returns.
     */
    public final List getServers() {
        return this.servers;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("userName = ").append(this.userName).append("; ");
        sb.append("credential = ").append(this.credential).append("; ");
        // The list is rendered through its own toString, for example "[a, b]" for an ArrayList.
        sb.append("servers = ").append(this.servers);
        return sb.toString();
    }
}
