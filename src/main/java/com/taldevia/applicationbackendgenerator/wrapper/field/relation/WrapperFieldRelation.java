/*
 * Base wrapper for relation fields, which point from their entity to a destination entity wrapper.
 * Template paths are chosen per relation type, and export adds the relation type and the
 * destination's name to the common field data. The destination is not a constructor argument: it
 * stays null until setDestinationEntity is called. That call must come before export, since export
 * reads the destination's entity name.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.relation;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class WrapperFieldRelation extends WrapperField {
    /**
     * Set after construction, once the destination wrapper exists, and null until then.
     */
    private WrapperEntity destinationEntity;

    public WrapperFieldRelation(final WrapperEntity anEntity,
                                final MetaModelFieldRelation aField) {
        super(anEntity, aField);
    }

    public WrapperEntity getDestinationEntity() {
        return this.destinationEntity;
    }

    public void setDestinationEntity(final WrapperEntity destinationEntity) {
        this.destinationEntity = destinationEntity;
    }

    @Override
    public MetaModelFieldRelation getField() {
        return (MetaModelFieldRelation) super.getField();
    }

    // template folders follow the relation type name, e.g. CHILD_SINGLE -> child/single
    @Override
    public String[] getDeclarationTemplatePath() {
        return new String[]{"field/relation/" + this.getField().getRelationType().name().toLowerCase().replace('_', '/') + "/Declaration.vm"};
    }

    @Override
    public String getGetterSetterTemplatePath() {
        // For CHILD_SINGLE this yields field/relation/child/single/GetterSetter.vm; the three
        // paths differ only in their file name.
        return "field/relation/" + this.getField().getRelationType().name().toLowerCase().replace('_', '/') + "/GetterSetter.vm";
    }

    @Override
    public String getFrontendGetterSetterTemplatePath() {
        return "field/relation/" + this.getField().getRelationType().name().toLowerCase().replace('_', '/') + "/FrontendGetterSetter.vm";
    }

    @Override
    public void export(final JSONObject aJson) {
        super.export(aJson);
        DataTypeToJSONUtil.setEnum(aJson, "relation-type", this.getField().getRelationType());
        DataTypeToJSONUtil.setString(aJson, "destination", this.getDestinationEntity().getEntity().getName());
    }

}
