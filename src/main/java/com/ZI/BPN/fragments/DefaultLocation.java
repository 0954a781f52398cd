package com.ZI.BPN.fragments;

/**
 * The stored default and current coordinates the forms fall back on when no address is found.
 * Nothing in the app assigns them, so they stay null until something does.
 */
public class DefaultLocation {
    public static String latitude;
    public static String longitude;
    public static String currentLatitude;
    public static String currentLongitude;
}
