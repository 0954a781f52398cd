/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ZI.BPN.gps;

class Placeholder {}
