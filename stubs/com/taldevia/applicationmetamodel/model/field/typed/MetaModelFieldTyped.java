/*
 * Stand-in for the maker's meta-model library (not served by any registry): a field of a
 * data type.
 */
package com.taldevia.applicationmetamodel.model.field.typed;

import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.datatype.DataType;

import org.json.JSONObject;

public class MetaModelFieldTyped extends MetaModelField {

	public MetaModelFieldTyped(final MetaModelEntity anEntity, final JSONObject aField) {
		super(anEntity, aField);
	}

	public DataType getDataType() {
		return DataType.valueOf(getJSON().getString("data-type"));
	}

	public boolean isFieldTypedPrimary() {
		return getJSON().optBoolean("primary");
	}
}
