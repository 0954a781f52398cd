/*
 * Declares one no-argument hook, onComplete, that implementers supply for callers to invoke.
 */
package com.ZI.BPN;

public interface Callback {
    public void onComplete();
}
