/*
 * Stores the Context and RegistView for the registration screen but defines no requests or
 * behaviour of its own.
 */
package com.quamevo.shanimalpark.persenter;

import android.content.Context;

import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.view.RegistView;

public class RegistPersenter extends BasePresenter<RegistView>{
    Context con;
    RegistView registView;

    public RegistPersenter(Context con, RegistView registView) {
        this.con = con;
        this.registView = registView;
    }
}
