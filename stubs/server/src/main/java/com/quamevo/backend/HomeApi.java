package com.quamevo.backend;

import static com.quamevo.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

/** Home tab, guide screen and news/video pages: banners, menu links, news, videos (their clips made here), ads. */
final class HomeApi {

    /** The small web pages the app loads as host + name (rows of table "pages"). */
    private static final String[] PAGES = {"showtime", "zoointroduce", "openTime", "privacyPolicy", "parkNotice",
            "ticketNotice", "guideService", "hotShare"};
    /** The home pictures, served at /home/NAME from src/main/resources/home/. */
    private static final String[] IMAGES = {"banner1.png", "banner2.png", "banner3.png", "ad.png", "news.png",
            "video.png", "spot.png"};
    /** The menu-link endpoints: each answers its link (table "menuLinks"). */
    private static final String[] MENU_LINKS = {"introduce", "instruction", "ticknotice", "getTime", "guiService"};

    private HomeApi() {
    }

    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        for (String name : IMAGES) {
            server.on(name, request -> resource("/home/" + name));
        }
        // the seeded videos: a short clip of one solid colour each, served by the name their address ends with
        List<JsonObject> seeded = store.table("videos");
        for (int i = 0; i < seeded.size(); i++) {
            String url = text(seeded.get(i), "videoUrl");
            byte[] clip = clip(Color.HSBtoRGB((float) i / seeded.size(), 0.6f, 0.9f));
            server.on(url.substring(url.lastIndexOf('/') + 1), request -> clip);
        }
        for (String name : PAGES) {
            server.on(name, request -> {
                JsonObject page = store.find("pages", "name", name);
                return page == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + text(page, "title")
                        + "</title></head><body><h3>" + text(page, "title") + "</h3>" + text(page, "body") + "</body></html>";
            });
        }
        for (String name : MENU_LINKS) {
            server.on(name, request -> {
                JsonObject link = store.find("menuLinks", "endpoint", name);
                return link == null ? Replies.fail("无数据") : Replies.ok(text(link, "data"));
            });
        }
        server.on("getAppBanner", request -> Replies.ok(sorted(store, "banners", "sort", false)));
        // the four home sections (type 1 theatre, 2 animals, 3 play, 4 interaction): names from the park's spots
        server.on("getAppRcmdScenic", request -> {
            List<JsonObject> data = new ArrayList<>();
            synchronized (store) {
                for (JsonObject row : where(store, "rcmdScenic", "section", request.get("type"))) {
                    JsonObject spot = store.find("scenic", "id", text(row, "scenicId"));
                    if (spot != null) {
                        JsonObject item = row.deepCopy();
                        item.addProperty("scenicname", text(spot, "scenicname"));
                        data.add(item);
                    }
                }
            }
            return Replies.ok(data);
        });
        server.on("getNewsListHot", request -> Replies.ok(where(news(store), "state", request.get("state"))));
        server.on("getNewsList", request -> Replies.page(news(store), request));
        server.on("getLastNews", request -> {
            List<JsonObject> all = news(store);
            return all.isEmpty() ? Replies.fail("无数据") : Replies.ok(all.get(0));
        });
        // code 7: no such news item (HomeNewsDetailActivity shows "无数据!")
        server.on("getDetailById", request -> {
            JsonObject item = store.find("news", "id", request.get("id", ""));
            if (item == null) {
                Map<String, Object> reply = Replies.fail("无数据");
                reply.put("code", 7);
                return reply;
            }
            return Replies.ok(item);
        });
        server.on("getVideosListHot", request -> Replies.ok(where(videos(store), "videoStatus", request.get("videoStatus"))));
        server.on("getVideosList", request -> {
            List<JsonObject> all = where(videos(store), "delState", request.get("delState"));
            int index = Math.max(1, request.getInt("pageIndex", 1));
            int size = Math.max(1, request.getInt("pageSize", 10));
            long from = Math.min(all.size(), (long) (index - 1) * size);
            Map<String, Object> reply = Replies.ok(all.subList((int) from, (int) Math.min(all.size(), from + size)));
            reply.put("maxRow", all.size());
            return reply;
        });
        // the ids of the videos a visitor liked
        server.on("greatedVideosByUid", request -> {
            JsonArray ids = new JsonArray();
            for (JsonObject like : where(store, "videoGreats", "uid", request.get("uid", ""))) {
                ids.add(like.get("vid").getAsInt());
            }
            return Replies.ok(ids);
        });
        // a like toggles: code 1 = now liked, code 0 = like taken back
        server.on("great", request -> {
            synchronized (store) {
                String uid = request.get("uid", "");
                JsonObject video = store.find("videos", "id", request.get("vid", ""));
                if (store.find("users", "userId", uid) == null || video == null) {
                    Map<String, Object> reply = Replies.fail(video == null ? "视频不存在" : "请先登录");
                    reply.put("code", 401);
                    return reply;
                }
                List<JsonObject> likes = store.table("videoGreats");
                for (JsonObject like : likes) {
                    if (text(like, "uid").equals(uid) && text(like, "vid").equals(text(video, "id"))) {
                        likes.remove(like);
                        return Replies.ok(null);
                    }
                }
                JsonObject like = new JsonObject();
                like.addProperty("uid", uid);
                like.addProperty("vid", video.get("id").getAsInt());
                likes.add(like);
                Map<String, Object> reply = Replies.ok(null);
                reply.put("code", 1);
                reply.put("desc", "点赞成功");
                return reply;
            }
        });
        // the launch ad: the first one switched on
        server.on("queryact", request -> {
            JsonObject ad = store.find("ads", "on", "true");
            return ad == null ? Replies.fail("暂无活动") : Replies.ok(ad);
        });
        // a topic page: data is its {title, content} as JSON text
        server.on("getEditorById", request -> {
            JsonObject editor = store.find("editors", "id", request.get("id", ""));
            return editor == null ? Replies.fail("数据异常") : Replies.ok(BackendServer.GSON.toJson(editor));
        });
        // the shop of the current hot topic
        server.on("gettopicshop", request -> {
            List<JsonObject> rows = store.table("topicShop");
            return rows.isEmpty() ? Replies.fail("暂无专题") : Replies.ok(text(rows.get(0), "shopId"));
        });
        // the share reward: the signed-in user gets the share coupon once (codes are text here: BaseBean)
        server.on("addCouponHotShare", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (store) {
                JsonObject user = store.userOf(request);
                List<JsonObject> templates = store.table("shareCoupon");
                if (user == null) {
                    reply.put("code", "-401");
                    reply.put("desc", "请先登录");
                } else if (templates.isEmpty() || store.find("hotShares", "userId", text(user, "userId")) != null) {
                    reply.put("code", "1");
                    reply.put("desc", "已领取过分享券");
                } else {
                    JsonObject coupon = templates.get(0).deepCopy();
                    coupon.addProperty("couponid", "share" + text(user, "userId"));
                    coupon.addProperty("userId", text(user, "userId"));
                    store.table("coupons").add(coupon);
                    JsonObject share = new JsonObject();
                    share.addProperty("userId", text(user, "userId"));
                    store.table("hotShares").add(share);
                    reply.put("code", "0");
                    reply.put("desc", "领取成功");
                }
            }
            return reply;
        });
    }

    /** The news, newest first. */
    private static List<JsonObject> news(Store store) {
        return sorted(store, "news", "createTimeStr", true);
    }

    /** The videos, newest first. */
    private static List<JsonObject> videos(Store store) {
        return sorted(store, "videos", "updateDate", true);
    }

    private static List<JsonObject> sorted(Store store, String table, String field, boolean descending) {
        List<JsonObject> rows;
        synchronized (store) {
            rows = new ArrayList<>(store.table(table));
        }
        Comparator<JsonObject> order = Comparator.comparing(row -> text(row, field));
        rows.sort(descending ? order.reversed() : order);
        return rows;
    }

    /** The rows whose field equals the value (all rows when no value is given). */
    private static List<JsonObject> where(Store store, String table, String field, String value) {
        synchronized (store) {
            return where(new ArrayList<>(store.table(table)), field, value);
        }
    }

    private static List<JsonObject> where(List<JsonObject> rows, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value == null || value.isEmpty() || text(row, field).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Eight frames (one second) of H.264 in an MP4 file, 64 x 48 pixels of the colour. */
    private static byte[] clip(int rgb) throws IOException {
        File file = File.createTempFile("clip", ".mp4");
        try {
            SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 8);
            Picture frame = Picture.create(64, 48, ColorSpace.RGB);
            byte[] pixels = frame.getPlaneData(0);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = (byte) ((rgb >> (16 - i % 3 * 8) & 0xFF) - 128);
            }
            for (int i = 0; i < 8; i++) {
                encoder.encodeNativeFrame(frame);
            }
            encoder.finish();
            return Files.readAllBytes(file.toPath());
        } finally {
            file.delete();
        }
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = HomeApi.class.getResourceAsStream(path)) {
            return in == null ? null : BackendServer.readAll(in);
        }
    }
}
