// Stand-in for the Connect endpoints of the app's settings area: feedback sent from the More menu
// (FeedbackActivity -> sendFeedback) and each user's app language (LanguageDialog -> getAccountPreferences /
// saveAccountPreferences), kept in memory.
package connect.stub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

public final class SettingsApi {
    /** One feedback message as the server received it. */
    public static final class Feedback {
        public final String from;
        public final String subject;
        public final String content;

        Feedback(String from, String subject, String content) {
            this.from = from;
            this.subject = subject;
            this.content = content;
        }
    }

    public final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    /** The languages a user may pick: key -> name as shown. */
    static final String[][] LANGUAGES = {{"en_US", "English"}, {"fr_FR", "Fran\u00e7ais"}, {"de_DE", "Deutsch"}};
    /** Saved account preference: user zuid -> language key (en_US until the user saves another). */
    public final java.util.Map<String, String> language = new java.util.concurrent.ConcurrentHashMap<>();

    public SettingsApi(ConnectServer server) {
        server.api("sendFeedback", this::sendFeedback);
        server.api("getAccountPreferences", this::accountPreferences);
        server.api("saveAccountPreferences", this::saveAccountPreferences);
    }

    /** The user's language and the options, as AccountPrefModel reads them (language.options[key, value, isChecked]). */
    private JSONObject accountPreferences(ConnectServer.Call call) throws Exception {
        String chosen = language.getOrDefault(call.user.zuid, "en_US");
        org.json.JSONArray options = new org.json.JSONArray();
        String chosenName = null;
        for (String[] option : LANGUAGES) {
            options.put(new JSONObject().put("key", option[0]).put("value", option[1]).put("isChecked", option[0].equals(chosen)));
            chosenName = option[0].equals(chosen) ? option[1] : chosenName;
        }
        return new JSONObject().put("language", new JSONObject().put("options", options)
                .put("languageId", chosen).put("languageValue", chosenName));
    }

    /** Saves the signed-in user's language (userid must be the user's own); an unknown key is refused. */
    private JSONObject saveAccountPreferences(ConnectServer.Call call) throws Exception {
        String key = call.param("language", "");
        if (!call.user.zuid.equals(call.param("userid", ""))) {
            return ConnectServer.failure("not your preferences", "invalid_user");
        }
        for (String[] option : LANGUAGES) {
            if (option[0].equals(key)) {
                language.put(call.user.zuid, key);
                return new JSONObject();
            }
        }
        return ConnectServer.failure("unknown language " + key, "invalid_input");
    }

    private JSONObject sendFeedback(ConnectServer.Call call) throws Exception {
        String subject = call.param("subject", "");
        String content = call.param("content", "");
        if (subject.isEmpty() || content.isEmpty()) {
            return ConnectServer.failure("subject and content are required", "invalid_input");
        }
        feedback.add(new Feedback(call.user.email, subject, content));
        return new JSONObject();
    }
}
