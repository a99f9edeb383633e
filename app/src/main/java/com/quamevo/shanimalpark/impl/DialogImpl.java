/*
 * Dialog callback with one method per button, each receiving a string.
 */
package com.quamevo.shanimalpark.impl;

/**
 * 对话框按钮回调
 */
public interface DialogImpl {

    void determine(String str);

    void cancle(String str);
}
