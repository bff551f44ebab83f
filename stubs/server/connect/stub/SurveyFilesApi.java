// Stand-in for the Connect survey and file endpoints: surveys,
// folders, files and file comments live in memory; the list calls answer with the shapes the app's loaders
// read (app/survey/SurveyLoader.parseSurveys, app/files/loader/FileLoader.parseFiles), the action calls
// (publish, delete, create folder, rename, favourite, comment) change the stored items.
package connect.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONObject;

final class SurveyFilesApi {
    /** One stored survey. */
    static final class Survey {
        final String id;
        final ConnectServer.Account author;
        final String name;
        final long createdTime;
        boolean published;
        boolean ended;

        Survey(String id, ConnectServer.Account author, String name, long createdTime) {
            this.id = id;
            this.author = author;
            this.name = name;
            this.createdTime = createdTime;
        }
    }

    /** One stored file or folder. */
    static final class Item {
        final String id;
        final ConnectServer.Account author;
        String name;
        String parentId;
        final boolean folder;
        final long createdTime;
        final Set<String> favouriteOf = new LinkedHashSet<>();
        final List<JSONObject> comments = new ArrayList<>();
        /** a file's bytes, served at its downloadUrl */
        byte[] content = new byte[0];

        Item(String id, ConnectServer.Account author, String name, String parentId, boolean folder, long createdTime) {
            this.id = id;
            this.author = author;
            this.name = name;
            this.parentId = parentId;
            this.folder = folder;
            this.createdTime = createdTime;
        }
    }

    private final ConnectServer server;
    final Map<String, Survey> surveys = new LinkedHashMap<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    /** survey access tokens handed out (accessSurvey): token -> zuid */
    final Map<String, String> surveyTokens = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(9000);
    private final AtomicLong clock = new AtomicLong(1_700_000_000_000L);

