/*
 * Stand-in for the maker's meta-model library (not served by any registry): the single child of
 * a parent entity, named by the child's parent field.
 */
package com.taldevia.applicationmetamodel.model.field.relation.child.single;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;

import org.json.JSONObject;

public class MetaModelFieldRelationChildSingle extends MetaModelFieldRelation {

	public MetaModelFieldRelationChildSingle(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}

	public MetaModelField getParentField() {
		return getDestinationField("parent-field");
	}
}
