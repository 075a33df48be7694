/*
 * Stand-in for the maker's meta-model library (not served by any registry): a plain reference
 * column.
 */
package com.taldevia.applicationmetamodel.model.field.relation.foreign;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;

import org.json.JSONObject;

public class MetaModelFieldRelationForeign extends MetaModelFieldRelation {

	public MetaModelFieldRelationForeign(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}
}
