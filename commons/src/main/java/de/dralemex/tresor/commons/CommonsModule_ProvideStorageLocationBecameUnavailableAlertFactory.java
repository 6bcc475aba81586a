/*
 * Supplies the storage-unavailable error Alert for Dagger. The constructor only stores the module
 * and three providers. Each get pulls the alert builder, the strings bundle and the Environment
 * from them, then passes all three to the module's provideStorageLocationBecameUnavailableAlert,
 * whose result must not be null. Nothing is cached, so every get yields a fresh Alert.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.scene.control.Alert;

import javax.inject.Provider;

public final class CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory
    implements Factory<Alert> {
  private final CommonsModule module;

  private final Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider;

  /**
   * No qualifier is checked here, so the creator must pass the provider of the commons bundle,
   * because the module reads the storageLocationUnavailableError keys from it.
   */
  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<Environment> envProvider;

  public CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory(
      CommonsModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    this.module = module;
    this.alertBuilderProvider = alertBuilderProvider;
    this.stringsProvider = stringsProvider;
    this.envProvider = envProvider;
  }

  @Override
  public Alert get() {
    // Dependencies are resolved on every call, so each alert shows the storage path as it is when
    // that alert is built.
    return proxyProvideStorageLocationBecameUnavailableAlert(
        module, alertBuilderProvider.get(), stringsProvider.get(), envProvider.get());
  }

  public static CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory create(
      CommonsModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    return new CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory(
        module, alertBuilderProvider, stringsProvider, envProvider);
  }

  public static Alert proxyProvideStorageLocationBecameUnavailableAlert(
      CommonsModule instance,
      Function<Alert.AlertType, Alert> alertBuilder,
      ResourceBundle strings,
      Environment env) {
    return Preconditions.checkNotNull(
        instance.provideStorageLocationBecameUnavailableAlert(alertBuilder, strings, env),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
