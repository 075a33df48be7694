/*
 * Stand-in for the maker's data type library (not served by any registry): the data types that a
 * typed field may have.
 */
package com.taldevia.datatype;

import java.util.Date;

public enum DataType {

	STRING(String.class, Category.TEXT),
	INTEGER(Integer.class, Category.NUMBER),
	LONG(Long.class, Category.NUMBER),
	DOUBLE(Double.class, Category.NUMBER),
	BOOLEAN(Boolean.class, Category.BOOLEAN),
	DATE(Date.class, Category.DATE);

	public enum Category {
		TEXT, NUMBER, BOOLEAN, DATE
	}

	private final Class<?> javaClass;
	private final Category category;

	DataType(final Class<?> aJavaClass, final Category aCategory) {
		this.javaClass = aJavaClass;
		this.category = aCategory;
	}

	public Class<?> getJavaClass() {
		return this.javaClass;
	}

	public Category getCategory() {
		return this.category;
	}

	/**
	 * The generated trees bind no XML, so none of these types needs an adapter.
	 */
	public Class<?> getXmlAdapterClass() {
		return null;
	}
}
