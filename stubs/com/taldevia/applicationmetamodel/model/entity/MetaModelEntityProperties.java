/*
 * Stand-in for the maker's meta-model library (not served by any registry): the display,
 * database and model properties of an entity.
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.applicationmetamodel.model.MetaModelDisplayProperties;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelEntityProperties {

	private final JSONObject json;
	private final MetaModelDisplayProperties displayProperties;
	private final DatabaseProperties databaseProperties;

	public MetaModelEntityProperties(final JSONObject anEntity) {
		this.json = anEntity;
		this.displayProperties = new MetaModelDisplayProperties(getProperties("display-properties"),
				anEntity.getString("name"));
		this.databaseProperties = new DatabaseProperties(getProperties("database-properties"));
	}

	public MetaModelDisplayProperties getDisplayProperties() {
		return this.displayProperties;
	}

	public DatabaseProperties getDatabaseProperties() {
		return this.databaseProperties;
	}

	/**
	 * A flag of the "model-properties"; an absent flag is false.
	 */
	public boolean isModelProperty(final String aName) {
		return getProperties("model-properties").optBoolean(aName);
	}

	/**
	 * Writes the three property objects back as they were read.
	 */
	public void export(final JSONObject aJson) {
		for (final String aKey : new String[] { "display-properties", "database-properties", "model-properties" }) {
			aJson.put(aKey, new JSONObject(getProperties(aKey).toMap()));
		}
	}

	private JSONObject getProperties(final String aKey) {
		return this.json.optJSONObject(aKey, new JSONObject());
	}

	public static class DatabaseProperties {

		private final List<List<String>> unicity = new ArrayList<>();

		DatabaseProperties(final JSONObject aDatabaseProperties) {
			final JSONArray aGroups = aDatabaseProperties.optJSONArray("unicity", new JSONArray());
			for (int anIndex = 0; anIndex < aGroups.length(); anIndex++) {
				final List<String> aGroup = new ArrayList<>();
				for (final Object aFieldName : aGroups.getJSONArray(anIndex)) {
					aGroup.add((String) aFieldName);
				}
				this.unicity.add(aGroup);
			}
		}

		/**
		 * The groups of field names that are unique together.
		 */
		public List<List<String>> getUnicity() {
			return this.unicity;
		}
	}
}
