/*
 * Stores the cart view given to its constructor; it defines no requests or other behavior.
 */
package com.quamevo.shanimalpark.persenter;

import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.view.CartView;

public class CartPersenter extends BasePresenter<CartView> {
    CartView cartView;

    public CartPersenter(CartView cartView) {
        this.cartView = cartView;
    }

}
