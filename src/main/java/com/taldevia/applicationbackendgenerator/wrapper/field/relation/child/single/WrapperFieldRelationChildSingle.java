/*
 * Wraps a relation field that holds a single child and keeps a link to a parent relation field.
 * The link starts as null and is set later through setParentField. Because export reads the parent
 * field's name into parent-field, both this link and the inherited destination must be set before
 * exporting.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.single;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.WrapperFieldRelation;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent.WrapperFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class WrapperFieldRelationChildSingle extends WrapperFieldRelation {
    private WrapperFieldRelationParent parentField = null;

    public WrapperFieldRelationChildSingle(final WrapperEntity anEntity,
                                           final MetaModelFieldRelationChildSingle aField) {
        super(anEntity, aField);
    }

    @Override
    public MetaModelFieldRelationChildSingle getField() {
        return (MetaModelFieldRelationChildSingle) super.getField();
    }

    public WrapperFieldRelationParent getParentField() {
        return this.parentField;
    }

    public void setParentField(final WrapperFieldRelationParent parentField) {
        this.parentField = parentField;
    }

    @Override
    public void export(final JSONObject aJson) {
        super.export(aJson);
        // The key is written after the inherited relation keys and holds the parent field's plain
        // name, not its full name.
        DataTypeToJSONUtil.setString(aJson, "parent-field", this.getParentField().getField().getName());
    }

}
