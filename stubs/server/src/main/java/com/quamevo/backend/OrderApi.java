package com.quamevo.backend;

import com.google.gson.JsonObject;

/** Orders after checkout: the user's orders and their states, refunds, reviews, coupon status. */
final class OrderApi {

    private OrderApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // the signed-in user's orders counted by status (bdutil/OrderStatus): dfk 0, dsy 1, ysy 2, sh 3
        server.on("getorderCount", request -> {
            synchronized (store) {
                JsonObject user = store.userOf(request);
                if (user == null) {
                    return Replies.fail("请先登录");
                }
                int[] counts = new int[4];
                for (JsonObject order : store.table("orders")) {
                    int status = order.get("status").getAsInt();
                    if (user.get("userId").equals(order.get("userId")) && status >= 0 && status < counts.length) {
                        counts[status]++;
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("dfk", counts[0]);
                data.addProperty("dsy", counts[1]);
                data.addProperty("ysy", counts[2]);
                data.addProperty("sh", counts[3]);
                return Replies.ok(data);
            }
        });
        // the share-for-coupon campaign: orders placed from providerTime on may share; status 0 = running
        server.on("getCouponStatus", request -> {
            synchronized (store) {
                return store.table("couponCampaign").isEmpty() ? Replies.fail("暂无活动")
                        : Replies.ok(store.table("couponCampaign").get(0));
            }
        });
    }
}
