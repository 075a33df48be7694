/*
 * Stand-in for the maker's annotation library (not served by any registry): a class found by
 * AnnotationUtil, with the annotation it carries.
 */
package com.taldevia.annotation.util;

import java.lang.annotation.Annotation;

public class AnnotedType {

	private final String name;
	private final Annotation annotation;

	public AnnotedType(final String aName, final Annotation anAnnotation) {
		this.name = aName;
		this.annotation = anAnnotation;
	}

	public String getName() {
		return this.name;
	}

	public Annotation getAnnotation() {
		return this.annotation;
	}
}
