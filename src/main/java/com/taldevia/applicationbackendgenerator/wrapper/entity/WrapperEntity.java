/*
 * Wraps one metamodel entity for code generation. The constructor turns each metamodel field into
 * the matching wrapper field subtype, keyed by field name, and then resolves the entity's
 * uniqueness groups against those wrappers. Templates read the entity through the naming helpers,
 * which derive class, package, constant and table names from the entity name. The convert methods
 * hand the wrapper to the shared TemplateProcessor to render the domain, frontend domain, service
 * and controller sources. Labels for a language and a JSON description are built from the entity
 * and from each wrapped field.
 */
package com.taldevia.applicationbackendgenerator.wrapper.entity;

import com.taldevia.applicationbackendgenerator.template.TemplateProcessor;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationbackendgenerator.wrapper.field.enums.WrapperFieldEnum;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.multiple.WrapperFieldRelationChildMultiple;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.single.WrapperFieldRelationChildSingle;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.foreign.WrapperFieldRelationForeign;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent.WrapperFieldRelationParent;
import com.taldevia.applicationbackendgenerator.wrapper.field.typed.WrapperFieldTyped;
import com.taldevia.applicationbackendgenerator.wrapper.model.WrapperModel;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntityProperties;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;
import com.taldevia.applicationmetamodel.model.field.relation.MetaModelFieldRelation;
import com.taldevia.applicationmetamodel.model.field.relation.child.multiple.MetaModelFieldRelationChildMultiple;
import com.taldevia.applicationmetamodel.model.field.relation.child.single.MetaModelFieldRelationChildSingle;
import com.taldevia.applicationmetamodel.model.field.relation.foreign.MetaModelFieldRelationForeign;
import com.taldevia.applicationmetamodel.model.field.relation.parent.MetaModelFieldRelationParent;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WrapperEntity {
  /**
   * The generator model this entity belongs to; the domain, frontend domain and definition full
   * names take their package part from it.
   */
  private final WrapperModel model;
  private final MetaModelEntity entity;
  /**
   * Wrapped fields keyed by field name; since this is a TreeMap, every pass over it (labels, JSON
   * export, eligible fields) runs in ascending name order.
   */
  private final TreeMap<String, WrapperField> fields = new TreeMap<>();
  /**
   * One Unicity per list of field names in the entity's database properties, kept in the order
   * those lists are given.
   */
  private final List<Unicity> unicity = new ArrayList<>();

  /**
   * Stores references to the model and the metamodel entity, not copies, and builds the field and
   * uniqueness wrappers only once, here.
   */
  public WrapperEntity(WrapperModel aModel, MetaModelEntity anEntity) {
    this.model = aModel;
    this.entity = anEntity;

    // Picks the wrapper subtype from the metamodel field's kind and casts to the matching
    // metamodel subclass. A relation that is none of child multiple, child single, foreign or
    // parent, or a field of none of the tested kinds, gets no entry in the map.
    for (MetaModelField aField : this.entity.getFields().values()) {
      if (aField.isFieldEnum()) {
        this.fields.put(aField.getName(), new WrapperFieldEnum(this, (MetaModelFieldEnum) aField));
        continue;
      } else if (aField.isFieldRelation()) {
        MetaModelFieldRelation aFieldRelation = (MetaModelFieldRelation) aField;
        if (aFieldRelation.isChildMultiple()) {
          this.fields.put(aField.getName(), new WrapperFieldRelationChildMultiple(this, (MetaModelFieldRelationChildMultiple) aField));
          continue;
        } else if (aFieldRelation.isChildSingle()) {
          this.fields.put(aField.getName(), new WrapperFieldRelationChildSingle(this, (MetaModelFieldRelationChildSingle) aField));
          continue;
        } else if (aFieldRelation.isForeign()) {
          this.fields.put(aField.getName(), new WrapperFieldRelationForeign(this, (MetaModelFieldRelationForeign) aField));
          continue;
        } else if (aFieldRelation.isParent()) {
          this.fields.put(aField.getName(), new WrapperFieldRelationParent(this, (MetaModelFieldRelationParent) aField));
          continue;
        }
      } else if (aField.isFieldTyped()) {
        this.fields.put(aField.getName(), new WrapperFieldTyped(this, (MetaModelFieldTyped) aField));
        continue;
      }
    }

    // Must run after the loop above, because each name in a group is looked up in the finished
    // fields map; for example a group [code, owner] becomes a Unicity holding the wrappers for
    // code and owner, in that order.
    for (List<String> aFieldNames : this.entity.getProperties().getDatabaseProperties().getUnicity()) {
      Unicity aUnicity = new Unicity();

      for (String aFieldName : aFieldNames) {
        aUnicity.getUnicity().add(this.fields.get(aFieldName));
      }

      this.unicity.add(aUnicity);
    }
  }

  public WrapperModel getModel() {
    return this.model;
  }

  public MetaModelEntity getEntity() {
    return this.entity;
  }

  /**
   * These checks compare the entity name with a fixed name using case-sensitive equals, so an
   * entity named User would not match user.
   */
  public boolean isUserEntity() {
    return this.getEntity().getName().equals("user");
  }

  public boolean isDataEventEntity() {
    return this.getEntity().getName().equals("dataEvent");
  }

  public boolean isUserRoleEntity() {
    return this.getEntity().getName().equals("userRole");
  }

  public boolean isUserConnectionEntity() {
    return this.getEntity().getName().equals("userConnection");
  }

  public boolean isLanguageEntity() {
    return this.getEntity().getName().equals("language");
  }

  /**
   * These flags pass straight through to the metamodel entity and add no logic of their own.
   */
  public boolean isOwned() {
    return this.getEntity().isOwned();
  }

  public boolean isFacade() {
    return this.getEntity().isFacade();
  }

  public boolean isRoot() {
    return this.getEntity().isRoot();
  }

  public boolean isIndicator() {
    return this.getEntity().isIndicator();
  }

  public boolean isColoredIndicator() {
    return this.getEntity().isColoredIndicator();
  }

  public boolean isLanguage() {
    return this.getEntity().isLanguage();
  }

  public boolean isSystem() {
    return this.getEntity().isSystem();
  }

  /**
   * Looks up the wrapper by the metamodel primary field's name and casts it, so the primary field
   * must have been wrapped as a typed field or the cast throws.
   */
  public WrapperFieldTyped getPrimaryField() {
    return (WrapperFieldTyped) this.getFields().get(this.getEntity().getPrimaryField().getName());
  }

  public TreeMap<String, WrapperField> getFields() {
    return this.fields;
  }

  public List<Unicity> getUnicity() {
    return this.unicity;
  }

  /**
   * Returns a fresh map without template fields; for example fields a, b and a template field t
   * give {a, b}. When the collection check finds no fields, it returns null rather than an empty
   * map.
   */
  public TreeMap<String, WrapperField> getEligibleFields() {
    Collection<WrapperField> aFields = this.getFields().values();

    if (!Util.isEmptyOrNullCollection(aFields)) {
      TreeMap<String, WrapperField> aNewFields = new TreeMap<>();

      for (WrapperField aField : aFields) {
        if (!aField.getField().isFieldTemplate()) {
          aNewFields.put(aField.getField().getName(), aField);
        }
      }

      return aNewFields;
    }

    return null;
  }

  // #### UTIL METHOD ##################################################################################################

  public String getConstantName() {
    // Upper-cases the whole name with no separator added, so userRole gives ENTITY_USERROLE.
    return new StringBuilder("ENTITY_").append(this.getEntity().getName().toUpperCase()).toString();
  }

  public String getWSName() {
    // Lower-cases everything, so userRole gives userrole.
    return this.getEntity().getName().toLowerCase();
  }

  public String getClassFieldName() {
    // Capitalises only the first letter and keeps the rest, so userRole gives UserRole; an empty
    // entity name would make charAt(0) throw, and the same holds for the helpers below.
    return new StringBuilder().append(Character.toUpperCase(this.getEntity().getName().charAt(0))).append(this.getEntity().getName().substring(1)).toString();
  }

  public String getDomainName() {
    // Same capitalised form with an Entity suffix, e.g. UserRoleEntity; getFrontendDomainName
    // builds the identical string, so only the package differs between the two full names.
    return new StringBuilder().append(Character.toUpperCase(this.getEntity().getName().charAt(0))).append(this.getEntity().getName().substring(1)).append("Entity").toString();
  }

  public String getFrontendDomainName() {
    return new StringBuilder().append(Character.toUpperCase(this.getEntity().getName().charAt(0))).append(this.getEntity().getName().substring(1)).append("Entity").toString();
  }

  public String getServiceName() {
    return new StringBuilder().append(Character.toUpperCase(this.getEntity().getName().charAt(0))).append(this.getEntity().getName().substring(1)).append("Service").toString();
  }

  public String getControllerName() {
    return new StringBuilder().append(Character.toUpperCase(this.getEntity().getName().charAt(0))).append(this.getEntity().getName().substring(1)).append("Controller").toString();
  }

  public String getDatabaseName() {
    // Table name: T_ plus the upper-cased name, e.g. T_USERROLE.
    return new StringBuilder().append("T_").append(this.getEntity().getName().toUpperCase()).toString();
  }

  public String getServicePackageName() {
    // Takes the backend package from the metamodel entity's model, not from the wrapper model, and
    // appends .service; the controller package is built the same way with .controller.
    return new StringBuilder().append(this.getEntity().getModel().getPackageNameBackend()).append(".service").toString();
  }

  public String getControllerPackageName() {
    return new StringBuilder().append(this.getEntity().getModel().getPackageNameBackend()).append(".controller").toString();
  }

  public String getDomainFullName() {
    // Full names join a package and a simple name with a dot, so a domain package p gives
    // p.UserRoleEntity.
    return new StringBuilder().append(this.getModel().getDomainPackageName()).append(".").append(this.getDomainName()).toString();
  }

  public String getFrontendDomainFullName() {
    return new StringBuilder().append(this.getModel().getFrontendDomainPackageName()).append(".").append(this.getFrontendDomainName()).toString();
  }

  public String getServiceFullName() {
    return new StringBuilder().append(this.getServicePackageName()).append(".").append(this.getServiceName()).toString();
  }

  public String getControllerFullName() {
    return new StringBuilder().append(this.getControllerPackageName()).append(".").append(this.getControllerName()).toString();
  }

  public String getDefinitionName() {
    return this.getEntity().getName().toUpperCase();
  }

  public String getDefinitionFullName() {
    // Joins with $, the binary-name form Java uses for a nested type, so a definition class D and
    // entity userRole give D$USERROLE.
    return new StringBuilder().append(this.getModel().getBackendModelDefinitionFullName()).append("$").append(this.getDefinitionName()).toString();
  }

  public String getDomainTemplatePath() {
    // Template paths are fixed strings and are the same for every entity.
    return "entity/domain/EntityDomain.java.vm";
  }

  public String getFrontendDomainTemplatePath() {
    return "entity/domain/FrontendEntityDomain.java.vm";
  }

  public String getServiceTemplatePath() {
    return "entity/service/EntityService.java.vm";
  }

  public String getControllerTemplatePath() {
    return "entity/controller/EntityController.java.vm";
  }

  // #### CONVERT METHOD ###############################################################################################

  public String convertDomain() throws Exception {
    // Each convert method passes this wrapper to the shared TemplateProcessor instance and returns
    // the rendered source; any exception from rendering reaches the caller unchanged.
    return TemplateProcessor.getInstance().convertEntityDomain(this);
  }

  public String convertFrontendDomain() throws Exception {
    return TemplateProcessor.getInstance().convertFrontendEntityDomain(this);
  }

  public String convertService() throws Exception {
    return TemplateProcessor.getInstance().convertEntityService(this);
  }

  public String convertController() throws Exception {
    return TemplateProcessor.getInstance().convertEntityController(this);
  }

  // #### LABEL METHOD #################################################################################################

  public Map<String, String> generateLabel(LanguageCode aCode) {
    // A TreeMap, so the returned labels are sorted by key.
    Map<String, String> aLabelMap = new TreeMap<>();

    aLabelMap.put(this.getEntity().getFullName(), this.getEntity().getProperties().getDisplayProperties().getLabel());
    // The plural label is keyed by the entity full name plus .plural, so full name X gives the key
    // X.plural.
    aLabelMap.put(new StringBuilder().append(this.getEntity().getFullName()).append(".plural").toString(), this.getEntity().getProperties().getDisplayProperties().getPluralLabel());

    // Field labels are merged after the entity's two entries, so a field key equal to one of them
    // would replace it; a field that returns an empty or null map adds nothing.
    for (WrapperField aField : this.getFields().values()) {
      Map<String, String> aFieldLabelMap = aField.generateLabel(aCode);

      if (!Util.isEmptyOrNullMap(aFieldLabelMap)) {
        aLabelMap.putAll(aFieldLabelMap);
      }
    }

    return aLabelMap;
  }

  // #### JSON METHOD ##################################################################################################

  public void export(JSONObject aJson) {
    // The name is written before the properties export, which writes into the same JSON object.
    DataTypeToJSONUtil.setString(aJson, "name", this.getEntity().getName());

    MetaModelEntityProperties aProperties = this.getEntity().getProperties();
    if (aProperties != null) {
      aProperties.export(aJson);
    }

    // Reuses a model-properties object if the properties export already made one, so its entries
    // are kept and the four generated full names are added beside them; the cast below expects
    // that value to be a JSONObject.
    if (!aJson.has("model-properties")) {
      aJson.put("model-properties", new JSONObject());
    }

    JSONObject aJSONModelProperties = (JSONObject) aJson.get("model-properties");

    DataTypeToJSONUtil.setString(aJSONModelProperties, "domain-name", this.getDomainFullName());
    DataTypeToJSONUtil.setString(aJSONModelProperties, "service-name", this.getServiceFullName());
    DataTypeToJSONUtil.setString(aJSONModelProperties, "controller-name", this.getControllerFullName());
    DataTypeToJSONUtil.setString(aJSONModelProperties, "definition-name", this.getDefinitionFullName());

    Collection<WrapperField> aFields = this.getFields().values();

    if (aFields != null) {
      JSONArray aJSONFields = new JSONArray();

      for (WrapperField aField : aFields) {
        // Template fields are left out, as in getEligibleFields, and the array follows the map's
        // ascending name order.
        if (!aField.getField().isFieldTemplate()) {
          JSONObject aJSONField = new JSONObject();
          aField.export(aJSONField);

          aJSONFields.put(aJSONField);
        }
      }

      // The fields key is set even when every field is a template, giving an empty array.
      aJson.put("fields", aJSONFields);
    }
  }
}
