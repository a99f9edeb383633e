package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

/**
 * 购物车附加项（随 CartList 放入 Intent，需可序列化）
 */
public class Csd implements Serializable {

    private static final long serialVersionUID = 1L;
}
