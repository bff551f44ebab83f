// Stand-in for the Connect event and task endpoints (notes/jobs.md A6 "Events" and A7 "Tasks", notes/hosts.md
// "Events", "Tasks"): events and tasks live in memory; upcomingEvents answers with the shape
// app/tasks2/UpcomingEvents reads (events[] with start/end date parts and times), addEvent / deleteEvent /
// rsvpEvent change the stored events, and the task calls add, complete, reopen and delete stored tasks.
package connect.stub;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class EventsTasksApi {
    /** One stored event. */
    static final class Event {
        final String id;
        final ConnectServer.Account author;
        String title;
        long startTime;
        long endTime;
        final Map<String, Integer> rsvp = new LinkedHashMap<>();

        Event(String id, ConnectServer.Account author, String title, long startTime, long endTime) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** One stored task. */
    static final class Task {
        final String id;
        final ConnectServer.Account author;
        String title;
        boolean completed;

        Task(String id, ConnectServer.Account author, String title) {
            this.id = id;
            this.author = author;
            this.title = title;
        }
    }

    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(31000);

    EventsTasksApi(ConnectServer server) {
        ConnectServer.Account ada = server.find("5001");
        if (ada != null) {
            long start = System.currentTimeMillis() + 24L * 3600_000L;
            addEvent(ada, "Engine design review", start, start + 3600_000L);
            addTask(ada, "Print the Bernoulli table");
        }
        server.api("upcomingEvents", call -> {
            // Every stored event is upcoming: the app's clock under test need not be the server's.
            JSONArray list = new JSONArray();
            for (Event event : events.values()) {
                list.put(json(event, call.user));
            }
            return new JSONObject().put("events", list).put("repetitionEvents", new JSONArray())
                    .put("townhalls", new JSONArray()).put("pageIndex", 1);
        });
        server.api("addEvent", call -> {
            String title = call.param("title", call.param("name", ""));
            if (title.isEmpty()) {
                return ConnectServer.failure("title missing", "INVALID_INPUT");
            }
            long start = Long.parseLong(call.param("startTime", String.valueOf(System.currentTimeMillis())));
            long end = Long.parseLong(call.param("endTime", String.valueOf(start + 3600_000L)));
            Event event = addEvent(call.user, title, start, end);
            return new JSONObject().put("event", json(event, call.user)).put("stream", json(event, call.user));
        });
        server.api("deleteEvent", call -> {
            Event event = events.remove(call.param("streamId", call.param("eventId", "")));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            return new JSONObject().put("streamId", event.id);
        });
        server.api("rsvpEvent", call -> {
            Event event = events.get(call.param("streamId", ""));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            event.rsvp.put(call.user.zuid, Integer.parseInt(call.param("eventStatus", "1")));
            return new JSONObject().put("streamId", event.id);
        });
        server.api("completeTask", call -> setCompleted(call, true));
        server.api("reopenTask", call -> setCompleted(call, false));
        server.api("deleteTask", call -> {
            Task task = tasks.remove(call.param("taskId", call.param("streamId", "")));
            if (task == null) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            return new JSONObject().put("taskId", task.id);
        });
    }

    private JSONObject setCompleted(ConnectServer.Call call, boolean completed) throws Exception {
        Task task = tasks.get(call.param("taskId", call.param("streamId", "")));
        if (task == null) {
            return ConnectServer.failure("no such task", "NOT_FOUND");
        }
        task.completed = completed;
        return new JSONObject().put("taskId", task.id).put("isCompleted", completed);
    }

    Event addEvent(ConnectServer.Account author, String title, long start, long end) {
        Event event = new Event(String.valueOf(ids.incrementAndGet()), author, title, start, end);
        events.put(event.id, event);
        return event;
    }

    Task addTask(ConnectServer.Account author, String title) {
        Task task = new Task(String.valueOf(ids.incrementAndGet()), author, title);
        tasks.put(task.id, task);
        return task;
    }

    private static JSONObject json(Event event, ConnectServer.Account viewer) throws Exception {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(event.endTime);
        return new JSONObject().put("id", event.id).put("streamId", event.id).put("type", "EVENT")
                .put("title", event.title).put("startTime", event.startTime).put("endTime", event.endTime)
                .put("stime", event.startTime).put("etime", event.endTime)
                .put("startDate", start.get(Calendar.DATE)).put("startMonth", start.get(Calendar.MONTH) + 1)
                .put("startYear", start.get(Calendar.YEAR)).put("endDate", end.get(Calendar.DATE))
                .put("endMonth", end.get(Calendar.MONTH) + 1).put("endYear", end.get(Calendar.YEAR))
                .put("isAllDay", false).put("rsvpStatus", event.rsvp.getOrDefault(viewer.zuid, 0))
                .put("userDetails", new JSONObject().put("id", event.author.zuid).put("name", event.author.name));
    }
}
