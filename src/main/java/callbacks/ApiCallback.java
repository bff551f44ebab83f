package callbacks;

import org.json.JSONObject;

/**
 * Reply of a request sent through network.ApiRequest: the JSON reply, or the error text.
 */
public interface ApiCallback extends app.callback.ResponseCallback2 {
    @Override
    void onSuccess(JSONObject response);

    @Override
    void onError(String error);
}
