/*
 * Supplies SettingsViewController for Dagger from four providers. Each get call reads them once
 * and passes them to the constructor in declaration order, and the constructor then reads the
 * current Settings from the SettingsProvider.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Registry;
import de.dralemex.tresor.commons.SettingsProvider;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class SettingsViewController_Factory implements Factory<SettingsViewController> {
  /**
   * A provider of the SettingsProvider, not of Settings; the controller asks that provider for the
   * Settings object itself.
   */
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<Registry> registryProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  public SettingsViewController_Factory(
      Provider<SettingsProvider> settingsProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Registry> registryProvider,
      Provider<ExecutorService> executorServiceProvider) {
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
    this.registryProvider = registryProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public SettingsViewController get() {
    // Each call makes a fresh controller, so each one loads its own Settings at construction.
    return new SettingsViewController(
        settingsProvider.get(),
        stringsProvider.get(),
        registryProvider.get(),
        executorServiceProvider.get());
  }

  public static SettingsViewController_Factory create(
      Provider<SettingsProvider> settingsProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Registry> registryProvider,
      Provider<ExecutorService> executorServiceProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new SettingsViewController_Factory(
        settingsProvider, stringsProvider, registryProvider, executorServiceProvider);
  }

  /** Proxies {@link SettingsViewController#SettingsViewController(SettingsProvider, ResourceBundle, Registry, ExecutorService)}. */
  public static SettingsViewController newSettingsViewController(
      SettingsProvider settingsProvider,
      ResourceBundle strings,
      Registry registry,
      ExecutorService executorService) {
    // Constructs the controller directly from ready values, without providers.
    return new SettingsViewController(settingsProvider, strings, registry, executorService);
  }
}
