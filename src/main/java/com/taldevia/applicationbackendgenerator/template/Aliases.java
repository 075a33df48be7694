package com.taldevia.applicationbackendgenerator.template;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The short names that the templates hand to Imports.
 */
public final class Aliases {

	/**
	 * The classes known by their simple name.
	 */
	public static final Map<String, String> CLASS_NAMES = new TreeMap<>();

	/**
	 * Other short names for classes: the nested ones, whose simple name is not their own.
	 */
	public static final Map<String, String> ALIASES = Map.of("BodyHandlers",
			"java.net.http.HttpResponse.BodyHandlers");

	static {
		for (final Class<?> aClass : new Class<?>[] { ArrayList.class, ConcurrentHashMap.class, HttpClient.class,
				HttpRequest.class, InputStream.class, InputStreamReader.class, LinkedHashMap.class, List.class,
				LogManager.class, Logger.class, Map.class, Properties.class, StandardCharsets.class,
				URI.class, UUID.class }) {
			CLASS_NAMES.put(aClass.getSimpleName(), aClass.getName());
		}
	}

	private Aliases() {
	}
}
