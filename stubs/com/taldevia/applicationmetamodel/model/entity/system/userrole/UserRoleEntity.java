/*
 * Stand-in for the maker's meta-model library (not served by any registry): the standard
 * fields of the system entity.
 */
package com.taldevia.applicationmetamodel.model.entity.system.userrole;

public final class UserRoleEntity {

	public static final String[] FIELDS = { "id", "user", "role" };

	private UserRoleEntity() {
	}
}
