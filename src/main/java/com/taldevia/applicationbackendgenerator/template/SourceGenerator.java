/*
 * Generates a backend project and a frontend project from an application meta-model by writing
 * JSON resources, Java sources, build and launch files, per-language label files and shared IDE
 * settings into two directories. The constructor wraps the MetaModel in a WrapperModel and at once
 * runs generateModel, so building an instance does all the writing. generateModel writes
 * model-level files, then calls generateProject, generateEntities and generateLabel in that order.
 * Most files are written on every run, but the two custom application classes, .project and
 * pom.xml are written only when absent, so hand edits to them survive regeneration. The static
 * generateProject overloads and main load the meta-model JSON and place the output under
 * <directory>/<model name>/backend and /frontend.
 */
package com.taldevia.applicationbackendgenerator.template;

import com.taldevia.annotation.util.AnnotationUtil;
import com.taldevia.annotation.util.AnnotedType;
import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationbackendgenerator.wrapper.field.enums.WrapperFieldEnum;
import com.taldevia.applicationbackendgenerator.wrapper.model.WrapperModel;
import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationui.annotation.view.AnnotationGeneratedCustomView;
import com.taldevia.applicationui.annotation.view.AnnotationGeneratedView;
import com.taldevia.applicationui.annotation.view.AnnotationView;
import com.taldevia.applicationworkflow.Workflow;
import com.taldevia.util.Util;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.json.JSONUtil;
import com.taldevia.workspace.Workspace;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.LogManager;

import org.json.JSONObject;

/**
 * Holds no state beyond the wrapped model and the two output roots, and does its whole job inside
 * the constructor, so an instance is only useful afterwards through getModel.
 */
public class SourceGenerator {
	/**
	 * Built once from the MetaModel passed to the constructor; generateProject, generateEntities
	 * and generateViewsProperties read it through this field rather than a parameter.
	 */
	private final WrapperModel model;
	/**
	 * Root of the backend project; every backend path is built by appending src/main/java,
	 * src/main/resources, assembly or script segments to it with the platform separator.
	 */
	private final String backenddirectory;
	private final String frontenddirectory;

	/**
	 * Throws whatever any file write or template conversion throws, so a failed constructor may
	 * leave a partly written pair of projects behind.
	 */
	public SourceGenerator(final MetaModel aModel, final String aBackendDirectory, final String aFrontendDirectory)
			throws Exception {
		super();
		this.model = new WrapperModel(aModel);
		this.backenddirectory = aBackendDirectory;
		this.frontenddirectory = aFrontendDirectory;
		// Must run after the three fields are set, because generateModel and the methods it calls
		// read backenddirectory, frontenddirectory and this.model; a subclass overriding
		// generateModel runs before its own fields are initialised.
		this.generateModel(this.model);
	}

	public WrapperModel getModel() {
		return this.model;
	}

	/**
	 * Writes model-level outputs, backend first and then frontend, then hands off to project,
	 * entity and label generation; the Workflow built here is passed on to generateLabel so labels
	 * and workflow.json come from the same instance.
	 */
	protected void generateModel(final WrapperModel aWrapperMetaModel) throws Exception {
		final JSONObject aDescriptorObject = new JSONObject();
		// The descriptor exports itself into an empty JSONObject, which is then pretty-printed by
		// JSONUtil and saved as meta_model.json in the backend resources.
		aWrapperMetaModel.getModel().getDescriptor().export(aDescriptorObject);
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "meta_model.json",
				JSONUtil.formatJSON(aDescriptorObject.toString()));

