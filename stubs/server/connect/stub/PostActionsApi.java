// Stand-in for the Connect endpoints of the post actions and the post detail's extras, kept in memory.
// The posts, their readers and the events are the other areas' (FeedApi, EventsTasksApi): this area reads them by
// calling their endpoints inside the server as the same user, so it holds no copy of them.
package connect.stub;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PostActionsApi {
    private final ConnectServer server;

    public PostActionsApi(ConnectServer server) {
        this.server = server;
        // Who viewed a post (UniqueViewedListActivity): the post's readers, with when they viewed it.
        server.api("streamViewUniqueUsers", call -> {
            JSONObject readers = inner(call, "streamReadUsers", "streamId", call.param("streamId", ""));
            if (!readers.has("members")) {
                return readers;
            }
            JSONArray users = readers.getJSONArray("members");
            for (int i = 0; i < users.length(); i++) {
                users.getJSONObject(i).put("formattedViewedTime", "now").put("formattedFirstViewedTime", "now");
            }
            return new JSONObject().put("usersDetails", users);
        });
        // The feed's widgets (WidgetsActivity): the announcements among the posts and the upcoming events.
        server.api("myfeedWidgets", call -> {
            JSONArray widgets = new JSONArray();
            JSONArray announcements = new JSONArray();
            JSONArray streams = inner(call, "recentStreams", "streamLimit", "50").getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                if ("ANNOUNCEMENT".equals(streams.getJSONObject(i).optString("type"))) {
                    announcements.put(streams.getJSONObject(i));
                }
            }
            widgets.put(new JSONObject().put("widgetType", "ANNOUNCEMENTS").put("announcement", announcements));
            JSONArray events = inner(call, "upcomingEvents").getJSONArray("events");
            widgets.put(new JSONObject().put("widgetType", "UPCOMING_EVENTS").put("events", events));
            return new JSONObject().put("customwidgets", widgets);
        });
        // A user's activity feed (profile's activities tab, UserActivityFragment): the posts the user wrote, as
        // NEW_STREAM activities, newest first; modifiedTime "0" says there is no further page. Registered after
        // FeedApi, it replaces FeedApi's plain post list under this name, which the app does not read.
        server.api("userActivities", call -> {
            String user = call.param("userId", call.user.zuid);
            JSONArray activities = new JSONArray();
            JSONArray streams = inner(call, "recentStreams", "streamLimit", "50").getJSONArray("streams");
            for (int i = 0; i < streams.length(); i++) {
                JSONObject author = streams.getJSONObject(i).getJSONObject("userDetails");
                if (user.equals(author.optString("zuid")) || user.equalsIgnoreCase(author.optString("emailId"))) {
                    activities.put(new JSONObject().put("type", "NEW_STREAM").put("stream", streams.getJSONObject(i)));
                }
            }
            return new JSONObject().put("activities", activities).put("modifiedTime", "0");
        });
    }

    /** Calls another area's endpoint as the caller and returns its inner object. */
    private JSONObject inner(ConnectServer.Call call, String name, String... params) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.put(params[i], params[i + 1]);
        }
        ConnectServer.Call asked = new ConnectServer.Call("POST", "/pulse/nativeapi/" + name, values, new byte[0]);
        asked.headers.putAll(call.headers);
        ConnectServer.Reply reply = server.dispatch(asked);
        return new JSONObject(new String(reply.body, StandardCharsets.UTF_8)).getJSONObject(name);
    }
}
