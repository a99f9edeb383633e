package com.quamevo.backend;

import com.google.gson.JsonObject;

/** Park spots and their categories: the data WelcomeActivity and HomePersenter sync into SQLite. */
final class SpotApi {

    private SpotApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        server.on("getSpotList", request -> {
            JsonObject data = new JsonObject();
            synchronized (store) {
                data.add("scenic", Store.array(store.table("scenic")));
                data.add("type", Store.array(store.table("scenicType")));
            }
            return Replies.ok(data);
        });
    }
}
