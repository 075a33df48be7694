/*
 * Wraps a foreign relation field and adds only a database column name. Templates and export come
 * unchanged from the relation base class, so the destination must still be set before exporting.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.relation.foreign;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.WrapperFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;

public class WrapperFieldRelationForeign extends WrapperFieldRelation {
    public WrapperFieldRelationForeign(final WrapperEntity anEntity,
                                       final MetaModelFieldRelationForeign aField) {
        super(anEntity, aField);
    }

    @Override
    public MetaModelFieldRelationForeign getField() {
        return (MetaModelFieldRelationForeign) super.getField();
    }

    public String getDatabaseName() {
        // Same naming as enum columns, so customer gives C_CUSTOMER.
        return "C_" + this.getField().getName().toUpperCase();
    }

}
