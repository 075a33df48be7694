/*
 * Stand-in for the maker's meta-model library (not served by any registry): the standard
 * fields of the system entity.
 */
package com.taldevia.applicationmetamodel.model.entity.system.language;

public final class LanguageEntity {

	public static final String[] FIELDS = { "id", "code", "label" };

	private LanguageEntity() {
	}
}
