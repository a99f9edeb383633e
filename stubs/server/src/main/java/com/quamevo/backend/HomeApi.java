package com.quamevo.backend;

/** Home tab, guide screen and news/video pages: banners, menu links, news, videos, ads. */
final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
