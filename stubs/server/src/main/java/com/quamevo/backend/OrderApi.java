package com.quamevo.backend;

/** Orders after checkout: the user's orders and their states, refunds, reviews, coupon status. */
final class OrderApi {

    private OrderApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
