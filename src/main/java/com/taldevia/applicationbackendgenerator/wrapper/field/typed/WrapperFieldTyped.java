/*
 * Wraps a metamodel field that has a data type and derives the generation details from that type.
 * These are the accessor names (through JavaGetter and JavaSetter), the primitive type names and
 * unboxing calls, the database column name and the declaration and getter/setter template paths.
 * export adds the data type and, for primary fields, a primary flag on top of what the base
 * wrapper writes.
 */
package com.taldevia.applicationbackendgenerator.wrapper.field.typed;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationmetamodel.model.field.typed.MetaModelFieldTyped;
import com.taldevia.datatype.DataType;
import com.taldevia.datatype.util.json.DataTypeToJSONUtil;
import com.taldevia.util.Util;

import org.json.JSONObject;

public class WrapperFieldTyped extends WrapperField {

	public WrapperFieldTyped(WrapperEntity aEntity, MetaModelFieldTyped aField) {
		super(aEntity, aField);
	}

	@Override
	public MetaModelFieldTyped getField() {
		return (MetaModelFieldTyped) super.getField();
	}

	public DataType getType() {
		return this.getField().getDataType();
	}

	/**
	 * A new JavaGetter is built on each call, so its name reflects the field's data type at call
	 * time.
	 */
	public JavaGetter getJavaGetter() throws Exception {
		return new JavaGetter(this);
	}

	public JavaSetter getJavaSetter() throws Exception {
		return new JavaSetter(this);
	}

	public boolean hasXmlAdapterClass() {
		if(this.getField().getDataType().getXmlAdapterClass() != null) {
			return true;
		}
		return false;
	}

	/**
	 * These four types are exactly the ones getPrimitiveAccessor and getPrimitiveType map; for any
	 * other type both of those return null.
	 */
	public boolean isPrimitive() {
		return Util.paramContainedEnum(this.getField().getDataType(), new DataType[] { DataType.BOOLEAN, DataType.INTEGER, DataType.DOUBLE, DataType.LONG });
	}

	/**
	 * Gives the unboxing call to append to a boxed value, e.g. INTEGER yields intValue().
	 */
	public String getPrimitiveMethodAccessor() {
		switch (this.getField().getDataType()) {
			case BOOLEAN:
				return "booleanValue()";
			case INTEGER:
				return "intValue()";
			case DOUBLE:
				return "doubleValue()";
			case LONG:
				return "longValue()";
			default:
				return null;
		}
	}

	public String getPrimitiveType() {
		switch (this.getField().getDataType()) {
			case BOOLEAN:
				return "boolean";
			case INTEGER:
				return "int";
			case DOUBLE:
				return "double";
			case LONG:
				return "long";
			default:
				return null;
		}
	}

	public String getDatabaseName() {
		return new StringBuilder("C_").append(this.getField().getName().toUpperCase()).toString();
	}

	/**
	 * The category-specific path comes first and the generic one second, e.g. a category named
	 * TEXT gives field/typed/text/Declaration.vm, then field/typed/Declaration.vm.
	 */
	@Override
	public String[] getDeclarationTemplatePath() {
		return new String[] { new StringBuilder("field/typed/").append(this.getType().getCategory().name().toLowerCase()).append("/Declaration.vm").toString(),
				"field/typed/Declaration.vm" };
	}

	@Override
	public String getGetterSetterTemplatePath() {
		return "field/typed/GetterSetter.vm";
	}

	@Override
	public String getFrontendGetterSetterTemplatePath() {
		return "field/typed/FrontendGetterSetter.vm";
	}

	@Override
	public void export(JSONObject aJson) {
		super.export(aJson);

		DataTypeToJSONUtil.setEnum(aJson, "data-type", this.getField().getDataType());
		// The primary key is written only when true, so a non-primary field omits it rather than
		// exporting false.
		if (this.getField().isFieldTypedPrimary()) {
			DataTypeToJSONUtil.setBoolean(aJson, "primary", true);
		}
	}
}
