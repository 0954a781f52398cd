package com.ZI.BPN.fragments;

/**
 * Type of DynamicFormFragment's formListener field; the form code declares the field but calls
 * nothing on it.
 */
interface FormCallback {
}
