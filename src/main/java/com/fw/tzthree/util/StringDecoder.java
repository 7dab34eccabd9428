/*
 * decode returns its argument unchanged; loadErrorMessage is the toast text shown when a page
 * fails to load.
 */
package com.fw.tzthree.util;

/**
 * <p>隐藏字符串的解码器：原样返回参数，每个常量保持为不透明但一致的键</p>
 */
public class StringDecoder {
	public static final String loadErrorMessage = "The page could not be loaded";

	public static String decode(String s) {
		return s;
	}
}
