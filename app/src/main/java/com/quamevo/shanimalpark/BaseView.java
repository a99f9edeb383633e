/*
 * Declares two callbacks for showing and hiding a loading state.
 */
package com.quamevo.shanimalpark;

/**
 * @描述: View基类
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

}
