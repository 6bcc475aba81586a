/*
 * Factory that builds the self-check-failed error alert. It pulls an alert-building function and
 * the launcher bundle from their providers and passes both to the module.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.scene.control.Alert;

import javax.inject.Provider;

public final class FxApplicationModule_ProvideSelfCheckFailedAlertFactory implements Factory<Alert> {
  private final FxApplicationModule module;

  private final Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider;

  private final Provider<ResourceBundle> stringsProvider;

  public FxApplicationModule_ProvideSelfCheckFailedAlertFactory(FxApplicationModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider) {
    this.module = module;
    this.alertBuilderProvider = alertBuilderProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Both providers are queried on every call, and the module creates a new Alert each time, so two
   * calls yield two distinct dialogs.
   */
  @Override
  public Alert get() {
    return proxyProvideSelfCheckFailedAlert(module, alertBuilderProvider.get(), stringsProvider.get());
  }

  public static FxApplicationModule_ProvideSelfCheckFailedAlertFactory create(
      FxApplicationModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider) {
    return new FxApplicationModule_ProvideSelfCheckFailedAlertFactory(module, alertBuilderProvider, stringsProvider);
  }

  /**
   * Throws a NullPointerException with the given message if the module returns null; exceptions
   * from the builder function or a missing bundle key propagate unchanged.
   */
  public static Alert proxyProvideSelfCheckFailedAlert(FxApplicationModule instance,
      Function<Alert.AlertType, Alert> alertBuilder, ResourceBundle strings) {
    return Preconditions.checkNotNull(instance.provideSelfCheckFailedAlert(alertBuilder, strings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
