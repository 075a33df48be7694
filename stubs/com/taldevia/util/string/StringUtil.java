/*
 * Stand-in for the maker's string library (not served by any registry): only the members that
 * the generator calls.
 */
package com.taldevia.util.string;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Each run of blank (empty or white space only) lines becomes one empty line.
	 */
	public static String removeMultipleBlankLines(final String aText) {
		return aText.replaceAll("(?m)^([ \\t]*\\r?\\n){2,}", "\n");
	}

	public static boolean isVowel(final char aCharacter) {
		return "AEIOUaeiou".indexOf(aCharacter) >= 0;
	}
}
