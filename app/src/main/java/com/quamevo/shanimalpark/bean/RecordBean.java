/*
 * Wraps a list of RecordItemBean entries.
 */
package com.quamevo.shanimalpark.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */
public class RecordBean {
	
	/**
	 * Starts as an empty list, so getData() is non-null until setData is given null.
	 */
	private List<RecordItemBean> data = new ArrayList<RecordItemBean>();

	public List<RecordItemBean> getData() {
		return data;
	}

	public void setData(List<RecordItemBean> data) {
		this.data = data;
	}

}
