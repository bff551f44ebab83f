// Stand-in for the Connect endpoints of the app's settings area: feedback sent from the More menu
// (FeedbackActivity -> sendFeedback), kept in memory.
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

    public SettingsApi(ConnectServer server) {
        server.api("sendFeedback", this::sendFeedback);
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