    SurveyFilesApi(ConnectServer server) {
        this.server = server;
        ConnectServer.Account ada = server.find("5001");
        if (ada != null) {
            Survey survey = addSurvey(ada, "Office move survey");
            survey.published = true;
            addSurvey(ada, "Lunch preferences");
            Item folder = addItem(ada, "Designs", null, true);
            addItem(ada, "engine.pdf", folder.id, false).content = "%PDF-1.4 engine".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            Item notes = addItem(ada, "notes.txt", null, false);
            notes.content = "Ship the engine on Friday.".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            notes.favouriteOf.add(ada.zuid);
        }

        server.api("surveys", this::surveyList);
        // a token for the survey pages (TakeSurveyWebView sends it as X-User-Auth-Token to survey.<domain>)
        server.api("accessSurvey", call -> {
            String token = "survey-" + ids.incrementAndGet();
            surveyTokens.put(token, call.user.zuid);
            return new JSONObject().put("token", token);
        });
        server.api("publishSurvey", call -> {
            Survey survey = surveys.get(call.param("surveyId", call.param("id", "")));
            if (survey == null) {
                return ConnectServer.failure("no such survey", "NOT_FOUND");
            }
            survey.published = true;
            return new JSONObject().put("surveyId", survey.id).put("uniqueUrl", uniqueUrl(survey))
                    .put("surveyEndDate", String.valueOf(clock.get() + 7 * 86_400_000L));
        });
        server.api("deleteSurvey", call -> {
            Survey survey = surveys.remove(call.param("surveyId", call.param("id", "")));
            if (survey == null) {
                return ConnectServer.failure("no such survey", "NOT_FOUND");
            }
            return new JSONObject().put("surveyId", survey.id);
        });

        server.api("recentFiles", call -> files(call, "recentFiles", "files", null, false));
        server.api("favoriteFiles", call -> files(call, "favoriteFiles", "files", null, true));
        server.api("folders", call -> files(call, "folders", "folders", call.param("folderId"), false));
        server.api("folderFiles", call -> files(call, "folderFiles", "files", call.param("folderId"), false));
        server.api("searchFiles", call -> files(call, "searchFiles", "files", null, false));
        server.api("createFolder", call -> {
            String name = call.param("folderName", call.param("name", ""));
            if (name.isEmpty()) {
                return ConnectServer.failure("name missing", "INVALID_INPUT");
            }
            Item folder = addItem(call.user, name, call.param("folderId"), true);
            // GroupFilesFragment.createFolder reads "response": "success"
            return new JSONObject().put("folder", item(folder, call.user)).put("response", "success");
        });
        server.api("renameFile", call -> {
            Item item = items.get(call.param("fileId", ""));
            if (item == null) {
                return ConnectServer.failure("no such file", "NOT_FOUND");
            }
            item.name = call.param("fileName", call.param("name", item.name));
            // FileListAdapter.isSuccessResponse reads "response": "success"
            return new JSONObject().put("file", item(item, call.user)).put("response", "success");
        });
        server.api("deleteFile", call -> {
            Item item = items.remove(call.param("fileId", ""));
            if (item == null) {
                return ConnectServer.failure("no such file", "NOT_FOUND");
            }
            return new JSONObject().put("fileId", item.id).put("response", "success");
        });
        server.api("fileAction", call -> {
            Item item = items.get(call.param("fileId", ""));
            if (item == null) {
                return ConnectServer.failure("no such file", "NOT_FOUND");
            }
            String target = call.param("folderId", "");
            // FileBrowserFragment / FolderListActivity read "response": "success"
            if ("move".equals(call.param("action", ""))) {
                item.parentId = target.isEmpty() ? null : target;
                return new JSONObject().put("file", item(item, call.user)).put("response", "success");
            }
            Item copy = addItem(call.user, item.name, target.isEmpty() ? null : target, item.folder);
            return new JSONObject().put("file", item(copy, call.user)).put("response", "success");
        });
        server.api("favoriteFile", call -> favourite(call, true));
        server.api("unfavoriteFile", call -> favourite(call, false));
        server.api("fileComments", call -> {
            Item item = items.get(call.param("fileId", ""));
            if (item == null) {
                return ConnectServer.failure("no such file", "NOT_FOUND");
            }
            return new JSONObject().put("files", new JSONArray(item.comments));
        });
        server.api("addFileComment", call -> {
            Item item = items.get(call.param("fileId", ""));
            if (item == null) {
                return ConnectServer.failure("no such file", "NOT_FOUND");
            }
            // CommentActivity.submitComment sends the text as "comment"; FileLoader.parseFiles reads commentId, message, date
            String text = call.param("comment", "");
            if (text.isEmpty()) {
                return ConnectServer.failure("comment missing", "INVALID_INPUT");
            }
            JSONObject comment = new JSONObject()
                    .put("commentId", String.valueOf(ids.incrementAndGet()))
                    .put("message", text)
                    .put("date", ConnectServer.formatted(clock.addAndGet(1000)))
                    .put("userDetails", call.user.details());
            item.comments.add(comment);
            return new JSONObject().put("comment", comment).put("response", "success");
        });
        server.api("deleteFileComment", call -> {
            Item item = items.get(call.param("fileId", ""));
            // CommentsAdapter removes the row on "response": "success"
            if (item == null || !item.comments.removeIf(c -> c.optString("commentId").equals(call.param("commentId", "")))) {
                return ConnectServer.failure("no such comment", "NOT_FOUND");
            }
            return new JSONObject().put("commentId", call.param("commentId", "")).put("response", "success");
        });
    }

    /** Where a published survey is answered: the survey host of the network's domain (PortalUrls.domain). */
    String uniqueUrl(Survey survey) {
        return "http://survey.127.0.0.1:" + server.port() + "/s/" + survey.id;
    }

