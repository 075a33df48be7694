/*
 * Each test runs SourceGenerator into a fresh temporary folder and then checks what landed on
 * disk: the file lists, JSON and properties contents, the classes compiled from the output, or the
 * exception thrown. The helpers turn a tree into sorted relative paths and parse files, so the
 * assertions compare plain lists, maps and strings. Most tests call generateProject with the
 * example resource, which writes under taskmanagement/backend and taskmanagement/frontend. The
 * label test instead builds a SourceGenerator on an inline model with its own two folders.
 */
package com.taldevia.applicationbackendgenerator.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.model.WrapperModel;
import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationui.annotation.view.AnnotationGeneratedCustomView;
import com.taldevia.applicationui.annotation.view.AnnotationGeneratedView;
import com.taldevia.applicationui.annotation.view.AnnotationView;
import com.taldevia.applicationworkflow.Workflow;
import com.taldevia.util.file.FileUtil;

import java.io.FileNotFoundException;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the generator as its start does, on the shipped example or on a small model, into a
 * temporary folder.
 */
class SourceGeneratorTest {

	/**
	 * example() loads this resource through the system class loader, and the first test expects
	 * meta_model.json to equal that content.
	 */
	private static final String EXAMPLE = "taskmanagement_metamodel.json";

	/**
	 * JUnit gives each test method a new empty folder, so no test sees files that another test
	 * generated.
	 */
	@TempDir
	Path directory;

	/**
	 * The path exists only after a generateProject call has run in the same test.
	 */
	private Path backend() {
		return this.directory.resolve("taskmanagement/backend");
	}

	private Path frontend() {
		return this.directory.resolve("taskmanagement/frontend");
	}

	private static JSONObject example() throws Exception {
		return new JSONObject(FileUtil.getContent(ClassLoader.getSystemResourceAsStream(EXAMPLE)));
	}

	private static JSONObject read(final Path aFile) throws Exception {
		return new JSONObject(Files.readString(aFile));
	}

	/**
	 * Files.readString decodes the file as UTF-8 before Properties parses it. Properties.load on
	 * an InputStream would read ISO-8859-1 instead. Backslash escapes in the file still apply.
	 */
	private static Properties properties(final Path aFile) throws Exception {
		final Properties aProperties = new Properties();
		aProperties.load(new StringReader(Files.readString(aFile)));
		return aProperties;
	}

	/**
	 * Keeps only regular files, as paths relative to the tree, and sorts them so that the checks
	 * do not depend on walk order. Try-with-resources closes the stream that Files.walk opens.
	 */
	private static List<String> files(final Path aTree) throws Exception {
		try (Stream<Path> aFiles = Files.walk(aTree)) {
			return aFiles.filter(Files::isRegularFile).map(aFile -> aTree.relativize(aFile).toString())
					.sorted().collect(Collectors.toList());
		}
	}

	@Test
	void generatingWritesBothTreesWithWhatTheModelHolds() throws Exception {
		SourceGenerator.generateProject(this.directory.toString(), EXAMPLE);

		final String aBackendJava = "src/main/java/org/example/taskmanagement/backend/";
		final String aFrontendJava = "src/main/java/org/example/taskmanagement/frontend/";
		final List<String> aBackendFiles = files(backend());
		final List<String> aFrontendFiles = files(frontend());
		// Each of these paths must appear in both trees; the assertion message names the path that
		// is missing.
		for (final String aShared : new String[] { ".classpath", "empty.gitignore", ".settings/.jsdtscope",
				".settings/org.eclipse.wst.validation.prefs", "src/log4j.properties", ".project", "pom.xml",
				"assembly/bin/start.sh", "assembly/bin/start.bat", "assembly/conf/application.properties",
				"script/install_taskmanagement.sh", "src/assembly/descriptor.xml",
				"src/main/resources/application.properties" }) {
			assertTrue(aBackendFiles.contains(aShared), aShared);
			assertTrue(aFrontendFiles.contains(aShared), aShared);
		}
		// Each example entity gets a domain, service and controller class in the backend, but only
		// a domain class in the frontend.
		for (final String anEntity : new String[] { "Language", "User", "Project", "Task", "Note" }) {
			assertTrue(aBackendFiles.contains(aBackendJava + "domain/" + anEntity + "Entity.java"));
			assertTrue(aBackendFiles.contains(aBackendJava + "service/" + anEntity + "Service.java"));
			assertTrue(aBackendFiles.contains(aBackendJava + "controller/" + anEntity + "Controller.java"));
			assertTrue(aFrontendFiles.contains(aFrontendJava + "domain/" + anEntity + "Entity.java"));
		}
		// "status" lists its values, "unit" takes TimeUnit as its source
		assertEquals(List.of(aBackendJava + "domain/TaskEntity_Status.java"), aBackendFiles.stream()
				.filter(aFile -> aFile.contains("Entity_")).collect(Collectors.toList()));
		// Exact counts catch any extra or missing output. Adding a template or an entity to the
		// example changes these numbers.
		assertEquals(54, aBackendFiles.size());
		assertEquals(37, aFrontendFiles.size());
		assertTrue(aBackendFiles.contains("src/main/resources/logging.properties"));
		assertTrue(aFrontendFiles.contains(aFrontendJava + "label_fr.properties"));

		final Path aResources = backend().resolve("src/main/resources");
		// toMap compares nested content, not key order, so meta_model.json must hold the example
		// unchanged.
		assertEquals(example().toMap(),
				read(aResources.resolve("meta_model.json")).toMap());
		final JSONObject aModel = read(aResources.resolve("model.json"));
		assertEquals("org.example.taskmanagement", aModel.getString("package"));
		assertEquals(8080, aModel.getInt("backend-port"));
		final JSONArray anEntities = aModel.getJSONArray("entities");
		// In name order the example's entities are language, note, project, task and user, as
		// WrapperModelTest also relies on, so task sits at index 3.
		assertEquals("language", anEntities.getJSONObject(0).getString("name"));
		assertEquals("org.example.taskmanagement.backend.domain.TaskEntity",
				anEntities.getJSONObject(3).getJSONObject("model-properties").getString("domain-name"));
		// The workflow key has the form model.entity.field, and the states are compared as an
		// ordered list.
		assertEquals(List.of("OPEN", "STARTED", "DONE"), read(aResources.resolve("workflow.json"))
				.getJSONObject("taskmanagement.task.status").getJSONArray("states").toList());
	}

