/*
 * Starts an external document app through an intent that carries the resource, file and user ids
 * as one JSON string. launchDocument passes the ids to sendOpenRequest, which builds the JSON and
 * hands it to startWriterActivity. One shared instance is exposed through getInstance.
 */
package app.writer;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ShareCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class WriterLauncherImpl implements WriterLauncher {

        private static WriterLauncher INSTANCE = new WriterLauncherImpl();

        /**
         * A JSONException from put is printed, and no activity is started.
         */
        private void sendOpenRequest(Activity activity,String resId, String fId, String zuId) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("resId", resId);
                obj.put("fId", fId);
                obj.put("zuId", zuId);
                startWriterActivity(activity, obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public static WriterLauncher getInstance() {
            return INSTANCE;
        }

        // Asks the Writer app to open the document described by docExtraInfo
        private void startWriterActivity(Activity activity,String docExtraInfo){
            // setPackage limits the intent to one package, so only an activity in that package
            // with this action can receive it.
            Intent writerIntent = ShareCompat.IntentBuilder.from(activity).getIntent().setType("text/plain")
                    .putExtra("docExtraInfo", docExtraInfo)
                    .setAction("android.writer.dashboard.opendocument")
                    .setPackage("com.zoho.writer");
            activity.startActivityForResult(writerIntent, 4052);
        }

        @Override
        public void launchDocument(Activity activity,String resId, String fId, String zuId) {
            sendOpenRequest(activity,resId, fId, zuId);
        }
    }
