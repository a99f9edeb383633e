package com.quamevo.backend;

import static com.quamevo.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Cart and checkout: the signed-in user's cart, real-name checks, saved identities, order creation, usable
 * coupons, pages. Tables (cart.json): carts (one row per user, sku and use date), cardInfos (saved identities),
 * coupons, newsCollections, pages; it sells the mall's catalogue (products, shops) and creates orders in the shape
 * of OrderListBean.DataBean (their lines hold the day's stock).
 */
final class CartApi {

    /** The caps the app applies too: 5 tickets (protype 0), 100 of anything else. */
    static final int TICKET_CAP = 5;
    static final int GOODS_CAP = 100;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private CartApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.onUser("addCart", (r, user) -> {
            String error = putInCart(store, uid(user), r.getInt("proid", 0), r.getInt("procount", 1), r.get("usetime", ""), true);
            return error != null ? Replies.fail(error) : Replies.withDesc(Replies.ok(null), "加入购物车成功");
        });
        // cartstr: [{sid, proid, procount, type, spikeid, issel, usetime}] from the signed-out cart; what cannot be
        // added is left out, so the upload itself never fails on one item
        server.onUser("addCarts", (r, user) -> {
            List<String> skipped = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(r.get("cartstr", "[]")).getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String error = putInCart(store, uid(user), item.get("proid").getAsInt(), item.get("procount").getAsInt(),
                        text(item, "usetime"), !item.has("issel") || item.get("issel").getAsInt() == 1);
                if (error != null) {
                    skipped.add(item.get("proid").getAsInt() + ":" + error);
                }
            }
            return Replies.withDesc(Replies.ok(null), skipped.isEmpty() ? "加入购物车成功" : "部分商品未加入：" + String.join("，", skipped));
        });
        server.onUser("getCount", (r, user) -> {
            int sum = 0;
            for (JsonObject row : store.rowsOf("carts", user)) {
                sum += row.get("count").getAsInt();
            }
            Map<String, Object> reply = Replies.ok(null);
            reply.put("sum", sum);
            return reply;
        });
        server.onUser("getCartList", (r, user) -> Replies.ok(cartList(store, user)));
        server.onUser("changeCount", (r, user) -> {
            JsonObject row = row(store, user, r.getInt("id", 0));
            if (row == null) {
                return Replies.fail("购物车中没有该商品");
            }
            String error = checkCount(sku(store, row.get("skuid").getAsInt(), text(row, "usetime")), r.getInt("count", 0));
            if (error != null) {
                return Replies.fail(error);
            }
            row.addProperty("count", r.getInt("count", 0));
            return Replies.ok(null);
        });
        server.onUser("selCart", (r, user) -> select(store, user, r.get("id", ""), r.get("sel", "0")));
        server.onUser("selCartList", (r, user) -> select(store, user, r.get("ids", ""), r.get("sels", "")));
        server.onUser("deleCartSpu", (r, user) -> {
            remove(store, user, r.get("id", ""), false);
            return Replies.ok(cartList(store, user));
        });
        server.onUser("deleCartSpuList", (r, user) -> {
            remove(store, user, r.get("ids", ""), false);
            return Replies.ok(cartList(store, user));
        });
        server.onUser("clearCart", (r, user) -> {
            store.table("carts").removeAll(store.rowsOf("carts", user));
            return Replies.ok(null);
        });
        // ids of expired rows; valid rows among them stay
        server.onUser("deleteUserTime", (r, user) -> {
            int removed = remove(store, user, r.get("ids", ""), true);
            return removed == 0 ? Replies.fail("暂无失效商品") : Replies.withDesc(Replies.ok(null), "已清除" + removed + "件失效商品");
        });

        server.on("checklegal", r -> {
            String error = !r.get("name", "").trim().isEmpty() ? null : "请输入您的姓名";
            if (error == null && !r.get("phone", "").matches("1\\d{10}")) {
                error = "手机号码有误";
            }
            if (error == null && !idCardValid(r.get("idcard"))) {
                error = "身份证号码有误";
            }
            return error != null ? Replies.fail(error) : Replies.withDesc(Replies.ok(null), "验证通过");
        });
        // idCradList: {"skuid,usetime":[{name, id}]}; one visitor per ticket, so an id appears once per ticket kind
        server.on("checkLegalCredentialBatch", r -> {
            JsonObject groups = new JsonParser().parse(r.get("idCradList", "{}")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
                Set<String> ids = new HashSet<>();
                int n = 0;
                for (JsonElement e : group.getValue().getAsJsonArray()) {
                    JsonObject holder = e.getAsJsonObject();
                    n++;
                    if (text(holder, "name").trim().isEmpty()) {
                        return Replies.fail("请输入第" + n + "位游客的姓名");
                    }
                    if (!idCardValid(text(holder, "id"))) {
                        return Replies.fail("第" + n + "位游客的身份证号码有误");
                    }
                    if (!ids.add(text(holder, "id").toUpperCase())) {
                        return Replies.fail("第" + n + "位游客的身份证号已存在");
                    }
                }
            }
            return Replies.withDesc(Replies.ok(null), "验证通过");
        });
        // tickets the id card holds now (orders awaiting payment or use), for the limit of 5
        server.on("checkcardinfo", r -> {
            synchronized (store) {
                int held = 0;
                for (JsonObject order : store.table("orders")) {
                    int status = order.get("status").getAsInt();
                    if (r.get("idcard", "").equalsIgnoreCase(text(order, "idcode")) && (status == 0 || status == 1)) {
                        for (JsonElement shop : order.getAsJsonArray("orderlist")) {
                            if (shop.getAsJsonObject().get("shoptype").getAsInt() == 0) {
                                for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("lsitdetais")) {
                                    held += line.getAsJsonObject().get("count").getAsInt();
                                }
                            }
                        }
                    }
                }
                return Replies.ok(held);
            }
        });
        server.onUser("findID", (r, user) -> Replies.ok(store.rowsOf("cardInfos", user)));
        server.onUser("delCardInfo", (r, user) -> {
            boolean removed = store.table("cardInfos").removeIf(card -> uid(user).equals(text(card, "userId"))
                    && r.get("idcard", "").equalsIgnoreCase(text(card, "card")));
            return removed ? Replies.withDesc(Replies.ok(null), "删除成功") : Replies.fail("该身份信息不存在");
        });

        server.onUser("add", (r, user) -> addOrder(store, r, user, server.baseUrl()));
        // with param (the order as [{shopid, prolist[{proid, promoney, prodate}], money}]): the user's coupons usable
        // for it (CouponBean); without: a page of the user's collected news (MenuBean rows)
        server.onUser("usercpcslist", (r, user) -> {
            if (r.get("param") == null) {
                return Replies.page(store.rowsOf("newsCollections", user), r);
            }
            JsonArray order = new JsonParser().parse(r.get("param")).getAsJsonArray();
            JsonArray usable = new JsonArray();
            for (JsonObject coupon : store.rowsOf("coupons", user)) {
                if (discount(coupon, order) > 0) {
                    usable.add(coupon);
                }
            }
            return Replies.ok(usable);
        });
        // the agreement and help pages shown in a WebView: aboutus?type=N
        server.on("aboutus", r -> {
            synchronized (store) {
                JsonObject page = store.find("pages", "type", r.get("type", "0"));
                return page == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + text(page, "title")
                        + "</title></head><body><h3>" + text(page, "title") + "</h3><p>" + text(page, "content") + "</p></body></html>";
            }
        });
    }

    // ---- cart ----

    private static String uid(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /**
     * A sku of the catalogue (the mall's products with their skus, and shops) as the cart sells it for a use day:
     * id, spuid, name, img and isCredential of its product; shopid, shopname and protype (the shop's type, 0 =
     * tickets); the day's price and the stock the day has left after the orders holding it, by the mall's rules
     * (goods without a day: the product's price and whole stock). Null when no product has the sku.
     */
    private static JsonObject sku(Store store, int skuid, String day) {
        LocalDate date = day.isEmpty() ? null : LocalDate.parse(day);
        for (JsonObject p : store.table("products")) {
            JsonArray skus = MallApi.skus(p);
            if (!MallApi.holds(skus, String.valueOf(skuid))) {
                continue;
            }
            JsonObject shop = store.find("shops", "id", p.get("shopid").getAsString());
            JsonObject sku = new JsonObject();
            sku.addProperty("id", skuid);
            sku.add("spuid", p.get("id"));
            sku.add("name", p.get("name"));
            sku.add("img", p.get("imgurl"));
            sku.addProperty("isCredential", text(p, "isCredential").isEmpty() ? "0" : text(p, "isCredential"));
            sku.add("shopid", shop.get("id"));
            sku.add("shopname", shop.get("name"));
            sku.add("protype", shop.get("shoptype"));
            sku.addProperty("price", date == null ? p.get("appprice").getAsDouble() : MallApi.dayPrice(p, skus, date, LocalDate.now()));
            sku.addProperty("stock", p.get("stock").getAsInt() - (date == null ? 0 : MallApi.sold(store, skus, date)));
            return sku;
        }
        return null;
    }

    private static JsonObject row(Store store, JsonObject user, int id) {
        for (JsonObject row : store.rowsOf("carts", user)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    /** The quantity bounds of a sku: at least 1, at most the cap of its kind and the day's stock; null when allowed. */
    static String checkCount(JsonObject sku, int count) {
        if (sku == null) {
            return "商品不存在";
        }
        boolean ticket = sku.get("protype").getAsInt() == 0;
        if (count < 1) {
            return "数量最少为1件";
        }
        if (count > (ticket ? TICKET_CAP : GOODS_CAP)) {
            return ticket ? "门票数量不能大于5张" : "商品数量不能大于100";
        }
        return count > sku.get("stock").getAsInt() ? sku.get("name").getAsString() + "库存不足" : null;
    }

    /** The use date as yyyy-MM-dd ("2024-5-1" and "2024-05-01" are the same day); "" when it has none. */
    static String day(String usetime) {
        if (usetime == null || !usetime.trim().matches("\\d{4}\\D\\d{1,2}\\D\\d{1,2}.*")) {
            return "";
        }
        String[] parts = usetime.trim().split("[-/ ]");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])).toString();
    }

    /** Adds a sku for a use date to the user's cart (to the row already holding it, if any); the error text or null. */
    private static String putInCart(Store store, String userId, int skuid, int count, String usetime, boolean selected) {
        String day = day(usetime);
        JsonObject sku = sku(store, skuid, day);
        if (sku == null) {
            return "商品不存在";
        }
        if (!day.isEmpty() && LocalDate.parse(day).isBefore(LocalDate.now())) {
            return "使用日期已过";
        }
        JsonObject row = null;
        for (JsonObject r : store.table("carts")) {
            if (userId.equals(text(r, "userId")) && r.get("skuid").getAsInt() == skuid && day.equals(text(r, "usetime"))) {
                row = r;
            }
        }
        int total = count + (row == null ? 0 : row.get("count").getAsInt());
        String error = checkCount(sku, total);
        if (error != null) {
            return error;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", store.nextId("carts"));
            row.addProperty("userId", userId);
            row.addProperty("skuid", skuid);
            row.addProperty("usetime", day);
            store.table("carts").add(row);
        }
        row.addProperty("count", total);
        row.addProperty("isselected", selected);
        return null;
    }

    /** Why a cart row can no longer be bought (its use date is past, or the sku is sold out); null while it can. */
    private static String invalid(JsonObject row, JsonObject sku) {
        String day = text(row, "usetime");
        if (!day.isEmpty() && LocalDate.parse(day).isBefore(LocalDate.now())) {
            return "使用日期已过期";
        }
        return sku.get("stock").getAsInt() == 0 ? "商品已售罄" : null;
    }

    /** The user's cart as the app's CartList: shops → spus → skus, totals over the selected valid skus. */
    private static JsonObject cartList(Store store, JsonObject user) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        Map<String, JsonObject> spus = new LinkedHashMap<>();
        for (JsonObject row : store.rowsOf("carts", user)) {
            JsonObject sku = sku(store, row.get("skuid").getAsInt(), text(row, "usetime"));
            if (sku == null) {
                continue;
            }
            String why = invalid(row, sku);
            int shopid = sku.get("shopid").getAsInt();
            JsonObject shop = shops.computeIfAbsent(shopid, id -> group(sku, "shopid", "shopname", "spuscd"));
            JsonObject spu = spus.computeIfAbsent(shopid + "/" + sku.get("spuid").getAsInt(), key -> {
                JsonObject s = group(sku, "spuid", "isCredential", "skuscd");
                s.add("id", sku.get("spuid"));
                shop.getAsJsonArray("spuscd").add(s);
                return s;
            });
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "spuid", "name", "img", "price", "protype", "stock"}) {
                item.add(field, sku.get(field));
            }
            item.addProperty("shopcartproid", row.get("id").getAsInt());
            item.addProperty("count", row.get("count").getAsInt());
            item.addProperty("usetime", text(row, "usetime"));
            item.addProperty("isvalid", why == null ? 0 : 1);
            item.addProperty("validdesc", why == null ? "" : why);
            item.addProperty("isselected", why == null && row.get("isselected").getAsBoolean());
            spu.getAsJsonArray("skuscd").add(item);
        }
        JsonObject cart = new JsonObject();
        JsonArray shopArray = new JsonArray();
        int count = 0;
        double money = 0;
        for (JsonObject shop : shops.values()) {
            boolean all = true;
            for (JsonElement spu : shop.getAsJsonArray("spuscd")) {
                all &= total(spu.getAsJsonObject(), "skuscd");
            }
            shop.addProperty("isselected", all);
            for (JsonElement spu : shop.getAsJsonArray("spuscd")) {
                shop.addProperty("count", shop.get("count").getAsInt() + spu.getAsJsonObject().get("count").getAsInt());
                shop.addProperty("totalmoney", shop.get("totalmoney").getAsDouble() + spu.getAsJsonObject().get("totalmoney").getAsDouble());
            }
            count += shop.get("count").getAsInt();
            money += shop.get("totalmoney").getAsDouble();
            shopArray.add(shop);
        }
        cart.addProperty("count", count);
        cart.addProperty("money", money);
        cart.addProperty("amountpayable", money);
        cart.addProperty("delmoney", 0);
        cart.add("shops", shopArray);
        return cart;
    }

    /** A shop or spu of the cart: two fields taken from the sku, empty totals and lists. */
    private static JsonObject group(JsonObject sku, String idField, String nameField, String items) {
        JsonObject g = new JsonObject();
        g.add(idField, sku.get(idField));
        g.add(nameField, sku.get(nameField));
        g.addProperty("count", 0);
        g.addProperty("totalmoney", 0.0);
        g.addProperty("delmoney", 0.0);
        g.add("asd", new JsonArray());
        g.add("csd", new JsonArray());
        g.add(items, new JsonArray());
        return g;
    }

    /** Sums a spu's skus (units of all, money of the selected ones); true when every valid sku is selected. */
    private static boolean total(JsonObject spu, String items) {
        boolean all = true;
        double money = 0;
        int count = 0;
        for (JsonElement e : spu.getAsJsonArray(items)) {
            JsonObject sku = e.getAsJsonObject();
            count += sku.get("count").getAsInt();
            if (sku.get("isselected").getAsBoolean()) {
                money += sku.get("price").getAsDouble() * sku.get("count").getAsInt();
            } else if (sku.get("isvalid").getAsInt() == 0) {
                all = false;
            }
        }
        spu.addProperty("count", count);
        spu.addProperty("totalmoney", money);
        return all;
    }

    /** ids and sels: comma lists paired by position, sel above 0 selects. */
    private static Map<String, Object> select(Store store, JsonObject user, String ids, String sels) {
        String[] id = ids.split(",");
        String[] sel = sels.split(",");
        if (ids.isEmpty() || id.length != sel.length) {
            return Replies.fail("参数错误");
        }
        for (int i = 0; i < id.length; i++) {
            JsonObject row = row(store, user, Integer.parseInt(id[i].trim()));
            if (row != null) {
                row.addProperty("isselected", Integer.parseInt(sel[i].trim()) > 0);
            }
        }
        return Replies.ok(null);
    }

    /** Removes the user's rows with these ids (only the expired ones when asked); how many went. */
    private static int remove(Store store, JsonObject user, String ids, boolean onlyInvalid) {
        int removed = 0;
        for (String id : ids.split(",")) {
            JsonObject row = id.trim().isEmpty() ? null : row(store, user, Integer.parseInt(id.trim()));
            if (row != null && (!onlyInvalid || invalid(row, sku(store, row.get("skuid").getAsInt(), text(row, "usetime"))) != null)) {
                store.table("carts").remove(row);
                removed++;
            }
        }
        return removed;
    }

    // ---- real-name ----

    /** A mainland resident ID number: 17 digits and a check character (ISO 7064 MOD 11-2), a real birth date. */
    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        try {
            if (LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).isAfter(LocalDate.now())) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static void keepIdentity(Store store, String userId, String name, String phone, String card) {
        if (name.isEmpty() || card.isEmpty()) {
            return;
        }
        for (JsonObject row : store.table("cardInfos")) {
            if (userId.equals(text(row, "userId")) && card.equalsIgnoreCase(text(row, "card"))) {
                return;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("card", card);
        store.table("cardInfos").add(row);
    }

    // ---- coupons and orders ----

    /**
     * What a coupon takes off an order ([{shopid, prolist[{proid, promoney, prodate}], money}]), 0 when it does not
     * apply: unused and in date, for one shop (couponusetype other than 3) or all (3), from minmoney on, and not
     * for a weekend use date when isweekend is 1.
     */
    static double discount(JsonObject coupon, JsonArray order) {
        if (coupon.has("status") && coupon.get("status").getAsInt() != 0
                || LocalDate.parse(text(coupon, "outtime").substring(0, 10)).isBefore(LocalDate.now())) {
            return 0;
        }
        boolean everywhere = coupon.get("couponusetype").getAsInt() == 3;
        double money = 0;
        for (JsonElement e : order) {
            JsonObject shop = e.getAsJsonObject();
            if (everywhere || text(coupon, "shopid").equals(text(shop, "shopid"))) {
                money += Double.parseDouble(text(shop, "money"));
                for (JsonElement p : shop.getAsJsonArray("prolist")) {
                    String day = day(text(p.getAsJsonObject(), "prodate"));
                    DayOfWeek weekday = day.isEmpty() ? DayOfWeek.MONDAY : LocalDate.parse(day).getDayOfWeek();
                    if (coupon.get("isweekend").getAsInt() == 1 && (weekday == DayOfWeek.SATURDAY || weekday == DayOfWeek.SUNDAY)) {
                        return 0;
                    }
                }
            }
        }
        return money > 0 && money >= coupon.get("minmoney").getAsDouble() ? Math.min(money, coupon.get("actface").getAsDouble()) : 0;
    }

    /** "k:v,k:v" (or "~"-separated) into a map. */
    private static Map<String, String> fields(String text, String separator) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split(separator)) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                map.put(pair.substring(0, colon).trim(), pair.substring(colon + 1).trim());
            }
        }
        return map;
    }

    /**
     * Creates the order from orderparams ("shopid:..,totalmoney:..,couponid:..,...,skuid:..~procount:..~spuid:..~
     * usrtime:..|...;next shop"), prices and stock from the catalogue: checks the quantities and the real-name
     * holders (credentials {"skuid,usetime":[{name,id}]}), takes the coupon off, drops the bought cart rows (scids)
     * and keeps the identities. Answers the order number (gcode).
     */
    private static Object addOrder(Store store, Request r, JsonObject user, String host) {
        JsonObject credentials = new JsonParser().parse(r.get("credentials", "{}")).getAsJsonObject();
        String now = OrderApi.now();
        long orderId = store.nextId("orders");
        String gcode = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format(Locale.ROOT, "%04d", orderId);
        long lineId = 0;
        for (JsonObject order : store.table("orders")) {
            for (JsonObject line : OrderApi.lines(order)) {
                lineId = Math.max(lineId, line.has("id") ? line.get("id").getAsLong() : 0);
            }
        }
        JsonArray orderlist = new JsonArray();
        JsonArray couponOrder = new JsonArray();
        Map<String, Integer> bought = new LinkedHashMap<>();
        String couponId = "";
        for (String segment : r.get("orderparams", "").split(";")) {
            int at = segment.indexOf("skuid:");
            if (at < 0) {
                continue;
            }
            Map<String, String> head = fields(segment.substring(0, at), ",");
            couponId = "null".equals(head.get("couponid")) ? couponId : head.getOrDefault("couponid", couponId);
            JsonObject shop = new JsonObject();
            JsonArray lines = new JsonArray();
            JsonArray prolist = new JsonArray();
            double money = 0;
            for (String block : segment.substring(at).split("\\|")) {
                Map<String, String> f = fields(block, "~");
                String day = day(f.get("usrtime"));
                JsonObject sku = f.containsKey("skuid") ? sku(store, Integer.parseInt(f.get("skuid")), day) : null;
                if (sku == null) {
                    continue;
                }
                int count = Integer.parseInt(f.getOrDefault("procount", "0"));
                int skuid = sku.get("id").getAsInt();
                String error = checkCount(sku, count + bought.getOrDefault(skuid + "," + day, 0));
                if (error != null) {
                    return Replies.fail(error);
                }
                JsonElement holders = credentials.get(skuid + "," + day);
                if ("1".equals(text(sku, "isCredential")) && (holders == null || holders.getAsJsonArray().size() != count)) {
                    return Replies.fail("请填写每张门票的实名信息");
                }
                bought.merge(skuid + "," + day, count, Integer::sum);
                JsonObject line = new JsonObject();
                line.addProperty("id", ++lineId);
                line.addProperty("orderid", orderId);
                line.add("spuid", sku.get("spuid"));
                line.add("skuid", sku.get("id"));
                line.add("productname", sku.get("name"));
                line.add("productimg", sku.get("img"));
                line.add("price", sku.get("price"));
                line.addProperty("count", count);
                line.addProperty("usetimetr", day);
                line.addProperty("status", 0);
                line.add("isCredential", sku.get("isCredential"));
                line.addProperty("iscomment", 0);
                line.addProperty("configStatus", 0);
                line.addProperty("configCount", 0);
                lines.add(line);
                money += sku.get("price").getAsDouble() * count;
                JsonObject pro = new JsonObject();
                pro.add("proid", sku.get("spuid"));
                pro.addProperty("prodate", day);
                prolist.add(pro);
                shop.add("shopid", sku.get("shopid"));
                shop.add("shopname", sku.get("shopname"));
                shop.add("shoptype", sku.get("protype"));
            }
            if (lines.size() == 0) {
                continue;
            }
            shop.addProperty("groupcode", gcode);
            shop.addProperty("price", OrderApi.money(money));
            shop.addProperty("addOrderDatetr", now);
            shop.addProperty("applydate", "");
            shop.addProperty("qrcode", host + "qrcode?code=" + gcode + "-" + shop.get("shopid").getAsString());
            shop.addProperty("latitude", "");
            shop.addProperty("longitude", "");
            shop.add("lsitdetais", lines);
            orderlist.add(shop);
            JsonObject forCoupon = new JsonObject();
            forCoupon.add("shopid", shop.get("shopid"));
            forCoupon.add("prolist", prolist);
            forCoupon.addProperty("money", OrderApi.money(money));
            couponOrder.add(forCoupon);
        }
        if (orderlist.size() == 0) {
            return Replies.fail("请选择要购买的商品");
        }
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            JsonObject coupon = store.find("coupons", "couponid", couponId);
            if (coupon == null || !uid(user).equals(text(coupon, "userId")) || !takeOff(coupon, orderlist, couponOrder)) {
                return Replies.fail("优惠券不可用");
            }
            coupon.addProperty("status", 1);
        }
        remove(store, user, r.get("scids", ""), false);
        keepIdentity(store, uid(user), r.get("realname", ""), r.get("phone", ""), r.get("idcode", ""));
        for (Map.Entry<String, JsonElement> group : credentials.entrySet()) {
            for (JsonElement holder : group.getValue().getAsJsonArray()) {
                keepIdentity(store, uid(user), text(holder.getAsJsonObject(), "name"), "", text(holder.getAsJsonObject(), "id"));
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("gcode", gcode);
        order.addProperty("status", 0);
        order.addProperty("userId", uid(user));
        order.addProperty("realname", r.get("realname", ""));
        order.addProperty("phone", r.get("phone", ""));
        order.addProperty("idcode", r.get("idcode", ""));
        order.add("orderlist", orderlist);
        store.table("orders").add(order);
        return Replies.withDesc(Replies.ok(gcode), "下单成功");
    }

    /** Takes the coupon's discount off the first shop it is for (its price, as text); false when it does not apply. */
    private static boolean takeOff(JsonObject coupon, JsonArray orderlist, JsonArray couponOrder) {
        double off = discount(coupon, couponOrder);
        for (int i = 0; off > 0 && i < orderlist.size(); i++) {
            JsonObject shop = orderlist.get(i).getAsJsonObject();
            if (coupon.get("couponusetype").getAsInt() == 3 || text(coupon, "shopid").equals(text(shop, "shopid"))) {
                double price = Double.parseDouble(shop.get("price").getAsString());
                shop.addProperty("price", OrderApi.money(Math.max(0, price - off)));
                return true;
            }
        }
        return false;
    }
}
