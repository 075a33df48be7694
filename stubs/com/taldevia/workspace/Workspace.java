/*
 * Stand-in for the maker's workspace library (not served by any registry): the company values,
 * read from workspace.properties at the class-path root.
 */
package com.taldevia.workspace;

import com.taldevia.util.file.FileUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

public final class Workspace {

	private static Workspace INSTANCE = null;

	private final Properties properties = new Properties();

	private Workspace() throws IOException {
		this.properties.load(new StringReader(
				FileUtil.getContent(Workspace.class.getClassLoader().getResourceAsStream("workspace.properties"))));
	}

	public static synchronized Workspace getInstance() throws IOException {
		if (INSTANCE == null) {
			INSTANCE = new Workspace();
		}
		return INSTANCE;
	}

	public String getCOMPANY__ADDRESS() {
		return this.properties.getProperty("company.address");
	}

	public String getCOMPANY__CITY() {
		return this.properties.getProperty("company.city");
	}

	public String getCOMPANY__COUNTRY() {
		return this.properties.getProperty("company.country");
	}

	public String getCOMPANY__EMAIL() {
		return this.properties.getProperty("company.email");
	}

	public String getCOMPANY__NAME() {
		return this.properties.getProperty("company.name");
	}

	public String getCOMPANY__POSTALCODE() {
		return this.properties.getProperty("company.postalcode");
	}

	public String getCOMPANY__SIREN() {
		return this.properties.getProperty("company.siren");
	}

	public String getCOMPANY__URL() {
		return this.properties.getProperty("company.url");
	}
}
