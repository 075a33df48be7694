/*
 * Stand-in for the maker's UI library (not served by any registry): marks a generated view by its identifier.
 */
package com.taldevia.applicationui.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AnnotationGeneratedView {

	String identifier();
}
