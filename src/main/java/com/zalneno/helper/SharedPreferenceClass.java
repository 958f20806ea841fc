/*
 * Wraps one private preferences file, named kirtansar, for int and boolean values. Each call
 * reopens the file from the given Context, and the setters use apply, which writes in the
 * background without waiting.
 */
package com.zalneno.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one preferences file.
 */
public class SharedPreferenceClass
{
	/**
	 * Every getter and setter goes through this, so all keys land in the same file.
	 */
	private static SharedPreferences prefs(Context context)
	{
		return context.getSharedPreferences("kirtansar", Context.MODE_PRIVATE);
	}

	public static int getInteger(Context context, String key, int defValue)
	{
		return prefs(context).getInt(key, defValue);
	}

	public static void setInteger(Context context, String key, int value)
	{
		prefs(context).edit().putInt(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue)
	{
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value)
	{
		prefs(context).edit().putBoolean(key, value).apply();
	}
}
