package com.quamevo.backend;

/** Mall tab, search, tickets, shops and product detail: catalogue, topics, shops, comments, favourites. */
final class MallApi {

    private MallApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