	@Test
	void generatingAgainKeepsTheEditedFilesAndRewritesTheOthers() throws Exception {
		// The first run creates every file. Overwriting them with a marker then shows which files
		// the second run replaces.
		SourceGenerator.generateProject(this.directory.toString(), EXAMPLE);
		final String aPackage = "src/main/java/org/example/taskmanagement/";
		// The second run must leave these alone: the custom application classes, and the .project
		// and pom.xml of each tree.
		final Path[] aKept = { backend().resolve(aPackage + "backend/TaskmanagementBackendCustomApplication.java"),
				frontend().resolve(aPackage + "frontend/TaskmanagementFrontendCustomApplication.java"),
				backend().resolve(".project"), backend().resolve("pom.xml"), frontend().resolve(".project"),
				frontend().resolve("pom.xml") };
		// These must be regenerated. The check only asks that the content is no longer the marker,
		// not what it becomes.
		final Path[] aRewritten = { backend().resolve(aPackage + "backend/TaskmanagementBackendApplication.java"),
				backend().resolve(aPackage + "backend/domain/TaskEntity.java"), backend().resolve(".classpath"),
				frontend().resolve("src/main/resources/views.properties") };
		for (final Path aFile : aKept) {
			Files.writeString(aFile, "edited");
		}
		for (final Path aFile : aRewritten) {
			Files.writeString(aFile, "edited");
		}

		SourceGenerator.generateProject(this.directory.toString(), EXAMPLE);

		for (final Path aFile : aKept) {
			assertEquals("edited", Files.readString(aFile), aFile.toString());
		}
		for (final Path aFile : aRewritten) {
			assertFalse(Files.readString(aFile).equals("edited"), aFile.toString());
		}
	}

