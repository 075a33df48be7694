/*
 * Wraps one metamodel field together with its owning entity wrapper, and derives from the field's
 * name the identifiers that generated code uses: constant, web-service, accessor and variable
 * names. Subclasses supply the declaration, getter/setter and frontend getter/setter template
 * paths. The convert methods pass the wrapper itself to the shared TemplateProcessor instance. The
 * class also reports whether the field belongs to the built-in user, user-role or language
 * entities, builds per-language label maps, and writes the field's basics into a JSON object that
 * subclasses extend.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field;

import com.taldevia.applicationbackendgenerator.template.TemplateProcessor;
import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageEntity;
import com.taldevia.applicationmetamodel.model.entity.system.user.UserEntity;
import com.taldevia.applicationmetamodel.model.entity.system.userrole.UserRoleEntity;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.MetaModelFieldProperties;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public abstract class WrapperField {
    private final WrapperEntity entity;
    private final MetaModelField field;

    protected WrapperField(final WrapperEntity anEntity,
                           final MetaModelField aField) {
        this.entity = anEntity;
        this.field = aField;
    }

    public WrapperEntity getEntity() {
        return this.entity;
    }

    public MetaModelField getField() {
        return this.field;
    }

    /**
     * Upper-cases the whole name without adding separators, so firstName gives FIELD_FIRSTNAME.
     */
    public String getConstantName() {
        return "FIELD_" + this.getField().getName().toUpperCase();
    }

    public String getWSName() {
        // Lower-cases the whole name, so firstName gives firstname.
        return this.getField().getName().toLowerCase();
    }

    public String getClassFieldName() {
        // Capitalises only the first character and keeps the rest as it is, so firstName gives
        // FirstName; an empty name would make charAt throw StringIndexOutOfBoundsException.
        return Character.toUpperCase(this.getField().getName().charAt(0)) + this.getField().getName().substring(1);
    }

    public String getVariableName() {
        // Built on the capitalised name, so firstName, whose first letter is not a vowel, gives
        // aFirstName.
        final String aClassFieldName = this.getClassFieldName();
        // prefix "a", or "an" when the field name starts with a vowel
        return "a" + (StringUtil.isVowel(aClassFieldName.charAt(0)) ? "n" : "") + aClassFieldName;
    }

    public boolean isGeneric() {
        final MetaModelFieldProperties aProperties = this.getField().getProperties();
        // Missing properties count as not generic, so a field without properties is never treated
        // as generic.
        return aProperties != null && aProperties.getModelProperties().isGeneric();
    }

    public boolean isUserField() {
        // Both checks must hold, so a field named like a user field on any other entity still
        // returns false.
        if (this.getEntity().isUserEntity()) {
            if (Util.paramContainedObject(this.getField().getName(), UserEntity.FIELDS)) {
                return true;
            }
        }
        return false;
    }

    public boolean isUserRoleField() {
        if (this.getEntity().isUserRoleEntity()) {
            if (Util.paramContainedObject(this.getField().getName(), UserRoleEntity.FIELDS)) {
                return true;
            }
        }
        return false;
    }

    public boolean isLanguageField() {
        if (this.getEntity().isLanguageEntity()) {
            if (Util.paramContainedObject(this.getField().getName(), LanguageEntity.FIELDS)) {
                return true;
            }
        }
        return false;
    }

    public abstract String[] getDeclarationTemplatePath();

    public abstract String getGetterSetterTemplatePath();

    public abstract String getFrontendGetterSetterTemplatePath();

    public String convertDeclaration() throws Exception {
        return TemplateProcessor.getInstance().convertFieldDeclaration(this);
    }

    public String convertGetterSetter() throws Exception {
        return TemplateProcessor.getInstance().convertFieldGetterSetter(this);
    }

    public String convertFrontendGetterSetter() throws Exception {
        return TemplateProcessor.getInstance().convertFrontendFieldGetterSetter(this);
    }

    /**
     * aCode is not used. Every language gets the same single entry, mapping the field's full name
     * to its display label, or to its name when it has no properties.
     */
    public Map<String, String> generateLabel(final LanguageCode aCode) {
        final Map<String, String> aLabelMap = new TreeMap<String, String>();
        final MetaModelFieldProperties aProperties = this.getField().getProperties();
        // The key is the field's full name, not its plain name; when properties exist, the label
        // is taken from their display properties as it is.
        aLabelMap.put(this.getField().getFullName(),
                aProperties == null ? this.getField().getName() : aProperties.getDisplayProperties().getLabel());
        return aLabelMap;
    }

    /**
     * The field's full name, which names it in error messages.
     */
    @Override
    public String toString() {
        return this.getField().getFullName();
    }

    public void export(final JSONObject aJson) {
        // Order, name and type are written first and the properties then write into the same
        // object; every subclass override shown calls this before adding its own keys.
        DataTypeToJSONUtil.setInteger(aJson, "order", this.getField().getOrder());
        DataTypeToJSONUtil.setString(aJson, "name", this.getField().getName());
        DataTypeToJSONUtil.setEnum(aJson, "type", this.getField().getFieldType());
        final MetaModelFieldProperties aProperties = this.getField().getProperties();
        if (aProperties != null) {
            aProperties.export(aJson);
        }
    }

}
