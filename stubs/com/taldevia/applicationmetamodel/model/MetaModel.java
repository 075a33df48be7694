/*
 * Stand-in for the maker's meta-model library (not served by any registry): the model of an
 * application, its entities keyed by name in the descriptor's order.
 */
package com.taldevia.applicationmetamodel.model;

import com.taldevia.applicationmetamodel.model.descriptor.model.IDescriptorMetaModel;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetaModel {

	private final IDescriptorMetaModel descriptor;
	private final String packageName;
	private final MetaModelProperties properties;
	private final Map<String, MetaModelEntity> entities = new LinkedHashMap<>();

	public MetaModel(final IDescriptorMetaModel aDescriptor) throws ClassNotFoundException {
		this.descriptor = aDescriptor;
		final JSONObject aJson = new JSONObject();
		aDescriptor.export(aJson);
		this.packageName = aJson.getString("package");
		this.properties = new MetaModelProperties(aJson);
		final JSONArray anEntities = aJson.getJSONArray("entities");
		for (int anIndex = 0; anIndex < anEntities.length(); anIndex++) {
			final MetaModelEntity anEntity = new MetaModelEntity(this, anEntities.getJSONObject(anIndex));
			this.entities.put(anEntity.getName(), anEntity);
		}
	}

	public IDescriptorMetaModel getDescriptor() {
		return this.descriptor;
	}

	public String getName() {
		return this.descriptor.getName();
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getPackageNameBackend() {
		return this.packageName + ".backend";
	}

	public String getPackageNameFrontend() {
		return this.packageName + ".frontend";
	}

	public MetaModelProperties getProperties() {
		return this.properties;
	}

	public Map<String, MetaModelEntity> getEntities() {
		return this.entities;
	}

	/**
	 * What was generated from this model.
	 */
	@Override
	public String toString() {
		return "Generated model " + getName() + " " + this.properties.getVersion() + ": backend "
				+ getPackageNameBackend() + ", frontend " + getPackageNameFrontend() + ", entities "
				+ this.entities.keySet();
	}
}
