/*
 * Routes debug text to the libGDX log under TAG or to standard output; both are silenced while
 * PRINT_LOG is false.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.Gdx;

public class Utils {
	private static boolean PRINT_LOG = false;
	public static final String TAG = "com.jalnoza.planes"; 
	public static void printLog(String str)
	{
		if(PRINT_LOG)
			Gdx.app.log(TAG, str);
	}
	public static void printSystemLog(String str)
	{
		if(PRINT_LOG)
			System.out.println(str);
	}

}
