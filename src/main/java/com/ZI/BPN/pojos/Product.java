package com.ZI.BPN.pojos;

/**
 * It does not implement Serializable, so Java serialization of a Product, or of anything holding
 * one, fails with NotSerializableException. Every field is a String and null until set. No
 * accessor parses, trims or validates.
 */
public class Product {

    private String product_id;
    private String type_id;
    private String type;
    private String full_name;
    private String description;
    private String product_code;
    /**
     * The charge is stored as text. Callers must parse it before arithmetic and handle null or
     * non-numeric values themselves. charge_uom is kept separately, so changing one never updates
     * the other.
     */
    private String charge;
    private String charge_uom;
    /**
     * Dates and timestamps are opaque strings with no enforced format. Ordering them as strings
     * only works if every source uses the same sortable format.
     */
    private String creation_date;
    private String retirement_date;
    /**
     * Each id and its name are independent fields. Setting category_id does not change
     * category_name, and the same holds for the status, phase, alternative product and sub
     * category pairs.
     */
    private String category_id;
    private String category_name;
    private String status_id;
    private String status_name;
    private String created_by;
    private String updated_by;
    private String created_on;
    private String updated_on;
    /**
     * Held as text even when numeric, so parse it before use.
     */
    private String shelf_life;
    private String erp_code;
    /**
     * Flag-like values such as this and stockable_item are strings, so compare them as text. This
     * class fixes no set of accepted values.
     */
    private String advanced_pricing;
    /**
     * name, full_name and alias are separate fields with no rule linking them.
     */
    private String name;
    private String tags;
    private String alias;
    private String phase_id;
    private String phase;
    private String stockable_item;
    private String alternative_product;
    private String alternative_product_id;
    /**
     * sub_category_id is a String here, while PRODUCT_DATA holds SUB_CATGEORY_ID as an int.
     * Convert when copying between them.
     */
    private String sub_category_id;
    private String sub_category_name;

    /**
     *
     * @return
     * The product_id
     */
    public String getProduct_id() {
        return product_id;
    }

    /**
     *
     * @param product_id
     * The product_id
     */
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     *
     * @return
     * The type_id
     */
    public String getType_id() {
        return type_id;
    }

    /**
     *
     * @param type_id
     * The type_id
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The full_name
     */
    public String getFull_name() {
        return full_name;
    }

    /**
     *
     * @param full_name
     * The full_name
     */
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    /**
     *
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return
     * The product_code
     */
    public String getProduct_code() {
        return product_code;
    }

    /**
     *
     * @param product_code
     * The product_code
     */
    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    /**
     *
     * @return
     * The charge
     */
    public String getCharge() {
        return charge;
    }

    /**
     *
     * @param charge
     * The charge
     */
    public void setCharge(String charge) {
        this.charge = charge;
    }

    /**
     *
     * @return
     * The charge_uom
     */
    public String getCharge_uom() {
        return charge_uom;
    }

    /**
     *
     * @param charge_uom
     * The charge_uom
     */
    public void setCharge_uom(String charge_uom) {
        this.charge_uom = charge_uom;
    }

    /**
     *
     * @return
     * The creation_date
     */
    public String getCreation_date() {
        return creation_date;
    }

    /**
     *
     * @param creation_date
     * The creation_date
     */
    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    /**
     *
     * @return
     * The retirement_date
     */
    public String getRetirement_date() {
        return retirement_date;
    }

    /**
     *
     * @param retirement_date
     * The retirement_date
     */
    public void setRetirement_date(String retirement_date) {
        this.retirement_date = retirement_date;
    }

    /**
     *
     * @return
     * The category_id
     */
    public String getCategory_id() {
        return category_id;
    }

    /**
     *
     * @param category_id
     * The category_id
     */
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    /**
     *
     * @return
     * The category_name
     */
    public String getCategory_name() {
        return category_name;
    }

