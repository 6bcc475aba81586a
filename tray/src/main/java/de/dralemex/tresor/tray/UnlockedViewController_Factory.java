/*
 * Builds UnlockedViewController instances for dependency injection, fetching the executor, drive
 * holder, resource bundle and settings provider from their providers each time get is called.
 * create wraps the four providers into a factory. newUnlockedViewController constructs a
 * controller directly from values already resolved, giving outside code access to the
 * package-private constructor.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.SettingsProvider;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class UnlockedViewController_Factory implements Factory<UnlockedViewController> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<DriveHolder> driveProvider;

  private final Provider<ResourceBundle> stringsProvider;

  /**
   * Holds the provider of the SettingsProvider rather than of Settings; the controller resolves
   * Settings once, in its constructor.
   */
  private final Provider<SettingsProvider> settingsProvider;

  public UnlockedViewController_Factory(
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
  public UnlockedViewController get() {  
    // Each call fetches all four dependencies anew and returns a new controller.
    return new UnlockedViewController(executorServiceProvider.get(), driveProvider.get(), stringsProvider.get(), settingsProvider.get());
  }

  public static UnlockedViewController_Factory create(
      Provider<ExecutorService> executorServiceProvider, 
      Provider<DriveHolder> driveProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<SettingsProvider> settingsProvider) {  
    return new UnlockedViewController_Factory(executorServiceProvider, driveProvider, stringsProvider, settingsProvider);
  }

  public static UnlockedViewController newUnlockedViewController(ExecutorService executorService, DriveHolder drive, ResourceBundle strings, SettingsProvider settingsProvider) {  
    return new UnlockedViewController(executorService, drive, strings, settingsProvider);
  }
}
