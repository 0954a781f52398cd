/*
 * Holds one shared Random instance for the whole class to use.
 */
package com.ZI.BPN.utils;

import java.util.Random;

public final class RandomUtils {
  private static final Random random = new Random();
}
