/*
 * Holds the login result: code, userId and token, all Strings with setters, so the token can be
 * set after parsing.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 登录用户（login 返回的 data），token 取自外层
 */
public class UserBean {

    /**
     * code is a String here, unlike the int code in the other envelopes.
     */
    private String code;
    private String userId;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
