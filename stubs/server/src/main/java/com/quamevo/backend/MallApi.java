package com.quamevo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Mall tab, search, tickets, shops and product detail: catalogue, topics, shops, comments, favourites, and the
 * products', shops' and adverts' pictures their rows name under /files/, made here.
 */
final class MallApi {

    private MallApi() {
    }

    static void register(BackendServer server) throws IOException {
        Store store = server.store;
        // a product's, shop's or advert's pictures: one solid colour each, the hues spread over them all
        synchronized (store) {
            List<JsonObject> rows = new ArrayList<>(store.table("products"));
            rows.addAll(store.table("shops"));
            rows.addAll(store.table("adverts"));
            for (int i = 0; i < rows.size(); i++) {
                JsonObject p = rows.get(i);
                byte[] png = MapApi.png(160, 160, Color.HSBtoRGB((float) i / rows.size(), 0.6f, 0.9f));
                MapApi.generate(store, Store.text(p, "imgurl"), png);
                for (JsonElement image : p.has("imgs") ? p.getAsJsonArray("imgs") : new JsonArray()) {
                    MapApi.generate(store, image.getAsString(), png);
                }
            }
        }
        // the banner: one group holding every advert {imgurl, type 1 shop / 2 product, typeid}
        on(server, "queryadvert", r -> {
            JsonObject group = new JsonObject();
            group.add("list", Store.array(store.table("adverts")));
            return Replies.ok(Collections.singletonList(group));
        });
        // the first `size` products of the topics with this mark (22 hot, 23 deals, 9 guess-you-like, 24 home hot sale)
        on(server, "gettopicmark", r -> {
            List<JsonObject> items = topicItems(store, t -> t.get("mark").getAsString().equals(r.get("mark")), null);
            return Replies.ok(items.subList(0, Math.min(items.size(), r.getInt("size", 10))));
        });
        on(server, "findspu", r -> Replies.page(topicItems(store, t -> t.get("mark").getAsString().equals(r.get("mark")), null), r));
        // one topic's products, filtered by `keys` in the name, paged
        on(server, "gettopicid", r -> {
            if (store.find("topics", "id", r.get("id", "")) == null) {
                return Replies.fail("专题不存在");
            }
            return Replies.page(topicItems(store, t -> t.get("id").getAsString().equals(r.get("id")), r.get("keys")), r);
        });
        on(server, "getsearchkeys", r -> Replies.ok(store.table("searchKeys")));
        on(server, "getprobyname", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : products(store, p -> contains(p, r.get("proname")))) {
                JsonObject item = copy(p, "id", "imgurl", "name", "titleShort", "oldprice");
                item.add("price", p.get("appprice"));
                items.add(item);
            }
            return Replies.page(items, r);
        });
        on(server, "getshopbyname", r -> Replies.page(shops(store, s -> contains(s, r.get("shopname"))), r));
        on(server, "getRestaurantShopList", r -> Replies.page(shops(store,
                s -> s.get("shoptype").getAsInt() == 3 && contains(s, r.get("shopname"))), r));
        on(server, "getticketcenter", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : store.table("shops")) {
                if (s.has("ticketcenter") && s.get("ticketcenter").getAsBoolean()) {
                    items.add(copy(s, "id", "shoptype", "name", "imgurl"));
                }
            }
            return Replies.ok(items);
        });
        // shop header; iskeep tells whether the caller (by token) keeps it among their favourites
        on(server, "queryshopinfo", r -> {
            JsonObject s = store.find("shops", "id", r.get("id", ""));
            if (s == null) {
                return Replies.fail("暂无此店铺");
            }
            JsonObject data = shopItem(store, s);
            data.addProperty("longitude", s.get("longitude").getAsString());
            data.addProperty("latitude", s.get("latitude").getAsString());
            data.addProperty("iskeep", favourite(store, r, 1, "shopid", s) != null);
            return Replies.ok(data);
        });
        on(server, "getShopImgList", r -> {
            JsonObject s = store.find("shops", "id", r.get("id", ""));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement img : s == null ? new JsonArray() : s.getAsJsonArray("imgs")) {
                JsonObject item = new JsonObject();
                item.add("imgurl", img);
                items.add(item);
            }
            return Replies.ok(items);
        });
        // a shop's products: sorted by time (sortfield 0) or price (1), ascending (sorttype 0) or not;
        // narrowed by keywords and, for a year-card upgrade, to what the card (sourceId) upgrades to.
        // A call without keywords for an attraction gets the ticket menu: products grouped by category.
        on(server, "getprobyshopid", r -> {
            JsonObject s = store.find("shops", "id", r.get("sid", ""));
            if (s == null) {
                return Replies.fail("暂无此店铺");
            }
            String source = r.get("sourceId");
            List<JsonObject> list = products(store, p -> p.get("shopid").equals(s.get("id")) && contains(p, r.get("keywords"))
                    && (source == null || p.has("upgradeFrom") && holds(p.getAsJsonArray("upgradeFrom"), source)));
            String field = r.getInt("sortfield", 0) == 1 ? "appprice" : "createtime";
            Comparator<JsonObject> order = Comparator.comparing(p -> p.get(field).getAsString(),
                    field.equals("appprice") ? Comparator.comparingDouble(Double::parseDouble) : Comparator.naturalOrder());
            list.sort(r.getInt("sorttype", 0) == 1 ? order.reversed() : order);
            List<JsonObject> rows = new ArrayList<>();
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : list) {
                JsonObject row = copy(p, "id", "name", "imgurl", "appprice", "shorttag");
                rows.add(row);
                groups.computeIfAbsent(p.get("category").getAsString(), k -> new JsonArray()).add(row);
            }
            if (!r.params().containsKey("keywords") && s.get("shoptype").getAsInt() == 0) {
                rows.clear();
                groups.forEach((name, spus) -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("name", name);
                    group.add("spuList", spus);
                    rows.add(group);
                });
            }
            return Replies.page(rows, r);
        });
        on(server, "getSpuLabel", r -> Replies.ok(rows(store, "labels", "spuid", r.get("sid"), "name", "content")));
        on(server, "getCommentBySpuId", r -> {
            List<JsonObject> comments = rows(store, "comments", "spuid", r.get("spuid"), "name", "content", "createtime");
            Collections.reverse(comments);
            return Replies.page(comments, r);
        });
        on(server, "selectPackage", r -> {
            List<JsonObject> packs = rows(store, "packages", "skuid", r.get("skuid"),
                    "SkuID", "SkuPackPrice", "SkuNum", "SkuName", "SkuPrice", "ImgUrl", "spuid");
            return Replies.ok(packs.isEmpty() ? "" : packs);
        });
        on(server, "getprodetailed", r -> {
            JsonObject p = store.find("products", "id", r.get("sid", ""));
            return p == null ? Replies.fail("商品不存在") : Replies.ok(detail(store, p, favourite(store, r, 0, "spuid", p) != null));
        });
        // the product's information page (a small HTML page, opened in a WebView)
        on(server, "getproinformation", r -> {
            JsonObject p = store.find("products", "id", r.get("spuid", ""));
            return p == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + p.get("name").getAsString()
                    + "</title></head><body><h3>" + p.get("name").getAsString() + "</h3><p>" + p.get("info").getAsString()
                    + "</p><img src=\"" + p.get("imgurl").getAsString() + "\" width=\"100%\"></body></html>";
        });
        // favourites (table collections, rows in the shape selectCollect returns plus userId and type)
        BackendServer.UserApi collectSpu = (r, user) -> collect(store, r, user, 0, "spuid",
                store.find("products", "id", r.get("spuId", "")));
        server.onUser("collectSpu", collectSpu);
        server.onUser("CollectSpu", collectSpu);
        server.onUser("delCollectSpu", (r, user) -> uncollect(store, user, 0, "spuid", r.get("spuId")));
        server.onUser("coollectShop", (r, user) -> collect(store, r, user, 1, "shopid",
                store.find("shops", "id", r.get("shopId", ""))));
        server.onUser("delCollectShop", (r, user) -> uncollect(store, user, 1, "shopid", r.get("shopId")));
        server.onUser("selectCollect", (r, user) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject row : store.rowsOf("collections", user)) {
                if (row.get("type").getAsString().equals(r.get("type"))) {
                    mine.add(0, row);
                }
            }
            int size = Math.max(1, r.getInt("pagesize", 10));
            int from = Math.min(mine.size(), (Math.max(1, r.getInt("pageindex", 1)) - 1) * size);
            return Replies.ok(mine.subList(from, Math.min(mine.size(), from + size)));
        });
    }

    /** Registers an endpoint that reads and changes the store under its lock. */
    private static void on(BackendServer server, String name, BackendServer.Api api) {
        server.on(name, r -> {
            synchronized (server.store) {
                return api.answer(r);
            }
        });
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
        return to;
    }

    /** Whether the row's name holds the word (no word: every row). */
    private static boolean contains(JsonObject row, String word) {
        return word == null || row.get("name").getAsString().contains(word);
    }

    /** The rows of a table whose field equals the value, each cut down to the given fields. */
    private static List<JsonObject> rows(Store store, String table, String field, String value, String... fields) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (row.get(field).getAsString().equals(value)) {
                rows.add(copy(row, fields));
            }
        }
        return rows;
    }

    private static List<JsonObject> products(Store store, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.table("products")) {
            if (test.test(p)) {
                list.add(p);
            }
        }
        return list;
    }

    /** The products of the topics that pass the test, as topic items {topicid, spuid, img, name, titleshort, price, oldPrice}. */
    private static List<JsonObject> topicItems(Store store, Predicate<JsonObject> topics, String keys) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject topic : store.table("topics")) {
            if (!topics.test(topic)) {
                continue;
            }
            for (JsonElement spuid : topic.getAsJsonArray("spuids")) {
                JsonObject p = store.find("products", "id", spuid.getAsString());
                if (p != null && contains(p, keys)) {
                    JsonObject item = copy(p, "name");
                    item.add("topicid", topic.get("id"));
                    item.add("spuid", p.get("id"));
                    item.add("img", p.get("imgurl"));
                    item.add("titleshort", p.get("titleShort"));
                    item.add("price", p.get("appprice"));
                    item.add("oldPrice", p.get("oldprice"));
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** A shop as the lists show it; count is the number of products it sells. */
    private static JsonObject shopItem(Store store, JsonObject s) {
        JsonObject item = copy(s, "id", "name", "imgurl", "star", "goodrate", "marketingscope", "bewrite");
        item.add("description", s.get("bewrite"));
        item.addProperty("count", products(store, p -> p.get("shopid").equals(s.get("id"))).size());
        return item;
    }

    private static List<JsonObject> shops(Store store, Predicate<JsonObject> test) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : store.table("shops")) {
            if (test.test(s)) {
                items.add(shopItem(store, s));
            }
        }
        return items;
    }

    /** The caller's favourite of this type for the row (by key, "spuid" or "shopid"); null when none or signed out. */
    private static JsonObject favourite(Store store, Request r, int type, String key, JsonObject row) {
        JsonObject user = store.userOf(r);
        if (user == null || row == null) {
            return null;
        }
        for (JsonObject c : store.rowsOf("collections", user)) {
            if (c.get("type").getAsInt() == type && c.get(key).getAsString().equals(row.get("id").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private static Object collect(Store store, Request r, JsonObject user, int type, String key, JsonObject row) {
        if (row == null) {
            return Replies.fail(type == 0 ? "商品不存在" : "暂无此店铺");
        }
        if (favourite(store, r, type, key, row) == null) {
            JsonObject c;
            if (type == 0) {
                c = copy(row, "shopid", "imgurl", "name");
                c.addProperty("price", String.format("%.2f", row.get("appprice").getAsDouble()));
            } else {
                c = shopItem(store, row);
                c.add("shopid", row.get("id"));
                c.add("procount", c.remove("count"));
            }
            c.add(key, row.get("id"));
            c.add("userId", user.get("userId"));
            c.addProperty("type", type);
            store.table("collections").add(c);
        }
        return saying("收藏成功");
    }

    /** A success whose desc (the text the app shows) says what was done. */
    private static Map<String, Object> saying(String desc) {
        return Replies.withDesc(Replies.ok(null), desc);
    }

    private static Object uncollect(Store store, JsonObject user, int type, String key, String id) {
        store.table("collections").removeIf(c -> c.get("userId").equals(user.get("userId"))
                && c.get("type").getAsInt() == type && c.get(key).getAsString().equals(id));
        return saying("已取消收藏");
    }

    /** ProductDetailBean.data: the product, its shop, skus, entry slots and the sale calendar from today. */
    private static JsonObject detail(Store store, JsonObject p, boolean favourite) {
        JsonObject s = store.find("shops", "id", p.get("shopid").getAsString());
        JsonObject d = copy(p, "id", "shopid", "istoday", "stopsell", "isCredential", "isnk");
        JsonArray imgs = new JsonArray();
        imgs.add(p.get("imgurl"));
        d.add("imgs", p.has("imgs") ? p.get("imgs") : imgs);
        JsonArray skus = skus(p);
        d.add("skuid", skus.get(0).getAsJsonObject().get("id"));
        d.add("shoptype", s.get("shoptype"));
        d.add("title", p.get("name"));
        d.add("shopname", s.get("name"));
        d.add("shopimgurl", s.get("imgurl"));
        d.add("price", p.get("appprice"));
        d.addProperty("isfavorites", favourite);
        d.addProperty("servicetime", OrderApi.now());
        d.add("star", s.get("star"));
        d.add("marketingscope", s.get("marketingscope"));
        List<JsonObject> comments = rows(store, "comments", "spuid", p.get("id").getAsString(), "score");
        long good = comments.stream().filter(c -> c.get("score").getAsInt() >= 4).count();
        d.addProperty("cmtcount", comments.size());
        d.addProperty("cmtgood", comments.isEmpty() ? "暂无" : good * 100 / comments.size() + "%");
        d.add("skuList", skus);
        d.add("timeIntervalList", p.has("timeIntervalList") ? p.get("timeIntervalList") : new JsonArray());
        JsonArray days = new JsonArray();
        Map<Integer, Map<Integer, StringBuilder>> open = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        int count = p.has("days") ? p.get("days").getAsInt() : 30;
        for (LocalDate day = today; day.isBefore(today.plusDays(count)); day = day.plusDays(1)) {
            JsonObject show = new JsonObject();
            show.addProperty("showyear", day.getYear());
            show.addProperty("showmonth", day.getMonthValue());
            show.addProperty("showdays", String.valueOf(day.getDayOfMonth()));
            int stock = p.get("stock").getAsInt() - sold(store, skus, day);
            show.addProperty("stock", Math.max(0, stock));
            show.addProperty("price", String.format("%.2f", dayPrice(p, skus, day, today)));
            days.add(show);
            if (stock > 0) {
                StringBuilder names = open.computeIfAbsent(day.getYear(), y -> new LinkedHashMap<>())
                        .computeIfAbsent(day.getMonthValue(), m -> new StringBuilder());
                names.append(names.length() == 0 ? "" : ",").append(day.getDayOfMonth());
            }
        }
        d.add("showtimeList", days);
        // the same open days for the older year/month/day picker: [{showyear, showmonth:[{id: month, name: "d,d,.."}]}]
        JsonArray dto = new JsonArray();
        open.forEach((year, months) -> {
            JsonObject y = new JsonObject();
            y.addProperty("showyear", year);
            JsonArray ms = new JsonArray();
            months.forEach((month, names) -> {
                JsonObject m = new JsonObject();
                m.addProperty("id", month);
                m.addProperty("name", names.toString());
                ms.add(m);
            });
            y.add("showmonth", ms);
            dto.add(y);
        });
        d.add("showtimeListDto", dto);
        return d;
    }

    /** Whether the array holds the value, or a row whose id is the value. */
    static boolean holds(JsonArray array, String value) {
        for (JsonElement e : array) {
            if ((e.isJsonObject() ? e.getAsJsonObject().get("id") : e).getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The product's skus; one plain sku (id = product id * 10 + 1) when the seed names none. */
    static JsonArray skus(JsonObject p) {
        if (p.has("skus")) {
            return p.getAsJsonArray("skus");
        }
        JsonObject sku = new JsonObject();
        sku.addProperty("id", p.get("id").getAsInt() * 10 + 1);
        sku.addProperty("istoday", 0);
        sku.add("price", p.get("appprice"));
        JsonArray skus = new JsonArray();
        skus.add(sku);
        return skus;
    }

    /** Today the same-day sku's price (if any), weekends the weekend price (if any), else the product price. */
    static double dayPrice(JsonObject p, JsonArray skus, LocalDate day, LocalDate today) {
        for (JsonElement sku : skus) {
            if (day.equals(today) && sku.getAsJsonObject().get("istoday").getAsInt() == 1) {
                return sku.getAsJsonObject().get("price").getAsDouble();
            }
        }
        boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
        return (weekend && p.has("weekendPrice") ? p.get("weekendPrice") : p.get("appprice")).getAsDouble();
    }

    /** Units of these skus that orders (not refunded) hold for the day. */
    static int sold(Store store, JsonArray skus, LocalDate day) {
        int sold = 0;
        for (JsonObject order : store.table("orders")) {
            if (order.has("status") && order.get("status").getAsInt() == 3 || !order.has("orderlist")) {
                continue;
            }
            for (JsonElement shop : order.getAsJsonArray("orderlist")) {
                for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("lsitdetais")) {
                    JsonObject l = line.getAsJsonObject();
                    String[] date = l.has("usetimetr") ? l.get("usetimetr").getAsString().split("\\D+") : new String[0];
                    if (date.length >= 3 && holds(skus, l.get("skuid").getAsString())
                            && LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])).equals(day)) {
                        sold += l.get("count").getAsInt();
                    }
                }
            }
        }
        return sold;
    }
}
