/*
 * Holds constant strings: the package name, a log tag equal to it, the version label and two store
 * addresses, one built from the package name.
 */
package com.jalnoza.planes;

public final class Dynamics {

	public static final String
			PACKAGE_NAME	= "com.jalnoza.planes",
			TAG 			= "com.jalnoza.planes",
			VERSION_NUMBER 	= "1.0.5";//Версия игры

	public static final String
            RATE_IT_URL = "market://details?id=" + PACKAGE_NAME,
            ABOUT_URL	= "market://search?q=pub:\"ExampleStudio\"";
}
