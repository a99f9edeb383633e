/*
 * Declares one no-argument callback for JavaScript-to-Android calls.
 */
package com.quamevo.shanimalpark.h5;

public interface JSTransfer {
    /**
     * js调用android无参数传递数据实例
     */
    void testToast();

}
