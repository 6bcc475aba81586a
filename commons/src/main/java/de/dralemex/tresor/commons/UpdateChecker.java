/*
 * Checks on a schedule for an update description in JSON and passes the parsed Update to the
 * caller's handler. startCheckingForUpdates hands checkForUpdatesInternal to Tasks with
 * Duration.ZERO and a three-hour interval on the injected executor, and sends failures to
 * updateFailed, which only logs them. Each check downloads at most 10240 bytes from the
 * environment's update URL, with the installation id and app version as the query. It stores those
 * bytes in a cache file and reads that cache when the download fails.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.Throwables;
import com.google.common.io.ByteSource;
import com.google.common.io.ByteStreams;
import com.google.common.io.MoreFiles;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;

import javafx.util.Duration;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class UpdateChecker {

	private static final Logger LOG = LoggerFactory.getLogger(UpdateChecker.class);
	/**
	 * 10 * 1024 = 10240 bytes; both the download and the cache read drop anything past this
	 * length.
	 */
	private static final long MAX_DOWNLOAD_SIZE = 10 * 1024;
	private static final Duration UPDATE_CHECK_INTERVAL = Duration.hours(3);

	/**
	 * Lenient parsing accepts JSON that strict mode rejects, and the date format applies to
	 * Update.mandatoryAfter.
	 */
	private final Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd")
			.setLenient()
			.create();

	private final Environment env;
	private final ExecutorService executor;
	private final SettingsProvider settingsProvider;
	/**
	 * May be null; string concatenation then puts the literal text null into the query.
	 */
	private final String appVersion;

	@Inject
	public UpdateChecker(Environment env, SettingsProvider settingsProvider, ExecutorService executor, @Named("app-version") @Nullable String appVersion) {
		this.env = env;
		this.settingsProvider = settingsProvider;
		this.executor = executor;
		this.appVersion = appVersion;
	}

	public void startCheckingForUpdates(Consumer<Update> successHandler) {
		Tasks.create(this::checkForUpdatesInternal)
				.onSuccess(successHandler)
				.onError(this::updateFailed)
				.schedulePeriodically(executor, Duration.ZERO, UPDATE_CHECK_INTERVAL);
	}

	private void updateFailed(Throwable exception) {
		// Only the root cause's message is logged, without a stack trace.
		LOG.warn("Update failed with exception: {}. Retrying on next update attempt.", Throwables.getRootCause(exception).getMessage());
	}

	/**
	 * The cache is overwritten only after a successful download, and a failed write keeps the
	 * download. If both download and cache fail, the IOException reaches updateFailed.
	 */
	private Update checkForUpdatesInternal() throws IOException {
		byte[] buffer;
		try {
			buffer = downloadUpdatesFile();
			try {
				Files.write(env.getUpdatesCachePath(), buffer);
			} catch (IOException exception) {
				LOG.warn("Failed to cache updates file. {}", Throwables.getRootCause(exception).getMessage());
			}
		} catch (IOException exception) {
			LOG.warn("Failed to load updates file. {}", Throwables.getRootCause(exception).getMessage());
			buffer = readCachedUpdatesFile();
		}
		assert buffer != null;

		try (Reader reader = ByteSource.wrap(buffer).asCharSource(StandardCharsets.UTF_8).openStream()) {
			// If the buffer is empty, Gson returns null here instead of throwing.
			return gson.fromJson(reader, Update.class);
		}
	}

	private byte[] downloadUpdatesFile() throws IOException {
		// For installation id abc and version 1.2 this gives id=abc&version=1.2; the URI
		// constructor below quotes characters that are illegal in a query.
		String queryString = "id=" + settingsProvider.get().getInstallationId() + "&version=" + appVersion;
		URL updatesUrl = appendQueryString(env.getUpdatesUrl(), queryString);
		LOG.debug("Fetching updates from {}", updatesUrl);
		// ByteStreams.limit stops reading after MAX_DOWNLOAD_SIZE bytes, so a larger response is
		// cut short rather than failing.
		try (InputStream in = ByteStreams.limit(updatesUrl.openStream(), MAX_DOWNLOAD_SIZE)) {
			return ByteStreams.toByteArray(in);
		}
	}

	private byte[] readCachedUpdatesFile() throws IOException {
		LOG.debug("Reading cached updates info from {}", env.getUpdatesCachePath());
		return MoreFiles.asByteSource(env.getUpdatesCachePath())
				.slice(0, MAX_DOWNLOAD_SIZE).read();
	}

	private URL appendQueryString(URL url, String queryString) {
		try {
			URI uri = url.toURI();
			// Keeps scheme, authority, path and fragment of the configured URL but replaces any
			// query it already had.
			URI newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), queryString, uri.getFragment());
			return newUri.toURL();
		} catch (URISyntaxException | MalformedURLException exception) {
			throw new IllegalArgumentException("Can't build URL from " + url + " and " + queryString, exception);
		}
	}
}
