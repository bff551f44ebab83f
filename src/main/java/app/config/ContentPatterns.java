/*
 * Shared compiled regular expressions and extension lists for spotting links, e-mail addresses,
 * mentions, hashtags and embed markup in post text, plus small enums that map server type strings
 * to constants. As interface fields they are public, static and final, and each Pattern is
 * compiled once, when the interface is first initialised. Several patterns are assembled from the
 * source text of earlier ones: anchorLinkPattern is built from linkPattern, and richTextPattern
 * from most of the others. Each field must therefore stay declared after the fields it is built
 * from. Most lookups scan values() in order and fall back to a default; GroupCategory.valueOfType
 * and ItemTypeKind.fromValue return null instead.
 */
package app.config;

import java.util.regex.Pattern;

public interface ContentPatterns {
    Pattern urlPattern = Pattern.compile("^(Ht|ht|f|F)tp(s?)\\:\\/\\/[0-9a-zA-Z]([-.\\w]*[0-9a-zA-Z])*(:(0-9)*)*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_]*)?$");
    /**
     * The type lists overlap: "csv" is in both spreadsheetExtensions and codeExtensions.
     */
    String[] documentExtensions = new String[]{"pdf", "ps", "eps", "tiff"};
    String[] audioExtensions = new String[]{"m4a", "mp3", "oga", "ogg", "wav", "webma"};
    /**
     * Some types appear both bare and with a leading dot, such as "gif" and ".gif", so a
     * whole-string comparison finds either spelling.
     */
    String[] imageExtensions = new String[]{"ai", "bmp", "gif", ".gif", "jpg", "png", "psd", ".jpeg", "jpeg", ".ttf", "ttf", ".bmp", "heic", ".heic", "webp", ".webp"};
    String[] videoExtensions = new String[]{"3g2", "3gp", "3gpp", "avi", "flv", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "ogv", "vob", "webm", "webmv", "wmv"};
    String[] wordExtensions = new String[]{"doc", "docm", "docx", "dot", "dotm", "dotx", "ds", "odt", "rtf", "tex", "zw", "zwriter"};
    String[] presentationExtensions = new String[]{"odp", "pps", "xpsz", "ppt", "pptx", "sxi"};
    String[] spreadsheetExtensions = new String[]{"csv", "ods", "sxc", "tsv", "xls", "xlsm", "xlsx", "zohosheet"};
    String[] codeExtensions = new String[]{"1c", "adoc", "ahk", "aj", "al", "ald", "alf", "applescript", "armasm", "as", "asciidoc", "atom", "au3", "bash", "bat", "bf", "c", "c++", "capnp", "cc", "ceylon", "clj", "cmd", "coffee", "coffeescript", "conf", "cpp", "cr", "cs", "cson", "css", "d", "dart", "delphi", "diff", "dos", "dst", "dust", "elm", "erl", "f90", "f95", "fs", "glsl", "gms", "go", "golo", "gradle", "groovy", "gsh", "gvy", "gy", "h", "h++", "haml", "handlebars", "haxe", "hbs", "hpp", "hs", "hx", "iced", "ini", "irb", "irpf90", "java", "js", "json", "jsp", "lasso", "less", "lisp", "livescript", "log", "ls", "lua", "mak", "mkdown", "ml", "mli", "mm", "mma", "nb", "nc", "nsi", "nsis", "objc", "oxygene", "pde", "perl", "php", "php3", "php4", "php5", "php6", "pl", "plist", "profile", "prop", "properties", "proto", "py", "rb", "rbw", "rib", "rs", "rsl", "rss", "ruby", "scad", "scala", "scm", "scpt", "scss", "sh", "sql", "ss", "st", "styl", "swift", "tex", "thrift", "ts", "twig", "typescript", "v", "vala", "vb", ".vbs", "vim", "xhtml", "xml", "xpath", "xq", "xsl", "zsh", "txt", "csv"};
    String[] driveAppTypes = new String[]{"WRITER", "WRITER_PUBLIC", "SHOW", "SHOW_PUBLIC", "SHEET", "WORKDRIVE"};
    /**
     * Group 1 captures "digits:rest" from the tag. For "<user:mention>123:Ann</user:mention>" it
     * is "123:Ann". The lazy +? stops at the first closing tag, so two mentions on one line stay
     * separate matches.
     */
    Pattern userMentionPattern = Pattern.compile("<user:mention>([0-9]+:.+?)</user:mention>");
    /**
     * Same capture shape as userMentionPattern. This one and the next pattern cover group and
     * organisation-group mention tags.
     */
    Pattern groupMentionPattern = Pattern.compile("<group:mention>([0-9]+:.+?)</group:mention>");
    Pattern orgGroupMentionPattern = Pattern.compile("<orggroup:mention>([0-9]+:.+?)</orggroup:mention>");
    Pattern linkPattern = Pattern.compile("(?ims)((http|https|ftp)://[a-z0-9-+&@#\\/%?=~_|!:,.;()\\P{InBasicLatin}]*[a-z0-9-+&@#\\/%=~_|()\\P{InBasicLatin}]/?)");
    /**
     * The href may be preceded by an optional backslash and a quote, so it also matches quotes
     * escaped as \" inside JSON-style text. linkPattern's (?ims) lands at top level here, so those
     * flags stay on for the rest of this pattern, including the link text. Groups 1 and 2 come
     * from linkPattern, and group 3 is the anchor's inner text.
     */
    Pattern anchorLinkPattern = Pattern.compile(new StringBuffer().append("<a[^>]+?href\\s*?=\\s*?\\\\?['\\\"`]?").append(linkPattern.toString()).append("\\\\?['\\\"`]?[^>]*?>(.+?)</a>").toString());
    /**
     * A run of 1 to 100 characters, none of which is space, a quote, a bracket or the listed
     * punctuation. It has no anchors, so find() picks such a run out of longer text.
     */
    Pattern tagNamePattern = Pattern.compile("[^\\^\\.,()~`!@#$%&:;/\\?|<>{}\\*\"=' \\\\\\]\\[]{1,100}");
    /**
     * Letters, digits, some symbols and any non-ASCII character may appear on both sides of the
     * '@'. The empty trailing group \b forces a word boundary right after the top-level domain.
     */
    Pattern emailPattern = Pattern.compile("[A-Za-z0-9._%+\\-\\P{InBasicLatin}]+@[a-zA-Z0-9.\\-\\P{InBasicLatin}]+\\.[a-zA-Z]+(\\b)");
    Pattern emailLinkPattern = Pattern.compile("([A-Za-z0-9._%+\\-\\P{InBasicLatin}]+@)([a-zA-Z0-9.\\-\\P{InBasicLatin}]+\\.[a-zA-Z]+)");
    /**
     * A whole-string match that accepts %XX escapes in the body. It optionally allows one trailing
     * punctuation mark followed by a space or tab, captured in the last group.
     */
    Pattern urlLinkPattern = Pattern.compile("^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:))(%[0-9A-Fa-f]{2}|[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,]\\p{Blank})?$");
    /**
     * Needs this exact attribute order and single quotes. Groups 3 to 5 are the video id, the
     * title and the numeric fileId, and group 2 is the provider. A title cannot contain a single
     * quote, because [^']+? stops at it.
     */
    Pattern videoEmbedPattern = Pattern.compile("(<embedVdo type='(VIMEO|YOUTUBE|DAILYMOTION|SOUNDCLOUD|SLIDESHARE|LOOM|SHOW|SHOW_PUBLIC)' vdoId='([0-9a-zA-Z_-]+?)' title='([^']+?)' fileId='([0-9]+?)'/>)");
    /**
     * The digits are optional, so "<img fileId=''/>" also matches, with group 2 null.
     */
    Pattern imageEmbedPattern = Pattern.compile("(<img fileId='([0-9]+)?'/>)");
    /**
     * fileId is required, and fileName, fileSize, extension and contenttype are each optional but
     * only in that order. Their values are groups 3, 5, 7, 9 and 11; an absent attribute leaves
     * its group null.
     */
    Pattern fileEmbedPattern = Pattern.compile("(<fileEmbed (fileId='(.*?)')( fileName='(.*?)')?( fileSize='(.*?)')?( extension='(.*?)')?( contenttype='(.*?)')?/>)");
    /**
     * These are HTML-escaped forms (&lt;, &#39;, &gt;) of the embed markup, for text that has
     * already been escaped once.
     */
    Pattern escapedFileEmbedPattern = Pattern.compile("(&lt;fileEmbed (fileId=&#39;([a-zA-Z0-9]+?)&#39;)( type=&#39;(.*?)&#39; fileName=&#39;(.*?)&#39; contentType=&#39;(.*?)&#39;)?/&gt;)");
    /**
     * Same optional-in-order layout as fileEmbedPattern. The id value is group 3, followed by
     * type, userid, filepath and fileSize in groups 5, 7, 9 and 11.
     */
    Pattern audioEmbedPattern = Pattern.compile("(<audioembeded (id='(.*?)')( type='(.*?)')?( userid='(.*?)')?( filepath='(.*?)')?( fileSize='(.*?)')?></audioembeded>)");
    /**
     * imgUrl may be empty, any https URL, or a relative viewFile path with a scopeID and a fileId.
     * "&(amp;)?" accepts both a raw and an escaped ampersand before fileId.
     */
    Pattern escapedVideoEmbedPattern = Pattern.compile("(&lt;embedVdo type=&#39;(VIMEO|YOUTUBE|DAILYMOTION|SOUNDCLOUD|SLIDESHARE|LOOM|SHOW|SHOW_PUBLIC)&#39; vdoId=&#39;([0-9a-zA-Z_-]+?)&#39; title=&#39;(.+?)&#39; imgUrl=&#39;((https://.+?)|(/(connect|pulse)/viewFile\\.do\\?scopeID=[0-9]+?&(amp;)?fileId=([0-9]+)?.*?))?&#39;/&gt;)");
    /**
     * One alternation of every markup form allowed in rich text: mentions, anchors, mailto links,
     * tag links, a fixed set of formatting tags, viewFile images and the three embed kinds.
     * Because the other patterns are spliced in as text, their groups are numbered together with
     * these. Adding or reordering an alternative shifts the number of every later group that
     * callers read.
     */
    Pattern richTextPattern = Pattern.compile(new StringBuilder().append("((").append(userMentionPattern.toString()).append(")|(").append(groupMentionPattern.toString()).append(")|(").append(orgGroupMentionPattern.toString()).append(")|(").append(anchorLinkPattern.toString()).append(")|(<a href='mailto:(").append(emailPattern.toString()).append(")' target='_blank'>(")
            .append(emailPattern.toString()).append(")</a>)|(<a tagname='").append(tagNamePattern.toString()).append("' href='#tags/").append(tagNamePattern.toString()).append("' purpose='tagListing' onclick='return false;'>#(")
            .append(tagNamePattern.toString()).append(") ?</a>)|(<(/?(b|i|u|blockquote|code|ul|ol|li|strike|label|label class='cm-s-default'|pre|pre class='zc-editorCode'))>)|(<img[^<]*src='\\/(connect|pulse)\\/(viewTempFile|viewFile)\\.do\\?scopeID=[0-9]+&(amp;)?fileId=([0-9]+)[^']*'[^<]*>)|")
            .append(videoEmbedPattern.toString()).append("|").append(fileEmbedPattern.toString()).append("|").append(audioEmbedPattern.toString()).append(")").toString());

