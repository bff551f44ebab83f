package com.zoho.accounts.clientframework;

/**
 * Wraps an Android package name together with a flag indicating whether
 * this browser is the device's default choice. Used during Custom Tabs
 * capability discovery to rank available browsers.
 */
public class CustomTabBrowser {
    private String packageName;
    private boolean preferred = false;


    CustomTabBrowser(String packageName) {
        this.packageName = packageName;
    }

    String getPackageName() {
        return packageName;
    }

    public boolean isPreferred() {
        return preferred;
    }


    @Override
    public boolean equals(Object obj) {
        CustomTabBrowser browser = (CustomTabBrowser) obj;
        String comparedVersionName = browser != null ? browser.packageName : null;
        return packageName.equals(comparedVersionName);
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }

    CustomTabBrowser(String packageName, boolean preferred) {
        this.packageName = packageName;
        this.preferred = preferred;
    }
}
