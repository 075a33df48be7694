/*
 * Stand-in for the maker's meta-model library (not served by any registry): the children of a
 * parent entity, named by the children's parent field.
 */
package com.taldevia.applicationmetamodel.model.field.relation.child.multiple;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;

import org.json.JSONObject;

public class MetaModelFieldRelationChildMultiple extends MetaModelFieldRelation {

	public MetaModelFieldRelationChildMultiple(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}

	public MetaModelField getParentField() {
		return getDestinationField("parent-field");
	}
}
