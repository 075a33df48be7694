/*
 * Wraps a MetaModel for code generation by building one WrapperEntity per meta-model entity and
 * then linking their relation fields to each other. The constructor runs in three ordered passes:
 * it creates the entities, sets each relation's destination entity, and finally connects parent
 * and child relation fields across entities by field name. The rest of the class derives names,
 * packages and template paths for each generated application artifact from the model name and the
 * backend or frontend package. It hands itself to the TemplateProcessor singleton to render an
 * artifact, merges per-entity labels, and exports the model as JSON.
 */
package com.taldevia.applicationbackendgenerator.wrapper.model;

import com.taldevia.applicationbackendgenerator.template.TemplateProcessor;
import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.WrapperFieldRelation;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.multiple.WrapperFieldRelationChildMultiple;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.single.WrapperFieldRelationChildSingle;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent.WrapperFieldRelationParent;
import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.MetaModelProperties;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each generated artifact has the same five methods: a simple name built from getClassFieldName
 * plus a suffix, a package, a full name joining the two with a dot, a template path, and a convert
 * method that renders the template.
 */
public class WrapperModel {

    /**
     * Source meta-model, fixed at construction; all names and packages below are read from it on
     * each call.
     */
    private final MetaModel model;
    /**
     * Entity wrappers keyed by entity name; TreeMap keeps iteration in name order, which fixes the
     * order of label merging and of exported entities.
     */
    private final TreeMap<String, WrapperEntity> entities = new TreeMap<>();

    /**
     * All relation links are resolved here, so the wrappers are only fully connected once the
     * constructor returns.
     */
    public WrapperModel(MetaModel aModel) {

        model = aModel;

        // First pass creates every wrapper before any linking, because the later passes look up
        // destination entities by name in this map.
        for (MetaModelEntity anEntity : model.getEntities().values()) {

            // A second meta entity with the same name replaces the earlier wrapper. Each wrapper
            // gets a reference to this model while the map is still being filled.
            this.entities.put(anEntity.getName(), new WrapperEntity(this, anEntity));
        }

        // Second pass, which must follow the first: the destination name is resolved against the
        // complete map, and a name with no entry yields a null destination.
        for (WrapperEntity anEntity : this.entities.values()) {

            for (WrapperField aField : anEntity.getFields().values()) {

                if (aField.getField().isFieldRelation()) {

                    // The cast depends on every field whose meta field reports isFieldRelation
                    // being wrapped as a WrapperFieldRelation.
                    WrapperFieldRelation aFieldRelation = (WrapperFieldRelation) aField;

                    // Resolves the target by the destination meta entity's name, so both fields
                    // share a single WrapperEntity instance rather than a separate wrapper.
                    aFieldRelation.setDestinationEntity(entities.get(aFieldRelation.getField().getDestinationEntity().getName()));
                }
            }
        }

        // Third pass, which must follow the second, because every branch below reads
        // getDestinationEntity set there and would fail on a null destination.
        for (WrapperEntity anEntity : this.entities.values()) {

            for (WrapperField aField : anEntity.getFields().values()) {

                if (aField.getField().isFieldRelation()) {

                    WrapperFieldRelation aFieldRelation = (WrapperFieldRelation) aField;

                    // A parent relation may point to a single child field, a multiple child field,
                    // or both, and each one is linked separately.
                    if (aFieldRelation.getField().isParent()) {

                        WrapperFieldRelationParent aFieldRelationParent = (WrapperFieldRelationParent) aField;

                        // Only linked when the meta field declares a single child, so the
                        // wrapper's child single field stays unset otherwise.
                        if (aFieldRelationParent.getField().getChildSingleField() != null) {

                            // The meta field name is the key into the destination entity's field
                            // map, which is how the meta link is mapped to the matching wrapper.
                            String aParentToChildSingleFieldName = aFieldRelationParent.getField().getChildSingleField().getName();

                            // If the destination has no field with that name, get returns null,
                            // the cast passes, and null is stored.
                            aFieldRelationParent.setChildSingleField(
                                (WrapperFieldRelationChildSingle)aFieldRelation.getDestinationEntity().getFields().get(aParentToChildSingleFieldName));
                        }

                        // Same lookup as the single child, for the multiple child side.
                        if (aFieldRelationParent.getField().getChildMultipleField() != null) {

                            String aParentToChildMultipleFieldName = aFieldRelationParent.getField().getChildMultipleField().getName();

                            aFieldRelationParent.setChildMultipleField(
                                (WrapperFieldRelationChildMultiple)aFieldRelation.getDestinationEntity().getFields().get(aParentToChildMultipleFieldName));
                        }
                    }
                    else if (aFieldRelation.getField().isChildMultiple()) {

                        WrapperFieldRelationChildMultiple aFieldRelationChildMultiple = (WrapperFieldRelationChildMultiple) aField;

                        // The parent field's name is the key into the destination entity's fields.
                        // For example, a child field whose parent is "order" looks up "order" on
                        // the destination wrapper.
                        String aChildToParentFieldName = aFieldRelationChildMultiple.getField().getParentField().getName();

                        aFieldRelationChildMultiple.setParentField(
                            (WrapperFieldRelationParent)aFieldRelation.getDestinationEntity().getFields().get(aChildToParentFieldName));
                    }
                    else if (aFieldRelation.getField().isChildSingle()) {

                        WrapperFieldRelationChildSingle aFieldRelationChildSingle = (WrapperFieldRelationChildSingle) aField;

                        String aChildToParentFieldName = aFieldRelationChildSingle.getField().getParentField().getName();

                        aFieldRelationChildSingle.setParentField(
                            (WrapperFieldRelationParent)aFieldRelation.getDestinationEntity().getFields().get(aChildToParentFieldName));
                    }
                }
            }
        }
    }

