/*
 * Stand-in for the maker's file library (not served by any registry): only the members that the
 * generator calls, handing on to java.nio.
 */
package com.taldevia.util.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class FileUtil {

	private FileUtil() {
	}

	/**
	 * Writes the text in UTF-8, creating the missing parent folders.
	 */
	public static void setContent(final String aPath, final String aContent) throws IOException {
		createFile(aPath);
		Files.writeString(Path.of(aPath), aContent, StandardCharsets.UTF_8);
	}

	public static boolean exists(final String aPath) {
		return Files.exists(Path.of(aPath));
	}

	public static void createDirectory(final String aPath) throws IOException {
		Files.createDirectories(Path.of(aPath));
	}

	/**
	 * Creates the file, and its missing parent folders, when it does not exist yet.
	 */
	public static void createFile(final String aPath) throws IOException {
		final Path aFile = Path.of(aPath).toAbsolutePath();
		Files.createDirectories(aFile.getParent());
		if (!Files.exists(aFile)) {
			Files.createFile(aFile);
		}
	}

	/**
	 * Copies the whole input into the output and closes both. A null input (a resource that was
	 * not found) fails.
	 */
	public static void copyStream(final InputStream anInput, final OutputStream anOutput) throws IOException {
		try (anInput; anOutput) {
			checkFound(anInput).transferTo(anOutput);
		}
	}

	/**
	 * Reads the whole input as UTF-8 text and closes it.
	 */
	public static String getContent(final InputStream anInput) throws IOException {
		try (anInput) {
			return new String(checkFound(anInput).readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static InputStream checkFound(final InputStream anInput) throws FileNotFoundException {
		if (anInput == null) {
			throw new FileNotFoundException("resource not found");
		}
		return anInput;
	}
}
