// Stand-in for the vendor SSO SDK's error codes (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

public enum SsoError {
    OK("OK"),
    no_user("No user signed in"),
    user_cancelled("User cancelled"),
    network_error("Network error"),
    scope_already_enhanced("Scope already enhanced"),
    general_error("Something went wrong");

    private final String description;

    SsoError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The text an exception about this error carries. */
    public String getTrace() {
        return name() + ": " + description;
    }

    public String getName() {
        return name();
    }
}
