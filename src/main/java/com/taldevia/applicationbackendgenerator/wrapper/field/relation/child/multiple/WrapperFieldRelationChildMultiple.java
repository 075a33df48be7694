/*
 * Wraps a relation field that holds many children and links it to a parent relation field. The
 * link starts as null and is set later through setParentField. Because export writes the parent
 * field's name under parent-field, both this link and the inherited destination must be set before
 * exporting.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.multiple;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.WrapperFieldRelation;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent.WrapperFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class WrapperFieldRelationChildMultiple extends WrapperFieldRelation {
    private WrapperFieldRelationParent parentField = null;

    public WrapperFieldRelationChildMultiple(final WrapperEntity anEntity,
                                             final MetaModelFieldRelationChildMultiple aField) {
        super(anEntity, aField);
    }

    @Override
    public MetaModelFieldRelationChildMultiple getField() {
        return (MetaModelFieldRelationChildMultiple) super.getField();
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
        // Written after the inherited relation keys, and holds the parent field's plain name, not
        // its full name.
        DataTypeToJSONUtil.setString(aJson, "parent-field", this.getParentField().getField().getName());
    }

}
