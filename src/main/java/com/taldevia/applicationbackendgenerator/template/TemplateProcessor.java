/*
 * Renders generator templates into source text for a whole model, a single entity or a single
 * field. A lazily created singleton starts the inherited template engine once, in its constructor.
 * Each convert method then builds a fresh context map under keys such as "model", "entity",
 * "field" and "imports", and renders the template path supplied by the wrapper object through
 * processTemplate with UTF-8. It then collapses runs of blank lines, prints the text to standard
 * output and returns it. Most methods also print the target's full name before rendering, so the
 * console shows which output follows.
 */
package com.taldevia.applicationbackendgenerator.template;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationbackendgenerator.wrapper.field.enums.WrapperFieldEnum;
import com.taldevia.applicationbackendgenerator.wrapper.model.WrapperModel;
import com.taldevia.util.string.StringUtil;
import com.taldevia.velocity.TemplateGenerator;

import java.util.HashMap;

/**
 * Extends TemplateGenerator, whose start, generateContent and isTemplateExists are the only engine
 * calls made here; all other logic is context building and post-processing.
 */
public class TemplateProcessor extends TemplateGenerator {

	/**
	 * Holds the one shared processor; it stays null until the first successful getInstance call.
	 */
	private static TemplateProcessor INSTANCE = null;

	/**
	 * Private so instances come only from getInstance. start() must run before any render, which
	 * is why it sits in the constructor. If it throws, the exception leaves getInstance with
	 * INSTANCE still null, so a later call tries construction again.
	 */
	private TemplateProcessor() throws Exception {
		start();
	}

