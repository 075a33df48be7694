/*
 * Stand-in for the maker's meta-model library (not served by any registry): an entity, its
 * fields keyed by name in the descriptor's order.
 */
package com.taldevia.applicationmetamodel.model.entity;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModelEntity {

	private final MetaModel model;
	private final String name;
	private final MetaModelEntityProperties properties;
	private final Map<String, MetaModelField> fields = new LinkedHashMap<>();

	public MetaModelEntity(final MetaModel aModel, final JSONObject anEntity) throws ClassNotFoundException {
		this.model = aModel;
		this.name = anEntity.getString("name");
		this.properties = new MetaModelEntityProperties(anEntity);
		final JSONArray aFields = anEntity.getJSONArray("fields");
		for (int anIndex = 0; anIndex < aFields.length(); anIndex++) {
			final MetaModelField aField = MetaModelField.create(this, aFields.getJSONObject(anIndex));
			this.fields.put(aField.getName(), aField);
		}
	}

	public MetaModel getModel() {
		return this.model;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * "<model>.<entity>", the key of the entity's labels.
	 */
	public String getFullName() {
		return this.model.getName() + "." + this.name;
	}

	public MetaModelEntityProperties getProperties() {
		return this.properties;
	}

	public Map<String, MetaModelField> getFields() {
		return this.fields;
	}

	/**
	 * The first typed field marked primary, or null.
	 */
	public MetaModelField getPrimaryField() {
		for (final MetaModelField aField : this.fields.values()) {
			if (aField.isFieldTyped() && ((MetaModelFieldTyped) aField).isFieldTypedPrimary()) {
				return aField;
			}
		}
		return null;
	}

	public boolean isOwned() {
		return this.properties.isModelProperty("owned");
	}

	public boolean isFacade() {
		return this.properties.isModelProperty("facade");
	}

	public boolean isRoot() {
		return this.properties.isModelProperty("root");
	}

	public boolean isIndicator() {
		return this.properties.isModelProperty("indicator");
	}

	public boolean isColoredIndicator() {
		return this.properties.isModelProperty("colored-indicator");
	}

	public boolean isLanguage() {
		return this.properties.isModelProperty("language");
	}

	public boolean isSystem() {
		return this.properties.isModelProperty("system");
	}
}
