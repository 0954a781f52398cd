/*
 * Holds an amount, a description and a title as strings behind getters only, filled by
 * deserialisation; the amount is text, not a number.
 */
package com.ZI.BPN.pojos;

public class data {

    private String amount;
    private String description;
    private String title;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
