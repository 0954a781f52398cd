package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so whatever list setOrder stores is written along with it. A list type that is not
 * Serializable fails at write time with NotSerializableException.
 */
public class Orders implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty ArrayList. setOrder stores the caller's list itself, null included.
	 */
	private List<Order> order = new ArrayList<Order>();
 /**
  * The three totals are stored as given and stay null until set. Nothing here sums them from the
  * order lines.
  */
 private Double grand_total;
 private Double total;
 private Double total_tax;

 /**
 * 
 * @return
 * The order
 */
 public List<Order> getOrder() {
 return order;
 }

 /**
 * 
 * @param order
 * The order
 */
 public void setOrder(List<Order> order) {
 this.order = order;
 }

 /**
 * 
 * @return
 * The grand_total
 */
 public Double getGrand_total() {
 return grand_total;
 }

 /**
 * 
 * @param grand_total
 * The grand_total
 */
 public void setGrand_total(Double grand_total) {
 this.grand_total = grand_total;
 }

 /**
 * 
 * @return
 * The total
 */
 public Double getTotal() {
 return total;
 }

 /**
 * 
 * @param total
 * The total
 */
 public void setTotal(Double total) {
 this.total = total;
 }

 /**
 * 
 * @return
 * The total_tax
 */
 public Double getTotal_tax() {
 return total_tax;
 }

 /**
 * 
 * @param total_tax
 * The total_tax
 */
 public void setTotal_tax(Double total_tax) {
 this.total_tax = total_tax;
 }

}
