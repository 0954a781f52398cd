/*
 * Class with no fields or methods; only the implicit no-argument constructor exists.
 */
package com.ZI.BPN.pojos;

public class TEST {
}
