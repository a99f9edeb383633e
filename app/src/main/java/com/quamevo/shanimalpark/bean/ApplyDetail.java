/*
 * Mutable model of one refund application: group code, application date, status, reason,
 * description, payment type and amount, each with a plain getter and setter.
 */
package com.quamevo.shanimalpark.bean;

/**
 * 退款申请详情（getapplydetail）
 */
public class ApplyDetail {

    private String groupcode;
    private String applydate;
    /**
     * Holds the codes that OrderStatus.ctoString turns into text, such as 20.
     */
    private int status;
    private String reason;
    private String description;
    /**
     * OrderStatus.ptoString renders this; codes other than 1 and 2 show a generic label.
     */
    private int paytype;
    /**
     * A String, so the amount must be parsed before any arithmetic.
     */
    private String price;

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getApplydate() {
        return applydate;
    }

    public void setApplydate(String applydate) {
        this.applydate = applydate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
