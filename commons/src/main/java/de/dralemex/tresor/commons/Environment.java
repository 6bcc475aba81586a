/*
 * Reads twelve mandatory -D system properties once, at construction, and keeps them as raw
 * strings; a missing one stops construction with IllegalStateException. Getters for paths, ports
 * and the updates URL parse the stored string on every call, so a malformed value only surfaces as
 * IllegalArgumentException when it is read. selfCheck() forces those six parses up front and turns
 * such a failure into false. Path values may start with "~/" for the user home, or with a
 * SMARTDRIVE: prefix that is resolved through SmartdriveSettings.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps -D system properties.
 */
@Singleton
public class Environment {

    private static final Logger LOG = LoggerFactory.getLogger(Environment.class);
    /**
     * Read once, at class load; parsePath needs it only for values starting with "~/".
     */
    private static final String USER_HOME = System.getProperty("user.home");
    private static final String SMARTDRIVE_PREFIX = "SMARTDRIVE:";

    /**
     * The storage path, as given at startup.
     */
    private final String storagePath;
    /**
     * The name of the masterkey file.
     */
    private final String masterkeyFileName;
    /**
     * The preferred drive letter, as provided by the environment.
     */
    private final String preferredDriveLetter;
    /**
     * The pepper.
     */
    private final String pepper;
    /**
     * The port number for the local server, as given at startup.
     */
    private final String port;
    /**
     * The context root under which the server will listen as given at startup.
     */
    private final String contextRoot;
    /**
     * The name of the autostart entry in HKCU\Software\Microsoft\Windows\CurrentVersion\Run.
     */
    private final String autostartRegKey;
    /**
     * The data of the autostart entry.
     */
    private final String autostartRegValue;
    /**
     * The path to the settings file.
     */
    private final String settingsPath;
    /**
     * The url to look for updates, as given at startup.
     */
    private final String updatesUrl;
    /**
     * Path where updates are cached, as configured at startup
     */
    private final String updatesCachePath;
    /**
     * The port for IPC, as given at startup.
     */
    private final String ipcPort;


    @Inject
    public Environment() {
        storagePath = getMandatoryProperty("tresor.storagePath");
        masterkeyFileName = getMandatoryProperty("tresor.masterkeyFileName");
        preferredDriveLetter = getMandatoryProperty("tresor.preferredDriveLetter");
        pepper = getMandatoryProperty("tresor.pepper");
        port = getMandatoryProperty("tresor.port");
        contextRoot = getMandatoryProperty("tresor.contextRoot");
        autostartRegKey = getMandatoryProperty("tresor.autostartRegKey");
        autostartRegValue = getMandatoryProperty("tresor.autostartRegValue");
        settingsPath = getMandatoryProperty("tresor.settingsPath");
        updatesUrl = getMandatoryProperty("tresor.updatesUrl");
        updatesCachePath = getMandatoryProperty("tresor.updatesCachePath");
        ipcPort = getMandatoryProperty("tresor.ipcPort");
    }

    /**
     * Re-encodes the value by taking its bytes in the platform default charset and decoding them
     * as UTF-8. Where the default charset is already UTF-8, the string comes back unchanged.
     */
    private static String getMandatoryProperty(String key) {
        final String value = System.getProperty(key);
        if (value == null) {
            LOG.error("Missing VM argument -D{}", key);
            throw new IllegalStateException("Missing VM argument -D" + key);
        }
        byte[] rawBytes = value.getBytes(Charset.defaultCharset());
        return new String(rawBytes, StandardCharsets.UTF_8);
    }

    /**
     * NumberFormatException is wrapped so that a failure in any getter reaches callers as a plain
     * IllegalArgumentException carrying the original cause.
     */
    private static int parseInt(String property) throws IllegalArgumentException {
        try {
            return Integer.parseInt(property);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Three forms are accepted. "~/docs" becomes Paths.get(user.home, "docs"). "SMARTDRIVE:data"
     * becomes Paths.get with the drive letter returned by SmartdriveSettings.parse() and "data".
     * Anything else goes to Paths.get unchanged. Only the SMARTDRIVE form reads settings, and an
     * IOException there is rethrown as IllegalArgumentException. Paths.get's own
     * InvalidPathException is also an IllegalArgumentException.
     */
    private static Path parsePath(String property) throws IllegalArgumentException {
        try {
            if (property.startsWith("~/")) {
                return Paths.get(Objects.requireNonNull(USER_HOME), property.substring(2));
            } else if (property.startsWith(SMARTDRIVE_PREFIX)) {
                return Paths.get(SmartdriveSettings.parse().getDriveLetter(), property.substring(SMARTDRIVE_PREFIX.length()));
            } else {
                return Paths.get(property);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("IO exception reading smartdrive settings while parsing path " + property, e);
        }
    }

    private static URL parseUrl(String property) throws IllegalArgumentException {
        try {
            return new URL(property);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Check if all environment variables can be parsed.
     * @return true, if the environment can be parsed successfully.
     */
    public boolean selfCheck() {
        // Each getter here parses its raw value, and the checks are chained with &&, so the first
        // parse that throws ends the check. Paths.get and the URL constructor never return null,
        // and the ints are boxed, so the result depends on whether some parse throws.
        try {
            return Objects.nonNull(getStoragePath())
                    && Objects.nonNull(getPort())
                    && Objects.nonNull(getSettingsPath())
                    && Objects.nonNull(getUpdatesUrl())
                    && Objects.nonNull(getUpdatesCachePath())
                    && Objects.nonNull(getIpcPort());
        } catch (IllegalArgumentException e) {
            LOG.error("Environment variables can not be parsed.", e);
            return false;
        }
    }

    // getter methods

    public Path getStoragePath() {
        // Parsed afresh on every call; a SMARTDRIVE: value re-reads the smartdrive settings each
        // time.
        return parsePath(storagePath);
    }

    public String getMasterkeyFilename() {
        return masterkeyFileName;
    }

    public String getPreferredDriveLetter() {
        return preferredDriveLetter;
    }

    /**
     * Returns a new array on each call; characters outside US-ASCII are encoded as the charset's
     * replacement byte.
     */
    public byte[] getPepper() {
        return pepper.getBytes(StandardCharsets.US_ASCII);
    }

    public int getPort() {
        // Non-numeric text such as "80a" throws IllegalArgumentException; the range of the number
        // is not checked here.
        return parseInt(port);
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public String getAutostartRegKey() {
        return autostartRegKey;
    }

    public String getAutostartRegValue() {
        return autostartRegValue;
    }

    public Path getSettingsPath() {
        return parsePath(settingsPath);
    }

    public URL getUpdatesUrl() {
        return parseUrl(updatesUrl);
    }

    public Path getUpdatesCachePath() {
        return parsePath(updatesCachePath);
    }

    public int getIpcPort() {
        return parseInt(ipcPort);
    }

    @Override
    public String toString() {
        // Prints the raw, unparsed strings as given at startup; preferredDriveLetter is not
        // included.
        return MoreObjects.toStringHelper(this)
                .add("storagePath", storagePath)
                .add("masterkeyFileName", masterkeyFileName)
                .add("pepper", pepper)
                .add("port", port)
                .add("contextRoot", contextRoot)
                .add("autostartRegKey", autostartRegKey)
                .add("autostartRegValue", autostartRegValue)
                .add("settingsPath", settingsPath)
                .add("updatesUrl", updatesUrl)
                .add("updatesCachePath", updatesCachePath)
                .add("ipcPort", ipcPort)
                .toString();
    }
}
