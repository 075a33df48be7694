/*
 * Wraps an enumeration field and picks the enum templates. It resolves which enum type the
 * generated code should use: either an existing class given as the field's source, or a domain
 * type derived from this entity and field. It also has its own domain template path, and
 * convertDomain hands the wrapper to the TemplateProcessor for that domain type.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.enums;

import com.taldevia.applicationbackendgenerator.template.TemplateProcessor;
import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class WrapperFieldEnum extends WrapperField {
    public WrapperFieldEnum(final WrapperEntity anEntity,
                            final MetaModelFieldEnum aField) {
        super(anEntity, aField);
    }

    @Override
    public MetaModelFieldEnum getField() {
        return (MetaModelFieldEnum) super.getField();
    }

    public String getDomainName() {
        // With a source class, its simple name is used; otherwise the name is the entity's domain
        // name, an underscore and the capitalised field name, so entity domain Order with field
        // status gives Order_Status.
        if (this.getField().getSource() != null) {
            return this.getField().getSource().getSimpleName();
        }
        return this.getEntity().getDomainName() + "_" + Character.toUpperCase(this.getField().getName().charAt(0)) + this.getField().getName().substring(1);
    }

    public String getDomainPackageName() {
        if (this.getField().getSource() != null) {
            return this.getField().getSource().getPackage().getName();
        }
        return this.getEntity().getModel().getDomainPackageName();
    }

    public String getDomainFullName() {
        if (this.getField().getSource() != null) {
            return this.getField().getSource().getName();
        }
        // Without a source, the type sits in the model's domain package, so the example above
        // becomes that package name, a dot and Order_Status.
        return this.getDomainPackageName() + "." + this.getDomainName();
    }

    public String getDatabaseName() {
        // Column name is C_ plus the upper-cased field name, so status gives C_STATUS.
        return "C_" + this.getField().getName().toUpperCase();
    }

    public String getDomainTemplatePath() {
        return "field/enums/FieldEnumDomain.vm";
    }

    public String convertDomain() throws Exception {
        return TemplateProcessor.getInstance().convertFieldEnumDomain(this);
    }

    @Override
    public String[] getDeclarationTemplatePath() {
        return new String[]{"field/enums/Declaration.vm"};
    }

    @Override
    public String getGetterSetterTemplatePath() {
        return "field/enums/GetterSetter.vm";
    }

    @Override
    public String getFrontendGetterSetterTemplatePath() {
        return "field/enums/FrontendGetterSetter.vm";
    }

    @Override
    public void export(final JSONObject aJson) {
        super.export(aJson);
        DataTypeToJSONUtil.setString(aJson, "source", this.getDomainFullName());
    }
}
