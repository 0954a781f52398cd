/*
 * Serializable holder of a Product list that starts empty; writing it needs the list and every
 * element in it to be serializable at runtime.
 */
package com.ZI.BPN.mobileWorker.pojos;

import com.ZI.BPN.pojos.Product;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MWPRODUCTS implements Serializable {
	private List<Product> Product = new ArrayList<Product>();

	public List<Product> getProduct() {
		return this.Product;
	}

	public void setProduct(List<Product> products) {
		this.Product = products;
	}
}
