/*
 * Stand-in for the maker's meta-model library (not served by any registry): a field of an
 * entity; "type" chooses its kind.
 */
package com.taldevia.applicationmetamodel.model.field;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;

import org.json.JSONObject;

public abstract class MetaModelField {

	public enum FieldType {
		TYPED, ENUM, RELATION
	}

	private final MetaModelEntity entity;
	private final JSONObject json;
	private final MetaModelFieldProperties properties;

	protected MetaModelField(final MetaModelEntity anEntity, final JSONObject aField) {
		this.entity = anEntity;
		this.json = aField;
		this.properties = aField.has("display-properties") || aField.has("model-properties")
				? new MetaModelFieldProperties(aField) : null;
	}

	public static MetaModelField create(final MetaModelEntity anEntity, final JSONObject aField)
			throws ClassNotFoundException {
		switch (FieldType.valueOf(aField.getString("type"))) {
			case TYPED:
				return new MetaModelFieldTyped(anEntity, aField);
			case ENUM:
				return new MetaModelFieldEnum(anEntity, aField);
			default:
				return MetaModelFieldRelation.create(anEntity, aField);
		}
	}

	protected JSONObject getJSON() {
		return this.json;
	}

	public MetaModelEntity getEntity() {
		return this.entity;
	}

	public String getName() {
		return this.json.getString("name");
	}

	/**
	 * "<model>.<entity>.<field>", the key of the field's labels.
	 */
	public String getFullName() {
		return this.entity.getFullName() + "." + getName();
	}

	public Integer getOrder() {
		return this.json.getInt("order");
	}

	public FieldType getFieldType() {
		return FieldType.valueOf(this.json.getString("type"));
	}

	/**
	 * Null when the field holds neither "display-properties" nor "model-properties".
	 */
	public MetaModelFieldProperties getProperties() {
		return this.properties;
	}

	/**
	 * A field that the entity's template supplies.
	 */
	public boolean isFieldTemplate() {
		return this.json.optBoolean("template");
	}

	public boolean isFieldTyped() {
		return getFieldType() == FieldType.TYPED;
	}

	public boolean isFieldEnum() {
		return getFieldType() == FieldType.ENUM;
	}

	public boolean isFieldRelation() {
		return getFieldType() == FieldType.RELATION;
	}

	public boolean isFieldRelationForeign() {
		return this instanceof MetaModelFieldRelationForeign;
	}
}
