/*
 * Stand-in for the maker's meta-model library (not served by any registry): the display and
 * model properties of a field.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.applicationmetamodel.model.MetaModelDisplayProperties;

import org.json.JSONObject;

public class MetaModelFieldProperties {

	private final JSONObject json;
	private final MetaModelDisplayProperties displayProperties;
	private final ModelProperties modelProperties;

	public MetaModelFieldProperties(final JSONObject aField) {
		this.json = aField;
		this.displayProperties = new MetaModelDisplayProperties(getProperties("display-properties"),
				aField.getString("name"));
		this.modelProperties = new ModelProperties(getProperties("model-properties"));
	}

	public MetaModelDisplayProperties getDisplayProperties() {
		return this.displayProperties;
	}

	public ModelProperties getModelProperties() {
		return this.modelProperties;
	}

	/**
	 * Writes the two property objects back as they were read.
	 */
	public void export(final JSONObject aJson) {
		for (final String aKey : new String[] { "display-properties", "model-properties" }) {
			aJson.put(aKey, new JSONObject(getProperties(aKey).toMap()));
		}
	}

	private JSONObject getProperties(final String aKey) {
		return this.json.optJSONObject(aKey, new JSONObject());
	}

	public static class ModelProperties {

		private final JSONObject json;

		ModelProperties(final JSONObject aModelProperties) {
			this.json = aModelProperties;
		}

		/**
		 * A field that the generic views show; absent means false.
		 */
		public boolean isGeneric() {
			return this.json.optBoolean("generic");
		}
	}
}
