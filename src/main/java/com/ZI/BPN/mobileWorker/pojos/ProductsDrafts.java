/*
 * Holds one shared String-keyed map of drafted PRODUCT_ORDER values. The private constructor
 * leaves getInstance, which creates the instance lazily, as the only way to reach it, and
 * setListOfProducts replaces the map for every caller.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.HashMap;

public class ProductsDrafts implements Serializable {
	private static final long serialVersionUID = 1L;

	public static ProductsDrafts getInstance() {
		if (draftedProducts == null)
			draftedProducts = new ProductsDrafts();
		return draftedProducts;
	}

	public HashMap<String, PRODUCT_ORDER> getListOfProducts() {
		return listOfProducts;
	}

	/**
	 * This field is static, so serialization skips it; deserializing yields a new object, not this
	 * shared one.
	 */
	private static ProductsDrafts draftedProducts;

	private HashMap<String, PRODUCT_ORDER> listOfProducts;


	public void setListOfProducts(HashMap<String, PRODUCT_ORDER> listOfProducts) {
		this.listOfProducts = listOfProducts;
	}

	private ProductsDrafts() {
		listOfProducts = new HashMap<String, PRODUCT_ORDER>();
	}

}