    enum BoardListType {
        BOARD_FAVORITES,
        BOARD_CATEGORY,
        BOARD_LIST,
        MANUAL_FAVORITES,
        GROUP_FAVORITES,
        MANUAL_LIST,
        GROUP_MANUAL_LIST,
        ALL_FAVORITES
    }


    enum SearchCategory {
        USERS("USER"),
        POSTS("POST"),
        COMMENT("COMMENT"),
        ANSWER("ANSWER");

        /**
         * The string the server uses for this category.
         */
        public final String value;

        SearchCategory(String value) {
            this.value = value;
        }

        /**
         * A case-sensitive, exact match on value. An unknown string, a lower-case string or null
         * (equals(null) is false) all give POSTS. For example, "USER" gives USERS, but "user"
         * gives POSTS.
         */
        public static SearchCategory fromValue(String value) {
            for (SearchCategory v : values()) {
                if (v.value.equals(value)) {
                    return v;
                }
            }
            return POSTS;
        }
    }

    enum PostType {
        POST("POST"),
        MEMBER("MEMBER"),
        ARTICLE("ARTICLE");


        public final String value;

        PostType(String value) {
            this.value = value;
        }

        /**
         * Same scan as SearchCategory.fromValue, falling back to POST.
         */
        public static PostType fromValue(String value) {
            for (PostType v : values()) {
                if (v.value.equals(value)) {
                    return v;
                }
            }
            return POST;
        }
    }

