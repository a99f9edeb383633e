/*
 * Mutable holder for one response, with a getter and a setter for every field so that a JSON
 * library can fill it by property name; callers parse the data text again into their own types.
 */
package com.quamevo.shanimalpark.net;

/**
 * 接口返回的公共外壳：{code, desc, data, token, sum}。
 * data 按原始 JSON 文本保存（fastjson 把对象/数组转成文本），调用方再按各自的 bean 解析。
 * h5Json 是整个返回文本，由 NetUtils 填入。
 */
public class BaseBean {

    /**
     * code is kept as text, so callers must compare it as a string, not as a number.
     */
    private String code;
    private String desc;
    private String data;
    private String token;
    private int sum;
    private String h5Json;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getH5Json() {
        return h5Json;
    }

    public void setH5Json(String h5Json) {
        this.h5Json = h5Json;
    }

    @Override
    public String toString() {
        // h5Json is left out, so logging an instance shows the parsed fields without repeating the
        // whole response text.
        return "BaseBean{code='" + code + "', desc='" + desc + "', data='" + data + "', token='" + token + "', sum=" + sum + "}";
    }
}
