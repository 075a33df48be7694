/*
 * Wraps a parent-side relation field for the backend generator and keeps optional links to a
 * single-child and a multiple-child relation wrapper. Both links start null and are filled in
 * later through the setters. Because of that, export writes a child field name only for the links
 * that have already been set.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.WrapperFieldRelation;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.multiple.WrapperFieldRelationChildMultiple;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.single.WrapperFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class WrapperFieldRelationParent extends WrapperFieldRelation {

	/**
	 * Null until setChildSingleField is called; export checks this before reading the linked
	 * field's name.
	 */
	private WrapperFieldRelationChildSingle childSingleField = null;
	private WrapperFieldRelationChildMultiple childMultipleField = null;

	public WrapperFieldRelationParent(WrapperEntity aEntity, MetaModelFieldRelationParent aField) {
		super(aEntity, aField);
	}

	@Override
	public MetaModelFieldRelationParent getField() {
		return (MetaModelFieldRelationParent) super.getField();
	}

	/**
	 * The column name is "C_" plus the upper-cased metamodel field name, e.g. a field named
	 * parentId gives C_PARENTID.
	 */
	public String getDatabaseName() {
		return new StringBuilder("C_").append(this.getField().getName().toUpperCase()).toString();
	}

	public WrapperFieldRelationChildSingle getChildSingleField() {
		return childSingleField;
	}

	public void setChildSingleField(WrapperFieldRelationChildSingle aChildSingleField) {
		this.childSingleField = aChildSingleField;
	}

	public WrapperFieldRelationChildMultiple getChildMultipleField() {
		return childMultipleField;
	}

	public void setChildMultipleField(WrapperFieldRelationChildMultiple aChildMultipleField) {
		this.childMultipleField = aChildMultipleField;
	}

	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);

		// Each key is written only when its link is set, so an unlinked parent exports just the
		// base properties written by super.export.
		if(getChildSingleField() != null) {
			DataTypeToJSONUtil.setString(aJson, "child-single-field", getChildSingleField().getField().getName());
		}
		if(getChildMultipleField() != null) {
			DataTypeToJSONUtil.setString(aJson, "child-multiple-field", getChildMultipleField().getField().getName());
		}
	}
}
