package com.quamevo.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The reply envelope the app's beans read: {code, desc, data[, maxRow]}; code 0 is success. */
public final class Replies {

    private Replies() {
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("desc", "成功");
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(String desc) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 1);
        reply.put("desc", desc);
        reply.put("data", null);
        return reply;
    }

    /** The reply with its desc replaced by the given text (what the app shows as a toast). */
    public static Map<String, Object> withDesc(Map<String, Object> reply, String desc) {
        reply.put("desc", desc);
        return reply;
    }

    /** One page (1-based) of a list, with the total count as maxRow. */
    public static Map<String, Object> page(List<?> all, Request request) {
        int page = Math.max(1, request.getInt("page", 1));
        int size = Math.max(1, request.getInt("size", request.getInt("rows", 10)));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> reply = ok(all.subList(from, to));
        reply.put("maxRow", all.size());
        return reply;
    }
}
