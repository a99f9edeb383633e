/*
 * Each order status carries an Integer code from 0 to 10 that equals its ordinal(), so getValue()
 * and ordinal() agree for every constant.
 */
package com.quamevo.shanimalpark.bean;

public enum  OrderStatusEnum {

	待付款(0),待发货(1),待收货(2),已确认收货(3),未付款取消申请中(4),未付款已取消(5),已付款取消申请中(6),已付款已取消(7),已完成(8)
	,申请退款退货中(9),已退款(10);

	private final Integer value;

	public Integer getValue() {
		return value;
	}

	 OrderStatusEnum(Integer value) {
		this.value = value;
	}
}
