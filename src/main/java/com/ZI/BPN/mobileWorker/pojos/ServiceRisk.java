/*
 * Wraps a list of Risk entries that starts empty. The field has no access modifier, so code in the
 * same package can reach it without the accessors.
 */
package com.ZI.BPN.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceRisk implements Serializable {
    List<Risk> Risk = new ArrayList<>();

    public List<Risk> getRisk() {
        return this.Risk;
    }

    public void setRisk(List<Risk> risks) {
        this.Risk = risks;
    }
}
