package com.quamevo.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/** Me tab: users, SMS codes, profile, places, avatar uploads (STS token + OSS-style PUT), messages, feedback. */
final class MeApi {

    /** The bucket getStsToken hands out, bound to this server's host name; its objects are served under /files/. */
    static final String BUCKET = "shanimalpark";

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

        // SMS codes: registration and forgotten password send `ph` RSA-encrypted, the pay-password screen plain
        server.on("send", request -> newCode(store, request.get("ph", "")) == null ? Replies.fail("手机号不能为空") : Replies.ok(null));
        server.on("code", request -> {
            String code = newCode(store, request.get("ph", ""));
            if (code == null) {
                return Replies.fail("手机号不能为空");
            }
            JsonObject data = new JsonObject();
            data.addProperty("content", code);
            return Replies.ok(data);
        });
        server.on("checkregister", request -> {
            synchronized (store) {
                String refused = refuseRegistration(store, request);
                return refused != null ? Replies.fail(refused) : Replies.ok(null);
            }
        });
        server.on("register", request -> {
            synchronized (store) {
                String refused = refuseRegistration(store, request);
                if (refused != null) {
                    return Replies.fail(refused);
                }
                store.table("smsCodes").remove(code(store, request.get("mobile"), request.get("sms")));
                JsonObject user = new JsonObject();
                long id = store.nextId("users");
                user.addProperty("id", id);
                user.addProperty("userId", String.valueOf(id));
                user.addProperty("mobile", request.get("mobile"));
                user.addProperty("pwd", request.get("password"));
                user.add("token", null);
                user.addProperty("realName", request.get("nickName", ""));
                user.addProperty("sex", 0);
                user.addProperty("idcard", request.get("idcard", ""));
                for (String field : new String[]{"imgUrl", "birthdayer", "location", "provincename", "cityname", "areaname"}) {
                    user.addProperty(field, "");
                }
                store.table("users").add(user);
                return Replies.withDesc(Replies.ok(null), "注册成功");
            }
        });
        server.on("findPassWord", request -> resetWithCode(store, request, "pwd"));
        server.on("findPayPassWord", request -> resetWithCode(store, request, "payPwd"));

        // the signed-in user's passwords
        server.onUser("updatPwd", (request, user) -> {
            if (!user.get("pwd").getAsString().equals(request.get("oldpwd"))) {
                return Replies.fail("原密码错误");
            }
            if (request.get("newPwd", "").isEmpty()) {
                return Replies.fail("新密码不能为空");
            }
            user.addProperty("pwd", request.get("newPwd"));
            return Replies.withDesc(Replies.ok(null), "密码修改成功");
        });
        server.onUser("setpayPwd", (request, user) -> {
            if (request.get("pwd", "").isEmpty() || !request.get("pwd").equals(request.get("repwd"))) {
                return Replies.fail("两次密码不一致");
            }
            user.addProperty("payPwd", request.get("pwd"));
            return Replies.withDesc(Replies.ok(null), "支付密码设置成功");
        });

        // profile: selectInfo returns the user's row without its secrets, updUserInfo saves the edited fields
        server.onUser("selectInfo", (request, user) -> {
            JsonObject data = user.deepCopy();
            data.remove("pwd");
            data.remove("payPwd");
            data.remove("token");
            return Replies.ok(data);
        });
        server.onUser("updUserInfo", (request, user) -> {
            if (request.get("imgUrl") != null) {
                user.addProperty("imgUrl", request.get("imgUrl"));
            }
            user.addProperty("realName", request.get("name", ""));
            user.addProperty("sex", request.getInt("sex", 0));
            user.addProperty("mobile", request.get("mobile", user.get("mobile").getAsString()));
            user.addProperty("birthdayer", request.get("birthday", ""));
            user.addProperty("idcard", request.get("idcard", ""));
            // location is "province-city[-area]" as the address picker joins it
            String location = request.get("location", "");
            String[] parts = location.split("-", -1);
            user.addProperty("location", location);
            user.addProperty("provincename", parts[0]);
            user.addProperty("cityname", parts.length > 1 ? parts[1] : "");
            user.addProperty("areaname", parts.length > 2 ? parts[2] : "");
            return Replies.withDesc(Replies.ok(null), "保存成功");
        });
        server.on("getplaces", request -> {
            synchronized (store) {
                return Replies.ok(Store.array(store.table("places")));
            }
        });

