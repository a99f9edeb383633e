/*
 * Groups Skuscd entries under one product, with an id, a spuid, a count, money totals, a postage
 * flag, a credential marker and a list of Asd. It holds state only: count and totalmoney are never
 * recomputed from the skuscd list.
 */
package com.quamevo.shanimalpark.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精品
 */
public class Spuscd implements Serializable{
	
	private static final long serialVersionUID = -6206048532970447641L;
	
	private List<Asd> asd;
	public void setAsd(List<Asd> asd) {
		 this.asd = asd;
	}
	public List<Asd> getAsd() {
		 return asd;
	}
	


	private int count;
	public void setCount(int count) {
		 this.count = count;
	}
	public int getCount() {
		 return count;
	}
	


	private double delmoney;
	public void setDelmoney(double delmoney) {
		 this.delmoney = delmoney;
	}
	public double getDelmoney() {
		 return delmoney;
	}
	


	private int id;
	public void setId(int id) {
		 this.id = id;
	}
	public int getId() {
		 return id;
	}
	


	/**
	 * Starts empty, so getSkuscd() is non-null on a new object until it is replaced.
	 */
	private List<Skuscd> skuscd = new ArrayList<>();
	public void setSkuscd(List<Skuscd> skuscd) {
		 this.skuscd = skuscd;
	}
	public List<Skuscd> getSkuscd() {
		 return skuscd;
	}
	


	private double totalmoney;
	public void setTotalmoney(double totalmoney) {
		 this.totalmoney = totalmoney;
	}
	public double getTotalmoney() {
		 return totalmoney;
	}
	/**
	 * Read through isPostage() and written through setPostage, following boolean bean naming.
	 */
	private boolean isPostage;


	private int spuid;


	/**
	 * 是需要领取证件标记
	 */
	private String isCredential;

	public String getIsCredential() {
		return isCredential;
	}

	public void setIsCredential(String isCredential) {
		this.isCredential = isCredential;
	}

	public boolean isPostage() {
		return isPostage;
	}

	public void setPostage(boolean postage) {
		isPostage = postage;
	}

	public int getSpuid() {
		return spuid;
	}

	public void setSpuid(int spuid) {
		this.spuid = spuid;
	}

}
