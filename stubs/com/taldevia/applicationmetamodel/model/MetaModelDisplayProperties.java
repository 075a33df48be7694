/*
 * Stand-in for the maker's meta-model library (not served by any registry): the labels of an
 * entity or a field, its name when the "display-properties" give none.
 */
package com.taldevia.applicationmetamodel.model;

import org.json.JSONObject;

public class MetaModelDisplayProperties {

	private final String label;
	private final String pluralLabel;

	public MetaModelDisplayProperties(final JSONObject aDisplayProperties, final String aName) {
		this.label = aDisplayProperties.optString("label", aName);
		this.pluralLabel = aDisplayProperties.optString("plural-label", this.label);
	}

	public String getLabel() {
		return this.label;
	}

	public String getPluralLabel() {
		return this.pluralLabel;
	}
}
