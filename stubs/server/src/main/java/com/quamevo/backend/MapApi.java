package com.quamevo.backend;

/** Map tab: spot detail and the offline map-tile package. */
final class MapApi {

    private MapApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
