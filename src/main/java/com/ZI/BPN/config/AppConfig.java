/*
 * Public, static, non-final settings that any code can read or reassign; nothing here validates
 * them.
 */
package com.ZI.BPN.config;

public class AppConfig {
    public static int retryLimit = 42;
    public static int retryDelay = 7;
    public static String sessionHash = "99ac4ad8dd1b42d48ff9c731a3a843dc";
    public static boolean debugEnabled = false;
    public static boolean releaseEnabled = false;
    public static boolean testEnabled = false;
    public static int buildVariant = 0;
}
