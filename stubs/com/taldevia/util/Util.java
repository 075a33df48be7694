/*
 * Stand-in for the maker's utility library (not served by any registry): only the members that
 * the generator calls.
 */
package com.taldevia.util;

import java.util.Collection;
import java.util.Map;

public final class Util {

	private Util() {
	}

	public static boolean isEmptyOrNullMap(final Map<?, ?> aMap) {
		return aMap == null || aMap.isEmpty();
	}

	public static boolean isEmptyOrNullCollection(final Collection<?> aCollection) {
		return aCollection == null || aCollection.isEmpty();
	}

	/**
	 * One "key<separator>value" line per entry, in the map's order, each ended by the line
	 * separator.
	 */
	public static String formatMapAsString(final Map<?, ?> aMap, final char aLineSeparator,
			final char aKeyValueSeparator) {
		final StringBuilder aBuilder = new StringBuilder();
		for (final Map.Entry<?, ?> anEntry : aMap.entrySet()) {
			aBuilder.append(anEntry.getKey()).append(aKeyValueSeparator).append(anEntry.getValue())
					.append(aLineSeparator);
		}
		return aBuilder.toString();
	}

	public static boolean paramContainedObject(final Object aParam, final Object[] aValues) {
		for (final Object aValue : aValues) {
			if (aValue.equals(aParam)) {
				return true;
			}
		}
		return false;
	}

	public static boolean paramContainedEnum(final Enum<?> aParam, final Enum<?>[] aValues) {
		return paramContainedObject(aParam, aValues);
	}
}
