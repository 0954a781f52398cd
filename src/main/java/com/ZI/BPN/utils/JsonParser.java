package com.ZI.BPN.utils;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonParser {


	/**
	 * Parse the input stream of JSON response and returns the object
	 * 
	 * @param stream
	 *            input stream
	 * @param cls
	 *            class
	 */
	public static Object parseStream(InputStream stream, Class cls) {
		// The reader is never closed here, so the caller still owns and must close the stream.
		Object parsed = null;
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				stream));
		Gson gson = new Gson();
		parsed = gson.fromJson(reader, cls);
		AppLog.logError(cls,"*******GSON parsing is done for class ==>"+cls.getSimpleName());
		// This calls toString on the parsed object.
		AppLog.logError(cls,"*******GSON parsing is done for class ==>"+parsed);
		return parsed;
	}

	/**
	 * Parse the JSON string and returns the object
	 * 
	 * @param stream
	 *            JSON string
	 * @param cls
	 *            class
	 */
	public static Object parseString(String stream, Class cls) {
		// Gson returns null for a null or empty string, so callers must check before casting.
		Object parsed = null;

		Gson gson = new Gson();
		parsed = gson.fromJson(stream, cls);
		AppLog.logError(cls,"GSON parsing is done for class ==>"+cls.getSimpleName());

		return parsed;
	}
}
