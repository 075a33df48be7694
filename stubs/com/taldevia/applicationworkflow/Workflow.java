/*
 * Stand-in for the maker's workflow library (not served by any registry): the lifecycle of each
 * entity's enum fields, whose values are the states.
 */
package com.taldevia.applicationworkflow;

import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.entity.MetaModelEntity;
import com.taldevia.applicationmetamodel.model.entity.system.language.LanguageCode;
import com.taldevia.applicationmetamodel.model.field.MetaModelField;
import com.taldevia.applicationmetamodel.model.field.enums.MetaModelFieldEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Workflow {

	private final List<MetaModelFieldEnum> fields = new ArrayList<>();

	public Workflow(final MetaModel aModel) {
		for (final MetaModelEntity anEntity : aModel.getEntities().values()) {
			for (final MetaModelField aField : anEntity.getFields().values()) {
				if (aField.isFieldEnum()) {
					this.fields.add((MetaModelFieldEnum) aField);
				}
			}
		}
	}

	/**
	 * "<field full name>": { "states": [ the values in order ] } for each enum field, as JSON text.
	 */
	public String export() {
		final JSONObject aJson = new JSONObject();
		for (final MetaModelFieldEnum aField : this.fields) {
			aJson.put(aField.getFullName(),
					new JSONObject().put("states", new JSONArray(aField.getValues().keySet())));
		}
		return aJson.toString();
	}

	/**
	 * "<field full name>.<VALUE>" to the value's label, for each state.
	 */
	public Map<String, String> generateLabel(final LanguageCode aCode) {
		final Map<String, String> aLabelMap = new TreeMap<>();
		for (final MetaModelFieldEnum aField : this.fields) {
			for (final Map.Entry<String, String> aValue : aField.getValues().entrySet()) {
				aLabelMap.put(aField.getFullName() + "." + aValue.getKey(), aValue.getValue());
			}
		}
		return aLabelMap;
	}
}