    enum GroupListType {
        USER_GROUP("USER"),
        PUBLIC_GROUP("PUBLIC"),
        DISCOVER_GROUP("DISCOVER"),
        ACTIVE_GROUPS("ACTIVE"),
        RECENT_GROUPS("RECENT"),
        POPULAR_GROUPS("POPULAR"),
        MOST_POPULATED_GROUPS("MOST_POPULATED"),
        USER_GROUP_WITH_CATEGORY("GROUP_WITH_CATEGORY"),
        GROUP_SIDE_MENU_WITH_CATEGORY("GROUP_SIDE_MENU_WITH_CATEGORY"),
        FAVORITE_GROUP("FAVORITE_GROUP");

        public final String value;

        GroupListType(String value) {
            this.value = value;
        }

        /**
         * An unknown or null text falls back to USER_GROUP, never null.
         */
        public static GroupListType fromValue(String value) {
            for (GroupListType v : values()) {
                if (v.value.equals(value)) {
                    return v;
                }
            }
            return USER_GROUP;
        }
    }

    /**
     * Kind of group list a screen or adapter shows; type is the key a list screen is opened and
     * answered under.
     */
    enum GroupCategory {
        USER_GROUP("USER"),
        PUBLIC_GROUP("PUBLIC"),
        DISCOVER_GROUP("DISCOVER"),
        ACTIVE_GROUPS("ACTIVE"),
        RECENT_GROUPS("RECENT"),
        POPULAR_GROUPS("POPULAR"),
        MOST_POPULATED_GROUPS("MOST_POPULATED"),
        USER_GROUP_WITH_CATEGORY("GROUP_WITH_CATEGORY"),
        GROUP_SIDE_MENU_WITH_CATEGORY("GROUP_SIDE_MENU_WITH_CATEGORY"),
        FAVORITE_GROUP("FAVORITE_GROUP");

