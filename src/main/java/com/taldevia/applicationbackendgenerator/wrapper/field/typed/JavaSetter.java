/*
 * Builds the Java setter name once, at construction, by putting "set" before the field's class
 * field name, e.g. Name gives setName.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.typed;

public class JavaSetter {

	private final WrapperFieldTyped field;

	private final String method;

	public JavaSetter(WrapperFieldTyped aField) throws Exception {
		this.field = aField;
		this.method = new StringBuilder("set").append(this.field.getClassFieldName()).toString();
	}

	public String getMethod() {
		return this.method;
	}
}