    /**
     *
     * @param category_name
     * The category_name
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     *
     * @return
     * The status_id
     */
    public String getStatus_id() {
        return status_id;
    }

    /**
     *
     * @param status_id
     * The status_id
     */
    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    /**
     *
     * @return
     * The status_name
     */
    public String getStatus_name() {
        return status_name;
    }

    /**
     *
     * @param status_name
     * The status_name
     */
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    /**
     *
     * @return
     * The created_by
     */
    public String getCreated_by() {
        return created_by;
    }

    /**
     *
     * @param created_by
     * The created_by
     */
    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    /**
     *
     * @return
     * The updated_by
     */
    public String getUpdated_by() {
        return updated_by;
    }

    /**
     *
     * @param updated_by
     * The updated_by
     */
    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    /**
     *
     * @return
     * The created_on
     */
    public String getCreated_on() {
        return created_on;
    }

    /**
     *
     * @param created_on
     * The created_on
     */
    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     *
     * @return
     * The updated_on
     */
    public String getUpdated_on() {
        return updated_on;
    }

    /**
     *
     * @param updated_on
     * The updated_on
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    /**
     *
     * @return
     * The shelf_life
     */
    public String getShelf_life() {
        return shelf_life;
    }

    /**
     *
     * @param shelf_life
     * The shelf_life
     */
    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    /**
     *
     * @return
     * The erp_code
     */
    public String getErp_code() {
        return erp_code;
    }

    /**
     *
     * @param erp_code
     * The erp_code
     */
    public void setErp_code(String erp_code) {
        this.erp_code = erp_code;
    }

    /**
     *
     * @return
     * The advanced_pricing
     */
    public String getAdvanced_pricing() {
        return advanced_pricing;
    }

    /**
     *
     * @param advanced_pricing
     * The advanced_pricing
     */
    public void setAdvanced_pricing(String advanced_pricing) {
        this.advanced_pricing = advanced_pricing;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The tags
     */
    public String getTags() {
        return tags;
    }

    /**
     *
     * @param tags
     * The tags
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     *
     * @return
     * The alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     *
     * @param alias
     * The alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     *
     * @return
     * The phase_id
     */
    public String getPhase_id() {
        return phase_id;
    }

    /**
     *
     * @param phase_id
     * The phase_id
     */
    public void setPhase_id(String phase_id) {
        this.phase_id = phase_id;
    }

    /**
     *
     * @return
     * The phase
     */
    public String getPhase() {
        return phase;
    }

    /**
     *
     * @param phase
     * The phase
     */
    public void setPhase(String phase) {
        this.phase = phase;
    }

    /**
     *
     * @return
     * The stockable_item
     */
    public String getStockable_item() {
        return stockable_item;
    }

    /**
     *
     * @param stockable_item
     * The stockable_item
     */
    public void setStockable_item(String stockable_item) {
        this.stockable_item = stockable_item;
    }

    /**
     *
     * @return
     * The alternative_product
     */
    public String getAlternative_product() {
        return alternative_product;
    }

    /**
     *
     * @param alternative_product
     * The alternative_product
     */
    public void setAlternative_product(String alternative_product) {
        this.alternative_product = alternative_product;
    }

    /**
     *
     * @return
     * The alternative_product_id
     */
    public String getAlternative_product_id() {
        return alternative_product_id;
    }

    /**
     *
     * @param alternative_product_id
     * The alternative_product_id
     */
    public void setAlternative_product_id(String alternative_product_id) {
        this.alternative_product_id = alternative_product_id;
    }

    /**
     *
     * @return
     * The sub_category_id
     */
    public String getSub_category_id() {
        return sub_category_id;
    }

    /**
     *
     * @param sub_category_id
     * The sub_category_id
     */
    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    /**
     *
     * @return
     * The sub_category_name
     */
    public String getSub_category_name() {
        return sub_category_name;
    }

    /**
     *
     * @param sub_category_name
     * The sub_category_name
     */
    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

}
