package com.quamevo.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/** Me tab: users, SMS codes, profile, messages, feedback, orders and their states, refunds, reviews, coupons, uploads. */
final class MeApi {

    private MeApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        // a stored user with this mobile and password gets a fresh token: {token, data:{code:"0", userId}}
        server.on("login", request -> {
            synchronized (store) {
                JsonObject user = store.find("users", "mobile", request.get("mobile", ""));
                if (user == null || !user.get("pwd").getAsString().equals(request.get("pwd"))) {
                    return Replies.fail("手机号或密码错误");
                }
                String token = UUID.randomUUID().toString();
                user.addProperty("token", token);
                JsonObject data = new JsonObject();
                data.addProperty("code", "0");
                data.addProperty("userId", user.get("userId").getAsString());
                Map<String, Object> reply = Replies.ok(data);
                reply.put("token", token);
                return reply;
            }
        });
    }
}
