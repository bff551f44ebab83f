/*
 * Builds one JSON array string off the main thread: cached scopes first, then merged groups, each
 * with several fields removed. The string is then handed to ShareDataListener on the main thread.
 * doInBackground goes through buildJson to buildUserJson, and onPostExecute goes through
 * deliverResult to listener.onDataReady.
 */
package app.util;

import app.listener.ShareDataListener;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserListTask extends AsyncTask {
   private ShareDataListener listener;

   public UserListTask(ShareDataListener shareDataListener) {
      this.listener = shareDataListener;
   }

   private String buildUserJson() {
      JSONArray jsonArray = new JSONArray();

      try {
         JSONArray groupArray = AppUtils.getMergedGroupsJson(false);
         JSONArray cachedScopes = AppUtils.getCachedScopes();
         if (cachedScopes != null) {
            for (int i = 0; i < cachedScopes.length(); ++i) {
               JSONObject object = cachedScopes.getJSONObject(i);
               object.remove("status");
               // This check runs before imageUrl is removed below. Scopes whose imageUrl starts
               // with this profile-image path get "it" set to "c".
               if (object.optString("imageUrl").startsWith("/connect/getProfileImage.do")) {
                  object.put("it", "c");
               }

               object.remove("imageUrl");
               object.remove("role");
               object.remove("canFollow");
               object.remove("zuid");
               jsonArray.put(object);
            }
         }

         if (groupArray != null) {
            for (int i = 0; i < groupArray.length(); ++i) {
               JSONObject group = groupArray.getJSONObject(i);
               group.remove("subType");
               group.remove("partitionUrl");
               group.remove("url");
               group.remove("status");
               group.remove("isUserFollow");
               group.remove("typeOrd");
               // groupArray.get(i) is the same object as group, so the trimmed version is what
               // gets added.
               jsonArray.put(groupArray.get(i));
            }
         }
      } catch (Exception e) {
      }

      // Any exception stops the loops without logging. Entries added before it stay, so a partial
      // array, or "[]", can be returned.
      return jsonArray.toString();
   }

   protected String buildJson(String... params) {
      return this.buildUserJson();
   }

   protected void deliverResult(String result) {
      super.onPostExecute(result);

      try {
         // A null listener, or an onDataReady call that throws, is swallowed without logging.
         this.listener.onDataReady(result);
      } catch (Exception e) {
      }

   }

   @Override
   protected Object doInBackground(Object[] params) {
      // params are ignored by buildJson, which always rebuilds the result from cached data.
      return this.buildJson((String[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.deliverResult((String)result);
   }
}