        // avatar: STS credentials for the bucket on this server, the SDK's PUT of the object, the older multipart upload
        server.on("getStsToken", request -> {
            if (store.userOf(request) == null) {
                return Replies.fail("请先登录");
            }
            JsonObject data = new JsonObject();
            data.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("securityToken", UUID.randomUUID().toString());
            // the SDK (2.9.5) takes an IP endpoint only with an ipWithHeader the app never sets (it sends Host null);
            // a plain host name is taken as a domain bound to the bucket: PUT http://localhost:PORT/KEY
            data.addProperty("endpoint", server.baseUrl().replace("127.0.0.1", "localhost").replaceAll("/$", ""));
            data.addProperty("bucketName", BUCKET);
            data.addProperty("domainName", server.baseUrl() + "files");
            return Replies.ok(data);
        });
        server.on("PUT", request -> {
            // the object KEY of the bucket bound to this host; served at /files/ + the key's last segment
            store.files.put(request.path.substring(request.path.lastIndexOf('/') + 1), request.body);
            return "";
        });
        server.on("upload", request -> {
            byte[] image = request.file("img");
            if (image == null) {
                return Replies.fail("请选择图片");
            }
            String name = "upload_" + UUID.randomUUID() + ".jpg";
            store.files.put(name, image);
            List<String> urls = new ArrayList<>();
            urls.add(server.baseUrl() + "files/" + name);
            return Replies.ok(urls);
        });

        // messages of the signed-in user
        server.onUser("queryMessages", (request, user) -> Replies.page(store.rowsOf("messages", user), request));
        server.onUser("getMessageCount", (request, user) -> Replies.ok(store.rowsOf("messages", user).size()));
        server.on("deleteMessageById", request -> {
            synchronized (store) {
                JsonObject message = store.find("messages", "id", request.get("id", ""));
                if (message == null) {
                    return Replies.fail("消息不存在");
                }
                store.table("messages").remove(message);
                return Replies.withDesc(Replies.ok(null), "删除成功");
            }
        });

        server.on("addFeedBack", request -> {
            synchronized (store) {
                if (request.get("content", "").trim().isEmpty()) {
                    return Replies.fail("内容不能为空");
                }
                JsonObject user = store.userOf(request);
                JsonObject row = new JsonObject();
                row.addProperty("id", store.nextId("feedback"));
                row.add("userId", user == null ? null : user.get("userId"));
                row.addProperty("content", request.get("content"));
                row.addProperty("type", request.get("type", "0"));
                row.addProperty("mobile", request.get("mobile", ""));
                store.table("feedback").add(row);
                return Replies.withDesc(Replies.ok(null), "反馈成功");
            }
        });

        // urging an order of the signed-in user (催单)
        server.on("cd", request -> {
            synchronized (store) {
                JsonObject user = store.userOf(request);
                JsonObject order = store.find("orders", "id", request.get("orderid", ""));
                if (user == null || order == null || !user.get("userId").equals(order.get("userId"))) {
                    return Replies.fail("订单不存在");
                }
                order.addProperty("urged", true);
                return Replies.withDesc(Replies.ok(null), "已催单");
            }
        });
        // removing a news item from the signed-in user's favourites
        server.on("newsqxsccp", request -> {
            synchronized (store) {
                JsonObject user = store.userOf(request);
                for (JsonObject row : store.table("newsCollections")) {
                    if (user != null && user.get("userId").equals(row.get("userId"))
                            && row.get("newsid").getAsString().equals(request.get("newsid"))) {
                        store.table("newsCollections").remove(row);
                        return Replies.withDesc(Replies.ok(null), "已取消收藏");
                    }
                }
                return Replies.fail("未收藏");
            }
        });
    }

    /** A fresh six-digit code kept for the phone as received (registration sends it RSA-encrypted). */
    private static String newCode(Store store, String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        synchronized (store) {
            store.table("smsCodes").removeIf(row -> row.get("phone").getAsString().equals(phone));
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("code", code);
            store.table("smsCodes").add(row);
        }
        return code;
    }

    /**
     * The kept code row matching this mobile and code. A phone number that arrived RSA-encrypted cannot be read
     * without the key the app's server holds, so such a code stands for the phone that presents it.
     */
    private static JsonObject code(Store store, String mobile, String sms) {
        for (JsonObject row : store.table("smsCodes")) {
            String phone = row.get("phone").getAsString();
            if (row.get("code").getAsString().equals(sms) && (phone.equals(mobile) || !phone.matches("\\d{11}"))) {
                return row;
            }
        }
        return null;
    }

    private static String refuseRegistration(Store store, Request request) {
        if (store.find("users", "mobile", request.get("mobile", "")) != null) {
            return "该手机号已注册";
        }
        if (code(store, request.get("mobile"), request.get("sms", "")) == null) {
            return "验证码错误";
        }
        return request.get("password", "").isEmpty() ? "密码不能为空" : null;
    }

    /** A stored user's password (or pay password) set anew after the SMS code sent to the phone. */
    private static Object resetWithCode(Store store, Request request, String field) {
        synchronized (store) {
            JsonObject user = store.find("users", "mobile", request.get("mobile", ""));
            if (user == null) {
                return Replies.fail("该手机号未注册");
            }
            JsonObject code = code(store, request.get("mobile"), request.get("sms", ""));
            if (code == null) {
                return Replies.fail("验证码错误");
            }
            if (request.get("password", "").isEmpty()) {
                return Replies.fail("密码不能为空");
            }
            store.table("smsCodes").remove(code);
            user.addProperty(field, request.get("password"));
            return Replies.withDesc(Replies.ok(null), "密码已重置");
        }
    }
}