		// Model
		final JSONObject aModelObject = new JSONObject();
		// The wrapper model exports into its own object; toString(1) already indents by one space
		// before JSONUtil formats the text for model.json.
		aWrapperMetaModel.export(aModelObject);
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "model.json",
				JSONUtil.formatJSON(aModelObject.toString(1)));

		// Workflow
		final Workflow aWorkflow = new Workflow(aWrapperMetaModel.getModel());
		// Built from the underlying MetaModel, not the wrapper; its export is saved as
		// workflow.json and the same object later supplies workflow labels.
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "workflow.json",
				JSONUtil.formatJSON(aWorkflow.export()));

		// Each Java source path is derived from a full class name by turning dots into separators,
		// e.g. a name com.example.App becomes <backend>/src/main/java/com/example/App.java.
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "java" + File.separatorChar
				+ aWrapperMetaModel.getBackendApplicationFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertBackendApplication());

		// The custom application class is generated only when its file is missing, so a developer
		// can edit it and later runs leave it alone, while the plain application class above is
		// rewritten every time.
		if (!FileUtil.exists(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "java" + File.separatorChar
				+ aWrapperMetaModel.getBackendCustomApplicationFullName().replace('.', File.separatorChar) + ".java")) {
			FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
					+ File.separatorChar + "java" + File.separatorChar
					+ aWrapperMetaModel.getBackendCustomApplicationFullName().replace('.', File.separatorChar)
					+ ".java", aWrapperMetaModel.convertBackendCustomApplication());
		}

		// The configuration, security, token provider, model definition, REST client, connection
		// manager, controller and user service classes below are all written unconditionally, so
		// changes made to them by hand are lost on the next run.
		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendConfigFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertBackendConfig());

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "java" + File.separatorChar
				+ aWrapperMetaModel.getBackendSecurityConfigFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertBackendSecurityConfig());

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "java" + File.separatorChar
				+ aWrapperMetaModel.getBackendTokenAuthenticationProviderFullName().replace('.', File.separatorChar)
				+ ".java", aWrapperMetaModel.convertBackendTokenAuthenticationProvider());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendModelDefinitionFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertBackendModelDefinition());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendRestClientFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertBackendRestClient());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendConnectionManagerFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertBackendConnectionManager());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendEventControllerFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertBackendEventController());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendUserManagementControllerFullName().replace('.',
								File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertBackendUserManagementController());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendLanguageFacadeControllerFullName().replace('.',
								File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertBackendLanguageFacadeController());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getBackendUserServiceFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertBackendUserService());

		// From here the same pattern targets the frontend root: model definition, application,
		// custom application, configuration, Wicket configuration, label provider and data manager
		// classes.
		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendModelDefinitionFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertFrontendModelDefinition());

		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendApplicationFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertFrontendApplication());

		// As on the backend side, the frontend custom application class is created once and then
		// preserved.
		if (!FileUtil
				.exists(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
						+ File.separatorChar + "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendCustomApplicationFullName().replace('.', File.separatorChar)
						+ ".java")) {
			FileUtil.setContent(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
					+ File.separatorChar + "java" + File.separatorChar
					+ aWrapperMetaModel.getFrontendCustomApplicationFullName().replace('.', File.separatorChar)
					+ ".java", aWrapperMetaModel.convertFrontendCustomApplication());
		}

		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendConfigFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertFrontendConfig());

		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendWicketConfigFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertFrontendWicketConfig());

		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendLabelProviderFullName().replace('.', File.separatorChar)
						+ ".java",
				aWrapperMetaModel.convertFrontendLabelProvider());

		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aWrapperMetaModel.getFrontendDataManagerFullName().replace('.', File.separatorChar) + ".java",
				aWrapperMetaModel.convertFrontendDataManager());

		// Project scaffolding and entity sources come after the model-level classes, and labels
		// come last because they need the Workflow created above.
		this.generateProject();
		this.generateEntities();
		this.generateLabel(aWrapperMetaModel, aWorkflow);
	}

	/**
	 * Writes one properties file per LanguageCode value; each file starts with the company details
	 * taken from the Workspace singleton, then adds the model's labels and then the workflow's
	 * labels for that language.
	 */
	protected void generateLabel(final WrapperModel aModel, final Workflow aWorkflow) throws Exception {
		for (final LanguageCode aCode : LanguageCode.values()) {
			// A TreeMap keeps keys sorted, so the file content is stable between runs for the same
			// inputs.
			final Map<String, String> aLabelMap = new TreeMap<>();
			aLabelMap.put("company.address", Workspace.getInstance().getCOMPANY__ADDRESS());
			aLabelMap.put("company.city", Workspace.getInstance().getCOMPANY__CITY());
			aLabelMap.put("company.country", Workspace.getInstance().getCOMPANY__COUNTRY());
			aLabelMap.put("company.email", Workspace.getInstance().getCOMPANY__EMAIL());
			aLabelMap.put("company.name", Workspace.getInstance().getCOMPANY__NAME());
			aLabelMap.put("company.postalcode", Workspace.getInstance().getCOMPANY__POSTALCODE());
			aLabelMap.put("company.siren", Workspace.getInstance().getCOMPANY__SIREN());
			aLabelMap.put("company.url", Workspace.getInstance().getCOMPANY__URL());
			// putAll replaces existing keys, so a model label with a company.* key overrides the
			// Workspace value, and a workflow label overrides both.
			final Map<String, String> aModelLabelMap = aModel.generateLabel(aCode);
			// A null or empty map from the model or workflow is skipped, leaving only the earlier
			// entries for that language.
			if (!Util.isEmptyOrNullMap(aModelLabelMap)) {
				aLabelMap.putAll(aModelLabelMap);
			}

			final Map<String, String> aWorkflowLabelMap = aWorkflow.generateLabel(aCode);
			if (!Util.isEmptyOrNullMap(aWorkflowLabelMap)) {
				aLabelMap.putAll(aWorkflowLabelMap);
			}
			// Joins the entries using newline between entries and '=' between key and value,
			// giving the key=value line form of a properties file.
			final String aContent = Util.formatMapAsString(aLabelMap, '\n', '=');

			// The file goes under src/main/java in the frontend package directory, not under
			// resources; for a code named FR the name is label_fr.properties.
			FileUtil.setContent(
					this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
					+ "java" + File.separatorChar + aModel.getModel().getPackageNameFrontend().replace('.', File.separatorChar) + File.separatorChar + "label" + "_" + aCode.name().toLowerCase() + ".properties",
					 aContent);
		}
	}

	/**
	 * Creates the main and test resource directories for both projects, renders the Velocity-style
	 * templates through the TemplateProcessor singleton, writes views.properties and copies fixed
	 * resources from the class path.
	 */
	protected void generateProject() throws Exception {
		FileUtil.createDirectory(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources");
		FileUtil.createDirectory(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "test"
				+ File.separatorChar + "resources");

		FileUtil.createDirectory(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources");
		FileUtil.createDirectory(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "test"
				+ File.separatorChar + "resources");

		// The same backend application.properties template is rendered twice, once into
		// assembly/conf here and once into src/main/resources below, so the two copies start
		// identical.
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "assembly" + File.separatorChar + "conf"
				+ File.separatorChar + "application.properties",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "application.properties",
						"project/backend/src/main/resources/application.properties.vm"));

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "assembly" + File.separatorChar + "bin"
				+ File.separatorChar + "start.bat",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "start.bat",
						"project/backend/assembly/bin/start.bat.vm"));

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "assembly" + File.separatorChar + "bin"
				+ File.separatorChar + "start.sh",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "start.sh",
						"project/backend/assembly/bin/start.sh.vm"));

		// The install script name follows the model name in lower case, e.g. a model named
		// TaskManagement gives script/install_taskmanagement.sh, while the template is looked up
		// under the fixed key install_backend.sh.
		FileUtil.setContent(this.backenddirectory + File.separatorChar + "script" + File.separatorChar + "install_" + this.model.getModel().getName().toLowerCase() + ".sh",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "install_backend.sh",
						"project/backend/script/install.sh.vm"));

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "assembly"
				+ File.separatorChar + "descriptor.xml",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "descriptor.xml",
						"project/backend/src/assembly/descriptor.xml.vm"));

		FileUtil.setContent(this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "application.properties",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "application.properties",
						"project/backend/src/main/resources/application.properties.vm"));

		// .project and pom.xml are written only when missing, so an existing build file with local
		// changes is kept.
		if (!FileUtil.exists(this.backenddirectory + File.separatorChar + ".project")) {
			FileUtil.setContent(this.backenddirectory + File.separatorChar + ".project", TemplateProcessor
					.getInstance().convertProjectTemplate(this.model, ".project", "project/backend/.project.vm"));
		}

		if (!FileUtil.exists(this.backenddirectory + File.separatorChar + "pom.xml")) {
			FileUtil.setContent(this.backenddirectory + File.separatorChar + "pom.xml", TemplateProcessor.getInstance()
					.convertProjectTemplate(this.model, "pom.xml", "project/backend/pom.xml.vm"));
		}

		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "assembly" + File.separatorChar + "bin"
				+ File.separatorChar + "start.bat",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "start.bat",
						"project/frontend/assembly/bin/start.bat.vm"));

		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "assembly" + File.separatorChar + "bin"
				+ File.separatorChar + "start.sh",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "start.sh",
						"project/frontend/assembly/bin/start.sh.vm"));

		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "script" + File.separatorChar + "install_" + this.model.getModel().getName().toLowerCase() + ".sh",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "install_frontend.sh",
						"project/frontend/script/install.sh.vm"));

		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "assembly"
				+ File.separatorChar + "descriptor.xml",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "descriptor.xml",
						"project/frontend/src/assembly/descriptor.xml.vm"));

		// The frontend conf copy uses the frontend resources template, mirroring the backend pair
		// of application.properties files.
		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "assembly" + File.separatorChar + "conf"
				+ File.separatorChar + "application.properties",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "application.properties",
						"project/frontend/src/main/resources/application.properties.vm"));

		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "application.properties",
				TemplateProcessor.getInstance().convertProjectTemplate(this.model, "application.properties",
						"project/frontend/src/main/resources/application.properties.vm"));

		if (!FileUtil.exists(this.frontenddirectory + File.separatorChar + ".project")) {
			FileUtil.setContent(this.frontenddirectory + File.separatorChar + ".project", TemplateProcessor
					.getInstance().convertProjectTemplate(this.model, ".project", "project/frontend/.project.vm"));
		}

		if (!FileUtil.exists(this.frontenddirectory + File.separatorChar + "pom.xml")) {
			FileUtil.setContent(this.frontenddirectory + File.separatorChar + "pom.xml",
					TemplateProcessor.getInstance().convertProjectTemplate(this.model, "pom.xml",
							"project/frontend/pom.xml.vm"));
		}

		// Built from a class-path scan of view annotations, not from the meta-model, so its
		// content depends on the view classes present when the generator runs.
		FileUtil.setContent(this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main"
				+ File.separatorChar + "resources" + File.separatorChar + "views.properties",
				 Util.formatMapAsString(generateViewsProperties(), '\n', '='));

		
		// Each listed resource is copied unchanged into both projects; the names are resolved
		// against project/shared/ relative to the TemplateProcessor class's package, because the
		// path has no leading slash.
		for (final String aSharedResource : new String[] {".classpath", "empty.gitignore", ".settings/.jsdtscope",
				".settings/org.eclipse.core.resources.prefs", ".settings/org.eclipse.jdt.core.prefs",
				".settings/org.eclipse.jdt.ui.prefs", ".settings/org.eclipse.m2e.core.prefs",
				".settings/org.eclipse.wst.common.component",
				".settings/org.eclipse.wst.common.project.facet.core.prefs.xml",
				".settings/org.eclipse.wst.common.project.facet.core.xml",
				".settings/org.eclipse.wst.jsdt.ui.superType.container",
				".settings/org.eclipse.wst.jsdt.ui.superType.name", ".settings/org.eclipse.wst.validation.prefs",
				"src/log4j.properties"}) {
			try
			{
				// The target file is created first so that the output stream opened next can write
				// to it, including the ones inside the .settings and src subfolders.
				FileUtil.createFile(this.backenddirectory + File.separatorChar + aSharedResource);
				FileUtil.copyStream(TemplateProcessor.class.getResourceAsStream("project/shared/" + aSharedResource),
						new FileOutputStream(this.backenddirectory + File.separatorChar + aSharedResource));
			}
			catch (final Exception e)
			{
				// Wraps any failure in a message of the form source-->target with the original
				// exception as cause, so the log shows which resource and which side failed; the
				// frontend copy is not attempted once the backend one fails.
				throw new Exception("project/shared/" + aSharedResource + "-->" + this.backenddirectory + File.separatorChar + aSharedResource,e);
			}
			try
			{
				FileUtil.createFile(this.frontenddirectory + File.separatorChar + aSharedResource);
				FileUtil.copyStream(TemplateProcessor.class.getResourceAsStream("project/shared/" + aSharedResource),
						new FileOutputStream(this.frontenddirectory + File.separatorChar + aSharedResource));
			}
			catch (final Exception e)
			{
				throw new Exception("project/shared/" + aSharedResource + "-->" + this.frontenddirectory + File.separatorChar + aSharedResource,e);
			}
		}

		// Backend-only resources copied the same way, but without wrapping, so a failure here
		// surfaces as the raw exception.
		for (final String aBackendResource : new String[] {"src/main/resources/logging.properties"}) {
			FileUtil.createFile(this.backenddirectory + File.separatorChar + aBackendResource);
			FileUtil.copyStream(TemplateProcessor.class.getResourceAsStream("project/backend/" + aBackendResource),
					new FileOutputStream(this.backenddirectory + File.separatorChar + aBackendResource));
		}

	}

	/**
	 * Maps each view identifier to the class name of the view carrying it, for all three view
	 * annotations found under com.taldevia. The TreeMap gives sorted output.
	 */
	private TreeMap<String, String> generateViewsProperties() throws Exception
	{
		final TreeMap<String, String> aViewMap = new TreeMap<String, String>();
		// Scans the com.taldevia package for types carrying AnnotationView; an empty or null
		// result skips the loop and leaves the map empty for this group.
		final Collection<AnnotedType> anAnnotedViewList = AnnotationUtil.getAnnotedTypeList(new String[]{"com.taldevia"}, AnnotationView.class);
		if (!Util.isEmptyOrNullCollection(anAnnotedViewList))
		{
			for (final AnnotedType anAnnotedView : anAnnotedViewList)
			{
				// Loading the class by name means a type that cannot be loaded throws
				// ClassNotFoundException and aborts the whole generation.
				final Class<?> aViewType = Class.forName(anAnnotedView.getName());
				final AnnotationView anAnnotationView = (AnnotationView) anAnnotedView.getAnnotation();
				aViewMap.put(anAnnotationView.identifier(), aViewType.getName());
			}
		}
		// The three groups fill the same map in order, so for a duplicate identifier a generated
		// view replaces a plain view and a generated custom view replaces both.
		final Collection<AnnotedType> anAnnotedGeneratedViewList = AnnotationUtil.getAnnotedTypeList(new String[]{"com.taldevia"}, AnnotationGeneratedView.class);
		if (!Util.isEmptyOrNullCollection(anAnnotedGeneratedViewList))
		{
			for (final AnnotedType anAnnotedView : anAnnotedGeneratedViewList)
			{
				final Class<?> aViewType = Class.forName(anAnnotedView.getName());
				final AnnotationGeneratedView anAnnotationView = (AnnotationGeneratedView) anAnnotedView.getAnnotation();
				aViewMap.put(anAnnotationView.identifier(), aViewType.getName());
			}
		}
		final Collection<AnnotedType> anAnnotedGeneratedCustomViewList = AnnotationUtil.getAnnotedTypeList(new String[]{"com.taldevia"}, AnnotationGeneratedCustomView.class);
		if (!Util.isEmptyOrNullCollection(anAnnotedGeneratedCustomViewList))
		{
			for (final AnnotedType anAnnotedView : anAnnotedGeneratedCustomViewList)
			{
				final Class<?> aViewType = Class.forName(anAnnotedView.getName());
				final AnnotationGeneratedCustomView anAnnotationView = (AnnotationGeneratedCustomView) anAnnotedView.getAnnotation();
				aViewMap.put(anAnnotationView.identifier(), aViewType.getName());
			}
		}
		return aViewMap;
		
	}

	/**
	 * Iterates the entities in the order of the model's map, writing each entity's sources before
	 * the enum types of its fields.
	 */
	protected void generateEntities() throws Exception {
		for (final WrapperEntity anEntity : this.model.getEntities().values()) {
			this.generateEntity(anEntity);
			for (final WrapperField aField : anEntity.getFields().values()) {
				// The cast relies on isFieldEnum being true only for fields wrapped as
				// WrapperFieldEnum; any other wrapper would fail here with ClassCastException.
				if (aField.getField().isFieldEnum()) {
					this.generateFieldEnum((WrapperFieldEnum) aField);
				}
			}
		}
	}

	/**
	 * Writes one frontend domain class and three backend classes for the entity: domain, service
	 * and controller, each at the path derived from its full class name.
	 */
	protected void generateEntity(final WrapperEntity anEntity) throws Exception {
		FileUtil.setContent(
				this.frontenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
				+ "java" + File.separatorChar
				+ anEntity.getFrontendDomainFullName().replace('.', File.separatorChar)
				+ ".java",
				anEntity.convertFrontendDomain());

		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ anEntity.getDomainFullName().replace('.', File.separatorChar) + ".java",
				anEntity.convertDomain());
		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ anEntity.getServiceFullName().replace('.', File.separatorChar) + ".java",
				anEntity.convertService());
		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ anEntity.getControllerFullName().replace('.', File.separatorChar) + ".java",
				anEntity.convertController());
	}

	/**
	 * An enum type is generated only when the field has no source; enum fields with a non-null
	 * source produce no file.
	 */
	protected void generateFieldEnum(final WrapperFieldEnum aField) throws Exception {
		if(aField.getField().getSource()==null)
		{
		FileUtil.setContent(
				this.backenddirectory + File.separatorChar + "src" + File.separatorChar + "main" + File.separatorChar
						+ "java" + File.separatorChar
						+ aField.getDomainFullName().replace('.', File.separatorChar) + ".java",
				aField.convertDomain());
		}
	}

	/**
	 * Derives both output roots from the descriptor name, e.g. directory /out and name tasks give
	 * /out/tasks/backend and /out/tasks/frontend, then builds the MetaModel and runs the
	 * generator.
	 */
	public static void generateProject(final String aDirectory, final JSONObject aMetaModel) throws Exception {
		final IDescriptorMetaModel aModelDescriptor = new DescriptorMetaModel(aMetaModel);

		final String anApplicationId = aModelDescriptor.getName();
		final String aBackendDirectory = aDirectory + File.separatorChar + anApplicationId + File.separatorChar
				+ "backend";
		final String aFrontendDirectory = aDirectory + File.separatorChar + anApplicationId + File.separatorChar
				+ "frontend";

		// Logging is configured from a logging.properties resource found through this class's
		// loader before any generation work starts.
		LogManager.getLogManager()
				.readConfiguration(SourceGenerator.class.getClassLoader().getResourceAsStream("logging.properties"));

		// Modele d'application
		final MetaModel aModel = new MetaModel(aModelDescriptor);

		// Génération du code source
		new SourceGenerator(aModel, aBackendDirectory, aFrontendDirectory);

		// Affichage du résultat de la génération
		System.out.println(aModel);
	}

	/**
	 * Treats the identifier as a system class-path resource name, reads its whole content and
	 * parses it as JSON before delegating to the other overload.
	 */
	public static void generateProject(final String aDirectory, final String aMetaModelId) throws Exception {
		final JSONObject aMetaModel = new JSONObject(
				FileUtil.getContent(ClassLoader.getSystemClassLoader().getResourceAsStream(aMetaModelId)));
		SourceGenerator.generateProject(aDirectory, aMetaModel);
	}

	/**
	 * Arguments are positional: the first is the output root and the second the meta-model
	 * resource name; any further arguments are ignored.
	 */
	public static void main(final String[] args) throws Exception {

		// The output root and the meta-model's class-path resource name come from the arguments,
		// falling back to these two values when they are absent.
		SourceGenerator.generateProject(args.length > 0 ? args[0] : "C:\\neptuneo\\dev\\generated",
				args.length > 1 ? args[1] : "taskmanagement_metamodel.json");

	}
}
