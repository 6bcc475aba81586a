/*
 * Unlocks a vault and exposes it as a drive, and later locks it again. mount opens an encrypted
 * file system at the environment's storage path with the given password, serves its root through a
 * WebDAV servlet on the shared server, and mounts that servlet under the given drive letter. It
 * then hands unmountGracefully to AutoLock and starts a ten-second check that the storage path
 * still exists. unmount tears these parts down in reverse order and serves both as rollback for a
 * failed mount step and as the lock. mount, unmount, reveal and the storage check are synchronized
 * on the instance.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.Throwables;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.FileSystem;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.Alert;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.cryptomator.cryptofs.CryptoFileSystemProperties;
import org.cryptomator.cryptofs.CryptoFileSystemProvider;
import org.cryptomator.frontend.webdav.ServerLifecycleException;
import org.cryptomator.frontend.webdav.WebDavServer;
import org.cryptomator.frontend.webdav.mount.MountParams;
import org.cryptomator.frontend.webdav.mount.Mounter;
import org.cryptomator.frontend.webdav.servlet.WebDavServletController;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains all components needed to mount and access a vault.
 * <p>
 * It encapsulates the server, filesystem and more.
 */
@Singleton
public class DriveHolder {

	private static final Logger LOG = LoggerFactory.getLogger(DriveHolder.class);
	/**
	 * Host name offered for WebDAV access; it is used only if it resolves to 127.0.0.1.
	 */
	private static final String LOCALHOST_ALIAS = "tresor";

	private final Environment env;
	private final SettingsProvider settingsProvider;
	private final AutoLock autoLock;
	private final ScheduledExecutorService timer;
	private final WebDavServer server;
	private final Provider<Alert> errorMessageProvider;
	/**
	 * Changed only inside Platform.runLater, so listeners see updates on the FX thread, slightly
	 * after mount or unmount returns.
	 */
	private final BooleanProperty mounted;

	/**
	 * These fields hold the parts of one mount and are null while unmounted. unmount clears each
	 * one only after that part stops without error.
	 */
	private FileSystem fs;
	private WebDavServletController servletController;
	private Mounter.Mount mount;
	private String driveLetterUsedDuringMount;
	private ScheduledFuture<?> scheduledStorageLocationCheck; // TODO guard with instance?

	@Inject
	DriveHolder(Environment env, SettingsProvider settingsProvider, AutoLock autoLock, ScheduledExecutorService timer, ServerHolder serverHolder, @Named("storageLocationBecameUnavailable") Provider<Alert> errorMessageProvider) {
		this.env = env;
		this.settingsProvider = settingsProvider;
		this.autoLock = autoLock;
		this.timer = timer;
		// The server is shared and must already be running, which mount asserts.
		this.server = serverHolder.getServer();
		this.errorMessageProvider = errorMessageProvider;
		this.mounted = new SimpleBooleanProperty(false);
	}

	/**
	 * Tries to attach to the filesystem, creates a servlet for webdav access and tries to mount it.
	 * 
	 * @throws DriveException If anything goes wrong. Any partically started components will be stopped.
	 */
	public synchronized void mount(String password, String driveLetter) throws DriveException {
		assert server.isRunning();
		// A live servlet means a mount exists or was not fully torn down, so a second mount is
		// refused before anything is touched.
		if (servletController != null) {
			throw new IllegalStateException("Servlet already running.");
		} else if (!Files.exists(env.getStoragePath())) {
			throw new StoragePathUnavailableException(env.getStoragePath());
		}

		try {
			CryptoFileSystemProperties properties = CryptoFileSystemProperties.withPassphrase(password).withFlags().withPepper(env.getPepper()).withMasterkeyFilename(env.getMasterkeyFilename()).build();
			fs = CryptoFileSystemProvider.newFileSystem(env.getStoragePath(), properties); // fetch filesystem
		} catch (IOException e) {
			// Cleanup stops only the parts created so far; if the cleanup itself throws, that
			// DriveException propagates instead of the one below.
			unmount(true);
			throw new DriveException(e);
		}

		try {
			// The servlet path is a prefix from the settings, a slash, and the context root:
			// prefix abc and root vault give abc/vault.
			servletController = server.createWebDavServlet(fs.getPath("/"), settingsProvider.get().getUrlObfuscator() + "/" + env.getContextRoot()); // create servlet
			servletController.start(); // start servlet
		} catch (ServerLifecycleException e) {
			unmount(true);
			throw new DriveException(e);
		}

		try {
			// getLocalhostAliasOrNull yields null when the alias does not resolve to 127.0.0.1.
			MountParams params = MountParams.create().withWindowsDriveLetter(driveLetter).withWebdavHostname(getLocalhostAliasOrNull()).build(); // create and mount the servlet
			this.mount = servletController.mount(params);
			// Kept so that unmount can test whether the drive path still exists.
			this.driveLetterUsedDuringMount = driveLetter;
			Platform.runLater(() -> mounted.set(true));
		} catch (Mounter.CommandFailedException e) {
			unmount(true);
			throw new DriveException(e);
		}
		// Scheduling happens only after every step has succeeded, so a failed mount leaves no lock
		// timer or storage check behind.
		autoLock.schedule(this::unmountGracefully);
		// An initial delay of 0 runs the first check at once, then every 10 seconds on the shared
		// pool.
		scheduledStorageLocationCheck = timer.scheduleAtFixedRate(this::checkStorageLocation, 0, 10, TimeUnit.SECONDS);
	}