        public final String type;
        /** Same text as type (list screens read it under this name). */
        public final String value;

        GroupCategory(String type) {
            this.type = type;
            this.value = type;
        }

        /**
         * Like valueOfType, but an unknown or null text falls back to USER_GROUP.
         */
        public static GroupCategory fromValue(String value) {
            GroupCategory category = valueOfType(value);
            return category != null ? category : USER_GROUP;
        }

        /**
         * The category whose type equals the given text, or null for an unknown or null one.
         */
        public static GroupCategory valueOfType(String type) {
            for (GroupCategory v : values()) {
                // equals is called on the constant's own string, so a null argument is just a
                // non-match rather than an exception.
                if (v.type.equals(type)) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * Kinds of reported or reportable items; value is the type the server takes and entityName
     * names the list of that kind.
     */
    enum ItemTypeKind {
        POSTS("POST", "POST"),
        USERS("USER", "USER"),
        COMMENT("COMMENT", "COMMENT"),
        ANSWER("ANSWER", "ANSWER");

        public final String value;
        public final String entityName;

        ItemTypeKind(String value, String entityName) {
            this.value = value;
            this.entityName = entityName;
        }

        /**
         * Matches value or entityName; null when neither matches.
         */
        public static ItemTypeKind fromValue(String value) {
            for (ItemTypeKind v : values()) {
                // A match on either string returns the first constant in declaration order.
                if (v.value.equals(value) || v.entityName.equals(value)) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * What a moderation queue lists: pending posts/comments or join requests.
     */
    enum ModerationRequestMode {
        POST("POST"),
        MEMBER("MEMBER");

        public final String value;

        ModerationRequestMode(String value) {
            this.value = value;
        }

        /** The mode whose value equals the text; POST for an unknown or null one. */
        public static ModerationRequestMode valueOfType(String value) {
            // Exact, case-sensitive comparison, so "member" also gives POST.
            for (ModerationRequestMode v : values()) {
                if (v.value.equals(value)) {
                    return v;
                }
            }
            return POST;
        }
    }

    /**
     * Lists of partitions shown in the menus (boards, favourites, manuals).
     */
    enum ListType {
        BOARD_LIST,
        BOARD_CATEGORY,
        BOARD_FAVORITES,
        GROUP_FAVORITES,
        MANUAL_FAVORITES,
        GROUP_MANUAL_LIST,
        ALL_FAVORITES
    }
}
