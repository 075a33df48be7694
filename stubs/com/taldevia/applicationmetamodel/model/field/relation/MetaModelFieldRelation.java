/*
 * Stand-in for the maker's meta-model library (not served by any registry): a field that
 * points at another entity, the "destination"; "relation-type" chooses its kind.
 */
package com.taldevia.applicationmetamodel.model.field.relation;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;

import org.json.JSONObject;

public abstract class MetaModelFieldRelation extends MetaModelField {

	public enum RelationType {
		PARENT, CHILD_MULTIPLE, CHILD_SINGLE, FOREIGN
	}

	protected MetaModelFieldRelation(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}

	public static MetaModelFieldRelation create(final MetaModelEntity anEntity, final JSONObject aField) {
		switch (RelationType.valueOf(aField.getString("relation-type"))) {
			case PARENT:
				return new MetaModelFieldRelationParent(anEntity, aField);
			case CHILD_MULTIPLE:
				return new MetaModelFieldRelationChildMultiple(anEntity, aField);
			case CHILD_SINGLE:
				return new MetaModelFieldRelationChildSingle(anEntity, aField);
			default:
				return new MetaModelFieldRelationForeign(anEntity, aField);
		}
	}

	public RelationType getRelationType() {
		return RelationType.valueOf(getJSON().getString("relation-type"));
	}

	public boolean isParent() {
		return getRelationType() == RelationType.PARENT;
	}

	public boolean isChildMultiple() {
		return getRelationType() == RelationType.CHILD_MULTIPLE;
	}

	public boolean isChildSingle() {
		return getRelationType() == RelationType.CHILD_SINGLE;
	}

	public boolean isForeign() {
		return getRelationType() == RelationType.FOREIGN;
	}

	/**
	 * Looked up by name when asked, so the order of the entities does not matter.
	 */
	public MetaModelEntity getDestinationEntity() {
		return getEntity().getModel().getEntities().get(getJSON().getString("destination"));
	}

	/**
	 * The destination's field named by the given key, or null when the key is absent.
	 */
	protected MetaModelField getDestinationField(final String aKey) {
		return getJSON().has(aKey) ? getDestinationEntity().getFields().get(getJSON().getString(aKey)) : null;
	}
}
