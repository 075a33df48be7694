/*
 * Each test builds wrappers from an inline shop meta-model and checks what the wrappers derive
 * from it: relations paired in both directions, the exported JSON, the choice of declaration
 * template, unicity groups without the owner, getter names and the user-role field. model() builds
 * a new WrapperModel on every call, so the tests share no state. exportedFields picks an exported
 * entity by its position in the array. Those positions follow entity name order, not the order of
 * the descriptor.
 */
package com.taldevia.applicationbackendgenerator.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.applicationbackendgenerator.wrapper.entity.WrapperEntity;
import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.multiple.WrapperFieldRelationChildMultiple;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.child.single.WrapperFieldRelationChildSingle;
import com.taldevia.applicationbackendgenerator.wrapper.field.relation.parent.WrapperFieldRelationParent;
import com.taldevia.applicationbackendgenerator.wrapper.field.typed.WrapperFieldTyped;
import com.taldevia.applicationbackendgenerator.wrapper.model.WrapperModel;
import com.taldevia.applicationmetamodel.model.MetaModel;
import com.taldevia.applicationmetamodel.model.descriptor.json.model.DescriptorMetaModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The rules that the wrappers give the templates and model.json.
 */
class WrapperModelTest {

	/**
	 * The children come before their parents, so pairing does not rest on the order of the file.
	 */
	private static final String MODEL = "{ name: shop, package: org.example.shop, version: '1', backend-port: 1,"
			+ " frontend-port: 2, entities: ["
			+ " { name: customer, database-properties: { unicity: [ [ owner, code ] ] }, fields: ["
			+ "  { order: 1, name: code, type: TYPED, data-type: STRING, primary: true },"
			+ "  { order: 2, name: owner, type: TYPED, data-type: STRING },"
			+ "  { order: 3, name: orders, type: RELATION, relation-type: CHILD_MULTIPLE, destination: order, parent-field: customer },"
			+ "  { order: 4, name: card, type: RELATION, relation-type: CHILD_SINGLE, destination: card, parent-field: holder } ] },"
			+ " { name: order, database-properties: { unicity: [ [ owner, number, seller ] ] }, fields: ["
			+ "  { order: 1, name: number, type: TYPED, data-type: LONG, primary: true },"
			+ "  { order: 2, name: paid, type: TYPED, data-type: BOOLEAN },"
			+ "  { order: 3, name: state, type: ENUM, values: [ { name: NEW } ] },"
			+ "  { order: 4, name: unit, type: ENUM, source: java.util.concurrent.TimeUnit },"
			+ "  { order: 5, name: customer, type: RELATION, relation-type: PARENT, destination: customer, child-multiple-field: orders },"
			+ "  { order: 6, name: seller, type: RELATION, relation-type: FOREIGN, destination: customer },"
			+ "  { order: 7, name: owner, type: RELATION, relation-type: FOREIGN, destination: customer, template: true } ] },"
			+ " { name: card, fields: ["
			+ "  { order: 1, name: id, type: TYPED, data-type: INTEGER, primary: true },"
			+ "  { order: 2, name: holder, type: RELATION, relation-type: PARENT, destination: customer, child-single-field: card } ] },"
			+ " { name: userRole, fields: [ { order: 1, name: role, type: TYPED, data-type: STRING, primary: true } ] } ] }";

	/**
	 * Parses the same JSON text on every call, so nothing built for one test is reused by another.
	 */
	private static WrapperModel model() throws Exception {
		return new WrapperModel(new MetaModel(new DescriptorMetaModel(new JSONObject(MODEL))));
	}

	/**
	 * Indexes one exported entity's fields by name. If two fields share a name, the later one
	 * wins.
	 */
	private static Map<String, JSONObject> exportedFields(final JSONObject aModel, final int anEntity) {
		final Map<String, JSONObject> aFields = new HashMap<>();
		for (final Object aField : aModel.getJSONArray("entities").getJSONObject(anEntity).getJSONArray("fields")) {
			aFields.put(((JSONObject) aField).getString("name"), (JSONObject) aField);
		}
		return aFields;
	}

