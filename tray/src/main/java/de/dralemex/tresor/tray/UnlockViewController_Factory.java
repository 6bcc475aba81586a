/*
 * Builds UnlockViewController instances for dependency injection, pulling the executor, drive
 * holder, resource bundle and settings provider from their providers on each get call. The static
 * create method wraps the four providers. newUnlockViewController skips the providers and
 * constructs a controller from values already at hand.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.SettingsProvider;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class UnlockViewController_Factory implements Factory<UnlockViewController> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<DriveHolder> driveProvider;

  private final Provider<ResourceBundle> stringsProvider;

  /**
   * Provides the SettingsProvider itself; the controller calls get on it once, in its constructor,
   * to obtain its Settings.
   */
  private final Provider<SettingsProvider> settingsProvider;

  public UnlockViewController_Factory(
      Provider<ExecutorService> executorServiceProvider, 
      Provider<DriveHolder> driveProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<SettingsProvider> settingsProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.driveProvider = driveProvider;
    this.stringsProvider = stringsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UnlockViewController get() {  
    // Each call builds a new controller with freshly fetched dependencies.
    return new UnlockViewController(executorServiceProvider.get(), driveProvider.get(), stringsProvider.get(), settingsProvider.get());
  }

  public static UnlockViewController_Factory create(
      Provider<ExecutorService> executorServiceProvider, 
      Provider<DriveHolder> driveProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<SettingsProvider> settingsProvider) {  
    return new UnlockViewController_Factory(executorServiceProvider, driveProvider, stringsProvider, settingsProvider);
  }

  public static UnlockViewController newUnlockViewController(ExecutorService executorService, DriveHolder drive, ResourceBundle strings, SettingsProvider settingsProvider) {  
    return new UnlockViewController(executorService, drive, strings, settingsProvider);
  }
}