	@Test
	void generatedTreesCompileWithTheJdkAlone() throws Exception {
		SourceGenerator.generateProject(this.directory.toString(), EXAMPLE);
		// The wrapper model is built from the same example, so the generated class names are
		// looked up rather than written out by hand.
		final WrapperEntity aTask = new WrapperModel(new MetaModel(new DescriptorMetaModel(example())))
				.getEntities().get("task");

		for (final Path aTree : new Path[] { backend(), frontend() }) {
			final Path aClasses = Files.createDirectories(aTree.resolve("target/classes"));
			// The list holds every .java file under src/main/java, each resolved back to a full
			// path for javac.
			final List<String> anArguments = files(aTree.resolve("src/main/java")).stream()
					.filter(aFile -> aFile.endsWith(".java"))
					.map(aFile -> aTree.resolve("src/main/java").resolve(aFile).toString())
					.collect(Collectors.toList());
			// The -d option must come before the source files, hence the insert at index 0.
			anArguments.addAll(0, List.of("-d", aClasses.toString()));
			// Null streams send javac's output to the standard streams. run returns 0 only when
			// every file compiles.
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
					anArguments.toArray(new String[0])), aTree.toString());
		}

		// A null parent means the loader sees only the bootstrap classes and the compiled backend
		// classes, and nothing from the test's own class path.
		try (URLClassLoader aLoader = new URLClassLoader(
				new URL[] { backend().resolve("target/classes").toUri().toURL() }, null)) {
			final Class<?> aDefinition = aLoader.loadClass(aTask.getDefinitionFullName());
			// Static fields are read with a null target: the title field's constant holds "title",
			// and the domain class names table T_TASK.
			assertEquals("title", aDefinition.getField("FIELD_TITLE").get(null));
			assertEquals("T_TASK", aLoader.loadClass(aTask.getDomainFullName()).getField("TABLE").get(null));
		}
	}

	@Test
	void labelsHoldEveryLanguageAndLaterSourcesWin() throws Exception {
		// the model "company" with an entity "name" gives the key of the company's name
		final JSONObject aMetaModel = new JSONObject(Map.of("name", "company", "package", "org.example.company",
				"version", "1", "backend-port", 1, "frontend-port", 2, "entities", new JSONArray().put(new JSONObject(
						"{ name: name, display-properties: { label: 'Entity label' }, fields: [ { order: 1,"
								+ " name: id, type: TYPED, data-type: LONG, primary: true }, { order: 2, name: state,"
								+ " type: ENUM, values: [ { name: ON, label: 'On label' } ] } ] }"))));
		// The constructor itself writes the label files; the loop below reads them without any
		// further call.
		final SourceGenerator aGenerator = new SourceGenerator(new MetaModel(new DescriptorMetaModel(aMetaModel)),
				this.directory.resolve("backend").toString(), this.directory.resolve("frontend").toString());
		// The label files sit among the frontend's Java sources, in the package
		// org.example.company.frontend.
		final Path aLabels = this.directory.resolve("frontend/src/main/java/org/example/company/frontend");

		// Each LanguageCode has its own file, named from its lower-cased constant, and every file
		// must hold the same entries.
		for (final LanguageCode aCode : LanguageCode.values()) {
			final Properties aProperties = properties(aLabels.resolve("label_" + aCode.name().toLowerCase() + ".properties"));
			// The inline model defines no city, yet company.city must be present in every
			// language.
			assertEquals("Springfield", aProperties.getProperty("company.city"));
			assertEquals("Entity label", aProperties.getProperty("company.name"));
			// a field without properties is labelled by its name
			assertEquals("state", aProperties.getProperty("company.name.state"));
			// An enum value is keyed model.entity.field.VALUE and takes the value's own label.
			assertEquals("On label", aProperties.getProperty("company.name.state.ON"));
		}

		// This second call passes a Workflow whose labels map company.name to another text for
		// every language. The later source must replace the entity label, and only the English
		// file is checked.
		aGenerator.generateLabel(aGenerator.getModel(), new Workflow(aGenerator.getModel().getModel()) {
			@Override
			public Map<String, String> generateLabel(final LanguageCode aCode) {
				return Map.of("company.name", "Workflow label");
			}
		});
		assertEquals("Workflow label", properties(aLabels.resolve("label_en.properties")).getProperty("company.name"));
	}

	/**
	 * The generator finds these classes by their annotations. Only their names end up in
	 * views.properties, so their bodies stay empty.
	 */
	@AnnotationView(identifier = "home")
	public static class HomeView {
	}

	@AnnotationGeneratedView(identifier = "home")
	public static class GeneratedHomeView {
	}

	@AnnotationGeneratedCustomView(identifier = "home")
	public static class CustomHomeView {
	}

	@AnnotationView(identifier = "list")
	public static class ListView {
	}

	@AnnotationGeneratedView(identifier = "list")
	public static class GeneratedListView {
	}

	@AnnotationView(identifier = "about")
	public static class AboutView {
	}

	@Test
	void viewsMapEachIdentifierToTheStrongestView() throws Exception {
		SourceGenerator.generateProject(this.directory.toString(), EXAMPLE);

		final Properties aViews = properties(frontend().resolve("src/main/resources/views.properties"));
		// home has all three kinds and resolves to the custom generated view; list has the
		// generated and the plain kind and resolves to the generated one; about has only a plain
		// view. Properties is a Map, so any extra identifier would fail the equality.
		assertEquals(Map.of("home", CustomHomeView.class.getName(), "list", GeneratedListView.class.getName(),
				"about", AboutView.class.getName()), aViews);
	}

	@Test
	void aSharedFileThatCannotBeWrittenNamesSourceAndTarget() throws Exception {
		// A directory placed where the generator writes a file makes that write fail.
		Files.createDirectories(backend().resolve(".settings/.jsdtscope"));

		final Exception anException = assertThrows(Exception.class,
				() -> SourceGenerator.generateProject(this.directory.toString(), EXAMPLE));
		// The message joins the template resource path and the target with "-->", and the
		// FileNotFoundException stays as the cause.
		assertEquals("project/shared/.settings/.jsdtscope-->" + backend().resolve(".settings/.jsdtscope"),
				anException.getMessage());
		assertInstanceOf(FileNotFoundException.class, anException.getCause());
	}
}
