/*
 * Stand-in for the maker's meta-model library (not served by any registry): the column of a
 * child entity pointing at its parent, which may name its child fields on the parent.
 */
package com.taldevia.applicationmetamodel.model.field.relation.parent;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;

import org.json.JSONObject;

public class MetaModelFieldRelationParent extends MetaModelFieldRelation {

	public MetaModelFieldRelationParent(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}

	public MetaModelField getChildSingleField() {
		return getDestinationField("child-single-field");
	}

	public MetaModelField getChildMultipleField() {
		return getDestinationField("child-multiple-field");
	}
}
