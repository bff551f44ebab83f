// Stand-in for the Connect townhall endpoints (notes/jobs.md A9 "Townhall", jobs 114, 115, 118): townhalls and
// their tags live in memory; the replies have the shapes main/townhall/TownhallDataFetcher (townhall list,
// "townhalls"), TownhallDetailsFragment (infoAboutTownhall), townhall/TownhallPreferenceFragment
// (searchTownhallTags) and TownhallCreateEditActivity (editTownhall) read.
package connect.stub;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class TownhallApi {
    /** One stored townhall. */
    static final class Townhall {
        final String id;
        final ConnectServer.Account admin;
        String title;
        String desc;
        long startTime;
        long endTime;
        boolean isPrivate;
        boolean anyOneCanAnswer;
        boolean enableAnonymous;
        final Set<String> tags = new LinkedHashSet<>();

        Townhall(String id, ConnectServer.Account admin) {
            this.id = id;
            this.admin = admin;
        }
    }

    final Map<String, Townhall> townhalls = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(21000);

    TownhallApi(ConnectServer server) {
        ConnectServer.Account ada = server.find("5001");
        if (ada != null) {
            Townhall live = new Townhall(String.valueOf(ids.incrementAndGet()), ada);
            live.title = "Ask the founders";
            live.desc = "Questions about the engine";
            live.startTime = System.currentTimeMillis() - 3_600_000L;
            live.endTime = live.startTime + 2 * 3_600_000L;
            live.anyOneCanAnswer = true;
            townhalls.put(live.id, live);
        }
        // the townhall tabs (main/townhall/TownhallDataFetcher): the dashboard's sections, and one list a tab
        for (String status : new String[]{"live", "upcoming", "completed"}) {
            server.api(status + "Townhalls", call -> new JSONObject().put(status, byStatus(call, status.toUpperCase(Locale.ROOT))));
        }
        server.api("dashboardTownhalls", call -> new JSONObject()
                .put("liveTownhalls", new JSONObject().put("live", byStatus(call, "LIVE")))
                .put("upcomingTownhalls", new JSONObject().put("upcoming", byStatus(call, "UPCOMING")))
                .put("completedTownhalls", new JSONObject().put("completed", byStatus(call, "COMPLETED"))));
        server.api("townhalls", call -> list(call, ""));
        server.api("searchTownhalls", call -> list(call, call.param("searchStr", call.param("query", ""))));
        server.api("infoAboutTownhall", call -> {
            Townhall townhall = townhalls.get(call.param("partitionId", call.param("townhallId", "")));
            if (townhall == null) {
                return ConnectServer.failure("no such townhall", "NOT_FOUND");
            }
            return new JSONObject().put("partition", json(townhall, call.user)).put("streamsCount", 0)
                    .put("answeredStreamsCount", 0).put("participantsCount", 1);
        });
        server.api("searchTownhallTags", call -> {
            String prefix = call.param("tagName", "").toLowerCase(Locale.ROOT);
            JSONArray tags = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (Townhall townhall : townhalls.values()) {
                for (String tag : townhall.tags) {
                    if (tag.toLowerCase(Locale.ROOT).startsWith(prefix) && seen.add(tag)) {
                        tags.put(tag);
                    }
                }
            }
            return new JSONObject().put("tags", tags);
        });
        server.api("editTownhall", call -> {
            String id = call.param("townhallId", "");
            Townhall townhall;
            if (id.isEmpty()) {
                townhall = new Townhall(String.valueOf(ids.incrementAndGet()), call.user);
                townhalls.put(townhall.id, townhall);
            } else {
                townhall = townhalls.get(id);
                if (townhall == null) {
                    return ConnectServer.failure("no such townhall", "NOT_FOUND");
                }
                if (!townhall.admin.zuid.equals(call.user.zuid)) {
                    return ConnectServer.failure("not the townhall's admin", "PERMISSION_DENIED");
                }
            }
            String title = call.param("title", "").trim();
            if (title.isEmpty()) {
                return ConnectServer.failure("title is empty", "INVALID_INPUT");
            }
            townhall.title = title;
            townhall.desc = call.param("desc", "");
            townhall.startTime = Long.parseLong(call.param("startTime", String.valueOf(System.currentTimeMillis())));
            townhall.endTime = Long.parseLong(call.param("endTime", String.valueOf(townhall.startTime + 3_600_000L)));
            townhall.anyOneCanAnswer = Boolean.parseBoolean(call.param("isAnyOneCanAnswer", "true"));
            townhall.enableAnonymous = Boolean.parseBoolean(call.param("enableAnonymous", "false"));
            townhall.isPrivate = !"EVERYONE".equalsIgnoreCase(call.param("inviteType", "EVERYONE"));
            townhall.tags.clear();
            String tags = call.param("tags", "");
            if (tags.startsWith("[")) {
                JSONArray array = new JSONArray(tags);
                for (int i = 0; i < array.length(); i++) {
                    Object tag = array.get(i);
                    townhall.tags.add(tag instanceof JSONObject ? ((JSONObject) tag).optString("name") : String.valueOf(tag));
                }
            }
            return new JSONObject().put("townhall", json(townhall, call.user));
        });
    }

    private JSONArray byStatus(ConnectServer.Call call, String status) throws Exception {
        JSONArray list = new JSONArray();
        for (Townhall townhall : townhalls.values()) {
            JSONObject json = json(townhall, call.user);
            if (status.equals(json.getString("status"))) {
                list.put(json);
            }
        }
        return list;
    }

    private JSONObject list(ConnectServer.Call call, String query) throws Exception {
        JSONArray list = new JSONArray();
        String needle = query.toLowerCase(Locale.ROOT);
        for (Townhall townhall : townhalls.values()) {
            if (needle.isEmpty() || townhall.title.toLowerCase(Locale.ROOT).contains(needle)) {
                list.put(json(townhall, call.user));
            }
        }
        return new JSONObject().put("townhalls", list).put("modifiedTime", String.valueOf(System.currentTimeMillis()));
    }

    private JSONObject json(Townhall townhall, ConnectServer.Account user) throws Exception {
        boolean admin = user != null && townhall.admin.zuid.equals(user.zuid);
        long now = System.currentTimeMillis();
        String status = now < townhall.startTime ? "UPCOMING" : now <= townhall.endTime ? "LIVE" : "COMPLETED";
        return new JSONObject().put("id", townhall.id).put("name", townhall.title).put("desc", townhall.desc)
                .put("startTime", townhall.startTime).put("endTime", townhall.endTime).put("status", status)
                .put("sessionStatus", status).put("isPrivate", townhall.isPrivate).put("isAdmin", admin)
                .put("canPost", true).put("canAnswer", admin || townhall.anyOneCanAnswer)
                .put("isAnonymousEnabled", townhall.enableAnonymous).put("canStart", admin).put("canStop", admin)
                .put("tags", new JSONArray(townhall.tags)).put("partitionUrl", "townhall-" + townhall.id);
    }
}