    public MetaModel getModel() {

        return model;
    }

    /**
     * Fixed key lookup; returns null when the model has no entity named exactly "user".
     */
    public WrapperEntity getUserEntity() {

        return this.entities.get("user");
    }

    /**
     * Fixed key lookup; returns null when there is no entity named exactly "language".
     */
    public WrapperEntity getLanguageEntity() {

        return this.entities.get("language");
    }

    /**
     * Returns the internal map itself, so changes made by a caller alter this model's entities.
     */
    public TreeMap<String, WrapperEntity> getEntities() {

        return entities;
    }

    /**
     * Capitalizes only the first character and keeps the rest. For example, "shop" becomes "Shop"
     * and "myShop" becomes "MyShop". An empty model name makes charAt(0) throw
     * StringIndexOutOfBoundsException.
     */
    public String getClassFieldName() {

        return Character.toUpperCase(getModel().getName().charAt(0)) + getModel().getName().substring(1);
    }

    /**
     * Appends ".domain" to the backend package. For example, "com.example.backend" gives
     * "com.example.backend.domain".
     */
    public String getDomainPackageName() {

        return getModel().getPackageNameBackend() + ".domain";
    }

    public String getFrontendDomainPackageName() {

        return getModel().getPackageNameFrontend() + ".domain";
    }

    /**
     * For example, model "shop" gives "ShopModelDefinition". The frontend definition has the same
     * simple name, so only the package tells the two apart.
     */
    public String getBackendModelDefinitionName() {

        return getClassFieldName() + "ModelDefinition";
    }

    public String getBackendModelDefinitionPackage() {

        return getModel().getPackageNameBackend() + ".definition";
    }

    /**
     * For example, "com.example.backend.definition.ShopModelDefinition", built from the two
     * methods above.
     */
    public String getBackendModelDefinitionFullName() {

        return getBackendModelDefinitionPackage() + '.' + getBackendModelDefinitionName();
    }

    /**
     * Relative template location; the convert method relies on TemplateProcessor to load and
     * render it.
     */
    public String getBackendModelDefinitionTemplatePath() {

        return "model/definition/BackendModelDefinition.java.vm";
    }

    /**
     * Passes this wrapper to the singleton, so the template can call the getters here; exceptions
     * from rendering propagate to the caller.
     */
    public String convertBackendModelDefinition() throws Exception {

        return TemplateProcessor.getInstance().convertBackendModelDefinition(this);
    }

    public String getFrontendModelDefinitionName() {

        return getClassFieldName() + "ModelDefinition";
    }

    public String getFrontendModelDefinitionPackage() {

        // Same ".definition" suffix as the backend, but on the frontend package.
        return getModel().getPackageNameFrontend()+ ".definition";
    }

