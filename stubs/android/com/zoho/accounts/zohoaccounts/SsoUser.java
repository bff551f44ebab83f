// Stand-in for the vendor SSO SDK's signed-in user (see SsoAccountManager).
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;

public class SsoUser {

    private final String zuid;
    private final String email;
    private final String displayName;
    private final String accountsServerUrl;
    private final String photoUrl;
    private final SsoDomainInfo domainInfo;

    public SsoUser(String zuid, String email, String displayName, String accountsServerUrl, String photoUrl, SsoDomainInfo domainInfo) {
        this.zuid = zuid;
        this.email = email;
        this.displayName = displayName;
        this.accountsServerUrl = accountsServerUrl;
        this.photoUrl = photoUrl;
        this.domainInfo = domainInfo;
    }

    public String getZuid() {
        return zuid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccountsServerUrl() {
        return accountsServerUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public SsoDomainInfo getDomainInfo() {
        return domainInfo;
    }

    /** Loads the profile photo; the stand-in has none. */
    public void loadPhoto(Context context, PhotoCallback callback) {
        // This stub fetches nothing and always reports no_photo, so onPhotoFetched is never
        // called.
        callback.onPhotoFailed(PhotoError.no_photo);
    }

    public interface PhotoCallback {
        void onPhotoFetched(Bitmap bitmap);

        void onPhotoFailed(PhotoError error);
    }

    public enum PhotoError {
        no_photo
    }
}
