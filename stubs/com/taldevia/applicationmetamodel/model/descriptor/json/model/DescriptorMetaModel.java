/*
 * Stand-in for the maker's meta-model library (not served by any registry): a meta-model read
 * from a JSON object.
 */
package com.taldevia.applicationmetamodel.model.descriptor.json.model;

import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;

import org.json.JSONObject;

public class DescriptorMetaModel implements IDescriptorMetaModel {

	private final JSONObject descriptor;

	public DescriptorMetaModel(final JSONObject aDescriptor) {
		this.descriptor = aDescriptor;
	}

	@Override
	public String getName() {
		return this.descriptor.getString("name");
	}

	@Override
	public void export(final JSONObject aJson) {
		for (final String aKey : this.descriptor.keySet()) {
			aJson.put(aKey, this.descriptor.get(aKey));
		}
	}
}
