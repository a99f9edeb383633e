package com.quamevo.backend;

/** Me tab: users, SMS codes, profile, messages, feedback, orders and their states, refunds, reviews, coupons, uploads. */
final class MeApi {

    private MeApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
