/*
 * Holds a single String, recorde, with its getter and setter; RecordBean lists these.
 */
package com.quamevo.shanimalpark.bean;

public class RecordItemBean {

	private String recorde;

	public String getRecorde() {
		return recorde;
	}

	public void setRecorde(String recorde) {
		this.recorde = recorde;
	}
}
