/*
 * Stand-in for the maker's annotation library (not served by any registry): the class-path scan,
 * handing on to ClassGraph.
 */
package com.taldevia.annotation.util;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

public final class AnnotationUtil {

	private AnnotationUtil() {
	}

	/**
	 * The classes of the given packages (and their sub-packages) that carry the annotation, which
	 * must be kept at run time.
	 */
	public static Collection<AnnotedType> getAnnotedTypeList(final String[] aPackages,
			final Class<? extends Annotation> anAnnotationType) {
		final List<AnnotedType> anAnnotedTypeList = new ArrayList<>();
		try (ScanResult aScanResult = new ClassGraph().enableAnnotationInfo().acceptPackages(aPackages).scan()) {
			for (final ClassInfo aClassInfo : aScanResult.getClassesWithAnnotation(anAnnotationType)) {
				anAnnotedTypeList.add(new AnnotedType(aClassInfo.getName(),
						aClassInfo.loadClass().getAnnotation(anAnnotationType)));
			}
		}
		return anAnnotedTypeList;
	}
}