	/**
	 * Builds the processor on the first call and returns that same object on every later call, so
	 * the engine is started once per process.
	 */
	public static TemplateProcessor getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new TemplateProcessor();
		}
		return INSTANCE;
	}

	/**
	 * Single rendering path for every convert method. It forwards this object's class, the
	 * template path, a fixed "UTF-8" encoding and the context to the inherited generateContent,
	 * and returns the rendered text unchanged.
	 */
	private String processTemplate(String aTemplateName, HashMap<String, Object> aContext) throws Exception {
		return generateContent(getClass(), aTemplateName, "UTF-8", aContext);
	}

	/**
	 * Renders the backend model definition; templates see the model as "model" and the alias
	 * helper as "imports". The other model-level methods below repeat these exact steps and differ
	 * only in which name and template-path getters they call on the model.
	 */
	public String convertBackendModelDefinition(WrapperModel aModel) throws Exception {

		// A new Imports is built per call and filled from Aliases.CLASS_NAMES first and
		// Aliases.ALIASES second, the same order used in every method that builds one.
		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		// Logs the target's full name before rendering, so in console output each printed content
		// block follows the name it belongs to.
		System.out.println(aModel.getBackendModelDefinitionFullName());

		// A fresh map per call means nothing put in one render's context leaks into the next; only
		// the engine itself is shared.
		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		// The model decides which template file is used, so switching a template means changing
		// the model's path getter, not this method.
		String aContent = processTemplate(aModel.getBackendModelDefinitionTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		// The text printed here is the cleaned version, identical to what is returned.
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as convertBackendModelDefinition, using the frontend model definition's full name
	 * and template path.
	 */
	public String convertFrontendModelDefinition(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendModelDefinitionFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendModelDefinitionTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the model's backend config name and template path.
	 */
	public String convertModelBackendConfig(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendConfigFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendConfigTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the model's frontend config name and template path.
	 */
	public String convertModelFrontendConfig(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendConfigFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendConfigTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the model's backend application name and template path.
	 */
	public String convertModelBackendApplication(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendApplicationFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendApplicationTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend custom application name and template path.
	 */
	public String convertModelBackendCustomApplication(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendCustomApplicationFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendCustomApplicationTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the frontend application name and template path.
	 */
	public String convertModelFrontendApplication(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendApplicationFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendApplicationTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the frontend custom application name and template path.
	 */
	public String convertModelFrontendCustomApplication(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendCustomApplicationFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendCustomApplicationTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend security config name and template path.
	 */
	public String convertModelBackendSecurityConfig(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendSecurityConfigFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendSecurityConfigTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend token authentication provider name and template path.
	 */
	public String convertModelBackendTokenAuthenticationProvider(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendTokenAuthenticationProviderFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendTokenAuthenticationProviderTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the frontend Wicket config name and template path.
	 */
	public String convertModelFrontendWicketConfig(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendWicketConfigFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendWicketConfigTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the frontend label provider name and template path.
	 */
	public String convertModelFrontendLabelProvider(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendLabelProviderFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendLabelProviderTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the frontend data manager name and template path.
	 */
	public String convertModelFrontendDataManager(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getFrontendDataManagerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getFrontendDataManagerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend user service name and template path.
	 */
	public String convertModelBackendUserService(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendUserServiceFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendUserServiceTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend connection manager name and template path.
	 */
	public String convertModelBackendConnectionManager(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendConnectionManagerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendConnectionManagerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend user management controller name and template path.
	 */
	public String convertModelBackendUserManagementController(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendUserManagementControllerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendUserManagementControllerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend language facade controller name and template path.
	 */
	public String convertModelBackendLanguageFacadeController(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendLanguageFacadeControllerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendLanguageFacadeControllerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps, using the backend event controller name and template path.
	 */
	public String convertModelBackendEventController(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendEventControllerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendEventControllerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Renders a template whose path the caller passes in rather than one taken from the model. The
	 * context holds only "model", with no "imports" entry, so a template that needs the alias
	 * helper has to be rendered through another method. aTemplateName is used only for the console
	 * log line.
	 */
	public String convertProjectTemplate(WrapperModel aModel, String aTemplateName, String aTemplatePath) throws Exception {

		System.out.println(aTemplateName);

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		String aContent = processTemplate(aTemplatePath, aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as the other model-level methods, using the backend REST client name and template
	 * path.
	 */
	public String convertModelBackendRestClient(WrapperModel aModel) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aModel.getBackendRestClientFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", aModel);
		aContext.put("imports", anImports);
		String aContent = processTemplate(aModel.getBackendRestClientTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Entity-level rendering: the template is chosen by the entity, and the context carries the
	 * entity plus its owning model.
	 */
	public String convertEntityDomain(WrapperEntity anEntity) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(anEntity.getDomainFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		// The owning model is added under "model" so entity templates can read model-wide settings
		// alongside "entity", using the same key as the model-level templates.
		aContext.put("model", anEntity.getModel());
		aContext.put("entity", anEntity);
		aContext.put("imports", anImports);
		String aContent = processTemplate(anEntity.getDomainTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as convertEntityDomain, using the entity's frontend domain name and template
	 * path.
	 */
	public String convertFrontendEntityDomain(WrapperEntity anEntity) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(anEntity.getFrontendDomainFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", anEntity.getModel());
		aContext.put("entity", anEntity);
		aContext.put("imports", anImports);
		String aContent = processTemplate(anEntity.getFrontendDomainTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as convertEntityDomain, using the entity's service name and template path.
	 */
	public String convertEntityService(WrapperEntity anEntity) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(anEntity.getServiceFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", anEntity.getModel());
		aContext.put("entity", anEntity);
		aContext.put("imports", anImports);

		String aContent = processTemplate(anEntity.getServiceTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as convertEntityDomain, using the entity's controller name and template path.
	 */
	public String convertEntityController(WrapperEntity anEntity) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(anEntity.getControllerFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("model", anEntity.getModel());
		aContext.put("entity", anEntity);
		aContext.put("imports", anImports);

		String aContent = processTemplate(anEntity.getControllerTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Renders the standalone domain type for an enum field. The context holds only "field" and
	 * "imports"; there is no "model" or "entity" key, so the template can reach other data only
	 * through the field object.
	 */
	public String convertFieldEnumDomain(WrapperFieldEnum aField) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		System.out.println(aField.getDomainFullName());

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("field", aField);
		aContext.put("imports", anImports);

		String aContent = processTemplate(aField.getDomainTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Picks the first template that exists from the field's ordered candidate list and renders
	 * only that one. For example, with candidates [A, B] where only B exists, A is skipped and B's
	 * output is returned. No full name is printed before rendering here.
	 */
	public String convertFieldDeclaration(WrapperField aField) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("field", aField);
		aContext.put("imports", anImports);

		// A null array would throw NullPointerException at the loop; an empty array skips the loop
		// and reaches the exception below.
		String[] aTemplatePathList = aField.getDeclarationTemplatePath();
		for (String aTemplatePath : aTemplatePathList) {
			// Checking existence first lets a missing candidate be skipped so the next one is
			// tried; the order of the array is therefore the order of preference.
			if (isTemplateExists(getClass(), aTemplatePath)) {
				String aContent = processTemplate(aTemplatePath, aContext);
				// remove multiple blank lines
				aContent = StringUtil.removeMultipleBlankLines(aContent);
				System.out.println(aContent);
				// Returns right after the first match, so later candidates are never rendered even
				// if they exist.
				return aContent;
			}
		}

		// Reached only when no candidate exists; the message embeds the field's string form to
		// identify which field failed.
		throw new Exception("No declaration template found for field(" + aField + ")");
	}

	/**
	 * Renders one field's accessor code from a single template path, with no existence check and
	 * no fallback, so a missing template fails inside the render call. Unlike the model and entity
	 * methods, it prints no name beforehand.
	 */
	public String convertFieldGetterSetter(WrapperField aField) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("field", aField);
		aContext.put("imports", anImports);

		String aContent = processTemplate(aField.getGetterSetterTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

	/**
	 * Same steps as convertFieldGetterSetter, but the template path comes from the field's
	 * frontend getter/setter path.
	 */
	public String convertFrontendFieldGetterSetter(WrapperField aField) throws Exception {

		Imports anImports = new Imports();
		anImports.fillAliases(Aliases.CLASS_NAMES);
		anImports.fillAliases(Aliases.ALIASES);

		HashMap<String, Object> aContext = new HashMap<>();
		aContext.put("field", aField);
		aContext.put("imports", anImports);

		String aContent = processTemplate(aField.getFrontendGetterSetterTemplatePath(), aContext);
		// remove multiple blank lines
		aContent = StringUtil.removeMultipleBlankLines(aContent);
		System.out.println(aContent);

		return aContent;
	}

}
