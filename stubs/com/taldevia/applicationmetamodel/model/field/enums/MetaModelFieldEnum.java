/*
 * Stand-in for the maker's meta-model library (not served by any registry): a field whose
 * values are listed in the model or are those of the Java enum named by "source".
 */
package com.taldevia.applicationmetamodel.model.field.enums;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelFieldEnum extends MetaModelField {

	private final Class<?> source;
	private final Map<String, String> values = new LinkedHashMap<>();

	public MetaModelFieldEnum(final MetaModelEntity anEntity, final JSONObject aField) throws ClassNotFoundException {
		super(anEntity, aField);
		if (aField.has("source")) {
			this.source = Class.forName(aField.getString("source"));
			for (final Object aConstant : this.source.getEnumConstants()) {
				this.values.put(((Enum<?>) aConstant).name(), ((Enum<?>) aConstant).name());
			}
		} else {
			this.source = null;
			final JSONArray aValues = aField.getJSONArray("values");
			for (int anIndex = 0; anIndex < aValues.length(); anIndex++) {
				final JSONObject aValue = aValues.getJSONObject(anIndex);
				this.values.put(aValue.getString("name"), aValue.optString("label", aValue.getString("name")));
			}
		}
	}

	/**
	 * The Java enum named by "source", or null when the model lists the values.
	 */
	public Class<?> getSource() {
		return this.source;
	}

	/**
	 * Each value's name and its label, in order.
	 */
	public Map<String, String> getValues() {
		return this.values;
	}
}