	/**
	 * Runs on a timer thread. When the path is gone, the checks stop, so only one alert shows; it
	 * blocks the FX thread until dismissed, and then a forced unmount follows.
	 */
	private synchronized void checkStorageLocation() {
		LOG.trace("Checking existance of {}", env.getStoragePath());
		// The null check makes a run that was waiting for the lock during unmount do nothing,
		// since unmount cleared the field.
		if (scheduledStorageLocationCheck != null && !Files.exists(env.getStoragePath())) {
			LOG.error("{} became unavailable.", env.getStoragePath());
			// cancel(false) lets this run finish but stops later ones; the field stays set, and
			// unmount cancels it again and clears it.
			scheduledStorageLocationCheck.cancel(false);
			Platform.runLater(() -> {
				// TODO reconnect network mounts automatically/transparently?
				errorMessageProvider.get().showAndWait();
				unmountForcefully();
			});
		}
	}

	private String getLocalhostAliasOrNull() {
		try {
			InetAddress alias = InetAddress.getByName(LOCALHOST_ALIAS);
			if (alias.getHostAddress().equals("127.0.0.1")) {
				LOG.debug("Verified {} as alias for 127.0.0.1", LOCALHOST_ALIAS);
				return LOCALHOST_ALIAS;
			} else {
				LOG.warn("Host {} points to {} instead of 127.0.0.1", LOCALHOST_ALIAS, alias.getHostAddress());
				return null;
			}
		} catch (UnknownHostException e) {
			LOG.warn("Failed for verify {} as alias for 127.0.0.1", LOCALHOST_ALIAS);
			return null;
		}
	}

	public synchronized void unmount(boolean force) throws DriveException {
		DriveException exception = null;

		// Cleared first, so any queued check finds null and does nothing.
		if (scheduledStorageLocationCheck != null) {
			scheduledStorageLocationCheck.cancel(false);
			scheduledStorageLocationCheck = null;
		}

		// unmount drive:
		if (mount != null && Files.exists(Paths.get(driveLetterUsedDuringMount + ":"))) {
			// A forced unmount falls back to the normal one when the mount offers no forced
			// variant.
			Mounter.UnmountOperation unmountOperation = force ? mount.forced().orElse(mount) : mount;
			try {
				unmountOperation.unmount();
				this.mount = null;
				this.driveLetterUsedDuringMount = null;
			} catch (Mounter.CommandFailedException e) {
				// Failures are collected rather than thrown, so the servlet and file system are
				// still stopped; the first failure is thrown and later ones are added as
				// suppressed.
				exception = new DriveException(e);
			}
		}

		// stop webdav servlet:
		if (servletController != null) {
			try {
				servletController.stop();
				// Nulled only on success, so a failed stop leaves the servlet set and later mount
				// calls are refused.
				servletController = null;
			} catch (ServerLifecycleException e) {
				if (exception == null) {
					exception = new DriveException(e);
				} else {
					exception.addSuppressed(e);
				}
			}
		}

		// stop filesystem
		if (fs != null) {
			try {
				fs.close();
				fs = null;
			} catch (IOException e) {
				if (exception == null) {
					exception = new DriveException(e);
				} else {
					exception.addSuppressed(e);
				}
			}
		}

		// mounted becomes false only when every step succeeded; any failure leaves it unchanged.
		if (exception == null) {
			Platform.runLater(() -> mounted.set(false));
		} else {
			throw exception;
		}
	}
	
	/**
	 * Convenient method to lock without throwing an exception
	 */
	private void unmountForcefully() {
		// Runs on the FX thread after the alert is closed; a failure is only logged.
		try {
			LOG.info("Locking vault forcefully...");
			unmount(true);
		} catch (DriveException e) {
			LOG.error("Locking vault failed.", e);
		}
	}
	
	/**
	 * Convenient method to lock without throwing an exception.
	 *
	 * @return A boolean value indicating success. If this method returns <code>false</code>, locking should be retried.
	 */
	private boolean unmountGracefully() {
		// Unlike unmountForcefully, this logs only the root cause's message, not the stack trace.
		try {
			LOG.info("Locking vault gracefully...");
			unmount(false);
			return true;
		} catch (DriveException e) {
			LOG.error("Graceful lock failed: {}", Throwables.getRootCause(e).getMessage());
			return false;
		}
	}

	public synchronized void reveal() throws DriveException {
		// reveal needs a live mount, which is null before mount completes and after a successful
		// drive unmount.
		if (mount != null) {
			try {
				mount.reveal();
				return;
			} catch (Mounter.CommandFailedException e) {
				throw new DriveException(e);
			}
		} else {
			throw new IllegalStateException("Can not reveal drive while unmounted.");
		}
	}

	public ReadOnlyBooleanProperty mounted() {
		// Typed as read-only for callers; writes happen in this class through Platform.runLater.
		return mounted;
	}

	// TODO improve exceptions:
	public static class DriveException extends Exception {
		DriveException(Throwable cause) {
			super(cause);
		}
	}

	public static class StoragePathUnavailableException extends DriveException {
		StoragePathUnavailableException(Path storagePath) {
			// Wraps a NoSuchFileException naming the path, so callers that catch DriveException
			// can read the path through getCause.
			super(new NoSuchFileException(storagePath.toString()));
		}
	}
}
