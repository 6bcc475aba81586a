package de.dralemex.tresor.commons;

import com.google.common.base.MoreObjects;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class Settings {

    private static final String DEFAULT_DRIVE_LETTER = "T";
    private static final String DEFAULT_INSTALLATION_ID = null;
    private static final String DEFAULT_URL_OBFUSCATOR = null;
    public static final Integer DEFAULT_AUTO_LOCK_DURATION = 60;

    private final StringProperty driveLetter;
    private final StringProperty installationId;
    private final StringProperty urlObfuscator;
    private final IntegerProperty autoLockDuration;

    /**
     * Package-private, so instances can only be created from within this package.
     */
    Settings() {
        this.driveLetter = new SimpleStringProperty(DEFAULT_DRIVE_LETTER);
        this.installationId = new SimpleStringProperty(DEFAULT_INSTALLATION_ID);
        this.urlObfuscator = new SimpleStringProperty(DEFAULT_URL_OBFUSCATOR);
        this.autoLockDuration = new SimpleIntegerProperty(DEFAULT_AUTO_LOCK_DURATION);
    }

    public StringProperty driveLetterProperty() {
        return driveLetter;
    }

    public String getDriveLetter() {
        return driveLetter.get();
    }

    public void setDriveLetter(String driveLetter) {
        this.driveLetter.set(driveLetter);
    }

    public StringProperty installationIdProperty() {
        return installationId;
    }

    public String getInstallationId() {
        return installationId.get();
    }

    public void setInstallationId(String installationId) {
        this.installationId.set(installationId);
    }

    public StringProperty urlObfuscatorProperty() {
        return urlObfuscator;
    }

    public String getUrlObfuscator() {
        return urlObfuscator.get();
    }

    public void setUrlObfuscator(String urlObfuscator) {
        this.urlObfuscator.set(urlObfuscator);
    }

    public IntegerProperty autoLockDurationProperty() {
        return autoLockDuration;
    }

    public Integer getAutoLockDuration() {
        return autoLockDuration.get();
    }

    /**
     * The Integer is unboxed when it is passed to IntegerProperty.set(int), so null throws
     * NullPointerException. Listeners on autoLockDurationProperty() are notified only when the
     * value actually changes.
     */
    public void setAutoLockDuration(Integer autoLockDuration) {
        this.autoLockDuration.set(autoLockDuration);
    }

    @Override
    public String toString() {
        // Passes the property objects rather than their values, so each entry shows the property's
        // own toString text.
        return MoreObjects.toStringHelper(this)
                .add("driveLetter", driveLetter)
                .add("installationId", installationId)
                .add("urlObfuscator", urlObfuscator)
                .add("autoLockDuration", autoLockDuration)
                .toString();
    }
}
