/*
 * Builds DriveHolder instances from six injected providers. get() resolves the environment,
 * settings, auto-lock, timer and server holder when it is called, so each call asks every one of
 * those providers again. The Alert provider is handed through unresolved, so DriveHolder can
 * obtain error dialogs later, on demand. create() and newDriveHolder() offer the same construction
 * as static entry points.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import java.util.concurrent.ScheduledExecutorService;

import javafx.scene.control.Alert;

import javax.inject.Provider;

public final class DriveHolder_Factory implements Factory<DriveHolder> {
  private final Provider<Environment> envProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<AutoLock> autoLockProvider;

  private final Provider<ScheduledExecutorService> timerProvider;

  private final Provider<ServerHolder> serverHolderProvider;

  private final Provider<Alert> errorMessageProvider;

  public DriveHolder_Factory(
      Provider<Environment> envProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<AutoLock> autoLockProvider,
      Provider<ScheduledExecutorService> timerProvider,
      Provider<ServerHolder> serverHolderProvider,
      Provider<Alert> errorMessageProvider) {
    this.envProvider = envProvider;
    this.settingsProvider = settingsProvider;
    this.autoLockProvider = autoLockProvider;
    this.timerProvider = timerProvider;
    this.serverHolderProvider = serverHolderProvider;
    this.errorMessageProvider = errorMessageProvider;
  }

  @Override
  public DriveHolder get() {
    // errorMessageProvider is passed as the Provider itself, not through get(), so no Alert is
    // created when the holder is built.
    return new DriveHolder(
        envProvider.get(),
        settingsProvider.get(),
        autoLockProvider.get(),
        timerProvider.get(),
        serverHolderProvider.get(),
        errorMessageProvider);
  }

  public static DriveHolder_Factory create(
      Provider<Environment> envProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<AutoLock> autoLockProvider,
      Provider<ScheduledExecutorService> timerProvider,
      Provider<ServerHolder> serverHolderProvider,
      Provider<Alert> errorMessageProvider) {
    return new DriveHolder_Factory(
        envProvider,
        settingsProvider,
        autoLockProvider,
        timerProvider,
        serverHolderProvider,
        errorMessageProvider);
  }

  /**
   * autoLock is typed Object and cast to AutoLock here, so an argument of any other type fails
   * with ClassCastException before DriveHolder is constructed.
   */
  public static DriveHolder newDriveHolder(
      Environment env,
      SettingsProvider settingsProvider,
      Object autoLock,
      ScheduledExecutorService timer,
      ServerHolder serverHolder,
      Provider<Alert> errorMessageProvider) {
    return new DriveHolder(
        env, settingsProvider, (AutoLock) autoLock, timer, serverHolder, errorMessageProvider);
  }
}
