/*
 * Stand-in for the maker's meta-model library (not served by any registry): the standard
 * fields of the system entity.
 */
package com.taldevia.applicationmetamodel.model.entity.system.user;

public final class UserEntity {

	public static final String[] FIELDS = { "id", "login", "password", "email", "language" };

	private UserEntity() {
	}
}