    public String getFrontendModelDefinitionFullName() {

        return getFrontendModelDefinitionPackage() + '.' + getFrontendModelDefinitionName();
    }

    public String getFrontendModelDefinitionTemplatePath() {

        return "model/definition/FrontendModelDefinition.java.vm";
    }

    public String convertFrontendModelDefinition() throws Exception {

        return TemplateProcessor.getInstance().convertFrontendModelDefinition(this);
    }

    /**
     * For example, "ShopBackendApplication", placed directly in the backend root package with no
     * suffix.
     */
    public String getBackendApplicationName() {

        return getClassFieldName() + "BackendApplication";
    }

    public String getBackendApplicationPackage() {

        return getModel().getPackageNameBackend();
    }

    public String getBackendApplicationFullName() {

        return getBackendApplicationPackage() + '.' + getBackendApplicationName();
    }

    public String getBackendApplicationTemplatePath() {

        return "model/application/BackendApplication.java.vm";
    }

    public String convertBackendApplication() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendApplication(this);
    }

    /**
     * The custom application sits in the same root package as the generated application, next to
     * it, under a "Custom" name.
     */
    public String getBackendCustomApplicationName() {

        return getClassFieldName() + "BackendCustomApplication";
    }

    public String getBackendCustomApplicationPackage() {

        return getModel().getPackageNameBackend();
    }

    public String getBackendCustomApplicationFullName() {

        return getBackendCustomApplicationPackage() + '.' + getBackendCustomApplicationName();
    }

    public String getBackendCustomApplicationTemplatePath() {

        return "model/application/BackendCustomApplication.java.vm";
    }

    public String convertBackendCustomApplication() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendCustomApplication(this);
    }

    /**
     * Frontend counterpart, for example "ShopFrontendApplication" in the frontend root package.
     */
    public String getFrontendApplicationName() {

        return getClassFieldName() + "FrontendApplication";
    }

    public String getFrontendApplicationPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendApplicationFullName() {

        return getFrontendApplicationPackage() + '.' + getFrontendApplicationName();
    }

    public String getFrontendApplicationTemplatePath() {

        return "model/application/FrontendApplication.java.vm";
    }

    public String convertFrontendApplication() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendApplication(this);
    }

    public String getFrontendCustomApplicationName() {

        return getClassFieldName() + "FrontendCustomApplication";
    }

    public String getFrontendCustomApplicationPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendCustomApplicationFullName() {

        return getFrontendCustomApplicationPackage() + '.' + getFrontendCustomApplicationName();
    }

    public String getFrontendCustomApplicationTemplatePath() {

        return "model/application/FrontendCustomApplication.java.vm";
    }

    public String convertFrontendCustomApplication() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendCustomApplication(this);
    }

    /**
     * Security config and token provider are both placed in the backend root package and share the
     * "model/security" template folder.
     */
    public String getBackendSecurityConfigName() {

        return getClassFieldName() + "BackendSecurityConfig";
    }

    public String getBackendSecurityConfigPackage() {

        return getModel().getPackageNameBackend();
    }

    public String getBackendSecurityConfigFullName() {

        return getBackendSecurityConfigPackage() + '.' + getBackendSecurityConfigName();
    }

    public String getBackendSecurityConfigTemplatePath() {

        return "model/security/BackendSecurityConfig.java.vm";
    }

    public String convertBackendSecurityConfig() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendSecurityConfig(this);
    }

    public String getBackendTokenAuthenticationProviderName() {

        return getClassFieldName() + "BackendTokenAuthenticationProvider";
    }

    public String getBackendTokenAuthenticationProviderPackage() {

        return getModel().getPackageNameBackend();
    }

    public String getBackendTokenAuthenticationProviderFullName() {

        return getBackendTokenAuthenticationProviderPackage() + '.' + getBackendTokenAuthenticationProviderName();
    }

    public String getBackendTokenAuthenticationProviderTemplatePath() {

        return "model/security/BackendTokenAuthenticationProvider.java.vm";
    }

    public String convertBackendTokenAuthenticationProvider() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendTokenAuthenticationProvider(this);
    }

    /**
     * Backend config, for example "ShopBackendConfig", in the backend root package.
     */
    public String getBackendConfigName() {

        return getClassFieldName() + "BackendConfig";
    }

    public String getBackendConfigPackage() {

        return getModel().getPackageNameBackend();
    }

    public String getBackendConfigFullName() {

        return getBackendConfigPackage() + '.' + getBackendConfigName();
    }

    public String getBackendConfigTemplatePath() {

        return "model/config/BackendConfig.java.vm";
    }

    public String convertBackendConfig() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendConfig(this);
    }

    /**
     * Frontend config uses the same "model/config" template folder as the backend config and the
     * Wicket config.
     */
    public String getFrontendConfigName() {

        return getClassFieldName() + "FrontendConfig";
    }

    public String getFrontendConfigPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendConfigFullName() {

        return getFrontendConfigPackage() + '.' + getFrontendConfigName();
    }

    public String getFrontendConfigTemplatePath() {

        return "model/config/FrontendConfig.java.vm";
    }

    public String convertFrontendConfig() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendConfig(this);
    }

    /**
     * Label provider, placed in the frontend root package.
     */
    public String getFrontendLabelProviderName() {

        return getClassFieldName() + "FrontendLabelProvider";
    }

    public String getFrontendLabelProviderPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendLabelProviderFullName() {

        return getFrontendLabelProviderPackage() + '.' + getFrontendLabelProviderName();
    }

    public String getFrontendLabelProviderTemplatePath() {

        return "model/label/FrontendLabelProvider.java.vm";
    }

    public String convertFrontendLabelProvider() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendLabelProvider(this);
    }

    /**
     * Data manager, placed in the frontend root package.
     */
    public String getFrontendDataManagerName() {

        return getClassFieldName() + "FrontendDataManager";
    }

    public String getFrontendDataManagerPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendDataManagerFullName() {

        return getFrontendDataManagerPackage() + '.' + getFrontendDataManagerName();
    }

    public String getFrontendDataManagerTemplatePath() {

        return "model/data/FrontendDataManager.java.vm";
    }

    public String convertFrontendDataManager() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendDataManager(this);
    }

    /**
     * Wicket config, for example "ShopFrontendWicketConfig", in the frontend root package.
     */
    public String getFrontendWicketConfigName() {

        return getClassFieldName() + "FrontendWicketConfig";
    }

    public String getFrontendWicketConfigPackage() {

        return getModel().getPackageNameFrontend();
    }

    public String getFrontendWicketConfigFullName() {

        return getFrontendWicketConfigPackage() + '.' + getFrontendWicketConfigName();
    }

    public String getFrontendWicketConfigTemplatePath() {

        return "model/config/FrontendWicketConfig.java.vm";
    }

    public String convertFrontendWicketConfig() throws Exception {

        return TemplateProcessor.getInstance().convertModelFrontendWicketConfig(this);
    }

    /**
     * User service and connection manager share the ".connection" subpackage of the backend
     * package.
     */
    public String getBackendUserServiceName() {

        return getClassFieldName() + "BackendUserService";
    }

    public String getBackendUserServicePackage() {

        return getModel().getPackageNameBackend() + ".connection";
    }

    public String getBackendUserServiceFullName() {

        return getBackendUserServicePackage() + '.' + getBackendUserServiceName();
    }

    public String getBackendUserServiceTemplatePath() {

        return "model/connection/BackendUserService.java.vm";
    }

    public String convertBackendUserService() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendUserService(this);
    }

    /**
     * Connection manager, for example "ShopBackendConnectionManager" in "<backend>.connection".
     */
    public String getBackendConnectionManagerName() {

        return getClassFieldName() + "BackendConnectionManager";
    }

    public String getBackendConnectionManagerPackage() {

        return getModel().getPackageNameBackend() + ".connection";
    }

    public String getBackendConnectionManagerFullName() {

        return getBackendConnectionManagerPackage() + '.' + getBackendConnectionManagerName();
    }

    public String getBackendConnectionManagerTemplatePath() {

        return "model/connection/BackendConnectionManager.java.vm";
    }

    public String convertBackendConnectionManager() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendConnectionManager(this);
    }

    /**
     * Controllers share the ".controller" subpackage. For example,
     * "com.example.backend.controller.ShopBackendUserManagementController".
     */
    public String getBackendUserManagementControllerName() {

        return getClassFieldName() + "BackendUserManagementController";
    }

    public String getBackendUserManagementControllerPackage() {

        return getModel().getPackageNameBackend() + ".controller";
    }

    public String getBackendUserManagementControllerFullName() {

        return getBackendUserManagementControllerPackage() + '.' + getBackendUserManagementControllerName();
    }

    public String getBackendUserManagementControllerTemplatePath() {

        return "model/controller/BackendUserManagementController.java.vm";
    }

    public String convertBackendUserManagementController() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendUserManagementController(this);
    }

    /**
     * Event controller, in the same controller package.
     */
    public String getBackendEventControllerName() {

        return getClassFieldName() + "BackendEventController";
    }

    public String getBackendEventControllerPackage() {

        return getModel().getPackageNameBackend() + ".controller";
    }

    public String getBackendEventControllerFullName() {

        return getBackendEventControllerPackage() + '.' + getBackendEventControllerName();
    }

    public String getBackendEventControllerTemplatePath() {

        return "model/controller/BackendEventController.java.vm";
    }

    public String convertBackendEventController() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendEventController(this);
    }

    /**
     * Language facade controller, in the same controller package.
     */
    public String getBackendLanguageFacadeControllerName() {

        return getClassFieldName() + "BackendLanguageFacadeController";
    }

    public String getBackendLanguageFacadeControllerPackage() {

        return getModel().getPackageNameBackend() + ".controller";
    }

    public String getBackendLanguageFacadeControllerFullName() {

        return getBackendLanguageFacadeControllerPackage() + '.' + getBackendLanguageFacadeControllerName();
    }

    public String getBackendLanguageFacadeControllerTemplatePath() {

        return "model/controller/BackendLanguageFacadeController.java.vm";
    }

    public String convertBackendLanguageFacadeController() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendLanguageFacadeController(this);
    }

    /**
     * The simple name uses the suffix "BackendClient" without "Rest". For example, "Shop" gives
     * "ShopBackendClient" in "<backend>.client".
     */
    public String getBackendRestClientName() {

        return getClassFieldName() + "BackendClient";
    }

    public String getBackendRestClientPackage() {

        return getModel().getPackageNameBackend() + ".client";
    }

    public String getBackendRestClientFullName() {

        return getBackendRestClientPackage() + '.' + getBackendRestClientName();
    }

    public String getBackendRestClientTemplatePath() {

        return "model/client/BackendRestClient.java.vm";
    }

    public String convertBackendRestClient() throws Exception {

        return TemplateProcessor.getInstance().convertModelBackendRestClient(this);
    }

    /**
     * Merges every entity's labels for one language into a single sorted map. Entities are visited
     * in name order, so a key produced by two entities keeps the value from the later name.
     */
    public Map<String, String> generateLabel(LanguageCode aCode) {

        Map<String, String> aLabelMap = new TreeMap<>();

        for (WrapperEntity anEntity : getEntities().values()) {

            Map<String, String> anEntityLabelMap = anEntity.generateLabel(aCode);

            // A null or empty map from an entity is skipped, so an entity without labels adds
            // nothing.
            if (!Util.isEmptyOrNullMap(anEntityLabelMap)) {

                aLabelMap.putAll(anEntityLabelMap);
            }
        }

        return aLabelMap;
    }

    /**
     * Writes the model into the given object: name and the general package name (not the backend
     * or frontend one), then properties, then the entities.
     */
    public void export(JSONObject aJson) {

        DataTypeToJSONUtil.setString(aJson, "name", getModel().getName());
        DataTypeToJSONUtil.setString(aJson, "package", getModel().getPackageName());

        MetaModelProperties aProperties = getModel().getProperties();

        // Properties are optional; when they are null, no property keys are written.
        if (aProperties != null) {

            aProperties.export(aJson);
        }

        // Each entity is exported into its own new object, and the objects go into one array in
        // TreeMap name order. An empty model gives an empty array.
        Collection<WrapperEntity> anEntities = getEntities().values();

        if (anEntities != null) {

            JSONArray aJSONEntities = new JSONArray();

            for (WrapperEntity anEntity : anEntities) {

                JSONObject aJSONEntity = new JSONObject();

                anEntity.export(aJSONEntity);

                aJSONEntities.put(aJSONEntity);
            }

            // JSONObject.put replaces any "entities" value already in aJson.
            aJson.put("entities", aJSONEntities);
        }
    }
}
