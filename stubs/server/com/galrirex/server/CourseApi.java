// Stands in for the app's server: home, course, article and live endpoints.
package com.galrirex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.galrirex.server.AppServer.fail;
import static com.galrirex.server.AppServer.list;
import static com.galrirex.server.AppServer.newestFirst;
import static com.galrirex.server.AppServer.num;
import static com.galrirex.server.AppServer.obj;
import static com.galrirex.server.AppServer.page;
import static com.galrirex.server.AppServer.pick;
import static com.galrirex.server.AppServer.str;

final class CourseApi {
    static final String[] COURSE = {"courseId", "title", "cover", "studyingCount", "discountPrice"};
    private static final String[] ESSENCE = {"essenceArticleId", "essenceArticleUrl", "title", "cover", "viewCount"};
    private static final String[] ARTICLE = {"articleId", "title", "studyingCount", "discountPrice", "cover"};
    private static final String[] COMMENT = {"userName", "userAvatar", "content", "commentTime"};

    static void register(AppServer s) {
        s.route("GET index", true, r -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : s.all("courseGroups")) {
                int type = num(g, "classType");
                int theme = type == 3 || type == 4 ? 0 : num(g, "classId");
                List<JsonObject> cs = courses(s, 0, theme, type == 3 ? 1 : 0, type == 4 ? 1 : 0, null);
                groups.add(obj("classId", g.get("classId"), "classType", type, "classTypeTitle", g.get("classTypeTitle"),
                        "courseList", list(cs.subList(0, Math.min(4, cs.size())), COURSE)));
            }
            List<JsonObject> essence = s.all("essenceArticles");
            JsonObject live = featuredLive(s);
            return obj("bannerVOList", list(s.all("banners")), "courseClassList", list(s.all("courseClasses")), "courseList", groups,
                    "essenceArticleList", list(essence.subList(0, Math.min(4, essence.size())), ESSENCE),
                    "liveBroadcast", live == null ? null : pick(live, "liveId", "lecturerName", "memo", "startTime", "endTime", "cover"));
        });
        s.route("GET course-class-list", false, r -> list(s.all("courseClasses"), "courseClassId", "courseClassName"));
        s.route("POST course-list", true, r -> page(courses(s, r.i("courseClassId"), r.i("courseThemeId"), r.i("isLast"),
                r.i("isEssence"), r.s("keywords")), r, COURSE));
        s.route("GET course-info", true, r -> {
            JsonObject c = course(s, r.i("courseId"));
            if (c == null) return fail(4000, "课程不存在");
            JsonObject info = pick(c, "courseId", "title", "cover", "discountPrice", "originalPrice", "studyingCount", "introduction");
            info.addProperty("isBuy", MineApi.bought(s, r.uid(), 1, r.i("courseId")));
            info.addProperty("isCollected", s.first("favorites", f -> num(f, "userId") == r.uid()
                    && num(f, "refType") == 1 && num(f, "refId") == r.i("courseId")) != null);
            return info;
        });
        s.route("GET course-detail-list", true, r -> {
            JsonObject c = course(s, r.i("courseId"));
            return c == null ? fail(4000, "课程不存在") : page(s.listOf(c.getAsJsonArray("lessons")), r);
        });
        s.route("GET course-comment-list", true, r -> page(newestFirst(s.all("courseComments",
                o -> num(o, "courseId") == r.i("courseId"))), r, COMMENT));
        s.route("POST comment-course", true, r -> {
            if (course(s, r.i("courseId")) == null) return fail(4000, "课程不存在");
            if (r.s("content") == null || r.s("content").trim().isEmpty()) return fail(4000, "请输入评价内容");
            s.add("courseComments", null, obj("courseId", r.i("courseId"), "userId", r.uid(), "userName", r.user.get("userName"),
                    "userAvatar", r.user.get("userAvatar"), "content", r.s("content"), "commentTime", AppServer.now()));
            return true;
        });
        s.route("GET essence-article-list", true, r -> page(s.all("essenceArticles", a -> match(a, r.s("keywords"))
                && (r.i("courseClassId") == 0 || num(a, "courseClassId") == r.i("courseClassId"))), r, ESSENCE));
        s.route("POST save-essence-article-record", true, r -> {
            JsonObject a = s.first("essenceArticles", o -> num(o, "essenceArticleId") == r.i("essenceArticleId"));
            if (a == null) return fail(4000, "文章不存在");
            a.addProperty("viewCount", num(a, "viewCount") + 1);
            s.add("essenceReads", null, obj("userId", r.uid(), "essenceArticleId", r.i("essenceArticleId"), "readTime", AppServer.now()));
            return true;
        });
        s.route("GET article-class-list", true, r -> list(s.all("articleClasses"), "articleClassId", "articleClassName"));
        s.route("GET article-list", true, r -> page(s.all("articles", a -> match(a, r.s("keywords"))
                && (r.i("courseClassId") == 0 || num(a, "courseClassId") == r.i("courseClassId"))
                && (r.i("articleClassId") == 0 || num(a, "articleClassId") == r.i("articleClassId"))), r, ARTICLE));
        s.route("GET article", true, r -> {
            JsonObject a = s.first("articles", o -> num(o, "articleId") == r.i("articleId"));
            if (a == null) return fail(4000, "资料不存在");
            JsonObject info = a.deepCopy();
            info.addProperty("isBuy", MineApi.bought(s, r.uid(), 2, r.i("articleId")));
            return info;
        });
        s.route("POST remove-download-course", true, r -> {
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonArray()) return e.getValue();
            return new JsonArray();
        });
        s.route("GET live-info", true, r -> {
            JsonObject l = featuredLive(s);
            if (l == null) return fail(4000, "暂无直播");
            JsonObject info = pick(l, "liveId", "memo", "lecturerName", "cover", "discountPrice", "startTime", "endTime", "orderCount");
            info.addProperty("status", status(l));
            info.addProperty("order", MineApi.bought(s, r.uid(), 3, num(l, "liveId")));
            return info;
        });
        s.route("GET live-comment-list", true, r -> page(newestFirst(s.all("liveComments", o -> num(o, "liveId") == r.i("liveId")
                && num(o, "commentType") == r.i("commentType"))), r, COMMENT));
        s.route("POST comment-live", true, r -> {
            if (s.first("lives", l -> num(l, "liveId") == r.i("liveId")) == null) return fail(4000, "直播不存在");
            if (r.s("content") == null || r.s("content").trim().isEmpty()) return fail(4000, "请输入评论内容");
            s.add("liveComments", null, obj("liveId", r.i("liveId"), "commentType", 2, "userId", r.i("userId"),
                    "userName", r.s("userName"), "userAvatar", r.s("userAvatar"), "content", r.s("content"),
                    "commentTime", AppServer.now()));
            return true;
        });
        s.route("GET get-live-schedule-list", true, r -> {
            List<JsonObject> lives = s.all("lives");
            lives.sort(Comparator.comparingLong(l -> l.get("startTime").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject l : lives) {
                JsonObject o = pick(l, "liveId", "memo", "cover");
                o.addProperty("showDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(l.get("startTime").getAsLong())));
                o.addProperty("showTime", new SimpleDateFormat("HH:mm").format(new Date(l.get("startTime").getAsLong()))
                        + "-" + new SimpleDateFormat("HH:mm").format(new Date(l.get("endTime").getAsLong())));
                out.add(o);
            }
            return page(s.listOf(out), r);
        });
    }

    static JsonObject course(AppServer s, int id) {
        return s.first("courses", c -> num(c, "courseId") == id);
    }

    /** ids 0, flags other than 1 and empty keywords do not filter. */
    private static List<JsonObject> courses(AppServer s, int classId, int themeId, int isLast, int isEssence, String keywords) {
        return s.all("courses", c -> (classId == 0 || num(c, "courseClassId") == classId)
                && (themeId == 0 || num(c, "courseThemeId") == themeId)
                && (isLast != 1 || num(c, "isLast") == 1) && (isEssence != 1 || num(c, "isEssence") == 1) && match(c, keywords));
    }

    private static boolean match(JsonObject o, String keywords) {
        return keywords == null || keywords.trim().isEmpty() || str(o, "title").contains(keywords.trim());
    }

    /** 0 before its time, 1 during, 2 after. */
    static int status(JsonObject live) {
        long now = System.currentTimeMillis();
        return now < live.get("startTime").getAsLong() ? 0 : now < live.get("endTime").getAsLong() ? 1 : 2;
    }

    /** The live on now, else the next to come, else the last one ended. */
    static JsonObject featuredLive(AppServer s) {
        List<JsonObject> lives = s.all("lives");
        lives.sort(Comparator.comparingLong(l -> l.get("startTime").getAsLong()));
        for (int want : new int[]{1, 0}) for (JsonObject l : lives) if (status(l) == want) return l;
        return lives.isEmpty() ? null : lives.get(lives.size() - 1);
    }
}
