/*
 * Declares an empty package-private class with no members.
 */
package com.ZI.BPN;

class UnusedStub {
}
