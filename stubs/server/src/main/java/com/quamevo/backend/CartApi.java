package com.quamevo.backend;

/** Cart and checkout: the signed-in user's cart, real-name checks, saved identities, order creation. */
final class CartApi {

    private CartApi() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
    }
}
