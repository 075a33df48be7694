/*
 * Stand-in for the maker's meta-model library (not served by any registry): the version and
 * the ports of a model, read from and written to its top level.
 */
package com.taldevia.applicationmetamodel.model;

import com.taldevia.datatype.util.json.DataTypeToJSONUtil;

import org.json.JSONObject;

public class MetaModelProperties {

	private final String version;
	private final int backendPort;
	private final int frontendPort;

	public MetaModelProperties(final JSONObject aModel) {
		this.version = aModel.getString("version");
		this.backendPort = aModel.getInt("backend-port");
		this.frontendPort = aModel.getInt("frontend-port");
	}

	public String getVersion() {
		return this.version;
	}

	public int getBackendPort() {
		return this.backendPort;
	}

	public int getFrontendPort() {
		return this.frontendPort;
	}

	public void export(final JSONObject aJson) {
		DataTypeToJSONUtil.setString(aJson, "version", this.version);
		DataTypeToJSONUtil.setInteger(aJson, "backend-port", this.backendPort);
		DataTypeToJSONUtil.setInteger(aJson, "frontend-port", this.frontendPort);
	}
}
