// Stand-in for the Connect event and task endpoints:
// events and tasks live in memory; upcomingEvents answers with the shape
// app/tasks2/UpcomingEvents reads (events[] with start/end date parts and times), addEvent / deleteEvent /
// rsvpEvent change the stored events (the event screen's likes, reminder and repetition are kept on the event), and the task calls add, complete, reopen and delete stored tasks. Tasks sit in
// the sections of boards (the TASKS tab's boards by category, a board's sections, my tasks) or, private, on no board (the
// private task lists, assigned to the user or by the user to others); scheduledEntities answers my schedule (the tasks,
// checklist items and events of a range, of the kinds asked for).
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
        /** EVENT, or SHOWTIME_EVENT (a broadcast event: the events list opens it on the showtime page). */
        String type = "EVENT";
        long startTime;
        long endTime;
        final Map<String, Integer> rsvp = new LinkedHashMap<>();
        boolean allDay;
        boolean rsvpAllowed;
        /** Who liked the event (likeStream / unlikeStream); the reminder set (addEventReminder), null when none. */
        final java.util.Set<String> likedBy = new java.util.LinkedHashSet<>();
        JSONObject reminder;
        /** How the event repeats (addEventRepetition / updateEventRepetition), null when it does not. */
        JSONObject repetition;
        /** The invited people of a CUSTOM event (eventInviteType CUSTOM, invitedUserList), null for other events. */
        JSONArray invitees;

        Event(String id, ConnectServer.Account author, String title, long startTime, long endTime) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /** One stored task, in a section of a board. */
    static final class Task {
        final String id;
        final ConnectServer.Account author;
        String title;
        boolean completed;
        String boardId;
        String sectionId;
        /** When the running timer started (addTaskTimer), null when stopped; the time logged so far per user. */
        Long timerStart;
        final Map<String, Long> logged = new LinkedHashMap<>();
        final Map<String, String> names = new LinkedHashMap<>();
        /** Dependencies (addTaskLink): the ids of the tasks before this one (parents) and after it (children). */
        final java.util.Set<String> parents = new java.util.LinkedHashSet<>();
        final java.util.Set<String> children = new java.util.LinkedHashSet<>();
        /** Attached files (addTaskAttachment): file id -> name. */
        final Map<String, String> files = new LinkedHashMap<>();
        /** Who follows the task (getTaskFollowers; its author from the start); the reminder set (setTaskReminder), null when none. */
        final java.util.Set<String> followers = new java.util.LinkedHashSet<>();
        JSONObject reminder;
        /** How the task repeats (addTaskRepetition / updateTaskRepetition), null when it does not. */
        JSONObject repetition;
        /** The task's checklist (addTaskCheckListItem; deleteTask of an item's id removes it): item id -> title. */
        final Map<String, String> checklist = new LinkedHashMap<>();
        /** The due time of a checklist item (updateTask with eyear..eminute; isClearDueDate drops it): item id -> millis. */
        final Map<String, Long> due = new LinkedHashMap<>();
        /** The task's own due time (updateTask with the task's id and eyear..eminute), null when none. */
        Long dueTime;
        /** Whom the task is assigned to (addTask's userIds); none means it is its author's own. */
        final java.util.Set<String> assignees = new java.util.LinkedHashSet<>();

        Task(String id, ConnectServer.Account author, String title) {
            this.id = id;
            this.author = author;
            this.title = title;
        }
    }

    /** One board (a task partition) with its sections, kept in order. */
    static final class Board {
        final String id;
        final String name;
        final String category;
        final Map<String, String> sections = new LinkedHashMap<>();

        Board(String id, String name, String category) {
            this.id = id;
            this.name = name;
            this.category = category;
        }
    }

    final Map<String, Event> events = new LinkedHashMap<>();
    final Map<String, Task> tasks = new LinkedHashMap<>();
    final Map<String, Board> boards = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(31000);
    /** The area of each running server (FeedApi's singleStream asks it for task ids). */
    static final Map<ConnectServer, EventsTasksApi> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    EventsTasksApi(ConnectServer server) {
        AREAS.put(server, this);
        ConnectServer.Account ada = server.find("5001");
        if (ada != null) {
            long start = System.currentTimeMillis() + 24L * 3600_000L;
            addEvent(ada, "Engine design review", start, start + 3600_000L).rsvpAllowed = true;
            // an event Charles holds for invited people only (Ada among them), more of them than the event screen shows as chips
            Event dinner = addEvent(server.find("5002"), "Analytical Society dinner", start + 48L * 3600_000L, start + 51L * 3600_000L);
            dinner.rsvpAllowed = true;
            dinner.invitees = new JSONArray();
            String[] names = {"Ada Lovelace", "Charles Babbage", "Mary Somerville", "Michael Faraday", "Augustus De Morgan",
                    "John Herschel", "Charles Wheatstone", "Luigi Menabrea"};
            for (int i = 0; i < names.length; i++) {
                String zuid = String.valueOf(5001 + i);
                dinner.invitees.put(new JSONObject(Map.of("id", zuid, "zuid", zuid, "name", names[i])));
            }
            // an event Ada holds for invited people (so she may edit its invitees)
            Event demonstration = addEvent(ada, "Engine demonstration", start + 72L * 3600_000L, start + 73L * 3600_000L);
            demonstration.invitees = new JSONArray().put(new JSONObject(Map.of("id", "5002", "zuid", "5002", "name", "Charles Babbage")));
            // a showtime (broadcast) event Charles presents
            addEvent(server.find("5002"), "Difference Engine showtime", start + 96L * 3600_000L, start + 97L * 3600_000L).type = "SHOWTIME_EVENT";
            Board board = new Board(String.valueOf(ids.incrementAndGet()), "Engine build", "Analytical Engine");
            boards.put(board.id, board);
            board.sections.put(String.valueOf(ids.incrementAndGet()), "To do");
            board.sections.put(String.valueOf(ids.incrementAndGet()), "Done");
            Task task = addTask(ada, "Print the Bernoulli table");
            task.boardId = board.id;
            task.sectionId = board.sections.keySet().iterator().next();
        }
        // the network's event types (BaseActivity.parseEventTypes keeps "customEventTypes"); a type's fieldPermission says which
        // fields its events offer (the event screen's applyFieldPermissions reads it, canAddReminder shows the reminder row)
        server.api("eventTypes", call -> new JSONObject().put("customEventTypes", new JSONArray()
                .put(new JSONObject().put("id", "1").put("name", "Meeting").put("color", "#2f80ed").put("fieldPermission", new JSONObject()
                        .put("canAddEndTime", true).put("canAddLocation", true).put("canAddDesc", true).put("canAddInvitees", true)
                        .put("canAddRsvp", true).put("canAddAssistant", true).put("canAddReminder", true)
                        .put("canAddRepetition", true).put("canAttachment", true)))
                .put(new JSONObject().put("id", "2").put("name", "Workshop").put("color", "#27ae60"))));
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
            // The event screen sends the start and end as date parts (startYear, startMonth 1-12, startDate, startHour, startMin).
            if (call.param("startYear") != null && call.param("endYear") != null) {
                start = partsTime(call, "start");
                end = partsTime(call, "end");
            }
            Event event = addEvent(call.user, title, start, end);
            event.allDay = "true".equals(call.param("allDay"));
            event.rsvpAllowed = "true".equals(call.param("isRsvp"));
            return new JSONObject().put("event", json(event, call.user)).put("stream", json(event, call.user));
        });
        server.api("deleteEvent", call -> {
            Event event = events.remove(call.param("streamId", call.param("eventId", "")));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            return new JSONObject().put("streamId", event.id);
        });
        // The event screen's export (ApiUrls.eventICSUrl: getEventICS?streamId=.., fetched by the system downloader with
        // the signed-in user's Authorization header): the event as an iCalendar file.
        server.route("/pulse/nativeapi/getEventICS", call -> {
            String auth = call.headers.get("authorization");
            Event event = events.get(call.param("streamId", ""));
            if (auth == null || !server.tokens.containsKey(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim()) || event == null) {
                return new ConnectServer.Reply(event == null ? 404 : 401, "text/plain", "no access".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", java.util.Locale.US);
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            String ics = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//Connect stand-in//EN\r\nBEGIN:VEVENT\r\nUID:" + event.id
                    + "\r\nDTSTART:" + utc.format(new java.util.Date(event.startTime)) + "\r\nDTEND:" + utc.format(new java.util.Date(event.endTime))
                    + "\r\nSUMMARY:" + event.title + "\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
            return new ConnectServer.Reply(200, "text/calendar", ics.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // The event screen's reminder (ConnectEventSingleViewActivity.scheduleReminder / requestDeleteReminder).
        server.api("addEventReminder", call -> {
            Event event = events.get(call.param("streamId", ""));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            event.reminder = new JSONObject().put("intervalDay", Long.parseLong(call.param("intervalDay", "0")))
                    .put("intervalHour", Long.parseLong(call.param("intervalHour", "0")))
                    .put("intervalMinute", Long.parseLong(call.param("intervalMinute", "0")));
            return new JSONObject().put("streamId", event.id).put("reminder", event.reminder);
        });
        server.api("deleteEventReminder", call -> {
            Event event = events.get(call.param("streamId", ""));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            event.reminder = null;
            return new JSONObject().put("streamId", event.id);
        });
        // The event screen's repetition (ConnectEventSingleViewActivity.applyRepetitionMessage, from RepetitionFragment's save):
        // frequency 0 daily, 1 weekly, 2 monthly, 3 yearly, every howOftenRepetition; replied as the repetition the screen keeps.
        for (String name : new String[]{"addEventRepetition", "updateEventRepetition"}) {
            server.api(name, call -> {
                Event event = null;
                for (Event each : events.values()) {
                    String id = call.param("streamId", "");
                    if (each.id.equals(id) || each.repetition != null && id.equals(each.repetition.optString("repetitionStreamId"))) {
                        event = each;
                    }
                }
                if (event == null) {
                    return ConnectServer.failure("no such event", "NOT_FOUND");
                }
                int type = Integer.parseInt(call.param("frequency", "1"));
                int every = Integer.parseInt(call.param("howOftenRepetition", "1"));
                event.repetition = new JSONObject().put("repetitionStreamId", event.id).put("repetitionType", type)
                        .put("howOftenRepetition", every).put("repetitionDaysOfWeek", new JSONArray())
                        .put("repetitionMessage", "Every " + every + " " + new String[]{"day", "week", "month", "year"}[Math.min(Math.max(type, 0), 3)] + (every == 1 ? "" : "s"));
                return new JSONObject().put("streamId", event.id).put("repetition", event.repetition);
            });
        }
        server.api("rsvpEvent", call -> {
            Event event = events.get(call.param("streamId", ""));
            if (event == null) {
                return ConnectServer.failure("no such event", "NOT_FOUND");
            }
            event.rsvp.put(call.user.zuid, Integer.parseInt(call.param("eventStatus", "1")));
            return new JSONObject().put("streamId", event.id);
        });
        // The boards of the tasks tab (BoardListFragment through LeftMenuViewModel: myBoards, myTasksCount), grouped
        // under their category as BoardListAdapter reads them (type CATEGORY rows holding subPartition boards).
        server.api("myBoards", call -> {
            Map<String, JSONArray> byCategory = new LinkedHashMap<>();
            for (Board board : boards.values()) {
                byCategory.computeIfAbsent(board.category, c -> new JSONArray()).put(boardJson(board));
            }
            JSONArray list = new JSONArray();
            for (Map.Entry<String, JSONArray> category : byCategory.entrySet()) {
                list.put(new JSONObject().put("id", String.valueOf(Math.abs(category.getKey().hashCode()))).put("name", category.getKey())
                        .put("type", "CATEGORY").put("isCollapsed", false).put("subPartition", category.getValue()));
            }
            return new JSONObject().put("boards", list);
        });
        server.api("myTasksCount", call -> {
            int mine = 0;
            for (Task task : tasks.values()) {
                mine += task.completed ? 0 : 1;
            }
            return new JSONObject().put("myTaskCount", mine).put("assignedToMeTaskCount", mine)
                    .put("assignedByMeTaskCount", 0).put("checklistAssignedToMeCount", 0);
        });
        // One board's sections (BoardLoader: boardSections, boardTasksCount) and a section's tasks (SectionTaskLoader).
        server.api("boardSections", call -> {
            Board board = boards.get(call.param("boardId", ""));
            if (board == null) {
                return ConnectServer.failure("no such board", "NOT_FOUND");
            }
            JSONArray sections = new JSONArray();
            for (Map.Entry<String, String> section : board.sections.entrySet()) {
                sections.put(new JSONObject().put("id", section.getKey()).put("name", section.getValue())
                        .put("canEdit", true).put("canDelete", true));
            }
            return new JSONObject().put("board", boardJson(board)).put("sections", sections)
                    .put("members", new JSONArray()).put("stats", new JSONObject());
        });
        server.api("boardTasksCount", call -> {
            Board board = boards.get(call.param("boardId", ""));
            if (board == null) {
                return ConnectServer.failure("no such board", "NOT_FOUND");
            }
            JSONArray counts = new JSONArray();
            for (String section : board.sections.keySet()) {
                counts.put(new JSONObject().put("id", section).put("count", tasksIn(section).length()));
            }
            return new JSONObject().put("sections", counts);
        });
        // A section's menu (BoardSectionFragment): rename, delete, archive its completed tasks.
        server.api("updateBoardSection", call -> {
            Board board = boardOf(call.param("sectionId", ""));
            if (board == null) {
                return ConnectServer.failure("no such section", "NOT_FOUND");
            }
            String name = call.param("name", "").trim();
            if (!name.isEmpty()) {
                board.sections.put(call.param("sectionId"), name);
            }
            return new JSONObject().put("section", new JSONObject().put("id", call.param("sectionId"))
                    .put("name", board.sections.get(call.param("sectionId"))));
        });
        server.api("deleteBoardSection", call -> {
            Board board = boardOf(call.param("sectionId", ""));
            if (board == null) {
                return ConnectServer.failure("no such section", "NOT_FOUND");
            }
            board.sections.remove(call.param("sectionId"));
            tasks.values().removeIf(task -> call.param("sectionId").equals(task.sectionId));
            return new JSONObject().put("sectionId", call.param("sectionId"));
        });
        server.api("archiveCompletedSectionTasks", call -> {
            if (boardOf(call.param("sectionId", "")) == null) {
                return ConnectServer.failure("no such section", "NOT_FOUND");
            }
            tasks.values().removeIf(task -> task.completed && call.param("sectionId").equals(task.sectionId));
            return new JSONObject().put("sectionId", call.param("sectionId"));
        });
        server.api("sectionTasks", call -> new JSONObject().put("tasks", tasksIn(call.param("sectionId", "")))
                .put("fetchMore", false));
        // My tasks (MyTaskActivity through TaskListLoader / TaskResponseParser): the open tasks, or the completed
        // ones when isCompleted=true.
        server.api("tasks", call -> {
            boolean completed = "true".equals(call.param("isCompleted"));
            JSONArray list = new JSONArray();
            for (Task task : tasks.values()) {
                if (task.completed == completed) {
                    list.put(taskJson(task));
                }
            }
            return new JSONObject().put("tasks", list).put("fetchMore", false);
        });
        // The private task lists (TaskListActivity's two tabs through TaskListLoader: a private task is on no board): the open
        // ones assigned to the user (or, unassigned, the user's own), and the open ones the user assigned to others.
        server.api("privateTasksAssignedToMe", call -> privateTasks(call.user, true));
        server.api("privateTasksAssignedToOthers", call -> privateTasks(call.user, false));
        // My schedule (MyScheduleActivity through ScheduleViewModel.loadSchedule): the open tasks and checklist items due,
        // and the events held, from sday/smonth/syear to eday/emonth/eyear (months 1-12, both days whole), of the kinds
        // entities names (ALL, or a comma list of TASK, CHECKLIST, EVENT, TOWNHALL), with the user's overdue counts.
        server.api("scheduledEntities", this::schedule);
        // A new task from the task screen (ConnectSingleTaskActivity.submitTask): into the board's section.
        server.api("addTask", call -> {
            String title = call.param("title", "");
            if (title.isEmpty()) {
                return ConnectServer.failure("title missing", "INVALID_INPUT");
            }
            Task task = addTask(call.user, title);
            task.boardId = call.param("boardId");
            task.sectionId = call.param("sectionId");
            for (String zuid : call.param("userIds", "").split(",")) {
                if (!zuid.isBlank()) {
                    task.assignees.add(zuid.trim());
                }
            }
            JSONObject json = taskJson(task).put("taskId", task.id);
            return new JSONObject().put("stream", new JSONObject().put("id", task.id).put("streamId", task.id)
                    .put("type", "TASK").put("task", json));
        });
        server.api("addTaskTimer", this::taskTimer);
        server.api("addTimeLog", this::timeLog);
        server.api("completeTask", call -> setCompleted(call, true));
        server.api("reopenTask", call -> setCompleted(call, false));
        server.api("deleteTask", call -> {
            String taskId = call.param("taskId", call.param("streamId", ""));
            Task task = tasks.remove(taskId);
            if (task == null) {
                // a checklist item (CheckListAdapter.deleteItem sends its id)
                for (Task each : tasks.values()) {
                    if (each.checklist.remove(taskId) != null) {
                        return new JSONObject().put("taskId", taskId);
                    }
                }
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            return new JSONObject().put("taskId", task.id);
        });
        // A checklist item made a task of its own (the task screen's submitTask with a checklist item: subTaskId, content,
        // partitionId, sectionId); the item leaves its task's checklist. Replies the new task in tasks[].
        server.api("convertSubTaskToTask", call -> {
            String itemId = call.param("subTaskId", "");
            for (Task parent : tasks.values()) {
                String title = parent.checklist.remove(itemId);
                if (title != null) {
                    Task task = addTask(call.user, call.param("content", title));
                    task.boardId = call.param("partitionId", parent.boardId);
                    task.sectionId = call.param("sectionId", parent.sectionId);
                    return new JSONObject().put("tasks", new JSONArray().put(taskJson(task).put("taskId", task.id)));
                }
            }
            return ConnectServer.failure("no such checklist item", "NOT_FOUND");
        });
        // A checklist item added to a task (AddCheckListItemCallback reads addTaskCheckListItem.task {id, title, content}).
        server.api("addTaskCheckListItem", call -> {
            Task task = tasks.get(call.param("taskId", ""));
            if (task == null) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            String id = String.valueOf(ids.incrementAndGet());
            task.checklist.put(id, call.param("title", ""));
            return new JSONObject().put("task", checklistJson(task, id));
        });
        // A checklist item's due date (CheckListAdapter's item menu "Add/Change due date": the picked date and time as
        // eyear, emonth 1-12, edate, ehour, eminute; its picker's clear sends isClearDueDate=true). Replies the item's due date.
        // A task's own id with eyear..eminute sets the task's due time (my tasks groups it as overdue once past, else as upcoming).
        server.api("updateTask", call -> {
            String itemId = call.param("taskId", "");
            Task own = tasks.get(itemId);
            if (own != null && call.param("eyear") != null) {
                Calendar time = Calendar.getInstance();
                time.clear();
                time.set(Integer.parseInt(call.param("eyear")), Integer.parseInt(call.param("emonth")) - 1,
                        Integer.parseInt(call.param("edate")), Integer.parseInt(call.param("ehour", "0")),
                        Integer.parseInt(call.param("eminute", "0")));
                own.dueTime = time.getTimeInMillis();
                return new JSONObject().put("taskId", itemId).put("endDateLong", own.dueTime);
            }
            for (Task task : tasks.values()) {
                if (task.checklist.containsKey(itemId)) {
                    if ("true".equals(call.param("isClearDueDate"))) {
                        task.due.remove(itemId);
                    } else if (call.param("eyear") != null) {
                        Calendar time = Calendar.getInstance();
                        time.clear();
                        time.set(Integer.parseInt(call.param("eyear")), Integer.parseInt(call.param("emonth")) - 1,
                                Integer.parseInt(call.param("edate")), Integer.parseInt(call.param("ehour", "0")),
                                Integer.parseInt(call.param("eminute", "0")));
                        task.due.put(itemId, time.getTimeInMillis());
                    }
                    JSONObject item = checklistJson(task, itemId);
                    return new JSONObject().put("taskId", itemId).put("endDateLong", item.optLong("endDataLong", 0))
                            .putOpt("formattedDueDateTime", item.opt("formattedDueDateTime"));
                }
            }
            return ConnectServer.failure("no such task", "NOT_FOUND");
        });
        // The task screen's followers (SingleTaskViewModel.loadFollowers) and reminder (its reminder row).
        server.api("getTaskFollowers", call -> {
            Task task = tasks.get(call.param("streamId", ""));
            if (task == null) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            JSONArray list = new JSONArray();
            for (String zuid : task.followers) {
                ConnectServer.Account account = server.find(zuid);
                if (account != null) {
                    list.put(account.details());
                }
            }
            return new JSONObject().put("followers", list);
        });
        server.api("setTaskReminder", call -> {
            Task task = tasks.get(call.param("taskId", ""));
            if (task == null) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            task.reminder = new JSONObject();
            for (String part : new String[] {"remYear", "remMonth", "remDay", "remHour", "remMin"}) {
                task.reminder.put(part, Integer.parseInt(call.param(part, "0")));
            }
            task.reminder.put("isSelfReminder", "true".equals(call.param("isSelfReminder")));
            return new JSONObject().put("taskId", task.id).put("devReason", "success");
        });
        server.api("deleteTaskReminder", call -> {
            Task task = tasks.get(call.param("taskId", ""));
            if (task == null || task.reminder == null) {
                return ConnectServer.failure("no reminder", "NOT_FOUND");
            }
            task.reminder = null;
            return new JSONObject().put("taskId", task.id);
        });
        // The task's dependency screen (TaskDependencyFragment): the tasks it may link to, and a link parent -> child.
        server.api("taskLinkSuggestion", call -> {
            Task task = tasks.get(call.param("taskId", ""));
            JSONArray list = new JSONArray();
            for (Task other : tasks.values()) {
                if (task != null && other != task && !task.parents.contains(other.id) && !task.children.contains(other.id)) {
                    list.put(linkJson(other, other.id));
                }
            }
            return new JSONObject().put("tasks", list).put("fetchMore", false);
        });
        // The task's files (ConnectSingleTaskActivity's attachment list, FileUploader): a multipart upload or, from
        // another client, a fileName parameter; delete by file id.
        server.api("addTaskAttachment", call -> {
            Task task = tasks.get(call.param("streamId", call.param("taskId", "")));
            if (task == null) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            java.util.regex.Matcher upload = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"")
                    .matcher(call.body == null ? "" : new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1));
            String fileId = String.valueOf(ids.incrementAndGet());
            task.files.put(fileId, upload.find() ? upload.group(1) : call.param("fileName", "file"));
            return new JSONObject().put("uploadedFiles", new JSONArray().put(fileId));
        });
        server.api("deleteTaskAttachment", call -> {
            for (Task task : tasks.values()) {
                if (task.files.remove(call.param("fileId", "")) != null) {
                    return new JSONObject();
                }
            }
            return ConnectServer.failure("no such file", "NOT_FOUND");
        });
        server.api("addTaskLink", call -> {
            Task parent = tasks.get(call.param("parentTaskId", ""));
            Task child = tasks.get(call.param("childTaskId", ""));
            if (parent == null || child == null || parent == child) {
                return ConnectServer.failure("no such task", "NOT_FOUND");
            }
            parent.children.add(child.id);
            child.parents.add(parent.id);
            return new JSONObject().put("taskLinkId", parent.id + "-" + child.id);
        });
        // The task screen's repetition (ConnectSingleTaskActivity.applyRepetition, from RepetitionFragment's save): streamId is
        // the task's (add) or its repetitionStreamId (update, delete); frequency 0 daily, 1 weekly, 2 monthly, 3 yearly.
        for (String name : new String[]{"addTaskRepetition", "updateTaskRepetition"}) {
            server.api(name, call -> {
                Task task = tasks.get(call.param("streamId", ""));
                if (task == null) {
                    return ConnectServer.failure("no such task", "NOT_FOUND");
                }
                int type = Integer.parseInt(call.param("frequency", "1"));
                int every = Integer.parseInt(call.param("howOftenRepetition", "1"));
                JSONArray days = new JSONArray();
                for (String day : call.param("dayOfWeek", "").split(",")) {
                    if (!day.isEmpty()) {
                        days.put(day);
                    }
                }
                task.repetition = new JSONObject().put("repetitionStreamId", task.id).put("repetitionType", type)
                        .put("howOftenRepetition", every).put("repetitionDaysOfWeek", days)
                        .put("repetitionMessage", "Every " + every + " " + new String[]{"day", "week", "month", "year"}[Math.min(Math.max(type, 0), 3)] + (every == 1 ? "" : "s"));
                return new JSONObject().put("streamId", task.id).put("repetition", task.repetition);
            });
        }
        server.api("deleteTaskRepetition", call -> {
            Task task = tasks.get(call.param("streamId", ""));
            if (task == null || task.repetition == null) {
                return ConnectServer.failure("no repetition", "NOT_FOUND");
            }
            task.repetition = null;
            return new JSONObject().put("streamId", task.id);
        });
    }

    private JSONObject privateTasks(ConnectServer.Account user, boolean toMe) throws Exception {
        JSONArray list = new JSONArray();
        for (Task task : tasks.values()) {
            boolean mine = task.assignees.contains(user.zuid) || task.assignees.isEmpty() && task.author.zuid.equals(user.zuid);
            boolean others = task.author.zuid.equals(user.zuid) && !task.assignees.isEmpty() && !java.util.Set.of(user.zuid).containsAll(task.assignees);
            if (task.boardId == null && !task.completed && (toMe ? mine : others)) {
                list.put(taskJson(task));
            }
        }
        return new JSONObject().put("tasks", list).put("fetchMore", false);
    }

    private JSONObject schedule(ConnectServer.Call call) throws Exception {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(Integer.parseInt(call.param("syear")), Integer.parseInt(call.param("smonth")) - 1, Integer.parseInt(call.param("sday")));
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(Integer.parseInt(call.param("eyear")), Integer.parseInt(call.param("emonth")) - 1, Integer.parseInt(call.param("eday")));
        to.add(Calendar.DATE, 1);
        String entities = call.param("entities", "ALL").toUpperCase(java.util.Locale.ROOT);
        java.util.List<String> kinds = java.util.Arrays.asList(("ALL".equals(entities) ? "TASK,CHECKLIST,EVENT,TOWNHALL" : entities).split(","));
        long now = System.currentTimeMillis();
        int overdueTasks = 0;
        int overdueItems = 0;
        JSONArray taskList = new JSONArray();
        for (Task task : tasks.values()) {
            if (!task.completed && task.dueTime != null) {
                overdueTasks += task.dueTime < now ? 1 : 0;
                if (kinds.contains("TASK") && task.dueTime >= from.getTimeInMillis() && task.dueTime < to.getTimeInMillis()) {
                    JSONObject entity = scheduleEntity("TASK", task.id, task.id, task.title, task.dueTime, null);
                    Board board = boards.get(String.valueOf(task.boardId));
                    taskList.put(board == null ? entity : entity.put("partition", new JSONObject().put("id", board.id).put("name", board.name)));
                }
            }
            for (Map.Entry<String, Long> item : task.due.entrySet()) {
                overdueItems += item.getValue() < now ? 1 : 0;
                if (kinds.contains("CHECKLIST") && item.getValue() >= from.getTimeInMillis() && item.getValue() < to.getTimeInMillis()) {
                    taskList.put(scheduleEntity("CHECKLIST", item.getKey(), task.id, task.checklist.get(item.getKey()), item.getValue(), null));
                }
            }
        }
        JSONArray eventList = new JSONArray();
        for (Event event : events.values()) {
            if (kinds.contains("EVENT") && event.startTime < to.getTimeInMillis() && event.endTime >= from.getTimeInMillis()) {
                eventList.put(scheduleEntity("EVENT", event.id, event.id, event.title, event.startTime, event.endTime)
                        .put("subType", event.type).put("allDay", String.valueOf(event.allDay)));
            }
        }
        return new JSONObject().put("taskScheduledEntities", taskList).put("eventScheduledEntities", eventList)
                .put("overDueCount", new JSONObject().put("taskCount", overdueTasks).put("checklistCount", overdueItems));
    }

    /** One entry of the schedule as ScheduleEntity reads it: its start (and end) in date parts, months 1-12. */
    private static JSONObject scheduleEntity(String type, String id, String streamId, String title, long start, Long end) throws Exception {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(start);
        JSONObject json = new JSONObject().put("id", id).put("streamId", streamId).put("type", type).put("title", title)
                .put("name", title).put("subtitle", title).put("timestamp", start)
                .put("day", time.get(Calendar.DATE)).put("month", time.get(Calendar.MONTH) + 1).put("year", time.get(Calendar.YEAR))
                .put("hour", time.get(Calendar.HOUR_OF_DAY)).put("minute", time.get(Calendar.MINUTE));
        if (end != null) {
            time.setTimeInMillis(end);
            json.put("endDate", String.valueOf(end)).put("endDay", time.get(Calendar.DATE)).put("endMonth", time.get(Calendar.MONTH) + 1)
                    .put("endYear", time.get(Calendar.YEAR)).put("endHour", time.get(Calendar.HOUR_OF_DAY)).put("endMinute", time.get(Calendar.MINUTE));
        }
        return json;
    }

    /** A linked or linkable task as DependencyTaskModel reads it; id is the link's id (or the task's for a suggestion). */
    private static JSONObject linkJson(Task task, String id) throws Exception {
        return new JSONObject().put("id", id).put("taskId", task.id).put("streamId", task.id)
                .put("taskTitle", task.title).put("title", task.title).put("isCompleted", task.completed).put("isViewable", true).put("isSelected", false);
    }

    /** The task timer (ConnectSingleTaskActivity's timer view): isStop=false starts it, isStop=true logs the elapsed time. */
    private JSONObject taskTimer(ConnectServer.Call call) throws Exception {
        Task task = tasks.get(call.param("taskId", ""));
        if (task == null) {
            return ConnectServer.failure("no such task", "NOT_FOUND");
        }
        JSONObject reply = new JSONObject();
        if ("true".equals(call.param("isStop"))) {
            if (task.timerStart != null) {
                task.logged.merge(call.user.zuid, System.currentTimeMillis() - task.timerStart, Long::sum);
                task.names.putIfAbsent(call.user.zuid, call.user.name);
            }
            task.timerStart = null;
            sheet(task, reply, call.user);
        } else {
            task.timerStart = System.currentTimeMillis();
            reply.put("timeSheetStartTime", task.timerStart);
        }
        return reply;
    }

    /** A time log entered on the task screen's time sheet (TimesheetEntryBottomSheet): start and end in parts. */
    private JSONObject timeLog(ConnectServer.Call call) throws Exception {
        Task task = tasks.get(call.param("taskId", ""));
        if (task == null) {
            return ConnectServer.failure("no such task", "NOT_FOUND");
        }
        Calendar start = Calendar.getInstance();
        start.set(Integer.parseInt(call.param("startYear")), Integer.parseInt(call.param("startMonth")) - 1, Integer.parseInt(call.param("startDate")),
                Integer.parseInt(call.param("startHour")), Integer.parseInt(call.param("startMin")), 0);
        Calendar end = Calendar.getInstance();
        end.set(Integer.parseInt(call.param("endYear")), Integer.parseInt(call.param("endMonth")) - 1, Integer.parseInt(call.param("endDate")),
                Integer.parseInt(call.param("endHour")), Integer.parseInt(call.param("endMin")), 0);
        if (!end.after(start)) {
            return ConnectServer.failure("end before start", "INVALID_INPUT");
        }
        task.logged.merge(call.param("userId", call.user.zuid), end.getTimeInMillis() - start.getTimeInMillis(), Long::sum);
        task.names.putIfAbsent(call.user.zuid, call.user.name);
        JSONObject reply = new JSONObject().put("id", String.valueOf(ids.incrementAndGet()))
                .put("startTime", start.getTimeInMillis()).put("endTime", end.getTimeInMillis());
        return sheet(task, reply, call.user);
    }

    /** The task's time sheet (time logged a user and in all) into json. */
    private static JSONObject sheet(Task task, JSONObject json, ConnectServer.Account viewer) throws Exception {
        long total = 0;
        JSONArray sheet = new JSONArray();
        for (Map.Entry<String, Long> user : task.logged.entrySet()) {
            total += user.getValue();
            sheet.put(new JSONObject().put("zuid", user.getKey()).put("id", user.getKey()).put("name", task.names.getOrDefault(user.getKey(), user.getKey()))
                    .put("formattedTimeSheet", formatted(user.getValue())));
        }
        return json.put("overallFormattedTimeSheet", formatted(total)).put("timeSheet", sheet)
                .put("overallUserFormattedTimeSheet", formatted(task.logged.getOrDefault(viewer.zuid, 0L)));
    }

    private static String formatted(long millis) {
        return (millis / 3600_000L) + "h " + (millis / 60_000L % 60) + "m";
    }

    /** singleStream's reply for a stored task (the task screen's TaskDetailResponseCallback reads stream.task), null for other ids. */
    JSONObject singleStream(String id, ConnectServer.Account viewer) throws Exception {
        Task task = tasks.get(id);
        if (task == null) {
            Event event = events.get(id);
            return event == null ? null : new JSONObject().put("stream", eventStream(event, viewer));
        }
        JSONObject json = taskJson(task).put("canEdit", true).put("canComplete", true).put("canDelete", true)
                .put("canCompleteCheckList", true).put("subTasks", new JSONArray())
                .put("subTaskCount", task.checklist.size())
                .put("timeSheetStartTime", task.timerStart).put("canFileTimeSheet", true);
        JSONObject links = new JSONObject().put("parent", new JSONArray()).put("child", new JSONArray());
        for (String parent : task.parents) {
            links.getJSONArray("parent").put(linkJson(tasks.get(parent), parent + "-" + task.id));
        }
        for (String child : task.children) {
            links.getJSONArray("child").put(linkJson(tasks.get(child), task.id + "-" + child));
        }
        json.put("links", links);
        JSONArray files = new JSONArray();
        for (Map.Entry<String, String> file : task.files.entrySet()) {
            files.put(new JSONObject().put("fileId", file.getKey()).put("id", file.getKey()).put("name", file.getValue()));
        }
        json.put("attachments", files).put("attachCount", files.length());
        for (String item : task.checklist.keySet()) {
            json.getJSONArray("subTasks").put(checklistJson(task, item));
        }
        // the task's board and section (a converted checklist item goes there)
        Board board = boards.get(String.valueOf(task.boardId));
        if (board != null) {
            json.put("partition", new JSONObject().put("id", board.id).put("name", board.name))
                    .put("section", new JSONObject().put("id", task.sectionId).put("name", board.sections.get(task.sectionId)));
        }
        json.put("canAddRepetition", task.repetition == null).put("canUpdateRepetition", task.repetition != null)
                .put("canDeleteRepetition", task.repetition != null).putOpt("repetition", task.repetition);
        if (task.reminder != null) {
            json.put("reminderYear", task.reminder.get("remYear")).put("reminderMonth", task.reminder.get("remMonth"))
                    .put("reminderDate", task.reminder.get("remDay")).put("reminderHour", task.reminder.get("remHour"))
                    .put("reminderMinute", task.reminder.get("remMin"));
        }
        sheet(task, json, task.author);
        return new JSONObject().put("stream", new JSONObject().put("id", task.id).put("streamId", task.id).put("type", "TASK")
                .put("canEdit", true).put("userDetails", json.get("userDetails")).put("task", json));
    }

    /**
     * An event as the event screen's SingleStreamLoader.parseEvent reads it: the stream's counts and author, the event's
     * date parts, permissions (its author may edit and delete it), RSVP status (1 going, 2 not going, 3 maybe) and the answers by bucket.
     */
    private static JSONObject eventStream(Event event, ConnectServer.Account viewer) throws Exception {
        boolean own = event.author.zuid.equals(viewer.zuid);
        JSONObject body = json(event, viewer);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(event.endTime);
        JSONObject participants = new JSONObject().put("yesUsers", new JSONArray()).put("noUsers", new JSONArray())
                .put("maybeUsers", new JSONArray()).put("pendingUsers", new JSONArray());
        for (Map.Entry<String, Integer> answer : event.rsvp.entrySet()) {
            String bucket = answer.getValue() == 1 ? "yesUsers" : answer.getValue() == 2 ? "noUsers" : "maybeUsers";
            participants.getJSONArray(bucket).put(new JSONObject().put("id", answer.getKey()).put("zuid", answer.getKey()));
        }
        body.put("startHour", start.get(Calendar.HOUR_OF_DAY)).put("startMin", start.get(Calendar.MINUTE))
                .put("endHour", end.get(Calendar.HOUR_OF_DAY)).put("endMin", end.get(Calendar.MINUTE))
                .put("canEdit", own).put("canDelete", own).put("canRSVP", event.rsvpAllowed)
                .put("status", body.getInt("rsvpStatus")).put("participants", participants)
                .put("canAddReminder", true).put("hasReminder", event.reminder != null)
                .put("canAddRepetition", true).put("canUpdateRepetition", event.repetition != null);
        // every stored event is a Meeting (the first event type above)
        body.put("eventType", new JSONObject().put("id", "1").put("name", "Meeting").put("colorType", "2f80ed"));
        if (event.repetition != null) {
            body.put("repetition", event.repetition);
        }
        if (event.invitees != null) {
            JSONArray invited = new JSONArray();
            for (int i = 0; i < event.invitees.length(); i++) {
                invited.put(new JSONObject().put("invitedUser", event.invitees.getJSONObject(i)));
            }
            body.put("eventInviteType", "CUSTOM").put("invitedUserList", invited);
        }
        if (event.reminder != null) {
            body.put("intervalDay", event.reminder.getLong("intervalDay")).put("intervalHour", event.reminder.getLong("intervalHour"))
                    .put("intervalMinute", event.reminder.getLong("intervalMinute"));
        }
        JSONObject stream = new JSONObject();
        if ("SHOWTIME_EVENT".equals(event.type)) {
            // the showtime page (ShowtimeEventModel) reads the title and the viewer's like on the stream, the times and
            // whether it started or ended on its event
            long now = System.currentTimeMillis();
            body.put("startDateLong", event.startTime).put("endDateLong", event.endTime)
                    .put("isStarted", event.startTime <= now).put("isExpired", event.endTime < now);
            stream.put("title", event.title).put("isLiked", event.likedBy.contains(viewer.zuid));
        }
        return stream.put("id", event.id).put("streamId", event.id).put("type", event.type)
                .put("likeCount", event.likedBy.size()).put("commentCount", 0).put("viewCount", 0).put("uniqueViewCount", 0)
                .put("canComment", true).put("canLike", true)
                .put("userDetails", new JSONObject().put("id", event.author.zuid).put("zuid", event.author.zuid)
                        .put("name", event.author.name))
                .put("event", body);
    }

    private JSONObject setCompleted(ConnectServer.Call call, boolean completed) throws Exception {
        Task task = tasks.get(call.param("taskId", call.param("streamId", "")));
        if (task == null) {
            return ConnectServer.failure("no such task", "NOT_FOUND");
        }
        task.completed = completed;
        return new JSONObject().put("taskId", task.id).put("isCompleted", completed);
    }

    private Board boardOf(String sectionId) {
        for (Board board : boards.values()) {
            if (board.sections.containsKey(sectionId)) {
                return board;
            }
        }
        return null;
    }

    private JSONArray tasksIn(String sectionId) throws Exception {
        JSONArray list = new JSONArray();
        for (Task task : tasks.values()) {
            if (sectionId.equals(task.sectionId)) {
                list.put(taskJson(task));
            }
        }
        return list;
    }

    /** A checklist item as CheckListModel reads it. */
    private static JSONObject checklistJson(Task task, String id) throws Exception {
        String title = task.checklist.get(id);
        return new JSONObject().put("id", id).put("title", title).put("parentTaskId", task.id).put("isCompleted", false)
                .put("canComplete", true).put("canEdit", true)
                .put("content", new JSONArray().put(new JSONObject().put("type", "text").put("text", title)))
                .putOpt("endDataLong", task.due.get(id)).putOpt("formattedDueDateTime", task.due.containsKey(id)
                        ? ConnectServer.formatted(task.due.get(id)) : null);
    }

    static JSONObject taskJson(Task task) throws Exception {
        return new JSONObject().put("id", task.id).put("streamId", task.id)
                .put("title", new JSONArray().put(new JSONObject().put("text", task.title)))
                .put("isCompleted", task.completed).put("boardId", task.boardId).put("sectionId", task.sectionId)
                .putOpt("formattedDueDate", task.dueTime == null ? null
                        : new java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(new java.util.Date(task.dueTime)))
                .putOpt("isOverDue", task.dueTime == null ? null : task.dueTime < System.currentTimeMillis())
                .putOpt("isUpcomingDue", task.dueTime == null ? null : task.dueTime >= System.currentTimeMillis())
                .put("userDetails", new JSONObject().put("id", task.author.zuid).put("name", task.author.name));
    }

    private static JSONObject boardJson(Board board) throws Exception {
        return new JSONObject().put("id", board.id).put("name", board.name).put("type", "BOARD")
                .put("canCreateTask", true).put("canCreateSection", true)
                .put("permissionInfo", new JSONObject().put("canCreateSection", true).put("canCreateTask", true));
    }

    private static long partsTime(ConnectServer.Call call, String prefix) {
        Calendar time = Calendar.getInstance();
        time.clear();
        time.set(Integer.parseInt(call.param(prefix + "Year")), Integer.parseInt(call.param(prefix + "Month")) - 1,
                Integer.parseInt(call.param(prefix + "Date")), Integer.parseInt(call.param(prefix + "Hour", "0")),
                Integer.parseInt(call.param(prefix + "Min", "0")));
        return time.getTimeInMillis();
    }

    /** likeStream / unlikeStream on an event (FeedApi asks when the id is no post's): null for other ids. */
    JSONObject like(ConnectServer.Call call, boolean on) throws Exception {
        Event event = events.get(call.param("streamId", ""));
        if (event == null) {
            return null;
        }
        if (on) {
            event.likedBy.add(call.user.zuid);
        } else {
            event.likedBy.remove(call.user.zuid);
        }
        return new JSONObject().put("streamId", event.id).put("likeCount", event.likedBy.size());
    }

    /** streamLikedMembers of an event as ReactionLikedListActivity reads it (usersDetails with reactionType), null for other ids. */
    JSONObject likedMembers(ConnectServer.Call call, ConnectServer server) throws Exception {
        Event event = events.get(call.param("streamId", ""));
        if (event == null) {
            return null;
        }
        JSONArray users = new JSONArray();
        for (String zuid : event.likedBy) {
            ConnectServer.Account account = server.find(zuid);
            if (account != null) {
                users.put(account.details().put("reactionType", "LIKE"));
            }
        }
        return new JSONObject().put("usersDetails", users).put("members", users);
    }

    Event addEvent(ConnectServer.Account author, String title, long start, long end) {
        Event event = new Event(String.valueOf(ids.incrementAndGet()), author, title, start, end);
        events.put(event.id, event);
        return event;
    }

    Task addTask(ConnectServer.Account author, String title) {
        Task task = new Task(String.valueOf(ids.incrementAndGet()), author, title);
        task.followers.add(author.zuid);
        tasks.put(task.id, task);
        return task;
    }

    private static JSONObject json(Event event, ConnectServer.Account viewer) throws Exception {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(event.startTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(event.endTime);
        return new JSONObject().put("id", event.id).put("streamId", event.id).put("type", event.type)
                .put("title", event.title).put("startTime", event.startTime).put("endTime", event.endTime)
                .put("stime", event.startTime).put("etime", event.endTime)
                .put("startDate", start.get(Calendar.DATE)).put("startMonth", start.get(Calendar.MONTH) + 1)
                .put("startYear", start.get(Calendar.YEAR)).put("endDate", end.get(Calendar.DATE))
                .put("endMonth", end.get(Calendar.MONTH) + 1).put("endYear", end.get(Calendar.YEAR))
                .put("isAllDay", event.allDay).put("rsvpStatus", event.rsvp.getOrDefault(viewer.zuid, 0))
                // the events list shows a showtime event's start as its formatted time
                .putOpt("formattedStartTime", "SHOWTIME_EVENT".equals(event.type) ? ConnectServer.formatted(event.startTime) : null)
                .put("userDetails", new JSONObject().put("id", event.author.zuid).put("name", event.author.name));
    }
}
