/*
 * Loads the application's Settings lazily from a JSON file whose path comes from the Environment,
 * keeps the result in an AtomicReference, and writes a given Settings back as pretty-printed UTF-8
 * JSON. The first get either parses the file or, if the file is absent or unreadable, builds
 * default Settings; later calls return the cached object. The Gson instance turns JavaFX string
 * and integer properties into plain JSON values. save writes only the object passed to it and
 * leaves the cached reference unchanged.
 */
package de.dralemex.tresor.commons;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class SettingsProvider {

	private static final Logger LOG = LoggerFactory.getLogger(SettingsProvider.class);
	private final Path settingsPath;
	/**
	 * Holds null until the first get, then the Settings object that every later get returns.
	 */
	private final AtomicReference<Settings> settings;
	private final Gson gson;

	@Inject
	public SettingsProvider(Environment env) {
		this.settingsPath = env.getSettingsPath();
		this.settings = new AtomicReference<>(null);
		// Type hierarchy adapters also match subclasses such as SimpleStringProperty, so property
		// fields of any concrete type are stored as bare JSON strings and numbers.
		this.gson = new GsonBuilder().setPrettyPrinting()
				.registerTypeHierarchyAdapter(StringProperty.class, new StringPropertyAdapter())
				.registerTypeHierarchyAdapter(IntegerProperty.class, new IntegerPropertyAdapter())
				.registerTypeAdapter(Settings.class, new SettingsInstanceCreator())
				.create();
	}

	/**
	 * This provider can be used safely and concurrently.
	 */
	public Settings get() {
		// updateAndGet may apply loadIfNull more than once when threads race, so the file can be
		// read several times, but only one result is stored and returned.
		return settings.updateAndGet(this::loadIfNull);
	}

	private Settings loadIfNull(Settings settings) {
		if (settings != null) {
			return settings;
		}
		// A missing file is the normal first-run case and yields defaults without logging an
		// error.
		if (Files.exists(settingsPath)) {
			return load();
		} else {
			return new Settings();
		}
	}

	private Settings load() {
		LOG.debug("Loading settings from {}.", settingsPath);
		try (InputStream in = Files.newInputStream(settingsPath, StandardOpenOption.READ);
			 Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			// Gson returns null when the reader is already at end of input, as with an empty file,
			// and requireNonNull turns that into an exception handled below.
			return Objects.requireNonNull(gson.fromJson(reader, Settings.class),
					"JSON object must not be null. Reached EOF. Malformed settings file?");
		} catch (IOException | JsonParseException | NullPointerException exception) {
			// Any read or parse failure falls back to defaults, and the broken file stays on disk
			// until the next save overwrites it.
			LOG.error("Loading settings from failed. Using default settings.", exception);
			return new Settings();
		}
	}

	public void save(Settings settings) {
		try {
			Files.createDirectories(settingsPath.getParent());
			// TRUNCATE_EXISTING matters: without it, a shorter JSON text would leave the tail of
			// the older, longer file behind.
			try (OutputStream out = Files.newOutputStream(settingsPath, StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
				 Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
				gson.toJson(settings, writer);
				LOG.info("Settings saved to " + settingsPath);
			}
		} catch (IOException exception) {
			// Unlike load, save does not swallow errors; the caller receives them as unchecked
			// exceptions.
			throw new UncheckedIOException(exception);
		}
	}

	private static class SettingsInstanceCreator implements InstanceCreator<Settings> {

		@Override
		public Settings createInstance(Type type) {
			return new Settings();
		}
	}

	/**
	 * Writes the property's current string, so a property holding null becomes JSON null.
	 */
	private static class StringPropertyAdapter extends TypeAdapter<StringProperty> {

		@Override
		public void write(JsonWriter out, StringProperty value) throws IOException {
			out.value(value.get());
		}

		@Override
		public StringProperty read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				// The null token must be consumed so the reader stays positioned for the next
				// field.
				in.nextNull();
				return new SimpleStringProperty(null);
			} else {
				return new SimpleStringProperty(in.nextString());
			}
		}
	}

	private static class IntegerPropertyAdapter extends TypeAdapter<IntegerProperty> {

		@Override
		public void write(JsonWriter out, IntegerProperty value) throws IOException {
			out.value(value.get());
		}

		@Override
		public IntegerProperty read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				// A JSON null becomes an integer property holding 0.
				return new SimpleIntegerProperty();
			} else {
				return new SimpleIntegerProperty(in.nextInt());
			}
		}
	}
}
