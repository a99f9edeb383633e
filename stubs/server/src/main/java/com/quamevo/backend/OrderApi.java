package com.quamevo.backend;

import static com.quamevo.backend.Store.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Orders after checkout: the user's orders and their states, refunds, reviews, coupons.
 * An order (table orders, the shape of OrderListBean.DataBean plus userId) holds shops (orderlist), each with its
 * lines (lsitdetais). Order status as bdutil/OrderStatus: 0 awaiting payment, 1 to use, 2 used, 3 after-sale, and
 * 5 cancelled unpaid (OrderStatusEnum); a line has its order's status, or 20 refund applied, 21 refunded,
 * 22 refund refused. The after-sale tab shows the lines in refund, the other tabs their orders' other lines.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // the signed-in user's orders counted by tab: dfk 0, dsy 1, ysy 2, sh 3
        server.onUser("getorderCount", (r, user) -> {
            int[] counts = new int[4];
            for (JsonObject order : ordersOf(store, user)) {
                for (int tab = 0; tab < counts.length; tab++) {
                    counts[tab] += inTab(order, tab) == null ? 0 : 1;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("dfk", counts[0]);
            data.addProperty("dsy", counts[1]);
            data.addProperty("ysy", counts[2]);
            data.addProperty("sh", counts[3]);
            return Replies.ok(data);
        });
        // the share-for-coupon campaign: orders placed from providerTime on may share; status 0 = running
        server.on("getCouponStatus", request -> {
            synchronized (store) {
                return store.table("couponCampaign").isEmpty() ? Replies.fail("暂无活动")
                        : Replies.ok(store.table("couponCampaign").get(0));
            }
        });
        // one tab's orders, newest first, paged; status -1 (the older all-orders screen): every order
        server.onUser("getorder", (r, user) -> {
            int tab = r.getInt("status", 0);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject order : ordersOf(store, user)) {
                JsonObject o = tab == -1 ? order.deepCopy() : inTab(order, tab);
                if (o != null) {
                    shown.add(withFlatLines(o));
                }
            }
            return Replies.page(shown, r);
        });
        server.onUser("getorderdetails", (r, user) -> {
            JsonObject order = order(store, user, "id", r.get("orderid", ""));
            if (order == null) {
                return Replies.fail("订单不存在");
            }
            JsonObject shop = order.getAsJsonArray("orderlist").get(0).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("code", order.get("gcode"));
            d.add("orderDate", shop.get("addOrderDatetr"));
            d.addProperty("name", text(order, "realname"));
            d.addProperty("phone", text(order, "phone"));
            d.addProperty("idcard", text(order, "idcode"));
            for (String field : new String[]{"shopname", "qrcode", "shoptype", "latitude", "longitude"}) {
                d.addProperty(field, text(shop, field));
            }
            JsonArray children = new JsonArray();
            for (JsonObject line : lines(order)) {
                JsonObject c = new JsonObject();
                for (String field : new String[]{"spuid", "productname", "productimg", "status", "isCredential"}) {
                    c.add(field, line.get(field));
                }
                c.add("productcount", line.get("count"));
                c.addProperty("productprice", money(line.get("price").getAsDouble()));
                c.add("usetime", line.get("usetimetr"));
                children.add(c);
            }
            d.add("children", children);
            return Replies.ok(d);
        });
        // the picture at an order's qrcode address: the QR image of its pickup code (order no-shop id)
        server.on("qrcode", r -> {
            BitMatrix matrix = new QRCodeWriter().encode(r.get("code", ""), BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            return MapApi.png(image);
        });

        // cancelling: an unpaid order by group code (order list) or id (older screen); a paid one asks refunds of all its lines
        server.onUser("cancleorder", (r, user) -> cancelUnpaid(order(store, user, "gcode", r.get("groupcode", "")), r));
        server.onUser("cancelorder", (r, user) -> cancelUnpaid(order(store, user, "id", r.get("orderid", "")), r));
        server.onUser("cancel", (r, user) -> {
            JsonObject order = order(store, user, "id", r.get("orderid", ""));
            if (order == null || status(order) != 1) {
                return Replies.fail("订单状态已变更，无法取消");
            }
            for (JsonObject line : lines(order)) {
                if (status(line) < 20) {
                    applyRefund(order, line, r.get("reason", ""));
                }
            }
            return Replies.withDesc(Replies.ok(null), "已申请退款");
        });
        server.onUser("applyafter", (r, user) -> {
            JsonObject[] found = line(store, user, r.get("orderdetailid", ""));
            if (found == null || status(found[0]) != 1 || status(found[2]) >= 20) {
                return Replies.fail("该订单不可申请退款");
            }
            if (r.get("reason", "").trim().isEmpty()) {
                return Replies.fail("请输入退款原因");
            }
            applyRefund(found[0], found[2], r.get("reason"));
            return Replies.withDesc(Replies.ok(null), "退款申请已提交");
        });
        server.onUser("getapplydetail", (r, user) -> {
            JsonObject[] found = line(store, user, r.get("orderdetailid", ""));
            if (found == null || status(found[2]) < 20) {
                return Replies.fail("暂无退款申请");
            }
            JsonObject line = found[2];
            JsonObject d = new JsonObject();
            d.add("groupcode", found[0].get("gcode"));
            d.add("status", line.get("status"));
            for (String field : new String[]{"applydate", "reason", "description"}) {
                d.addProperty(field, text(line, field));
            }
            d.addProperty("paytype", found[0].has("paytype") ? found[0].get("paytype").getAsInt() : 0);
            d.addProperty("price", money(line.get("price").getAsDouble() * line.get("count").getAsInt()));
            return Replies.ok(d);
        });
        // the tickets of a paid order used: to use → used
        server.onUser("comfirmreceive", (r, user) -> {
            JsonObject order = order(store, user, "id", r.get("orderid", ""));
            if (order == null || status(order) != 1) {
                return Replies.fail("订单状态已变更");
            }
            order.addProperty("status", 2);
            for (JsonObject line : lines(order)) {
                if (status(line) < 20) {
                    line.addProperty("status", 2);
                }
            }
            return Replies.withDesc(Replies.ok(null), "已确认");
        });
        // deleting: a whole order once cancelled, used or after-sale; one line once used or its refund settled
        server.onUser("delorder", (r, user) -> {
            JsonObject order = order(store, user, "id", r.get("id", ""));
            if (order == null || status(order) != 5 && status(order) != 2 && status(order) != 3) {
                return Replies.fail("该订单不可删除");
            }
            store.table("orders").remove(order);
            return Replies.withDesc(Replies.ok(null), "删除成功");
        });
        server.onUser("delorderdetail", (r, user) -> {
            JsonObject[] found = line(store, user, r.get("detailid", ""));
            if (found == null) {
                return Replies.fail("订单不存在");
            }
            if (status(found[2]) == 20) {
                return Replies.fail("退款处理中，不能删除");
            }
            if (status(found[2]) < 20 && status(found[0]) != 2) {
                return Replies.fail("该订单不可删除");
            }
            JsonArray shopLines = found[1].getAsJsonArray("lsitdetais");
            shopLines.remove(found[2]);
            if (shopLines.size() == 0) {
                found[0].getAsJsonArray("orderlist").remove(found[1]);
            }
            if (found[0].getAsJsonArray("orderlist").size() == 0) {
                store.table("orders").remove(found[0]);
            }
            return Replies.withDesc(Replies.ok(null), "删除成功");
        });

        // a review of a used line, once: kept in comments (what the product page lists), the line marked reviewed
        server.onUser("addComment", (r, user) -> {
            JsonObject[] found = line(store, user, r.get("orderdetaileid", ""));
            if (found == null || status(found[2]) != 2) {
                return Replies.fail("该订单不可评价");
            }
            if (found[2].get("iscomment").getAsInt() != 0) {
                return Replies.fail("已评价");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return Replies.fail("评价内容不能为空");
            }
            JsonObject comment = new JsonObject();
            long id = store.nextId("comments");
            comment.addProperty("id", id);
            comment.add("spuid", found[2].get("spuid"));
            comment.add("shopid", found[1].get("shopid"));
            comment.add("userId", user.get("userId"));
            comment.add("orderdetailid", found[2].get("id"));
            String name = text(user, "realName");
            comment.addProperty("name", name.isEmpty() ? text(user, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") : name);
            comment.addProperty("score", r.getInt("star", 0));
            comment.addProperty("content", r.get("content"));
            JsonArray imgs = new JsonArray();
            for (String url : r.get("ImgStrs", "").split(",")) {
                if (!url.isEmpty()) {
                    imgs.add(url);
                }
            }
            comment.add("imgs", imgs);
            comment.addProperty("createtime", now());
            store.table("comments").add(comment);
            found[2].addProperty("iscomment", 1);
            return Replies.withDesc(Replies.ok(id), "评价成功");
        });

        // my coupons by tab, newest first: 1 unused and in date, 2 used, 3 unused and out of date
        server.onUser("getcoupon", (r, user) -> {
            String today = now().substring(0, 10);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject coupon : store.rowsOf("coupons", user)) {
                boolean used = coupon.has("status") && coupon.get("status").getAsInt() != 0;
                boolean expired = text(coupon, "outtime").substring(0, 10).compareTo(today) < 0;
                int tab = used ? 2 : expired ? 3 : 1;
                if (String.valueOf(tab).equals(r.get("type"))) {
                    mine.add(0, coupon);
                }
            }
            return Replies.page(mine, r);
        });
        // the campaign's coupons for sharing a paid order placed while it runs, once per user
        server.onUser("addCouponReceive", (r, user) -> {
            List<JsonObject> campaign = store.table("couponCampaign");
            if (campaign.isEmpty() || campaign.get(0).get("status").getAsInt() != 0) {
                return Replies.fail("暂无活动");
            }
            String from = text(campaign.get(0), "providerTime");
            boolean shared = false;
            for (JsonObject order : ordersOf(store, user)) {
                String placed = text(order.getAsJsonArray("orderlist").get(0).getAsJsonObject(), "addOrderDatetr");
                shared |= (status(order) == 1 || status(order) == 2) && placed.compareTo(from) >= 0;
            }
            if (!shared) {
                return Replies.fail("暂无可分享的订单");
            }
            String uid = text(user, "userId");
            for (JsonObject coupon : store.rowsOf("coupons", user)) {
                if (text(coupon, "couponid").startsWith("share-")) {
                    return Replies.fail("已领取过优惠券");
                }
            }
            for (JsonObject template : store.table("campaignCoupons")) {
                JsonObject coupon = template.deepCopy();
                coupon.addProperty("couponid", "share-" + uid + "-" + text(template, "couponid"));
                coupon.addProperty("userId", uid);
                coupon.addProperty("gettime", now());
                coupon.addProperty("status", 0);
                store.table("coupons").add(coupon);
            }
            return Replies.withDesc(Replies.ok(null), "领取成功");
        });
        // the year-card page the home menu opens: the year cards and upgrades on sale (shop 418)
        server.on("annualcard", r -> {
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>年卡</title></head><body><h3>年卡</h3>");
            synchronized (store) {
                for (JsonObject p : store.table("products")) {
                    if ("418".equals(text(p, "shopid"))) {
                        page.append("<p>").append(text(p, "name")).append("：￥").append(money(p.get("appprice").getAsDouble()))
                                .append(" ").append(text(p, "info")).append("</p>");
                    }
                }
            }
            return page.append("</body></html>").toString();
        });
    }

    private static int status(JsonObject row) {
        return row.get("status").getAsInt();
    }

    /** An amount as the app shows it, two decimals. */
    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** The time now as the orders hold it (yyyy-MM-dd HH:mm:ss). */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The user's orders, newest first. */
    private static List<JsonObject> ordersOf(Store store, JsonObject user) {
        List<JsonObject> mine = store.rowsOf("orders", user);
        Collections.reverse(mine);
        return mine;
    }

    /** The user's order whose field has this value; null when none. */
    private static JsonObject order(Store store, JsonObject user, String field, String value) {
        for (JsonObject order : ordersOf(store, user)) {
            if (text(order, field).equals(value)) {
                return order;
            }
        }
        return null;
    }

    /** Every line of an order, over its shops. */
    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement shop : order.getAsJsonArray("orderlist")) {
            shop.getAsJsonObject().getAsJsonArray("lsitdetais").forEach(line -> lines.add(line.getAsJsonObject()));
        }
        return lines;
    }

    /** The user's order line with this id as {order, shop, line}; null when none. */
    private static JsonObject[] line(Store store, JsonObject user, String id) {
        for (JsonObject order : ordersOf(store, user)) {
            for (JsonElement shop : order.getAsJsonArray("orderlist")) {
                for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("lsitdetais")) {
                    if (text(line.getAsJsonObject(), "id").equals(id)) {
                        return new JsonObject[]{order, shop.getAsJsonObject(), line.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /**
     * The order as a tab lists it, cut to the shops and lines that tab shows (after-sale: the lines in refund;
     * the others: the order's lines not in refund, if the order has the tab's status); null when it shows none.
     */
    private static JsonObject inTab(JsonObject order, int tab) {
        if (tab != 3 && status(order) != tab) {
            return null;
        }
        JsonObject shown = order.deepCopy();
        JsonArray shops = new JsonArray();
        for (JsonElement s : shown.getAsJsonArray("orderlist")) {
            JsonArray lines = new JsonArray();
            for (JsonElement line : s.getAsJsonObject().getAsJsonArray("lsitdetais")) {
                if (status(line.getAsJsonObject()) >= 20 == (tab == 3)) {
                    lines.add(line);
                }
            }
            s.getAsJsonObject().add("lsitdetais", lines);
            if (lines.size() > 0) {
                shops.add(s);
            }
        }
        shown.add("orderlist", shops);
        shown.addProperty("status", tab);
        return shops.size() == 0 ? null : shown;
    }

    /** The same order also in the older all-orders screen's shape (GsonOrder): its lines flat, total paid. */
    private static JsonObject withFlatLines(JsonObject order) {
        JsonArray flat = new JsonArray();
        double pay = 0;
        int reviewed = 1;
        for (JsonElement shop : order.getAsJsonArray("orderlist")) {
            pay += Double.parseDouble(text(shop.getAsJsonObject(), "price"));
        }
        for (JsonObject line : lines(order)) {
            flat.add(line);
            reviewed = Math.min(reviewed, line.get("iscomment").getAsInt());
        }
        order.add("code", order.get("gcode"));
        order.add("groupcode", order.get("gcode"));
        order.add("shopid", order.getAsJsonArray("orderlist").get(0).getAsJsonObject().get("shopid"));
        order.addProperty("actualPay", pay);
        order.addProperty("iscomment", reviewed);
        order.add("lsitdetais", flat);
        return order;
    }

    /** An awaiting-payment order cancelled with the reason given. */
    private static Object cancelUnpaid(JsonObject order, Request r) {
        if (order == null || status(order) != 0) {
            return Replies.fail("订单状态已变更，无法取消");
        }
        if (r.get("reason", "").trim().isEmpty()) {
            return Replies.fail("请输入取消原因");
        }
        order.addProperty("status", 5);
        order.addProperty("cancelreason", r.get("reason"));
        for (JsonObject line : lines(order)) {
            line.addProperty("status", 5);
        }
        return Replies.withDesc(Replies.ok(null), "订单已取消");
    }

    /** A refund applied for one line of a paid order; the order goes to after-sale once none of its lines is left to use. */
    private static void applyRefund(JsonObject order, JsonObject line, String reason) {
        String now = now();
        line.addProperty("status", 20);
        line.addProperty("reason", reason);
        line.addProperty("applydate", now);
        line.addProperty("description", "");
        for (JsonElement shop : order.getAsJsonArray("orderlist")) {
            if (shop.getAsJsonObject().getAsJsonArray("lsitdetais").contains(line)) {
                shop.getAsJsonObject().addProperty("applydate", now);
            }
        }
        boolean left = false;
        for (JsonObject other : lines(order)) {
            left |= status(other) < 20;
        }
        if (!left) {
            order.addProperty("status", 3);
        }
    }
}
