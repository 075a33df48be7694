/*
 * Stand-in for the maker's Velocity library (not served by any registry): only the members that
 * the generator calls, handing on to Velocity 2.
 */
package com.taldevia.velocity;

import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * Renders class-path templates whose names are relative to the package of a given class. A
 * reference that a template names and the context does not hold fails the rendering.
 */
public abstract class TemplateGenerator {

	private VelocityEngine engine;

	protected void start() throws Exception {
		this.engine = new VelocityEngine();
		this.engine.setProperty(RuntimeConstants.RESOURCE_LOADERS, "classpath");
		this.engine.setProperty("resource.loader.classpath.class", ClasspathResourceLoader.class.getName());
		this.engine.setProperty(RuntimeConstants.RUNTIME_REFERENCES_STRICT, true);
		this.engine.init();
	}

	protected String generateContent(final Class<?> aClass, final String aTemplateName, final String anEncoding,
			final Map<String, Object> aContext) throws Exception {
		final StringWriter aWriter = new StringWriter();
		this.engine.getTemplate(getTemplatePath(aClass, aTemplateName), anEncoding)
				.merge(new VelocityContext(aContext), aWriter);
		return aWriter.toString();
	}

	protected boolean isTemplateExists(final Class<?> aClass, final String aTemplateName) {
		return this.engine.resourceExists(getTemplatePath(aClass, aTemplateName));
	}

	private static String getTemplatePath(final Class<?> aClass, final String aTemplateName) {
		return aClass.getPackageName().replace('.', '/') + '/' + aTemplateName;
	}
}
