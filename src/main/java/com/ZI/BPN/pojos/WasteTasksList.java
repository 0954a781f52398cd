/*
 * Wraps a list of WasteCollection entries. The field shares its element type's name, and the list
 * starts empty until the setter replaces it.
 */
package com.ZI.BPN.pojos;

import com.ZI.BPN.mobileWorker.pojos.WasteCollection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WasteTasksList implements Serializable {

    private List<WasteCollection> WasteCollection = new ArrayList<>();

    public List<WasteCollection> getWasteCollection() {
        return WasteCollection;
    }

    public void setWasteCollection(List<WasteCollection> wasteCollection) {
        // Assigns the field, not the type, since the field name shadows WasteCollection here.
        WasteCollection = wasteCollection;
    }
}
