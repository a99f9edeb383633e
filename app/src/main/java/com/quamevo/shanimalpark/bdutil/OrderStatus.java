/*
 * Maps numeric order, item and payment codes to display text. Unknown codes fall back to an empty
 * string or a generic label.
 */
package com.quamevo.shanimalpark.bdutil;

/**
 * 订单状态码转显示文字。
 * 订单（组）状态与订单列表的四个页签一致：0 待付款、1 待使用、2 已使用、3 退款/售后；
 * 明细（及退款申请）状态另有 20 已申请退款、21 已退款、22 退款失败。
 */
public class OrderStatus {

    /**
     * 订单状态
     */
    public static String toString(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "待使用";
            case 2:
                return "已使用";
            case 3:
                return "退款/售后";
            default:
                return "";
        }
    }

    /**
     * 订单明细 / 退款申请状态
     */
    public static String ctoString(int status) {
        switch (status) {
            case 20:
                return "已申请退款";
            case 21:
                return "已退款";
            case 22:
                return "退款失败";
            default:
                // Codes that are not refund codes fall back to the order labels: ctoString(1)
                // gives "待使用" and ctoString(99) gives "".
                return toString(status);
        }
    }

    /**
     * 支付方式：1 微信、2 支付宝
     */
    public static String ptoString(int paytype) {
        switch (paytype) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            default:
                // Any code other than 1 or 2, including 0, shows "在线".
                return "在线";
        }
    }
}