	@Test
	void relationsArePairedBothWaysAndExportedWithTheirRules() throws Exception {
		final WrapperModel aModel = model();
		final Map<String, WrapperField> aCustomer = aModel.getEntities().get("customer").getFields();
		final Map<String, WrapperField> anOrder = aModel.getEntities().get("order").getFields();
		final Map<String, WrapperField> aCard = aModel.getEntities().get("card").getFields();
		// assertSame requires the very wrapper stored on the other entity, not an equal copy:
		// orders and customer point at each other, and so do card and holder.
		assertSame(anOrder.get("customer"), ((WrapperFieldRelationChildMultiple) aCustomer.get("orders")).getParentField());
		assertSame(aCustomer.get("orders"), ((WrapperFieldRelationParent) anOrder.get("customer")).getChildMultipleField());
		assertSame(aCard.get("holder"), ((WrapperFieldRelationChildSingle) aCustomer.get("card")).getParentField());
		assertSame(aCustomer.get("card"), ((WrapperFieldRelationParent) aCard.get("holder")).getChildSingleField());

		final JSONObject aJson = new JSONObject();
		// export fills a fresh object; the indexes 0, 1 and 2 below assume the entities come out
		// as card, customer, order.
		aModel.export(aJson);
		// entities in name order: card, customer, order
		final Map<String, JSONObject> aCustomerFields = exportedFields(aJson, 1);
		final Map<String, JSONObject> anOrderFields = exportedFields(aJson, 2);
		assertEquals("customer", aCustomerFields.get("orders").getString("parent-field"));
		assertEquals("CHILD_MULTIPLE", aCustomerFields.get("orders").getString("relation-type"));
		assertEquals("holder", aCustomerFields.get("card").getString("parent-field"));
		assertEquals("orders", anOrderFields.get("customer").getString("child-multiple-field"));
		assertEquals("customer", anOrderFields.get("customer").getString("destination"));
		assertEquals("card", exportedFields(aJson, 0).get("holder").getString("child-single-field"));
		// owner, a foreign relation flagged template, is left out of the export entirely.
		assertFalse(anOrderFields.containsKey("owner"));
		assertTrue(anOrderFields.get("number").getBoolean("primary"));
		// primary is written only when true: number carries it, while paid has no such key at all.
		assertFalse(anOrderFields.get("paid").has("primary"));
		// An enum with listed values gets a generated class named after its entity class plus "_"
		// and the capitalised field, here OrderEntity_State. An enum with a source keeps that
		// class as its source.
		assertEquals("org.example.shop.backend.domain.OrderEntity_State", anOrderFields.get("state").getString("source"));
		assertEquals("java.util.concurrent.TimeUnit", anOrderFields.get("unit").getString("source"));
	}

	@Test
	void declarationFallsBackToTheGenericTemplateAndFailsWithoutAny() throws Exception {
		final WrapperEntity anOrder = model().getEntities().get("order");
		final WrapperField aPaid = anOrder.getFields().get("paid");
		// The first path tried for a typed boolean field is its data-type template, and the
		// rendered declaration uses the boxed java.lang.Boolean.
		assertEquals("field/typed/boolean/Declaration.vm", aPaid.getDeclarationTemplatePath()[0]);
		assertTrue(aPaid.convertDeclaration().contains("private java.lang.Boolean paid;"));

		final WrapperField aNumber = anOrder.getFields().get("number");
		// The override offers a single path that leads to no template, so convertDeclaration has
		// nothing left to try.
		final WrapperField aField = new WrapperFieldTyped(anOrder, ((WrapperFieldTyped) aNumber).getField()) {
			@Override
			public String[] getDeclarationTemplatePath() {
				return new String[] { "field/none/Declaration.vm" };
			}
		};
		final Exception anException = assertThrows(Exception.class, aField::convertDeclaration);
		// The message names the field as model.entity.field.
		assertEquals("No declaration template found for field(shop.order.number)", anException.getMessage());
	}

	@Test
	void unicityDropsTheForeignOwnerOnlyAndGettersUseIsForBooleansOnly() throws Exception {
		final WrapperModel aModel = model();
		// Order's group is owner, number, seller. owner there is a foreign relation and is
		// dropped, which leaves number and seller in their declared order.
		final List<String> anOrderUnicity = aModel.getEntities().get("order").getUnicity().get(0)
				.getUnicityWithoutOwnerField().stream().map(aField -> aField.getField().getName())
				.collect(Collectors.toList());
		assertEquals(List.of("number", "seller"), anOrderUnicity);
		// a typed field named owner stays
		assertEquals(2, aModel.getEntities().get("customer").getUnicity().get(0).getUnicityWithoutOwnerField().size());
		// getUnicity still holds all three names; only getUnicityWithoutOwnerField drops the
		// owner.
		assertEquals(3, aModel.getEntities().get("order").getUnicity().get(0).getUnicity().size());

		final Map<String, WrapperField> anOrder = aModel.getEntities().get("order").getFields();
		// The getter starts with "is" for a boolean field (isPaid) and with "get" for other types
		// (getNumber).
		assertEquals("isPaid", ((WrapperFieldTyped) anOrder.get("paid")).getJavaGetter().getMethod());
		assertEquals("getNumber", ((WrapperFieldTyped) anOrder.get("number")).getJavaGetter().getMethod());
	}

	@Test
	void systemFieldsAreKnownByTheirEntityNameInLowerCamelCase() throws Exception {
		final WrapperModel aModel = model();
		// The role field of the entity named userRole counts as a user-role field; card's id does
		// not.
		assertTrue(aModel.getEntities().get("userRole").getFields().get("role").isUserRoleField());
		assertFalse(aModel.getEntities().get("card").getFields().get("id").isUserRoleField());
	}
}
