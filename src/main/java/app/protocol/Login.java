package app.protocol;

import dd.t_2;

import java.util.List;

public final class Login {

    private final String credential;

    private final String userName;

    private final List servers;

    public Login(final String userName, final String credential, final List servers) {
        super();
        t_2.f(userName, "userName");
        t_2.f(credential, "credential");
        t_2.f(servers, "servers");
        this.userName = userName;
        this.credential = credential;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getServers.
        this.servers = servers;
    }

    public final String getCredential() {
        return this.credential;
    }

    public final List getServers() {
        return this.servers;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * The output includes the credential exactly as given.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("userName = ").append(this.userName).append("; ");
        sb.append("credential = ").append(this.credential).append("; ");
        sb.append("servers = ").append(this.servers);
        return sb.toString();
    }
}
