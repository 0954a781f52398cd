/*
 * Holds one billing line as twenty-two string fields with a getter and setter for each and no
 * validation. Amounts, quantities, tax rates and dates all stay text, and the class computes no
 * totals or tax, so any arithmetic must happen in the caller after parsing; unset fields read as
 * null.
 */
package com.ZI.BPN.mobileWorker.pojos;

public class Billing {

	private String billing_date;
	private String billing_id;
	private String billing_type;
	private String billing_type_id;
	/**
	 * charge is text paired with charge_uom, and nothing ties the two, so a caller computing a
	 * line amount must parse charge and check the unit itself; for example charge "12.50" with
	 * quantity "3" gives 37.50 only after both are converted to numbers.
	 */
	private String charge;
	private String charge_uom;
	private String created_by;
	private String created_on;
	private String details;
	/**
	 * disp_seq is a string, so sorting by it as text puts "10" before "9"; convert it to a number
	 * before ordering lines.
	 */
	private String disp_seq;
	private String expense_type;
	private String expense_type_id;
	private String product;
	private String product_id;
	private String quantity;
	private String ref_number;
	private String tax_id;
	/**
	 * tax_percentage and tax_id are independent strings; setting one never updates the other, and
	 * neither changes charge.
	 */
	private String tax_percentage;
	private String type;
	private String type_pk;
	private String updated_by;
	/**
	 * updated_by and updated_on are not filled by any other setter, so changing another field
	 * leaves them as they were.
	 */
	private String updated_on;

	public String getBilling_date() {
		return billing_date;
	}

	public String getBilling_id() {
		return billing_id;
	}

	public String getBilling_type() {
		return billing_type;
	}

	public String getBilling_type_id() {
		return billing_type_id;
	}

	public String getCharge() {
		return charge;
	}

	public String getCharge_uom() {
		return charge_uom;
	}

	public String getCreated_by() {
		return created_by;
	}

	public String getCreated_on() {
		return created_on;
	}

	public String getDetails() {
		return details;
	}

	public String getDisp_seq() {
		return disp_seq;
	}

	public String getExpense_type() {
		return expense_type;
	}

	public String getExpense_type_id() {
		return expense_type_id;
	}

	public String getProduct() {
		return product;
	}

	public String getProduct_id() {
		return product_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRef_number() {
		return ref_number;
	}

	public String getTax_id() {
		return tax_id;
	}

	public String getTax_percentage() {
		return tax_percentage;
	}

	public String getType() {
		return type;
	}

	public String getType_pk() {
		return type_pk;
	}

	public String getUpdated_by() {
		return updated_by;
	}

	public String getUpdated_on() {
		return updated_on;
	}

	public void setBilling_date(String billing_date) {
		this.billing_date = billing_date;
	}

	public void setBilling_id(String billing_id) {
		this.billing_id = billing_id;
	}

	public void setBilling_type(String billing_type) {
		this.billing_type = billing_type;
	}

	public void setBilling_type_id(String billing_type_id) {
		this.billing_type_id = billing_type_id;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setCharge_uom(String charge_uom) {
		this.charge_uom = charge_uom;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public void setCreated_on(String created_on) {
		this.created_on = created_on;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public void setDisp_seq(String disp_seq) {
		this.disp_seq = disp_seq;
	}

	public void setExpense_type(String expense_type) {
		this.expense_type = expense_type;
	}

	public void setExpense_type_id(String expense_type_id) {
		this.expense_type_id = expense_type_id;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setRef_number(String ref_number) {
		this.ref_number = ref_number;
	}

	public void setTax_id(String tax_id) {
		this.tax_id = tax_id;
	}

	public void setTax_percentage(String tax_percentage) {
		this.tax_percentage = tax_percentage;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setType_pk(String type_pk) {
		this.type_pk = type_pk;
	}

	public void setUpdated_by(String updated_by) {
		this.updated_by = updated_by;
	}

	public void setUpdated_on(String updated_on) {
		this.updated_on = updated_on;
	}
}
