// Stand-in for the Connect blog and manual endpoints: blog posts,
// blog categories, manuals and their articles live in memory; the lists answer in the shapes the app reads
// (forum/BlogLoader + adapter/BlogListAdapter, main/blog/ForumDetailActivity, main/ManualDetailActivity).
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

public final class BlogsManualsApi {
    /** One stored blog post. */
    static final class Blog {
        final String id;
        final ConnectServer.Account author;
        final String title;
        final String content;
        final String categoryId;
        final long createdTime;
        final Set<String> bookmarkedBy = new LinkedHashSet<>();
        final Set<String> followedBy = new LinkedHashSet<>();
        boolean draft;

        Blog(String id, ConnectServer.Account author, String title, String content, String categoryId, long createdTime) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.content = content;
            this.categoryId = categoryId;
            this.createdTime = createdTime;
        }
    }

    /** One stored manual with its articles (each {id, title, url, content}). */
    static final class Manual {
        final String id;
        final String name;
        final List<JSONObject> articles = new ArrayList<>();

        Manual(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final ConnectServer server;
    final Map<String, Blog> blogs = new LinkedHashMap<>();
    final Map<String, Manual> manuals = new LinkedHashMap<>();
    final Map<String, JSONObject> categories = new LinkedHashMap<>();
    /** articleId -> zip password of each PDF export the app asked for (exportArticleAsPDF) */
    public final Map<String, String> pdfExports = new LinkedHashMap<>();
    /** zuid -> ids of the manuals and articles the user marked as favourite */
    final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(11000);
    private final AtomicLong clock = new AtomicLong(1_700_000_000_000L);

    /** each running server's area, for tests that check what the app stored */
    private static final Map<ConnectServer, BlogsManualsApi> AREAS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** The blogs/manuals area of a running server. */
    public static BlogsManualsApi of(ConnectServer server) {
        return AREAS.get(server);
    }

    BlogsManualsApi(ConnectServer server) {
        this.server = server;
        AREAS.put(server, this);
        try {
            seed(server);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        register(server);
    }

    private void seed(ConnectServer server) throws Exception {
        ConnectServer.Account ada = server.find("5001");
        ConnectServer.Account charles = server.find("5002");
        JSONObject news = category("News", "3A7BD5");
        JSONObject engineering = category("Engineering", "2E9E5B");
        if (ada != null) {
            addBlog(ada, "Quarterly update", "<p>We shipped the analytical engine notes.</p>", news.getString("id"));
        }
        if (charles != null) {
            addBlog(charles, "Gears and levers", "<p>How the mill stores numbers.</p>", engineering.getString("id"));
        }
        Manual handbook = new Manual(String.valueOf(ids.incrementAndGet()), "Employee handbook");
        manuals.put(handbook.id, handbook);
        article(handbook, "Welcome", "<p>Welcome to Acme. Start with this handbook.</p>");
        article(handbook, "Leave policy", "<p>Twenty days a year.</p>");
        // a manual of the Paris office, written in French, with its English translation
        Manual paris = new Manual(String.valueOf(ids.incrementAndGet()), "Bureau de Paris");
        manuals.put(paris.id, paris);
        article(paris, "Horaires", "<p>Le bureau ouvre à neuf heures.</p>");
        paris.articles.get(0).put("language", "fr").put("translations", new JSONObject()
                .put("en", new JSONObject().put("title", "Opening hours").put("content", "<p>The office opens at nine.</p>")));
        if (ada != null) {
            favourites.computeIfAbsent(ada.zuid, k -> new LinkedHashSet<>()).add(handbook.id);
            favourites.get(ada.zuid).add(handbook.articles.get(1).getString("id"));
            favourites.get(ada.zuid).add(paris.articles.get(0).getString("id"));
        }
    }

    /** The manuals app's organizer tabs (appLeftMenu, appType MANUALS; served by GroupsApi's appLeftMenu). */
    static JSONArray manualTabs() throws Exception {
        return new JSONArray().put(new JSONObject().put("id", "1").put("name", "Dashboard").put("type", "DASHBOARD"))
                .put(new JSONObject().put("id", "2").put("name", "Company manuals").put("type", "COMPANY_MANUALS"));
    }

    /** The manual holding the article (by id or url), or null. */
    private Manual manualOf(String articleId, String articleUrl) {
        for (Manual manual : manuals.values()) {
            for (JSONObject article : manual.articles) {
                if (article.optString("id").equals(articleId) || article.optString("url").equals(articleUrl)) {
                    return manual;
                }
            }
        }
        return null;
    }

    private JSONObject articleOf(Manual manual, String articleId, String articleUrl) {
        for (JSONObject article : manual.articles) {
            if (article.optString("id").equals(articleId) || article.optString("url").equals(articleUrl)) {
                return article;
            }
        }
        return null;
    }

    private void register(ConnectServer server) {
        for (String list : new String[]{"recentBlogs", "blogInterestedTopics", "userActiveBlogs"}) {
            server.api(list, call -> blogList(call, list, b -> !b.draft));
        }
        server.api("bookmarkedBlogs", call -> blogList(call, "bookmarkedBlogs", b -> b.bookmarkedBy.contains(call.user.zuid)));
        server.api("blogPostsIFollow", call -> blogList(call, "blogPostsIFollow", b -> b.followedBy.contains(call.user.zuid)));
        server.api("myDraftBlogs", call -> blogList(call, "myDraftBlogs", b -> b.draft && b.author.zuid.equals(call.user.zuid)));
        server.api("blogCategories", call -> new JSONObject().put("categories", new JSONArray(categories.values())));
        server.api("singleBlog", call -> {
            Blog blog = blogs.get(call.param("blogId", ""));
            if (blog == null) {
                return ConnectServer.failure("no such blog", "NOT_FOUND");
            }
            return new JSONObject().put("stream", blog(blog));
        });
        server.api("manualArticles", call -> {
            Manual manual = manuals.get(call.param("partitionId", ""));
            if (manual == null) {
                return ConnectServer.failure("no such manual", "NOT_FOUND");
            }
            JSONArray list = new JSONArray();
            for (JSONObject article : manual.articles) {
                list.put(new JSONObject().put("id", article.getString("id")).put("title", article.getString("title"))
                        .put("url", article.getString("url")));
            }
            return new JSONObject().put("articles", list).put("name", manual.name);
        });
        // the user's favourite manuals and articles (LeftMenuViewModel.loadFavorites, favouriteItemType MANUALS)
        server.api("myFavourites", call -> {
            JSONArray list = new JSONArray();
            for (String id : favourites.getOrDefault(call.user.zuid, new LinkedHashSet<>())) {
                Manual manual = manuals.get(id);
                Manual holder = manual != null ? manual : manualOf(id, null);
                if (manual != null) {
                    list.put(new JSONObject().put("id", manual.id).put("name", manual.name).put("type", "MANUAL")
                            .put("url", "/manuals/" + manual.id).put("articleCount", manual.articles.size()));
                } else if (holder != null) {
                    JSONObject article = articleOf(holder, id, null);
                    list.put(new JSONObject().put("id", id).put("name", article.getString("title")).put("type", "ARTICLE")
                            .put("url", article.getString("url")).put("manualName", holder.name).put("manualUrl", "/manuals/" + holder.id));
                }
            }
            return new JSONObject().put("favourites", list).put("pageIndex", -1);
        });
        // search (SearchResultsFragment2 / SearchFragment2): manuals by name, articles by title or content, blogs by
        // title or content; the query matched ignoring case, at most "limit" results
        server.api("searchManuals", call -> {
            JSONArray list = new JSONArray();
            for (Manual manual : manuals.values()) {
                if (matches(call, manual.name) && list.length() < limit(call)) {
                    list.put(new JSONObject().put("id", manual.id).put("name", manual.name).put("partitionUrl", "/manuals/" + manual.id)
                            .put("articleCount", manual.articles.size()));
                }
            }
            return new JSONObject().put("manuals", list);
        });
        server.api("searchArticles", call -> {
            JSONArray list = new JSONArray();
            for (Manual manual : manuals.values()) {
                for (JSONObject article : manual.articles) {
                    if ((matches(call, article.getString("title")) || matches(call, article.getString("content"))) && list.length() < limit(call)) {
                        list.put(new JSONObject().put("id", article.getString("id")).put("name", article.getString("title"))
                                .put("url", article.getString("url")).put("manualName", manual.name).put("manualId", manual.id)
                                .put("nativeUrl", server.baseUrl() + "/pulse/nativeapi/articleContent?scopeID=" + server.scopeId + "&articleId=" + article.getString("id")));
                    }
                }
            }
            return new JSONObject().put("articles", list);
        });
        server.api("searchBlogs", call -> {
            JSONArray list = new JSONArray();
            for (Blog blog : blogs.values()) {
                if (!blog.draft && (matches(call, blog.title) || matches(call, blog.content)) && list.length() < limit(call)) {
                    list.put(blog(blog));
                }
            }
            return new JSONObject().put("blogs", list);
        });
        // the language an article is written in (TranslateController.detectItemLanguage); a post's (streamId) is the
        // feed area's; comments are not served here
        server.api("detectContentLanguage", call -> {
            if (call.param("streamId") != null && FeedApi.AREAS.get(server) != null) {
                return FeedApi.AREAS.get(server).detectLanguage(call);
            }
            Manual manual = manualOf(call.param("articleId", "-"), null);
            if (manual == null) {
                return ConnectServer.failure("no such article", "NOT_FOUND");
            }
            return new JSONObject().put("languageCode", articleOf(manual, call.param("articleId", ""), null).optString("language", "en"));
        });
        // an article translated into the user's language (TranslateController.requestArticleTranslation): the stored
        // translation of its title and content
        server.api("translateContent", call -> {
            if (call.param("streamId") != null && FeedApi.AREAS.get(server) != null) {
                return FeedApi.AREAS.get(server).translate(call);
            }
            Manual manual = manualOf(call.param("articleId", "-"), null);
            JSONObject translation = manual == null ? null
                    : articleOf(manual, call.param("articleId", ""), null).optJSONObject("translations");
            translation = translation == null ? null : translation.optJSONObject("en");
            if (translation == null) {
                return ConnectServer.failure("no translation", "NOT_FOUND");
            }
            return new JSONObject().put("translatedTitle", translation.getString("title"))
                    .put("translatedContent", translation.getString("content"));
        });
        // the manuals dashboard (ManualDashboardViewModel.loadManualDashboard): the user's favourite manuals, the
        // others, no featured manuals and no group sections
        server.api("getManualDashboard", call -> {
            JSONArray favourite = new JSONArray();
            JSONArray others = new JSONArray();
            Set<String> mine = favourites.getOrDefault(call.user.zuid, new LinkedHashSet<>());
            for (Manual manual : manuals.values()) {
                JSONObject json = new JSONObject().put("id", manual.id).put("partitionId", manual.id).put("name", manual.name)
                        .put("partitionUrl", "/manuals/" + manual.id).put("type", "MANUAL").put("isFavourite", mine.contains(manual.id));
                (mine.contains(manual.id) ? favourite : others).put(json);
            }
            return new JSONObject().put("featured", new JSONArray()).put("favourites", favourite).put("otherManuals", others)
                    .put("groups", new JSONArray()).put("fetchMoreFavorites", false).put("fetchMoreFeatured", false)
                    .put("fetchMoreOtherManuals", false).put("canCreateNew", false);
        });
        // export an article as a zipped PDF (ActionPresenter.export): the server builds it in the background
        server.api("exportArticleAsPDF", call -> {
            String articleId = call.param("articleId", "");
            if (manualOf(articleId, null) == null) {
                return ConnectServer.failure("no such article", "NOT_FOUND");
            }
            pdfExports.put(articleId, call.param("zipPassword", ""));
            return new JSONObject();
        });
        // one article (WebViewActivity.loadNativeContent): by articleUrl or articleId
        server.api("articleContent", call -> {
            String articleId = call.param("articleId", "");
            String articleUrl = call.param("articleUrl", "");
            Manual manual = manualOf(articleId, articleUrl);
            if (manual == null) {
                return ConnectServer.failure("no such article", "NOT_FOUND");
            }
            JSONObject article = articleOf(manual, articleId, articleUrl);
            return new JSONObject().put("content", article.getString("content")).put("streamId", article.getString("id"))
                    .put("eachArticle", new JSONObject().put("id", article.getString("id")).put("type", "ARTICLE").put("name", article.getString("title"))
                            .put("content", article.getString("content")).put("manualId", manual.id).put("manualName", manual.name));
        });
    }

    /** Whether the text holds the call's query, ignoring case (an empty query matches nothing). */
    private static boolean matches(ConnectServer.Call call, String text) {
        String query = call.param("query", "").trim().toLowerCase(java.util.Locale.ROOT);
        return !query.isEmpty() && text.toLowerCase(java.util.Locale.ROOT).contains(query);
    }

    private static int limit(ConnectServer.Call call) {
        try {
            return Integer.parseInt(call.param("limit", "20"));
        } catch (NumberFormatException e) {
            return 20;
        }
    }

    private JSONObject category(String name, String color) throws Exception {
        JSONObject json = new JSONObject().put("id", String.valueOf(ids.incrementAndGet())).put("name", name).put("bgColor", color);
        categories.put(json.getString("id"), json);
        return json;
    }

    Blog addBlog(ConnectServer.Account author, String title, String content, String categoryId) {
        Blog blog = new Blog(String.valueOf(ids.incrementAndGet()), author, title, content, categoryId, clock.addAndGet(60_000));
        blogs.put(blog.id, blog);
        return blog;
    }

    private void article(Manual manual, String title, String content) throws Exception {
        String id = String.valueOf(ids.incrementAndGet());
        manual.articles.add(new JSONObject().put("id", id).put("title", title).put("content", content)
                .put("url", "/manuals/" + manual.id + "/articles/" + id));
    }

    interface BlogFilter {
        boolean keep(Blog blog);
    }

    /** A blog list under its list type: {"blogs": [...]} newest first. */
    private JSONObject blogList(ConnectServer.Call call, String listType, BlogFilter filter) throws Exception {
        List<Blog> chosen = new ArrayList<>();
        for (Blog blog : blogs.values()) {
            if (filter.keep(blog)) {
                chosen.add(0, blog);
            }
        }
        JSONArray list = new JSONArray();
        for (Blog blog : chosen) {
            list.put(blog(blog));
        }
        return new JSONObject().put("blogs", list);
    }

    private JSONObject blog(Blog blog) throws Exception {
        JSONObject author = blog.author.details().put("hasCustomImg", false);
        JSONArray cats = new JSONArray();
        if (categories.containsKey(blog.categoryId)) {
            cats.put(categories.get(blog.categoryId));
        }
        return new JSONObject()
                .put("id", blog.id)
                .put("title", blog.title)
                .put("content", blog.content)
                .put("userDetails", author)
                .put("likeCount", 0)
                .put("commentCount", 0)
                .put("viewCount", 0)
                .put("formatedTime", ConnectServer.formatted(blog.createdTime))
                .put("isNew", false)
                .put("categories", cats);
    }
}