    Survey addSurvey(ConnectServer.Account author, String name) {
        Survey survey = new Survey(String.valueOf(ids.incrementAndGet()), author, name, clock.addAndGet(60_000));
        surveys.put(survey.id, survey);
        // the survey's page on the survey host: open to the holder of an accessSurvey token
        server.route("/s/" + survey.id, call -> {
            String token = call.headers.get("x-user-auth-token");
            if (token == null || !surveyTokens.containsKey(token) || !survey.published || !surveys.containsKey(survey.id)) {
                return new ConnectServer.Reply(401, "text/plain", "no access".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new ConnectServer.Reply(200, "text/html;charset=UTF-8",
                    ("<html><body><h1>" + survey.name + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        return survey;
    }

    Item addItem(ConnectServer.Account author, String name, String parentId, boolean folder) {
        Item item = new Item(String.valueOf(ids.incrementAndGet()), author, name, parentId, folder, clock.addAndGet(60_000));
        items.put(item.id, item);
        if (!folder) {
            // the file's downloadUrl (DownloadHelper fetches it with the user's Authorization header)
            server.route("/filedownload/" + item.id, call -> {
                String auth = call.headers.get("authorization");
                if (auth == null || !server.tokens.containsKey(auth.replaceFirst("^Zoho-oauthtoken\\s+", "").trim()) || !items.containsKey(item.id)) {
                    return new ConnectServer.Reply(401, "text/plain", "no access".getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                return new ConnectServer.Reply(200, "application/octet-stream", item.content);
            });
        }
        return item;
    }

    /** The survey list; "filter" is all, published, closed or draft. */
    private JSONObject surveyList(ConnectServer.Call call) throws Exception {
        String filter = call.param("filter", call.param("filterType", "all"));
        JSONArray list = new JSONArray();
        for (Survey survey : surveys.values()) {
            boolean keep = "published".equalsIgnoreCase(filter) ? survey.published && !survey.ended
                    : "closed".equalsIgnoreCase(filter) ? survey.ended
                    : "draft".equalsIgnoreCase(filter) ? !survey.published
                    : true;
            if (!keep) {
                continue;
            }
            boolean mine = survey.author.zuid.equals(call.user.zuid);
            JSONObject json = new JSONObject()
                    .put("id", survey.id)
                    .put("name", survey.name)
                    .put("formattedTime", ConnectServer.formatted(survey.createdTime))
                    .put("type", "SURVEY")
                    .put("userDetails", survey.author.details())
                    .put("partition", new JSONObject().put("id", server.scopeId).put("name", server.scopeName)
                            .put("partitionUrl", "").put("isPrivate", false))
                    .put("isEnded", survey.ended)
                    .put("isPublished", survey.published)
                    .put("uniqueUrl", survey.published ? uniqueUrl(survey) : "")
                    .put("canDelete", mine)
                    .put("canPublish", mine && !survey.published);
            list.put(json);
        }
        return new JSONObject().put("surveys", list).put("pageIndex", -1);
    }

    /** A file list under its key; folderId picks a folder's content, favourites keeps the user's favourites. */
    private JSONObject files(ConnectServer.Call call, String name, String entriesKey, String folderId, boolean favourites) throws Exception {
        JSONArray list = new JSONArray();
        boolean wantFolders = "folders".equals(entriesKey);
        String query = call.param("searchString", call.param("query", ""));
        for (Item item : items.values()) {
            if (favourites && !item.favouriteOf.contains(call.user.zuid)) {
                continue;
            }
            if ("folders".equals(name) || "folderFiles".equals(name)) {
                boolean inFolder = folderId == null || folderId.isEmpty() ? item.parentId == null : folderId.equals(item.parentId);
                // folders: the folders in it; folderFiles: its whole content, folders and files (the folders tab)
                if (!inFolder || (wantFolders && !item.folder)) {
                    continue;
                }
            } else if (item.folder) {
                continue;
            }
            if (!query.isEmpty() && !item.name.toLowerCase().contains(query.toLowerCase())) {
                continue;
            }
            list.put(item(item, call.user));
        }
        return new JSONObject().put(entriesKey, list).put("pageIndex", -1).put("canCreate", true);
    }

    private JSONObject item(Item item, ConnectServer.Account user) throws Exception {
        int dot = item.name.lastIndexOf('.');
        boolean mine = item.author.zuid.equals(user.zuid);
        return new JSONObject()
                .put("id", item.id)
                .put("parentId", item.parentId == null ? "" : item.parentId)
                .put("name", item.name)
                .put("formatedTime", ConnectServer.formatted(item.createdTime))
                .put("type", item.folder ? "FOLDER" : "FILE")
                .put("extension", item.folder || dot < 0 ? "" : item.name.substring(dot + 1))
                .put("downloadUrl", item.folder ? "" : server.baseUrl() + "/filedownload/" + item.id)
                .put("previewUrl", "")
                .put("is_favorite", item.favouriteOf.contains(user.zuid))
                .put("canFavorite", !item.folder)
                .put("canEdit", mine)
                .put("canDelete", mine)
                .put("date", ConnectServer.formatted(item.createdTime))
                .put("userDetails", item.author.details());
    }

    private JSONObject favourite(ConnectServer.Call call, boolean on) throws Exception {
        Item item = items.get(call.param("fileId", ""));
        if (item == null) {
            return ConnectServer.failure("no such file", "NOT_FOUND");
        }
        if (on) {
            item.favouriteOf.add(call.user.zuid);
        } else {
            item.favouriteOf.remove(call.user.zuid);
        }
        return new JSONObject().put("fileId", item.id).put("is_favorite", on).put("response", "success");
    }
}
