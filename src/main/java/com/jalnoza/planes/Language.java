/*
 * Picks English or Russian from a country code string and copies the matching UI strings into
 * public static fields, so GR_WAIT, HELLO_WORLD and INTERNET_CONNECTION stay empty until a
 * Language is constructed, and every later construction overwrites them for the whole program.
 */
package com.jalnoza.planes;

public final class Language {
	
	public static Locale language = Locale.EN;

	public static String GR_WAIT		= "";
	public static String HELLO_WORLD	= "";
	public static String INTERNET_CONNECTION = "";
	
	private final String GR_WAIT_EN 	= "wait";
	private final String GR_WAIT_RU 	= "ждите";
	
	private final String HELLO_WORLD_EN = "hello world!";
	private final String HELLO_WORLD_RU = "привет, мир!";
	
	private final String INTERNET_CONNECTION_EN = "You don't have connection to the Internet.";
	private final String INTERNET_CONNECTION_RU = "У Вас нет подключения к интернету";
	
	
	public Language(String countryCode) {
		// Matches "ru" or "RU" anywhere in the string, so "ru_RU" picks Russian and "en_US"
		// English; a null code throws NullPointerException.
		if (countryCode.indexOf("ru") != -1 || countryCode.indexOf("RU") != -1) {
			language = Locale.RU;
		} else {
			language = Locale.EN;
		}

		switch (language) {
			case EN:
				GR_WAIT = GR_WAIT_EN;
				HELLO_WORLD = HELLO_WORLD_EN;
				INTERNET_CONNECTION = INTERNET_CONNECTION_EN;
				break;
			case RU:
				GR_WAIT = GR_WAIT_RU;
				HELLO_WORLD = HELLO_WORLD_RU;
				INTERNET_CONNECTION = INTERNET_CONNECTION_RU;
				break;
			default:
				GR_WAIT = GR_WAIT_EN;
				HELLO_WORLD = HELLO_WORLD_EN;
				INTERNET_CONNECTION = INTERNET_CONNECTION_EN;
				break;
		}
	}
	
	/**
	 * The constructor only ever sets EN or RU; the switch's default sends any other constant to
	 * the English strings.
	 */
	public static enum Locale {
		EN,
		RU,
		DE ,
		IT,
		FR,
		ES,
		PT,
		JA,
		KO,
		ZH_TW,// основной китайский язык Tайваня.
		ZH_CN//языка, принятый в КНР
	}

}
