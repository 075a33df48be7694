/*
 * Stand-in for the maker's JSON library (not served by any registry): only the member that the
 * generator calls, handing on to org.json.
 */
package com.taldevia.util.json;

import org.json.JSONObject;

public final class JSONUtil {

	private JSONUtil() {
	}

	/**
	 * The same JSON object, indented by two spaces.
	 */
	public static String formatJSON(final String aJSON) {
		return new JSONObject(aJSON).toString(2);
	}
}
