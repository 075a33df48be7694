/*
 * Stand-in for the maker's meta-model library (not served by any registry): the source that a
 * meta-model is read from.
 */
package com.taldevia.applicationmetamodel.model.descriptor.model;

import org.json.JSONObject;

public interface IDescriptorMetaModel {

	String getName();

	/**
	 * Writes the whole descriptor into the given object.
	 */
	void export(JSONObject aJson);
}
