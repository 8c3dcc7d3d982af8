/*
 * Maps weather code strings onto WeatherEnumeration constants named "W" plus the code.
 */
package com.renvaren.utils;

import com.renvaren.enumeration.WeatherEnumeration;

/**
 * 天气代码（"00"、"01"…）与天气现象的对应
 */
public class WeatherTypes {

	/**
	 * 按天气代码取天气现象，未知代码为“无”
	 */
	public static WeatherEnumeration fromCode(String code) {
		try {
			// Codes with no matching constant, null included, make valueOf throw and fall back to
			// W99.
			return WeatherEnumeration.valueOf("W" + code);
		} catch (Exception e) {
			return WeatherEnumeration.W99;
		}
	}

}
