/*
 * Hosts a CartFragment inside the goCartLayout container. The fragment is added only on a fresh
 * start: after recreation the fragment manager restores the existing one, and adding again would
 * stack a second copy.
 */
package com.quamevo.shanimalpark.cart;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quamevo.shanimalpark.R;

public class CartActivity extends FragmentActivity{

    LinearLayout goCartLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cart);


        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            switchPage();
        }

    }

    public void switchPage(){

        FragmentManager fm = getSupportFragmentManager();
        CartFragment fragment = new CartFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.goCartLayout, fragment);
        // commit() is asynchronous, so the fragment is attached on a later main-thread pass, not
        // when this returns.
        transaction.commit();
    }
}
