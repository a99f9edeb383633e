/*
 * Presenter typed to MainView that stores the view given to its constructor in its own private
 * field.
 */
package com.quamevo.shanimalpark.persenter;

import com.quamevo.shanimalpark.BasePresenter;
import com.quamevo.shanimalpark.view.MainView;

public class MainPersenter extends BasePresenter<MainView> {

    private MainView mainView;

    public MainPersenter(MainView mainView) {
        this.mainView = mainView;
    }


}
