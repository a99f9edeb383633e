/*
 * Generic envelope pairing an int response code with a payload whose type T each caller picks;
 * both fields have setters.
 */
package com.quamevo.shanimalpark.bean;

/**
 * fastjson 解析的通用返回：code 和 data
 */
public class ResultItem<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
