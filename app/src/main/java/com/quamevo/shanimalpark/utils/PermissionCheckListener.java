/*
 * Callback pair through which PermissionHelper reports the runtime permission outcome.
 */
package com.quamevo.shanimalpark.utils;

/**
 * 权限检测监听回调接口类
 *
 */
public interface PermissionCheckListener {
    void onCheckSuccess();  //权限验证成功

    void onCheckFailed();   //权限验证失败
}
