/*
 * Serializable type with no fields; Shops holds lists of it.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;

/**
 * 套餐
 */
public class Packscd implements Serializable{
	
	private static final long serialVersionUID = -4737638685972216810L;

}
