/*
 * Derives a typed field's Java getter name once, at construction: the prefix is "is" for a BOOLEAN
 * data type and "get" for any other type, followed by the field's class field name.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.typed;

import com.taldevia.datatype.DataType;

public class JavaGetter {

	private final WrapperFieldTyped field;

	private final String prefix;
	private final String method;

	public JavaGetter(WrapperFieldTyped aField) throws Exception {
		this.field = aField;

		if(this.field.getField().getDataType() == DataType.BOOLEAN) {
			this.prefix = "is";
		} else {
			this.prefix = "get";
		}

		// e.g. a BOOLEAN field whose class field name is Active yields isActive.
		this.method = new StringBuilder(this.prefix).append(this.field.getClassFieldName()).toString();
	}

	public String getPrefix() {
		return this.prefix;
	}

	public String getMethod() {
		return this.method;
	}
}
