package com.taldevia.applicationbackendgenerator.template;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Gathers, while one file renders, the classes that its template names through it, and gives the
 * import lines for the file's head. A template adds its classes first, then writes $imports.
 */
public class Imports {

	/**
	 * Short name to full class name.
	 */
	private final Map<String, String> aliases = new HashMap<>();

	/**
	 * Simple name to full name of each imported class.
	 */
	private final Map<String, String> imports = new TreeMap<>();

	public void fillAliases(final Map<String, String> anAliases) {
		this.aliases.putAll(anAliases);
	}

	/**
	 * Imports the class known by the short name, or named in full, and gives the name that the file
	 * writes: its simple name, or its full name when another class holds that simple name.
	 */
	public String add(final String aName) {
		final String aFullName = this.aliases.getOrDefault(aName, aName);
		final String aSimpleName = aFullName.substring(aFullName.lastIndexOf('.') + 1);
		final String anImported = this.imports.putIfAbsent(aSimpleName, aFullName);
		return anImported == null || anImported.equals(aFullName) ? aSimpleName : aFullName;
	}

	/**
	 * The import lines, sorted by class name.
	 */
	@Override
	public String toString() {
		final StringBuilder aBuilder = new StringBuilder();
		for (final String aFullName : new TreeSet<>(this.imports.values())) {
			aBuilder.append("import ").append(aFullName).append(";\n");
		}
		return aBuilder.toString();
	}
}
