/*
 * Declares three tagged URL submissions and a user-detail lookup, each taking an Action0 callback.
 */
package adapter;

import app.common.Action0;

public interface SocialActionSender {
    void submitAsync(String tag, String url, Action0 callback);

    void submitAction(String tag, String url, Action0 callback);

    void submitRequest(String tag, String url, Action0 callback);

    void openUserDetail(String userId, String name, Action0 callback);
}
