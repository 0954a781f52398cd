/*
 * Wraps android.util.Log at five levels, tagging each message with the simple name of the class
 * passed in. Every method writes only while AppConfig.releaseEnabled is true and otherwise drops
 * the message. A null class argument throws NullPointerException from getSimpleName, but only when
 * logging is on.
 */
package com.ZI.BPN.utils;

import android.util.Log;

import com.ZI.BPN.config.AppConfig;

public class AppLog
{
	public static void logDebug(Class className, String msg)
	{
		if (AppConfig.releaseEnabled)
		{
			Log.d(className.getSimpleName(), msg);
		}
	}

	public static void logError(Class className, String msg)
	{
		if (AppConfig.releaseEnabled)
		{
			Log.e(className.getSimpleName(), msg);

		}
	}

	public static void logWarning(Class className, String msg)
	{

		if (AppConfig.releaseEnabled)
		{
			Log.w(className.getSimpleName(), msg);
		}
	}

	public static void logInfo(Class className, String msg)
	{
		if (AppConfig.releaseEnabled)
		{
			Log.i(className.getSimpleName(), msg);
		}
	}

	public static void logVerbose(Class className, String msg)
	{

		if (AppConfig.releaseEnabled)
		{
			Log.v(className.getSimpleName(), msg);
		}

	}

}
