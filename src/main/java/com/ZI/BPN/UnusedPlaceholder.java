/*
 * Empty package-private class with no fields or methods.
 */
package com.ZI.BPN;

class UnusedPlaceholder {

}
