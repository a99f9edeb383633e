package com.quamevo.shanimalpark.bean;

/**
 * 组合套餐（selectPackage），fastjson 按 data 数组解析；目前只取第一个套餐，不读其字段
 */
public class GoodPackageBean {
}
