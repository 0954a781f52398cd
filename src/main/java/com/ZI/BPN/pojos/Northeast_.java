/*
 * A latitude and longitude pair as boxed Doubles, null until deserialised.
 */
package com.ZI.BPN.pojos;

import java.io.Serializable;

public class Northeast_ implements Serializable {

    private Double lat;
    private Double lng;
}
