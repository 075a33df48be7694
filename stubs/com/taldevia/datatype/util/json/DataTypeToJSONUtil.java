/*
 * Stand-in for the maker's data type library (not served by any registry): writes typed values
 * into a JSON object; a null value leaves its key out.
 */
package com.taldevia.datatype.util.json;

import org.json.JSONObject;

public final class DataTypeToJSONUtil {

	private DataTypeToJSONUtil() {
	}

	public static void setString(final JSONObject aJson, final String aKey, final String aValue) {
		aJson.putOpt(aKey, aValue);
	}

	public static void setInteger(final JSONObject aJson, final String aKey, final Integer aValue) {
		aJson.putOpt(aKey, aValue);
	}

	public static void setBoolean(final JSONObject aJson, final String aKey, final Boolean aValue) {
		aJson.putOpt(aKey, aValue);
	}

	/**
	 * Writes the constant's name.
	 */
	public static void setEnum(final JSONObject aJson, final String aKey, final Enum<?> aValue) {
		aJson.putOpt(aKey, aValue == null ? null : aValue.name());
	}
}
