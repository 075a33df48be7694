/*
 * Stand-in for the maker's meta-model library (not served by any registry): the languages
 * that labels are written for.
 */
package com.taldevia.applicationmetamodel.model.entity.system.language;

public enum LanguageCode {
	EN, FR
}
