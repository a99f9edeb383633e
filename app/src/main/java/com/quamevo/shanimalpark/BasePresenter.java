package com.quamevo.shanimalpark;

/**
 * @描述: Presenter基类
 * The base classes attach the Activity/Fragment itself; subclasses keep their own view references.
 */
public class BasePresenter<V> {

    protected Object view;

    public BasePresenter() {
    }

    public void attach(Object view) {
        this.view = view;
    }

    public void dettach() {
        this.view = null;
    }
}
