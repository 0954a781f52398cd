package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;

/**
 * One order line. serialVersionUID is fixed at 1L, so streams written before a field change still
 * pass the version check. Added fields then read back as null and removed ones are dropped.
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The p_ fields resemble PRODUCT's FUND_CODE, REFERENCE_1 to 4 and VAT_CODE by name only.
	 * Nothing here copies between them.
	 */
	private String p_fund_code;
 private String p_fund_name;
 private String p_reference_1;
 private String p_reference_2;
 private String p_reference_3;
 private String p_reference_4;
 private String p_vat_code;
 /**
  * Price, tax and total are boxed Double and stay null until set. Unboxing a null, for example in
  * arithmetic, throws NullPointerException.
  */
 private Double price;
 private String price_description;
 /**
  * Currency code is free text. No format is checked.
  */
 private String prod_currency_code;
 private String prod_name;
 /**
  * The Integer fields are likewise null until set, not 0.
  */
 private Integer product_id;
 private Integer quantity;
 private String quantity_type;
 private String remarks;
 /**
  * Nothing here checks that srno is unique or in sequence.
  */
 private Integer srno;
 /**
  * Double sums carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004. Amounts may need
  * rounding before display or equality tests.
  */
 private Double tax;
 /**
  * No relation among price, quantity, tax and total is computed or checked here. Each is stored
  * exactly as set.
  */
 private Double total;

 /**
 * 
 * @return
 * The p_fund_code
 */
 public String getP_fund_code() {
 return p_fund_code;
 }

 /**
 * 
 * @param p_fund_code
 * The p_fund_code
 */
 public void setP_fund_code(String p_fund_code) {
 this.p_fund_code = p_fund_code;
 }

 /**
 * 
 * @return
 * The p_fund_name
 */
 public String getP_fund_name() {
 return p_fund_name;
 }

 /**
 * 
 * @param p_fund_name
 * The p_fund_name
 */
 public void setP_fund_name(String p_fund_name) {
 this.p_fund_name = p_fund_name;
 }

 /**
 * 
 * @return
 * The p_reference_1
 */
 public String getP_reference_1() {
 return p_reference_1;
 }

 /**
 * 
 * @param p_reference_1
 * The p_reference_1
 */
 public void setP_reference_1(String p_reference_1) {
 this.p_reference_1 = p_reference_1;
 }

 /**
 * 
 * @return
 * The p_reference_2
 */
 public String getP_reference_2() {
 return p_reference_2;
 }

 /**
 * 
 * @param p_reference_2
 * The p_reference_2
 */
 public void setP_reference_2(String p_reference_2) {
 this.p_reference_2 = p_reference_2;
 }

 /**
 * 
 * @return
 * The p_reference_3
 */
 public String getP_reference_3() {
 return p_reference_3;
 }

 /**
 * 
 * @param p_reference_3
 * The p_reference_3
 */
 public void setP_reference_3(String p_reference_3) {
 this.p_reference_3 = p_reference_3;
 }

 /**
 * 
 * @return
 * The p_reference_4
 */
 public String getP_reference_4() {
 return p_reference_4;
 }

 /**
 * 
 * @param p_reference_4
 * The p_reference_4
 */
 public void setP_reference_4(String p_reference_4) {
 this.p_reference_4 = p_reference_4;
 }

 /**
 * 
 * @return
 * The p_vat_code
 */
 public String getP_vat_code() {
 return p_vat_code;
 }

 /**
 * 
 * @param p_vat_code
 * The p_vat_code
 */
 public void setP_vat_code(String p_vat_code) {
 this.p_vat_code = p_vat_code;
 }

 /**
 * 
 * @return
 * The price
 */
 public Double getPrice() {
 return price;
 }

 /**
 * 
 * @param price
 * The price
 */
 public void setPrice(Double price) {
 this.price = price;
 }

 /**
 * 
 * @return
 * The price_description
 */
 public String getPrice_description() {
 return price_description;
 }

 /**
 * 
 * @param price_description
 * The price_description
 */
 public void setPrice_description(String price_description) {
 this.price_description = price_description;
 }

 /**
 * 
 * @return
 * The prod_currency_code
 */
 public String getProd_currency_code() {
 return prod_currency_code;
 }

 /**
 * 
 * @param prod_currency_code
 * The prod_currency_code
 */
 public void setProd_currency_code(String prod_currency_code) {
 this.prod_currency_code = prod_currency_code;
 }

 /**
 * 
 * @return
 * The prod_name
 */
 public String getProd_name() {
 return prod_name;
 }

 /**
 * 
 * @param prod_name
 * The prod_name
 */
 public void setProd_name(String prod_name) {
 this.prod_name = prod_name;
 }

 /**
 * 
 * @return
 * The product_id
 */
 public Integer getProduct_id() {
 return product_id;
 }

 /**
 * 
 * @param product_id
 * The product_id
 */
 public void setProduct_id(Integer product_id) {
 this.product_id = product_id;
 }

 /**
 * 
 * @return
 * The quantity
 */
 public Integer getQuantity() {
 return quantity;
 }

 /**
 * 
 * @param quantity
 * The quantity
 */
 public void setQuantity(Integer quantity) {
 this.quantity = quantity;
 }

 /**
 * 
 * @return
 * The quantity_type
 */
 public String getQuantity_type() {
 return quantity_type;
 }

 /**
 * 
 * @param quantity_type
 * The quantity_type
 */
 public void setQuantity_type(String quantity_type) {
 this.quantity_type = quantity_type;
 }

 /**
 * 
 * @return
 * The remarks
 */
 public String getRemarks() {
 return remarks;
 }

 /**
 * 
 * @param remarks
 * The remarks
 */
 public void setRemarks(String remarks) {
 this.remarks = remarks;
 }

 /**
 * 
 * @return
 * The srno
 */
 public Integer getSrno() {
 return srno;
 }

 /**
 * 
 * @param srno
 * The srno
 */
 public void setSrno(Integer srno) {
 this.srno = srno;
 }

 /**
 * 
 * @return
 * The tax
 */
 public Double getTax() {
 return tax;
 }

 /**
 * 
 * @param tax
 * The tax
 */
 public void setTax(Double tax) {
 this.tax = tax;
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

}
