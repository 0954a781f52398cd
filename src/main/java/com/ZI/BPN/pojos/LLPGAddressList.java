/*
 * Declares an empty class with no fields, methods or Serializable marker.
 */
package com.ZI.BPN.pojos;

public class LLPGAddressList
{
}
