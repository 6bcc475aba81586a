/*
 * Factory that assembles the alert whose content text uses the portBlocked key. It draws an
 * alert-building function and the launcher string bundle from providers and hands them to the
 * module method.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;
import java.util.function.Function;

import javafx.scene.control.Alert;

import javax.inject.Provider;

public final class FxApplicationModule_ProvideServerAlreadyRunningAlertFactory implements Factory<Alert> {
  private final FxApplicationModule module;

  private final Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider;

  private final Provider<ResourceBundle> stringsProvider;

  public FxApplicationModule_ProvideServerAlreadyRunningAlertFactory(FxApplicationModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider) {
    this.module = module;
    this.alertBuilderProvider = alertBuilderProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Fetches dependencies from both providers per call; whether those are shared depends on how the
   * providers are scoped, while the Alert itself is new every time.
   */
  @Override
  public Alert get() {
    return proxyProvideServerAlreadyRunningAlert(module, alertBuilderProvider.get(), stringsProvider.get());
  }

  public static FxApplicationModule_ProvideServerAlreadyRunningAlertFactory create(
      FxApplicationModule module,
      Provider<Function<Alert.AlertType, Alert>> alertBuilderProvider,
      Provider<ResourceBundle> stringsProvider) {
    return new FxApplicationModule_ProvideServerAlreadyRunningAlertFactory(module, alertBuilderProvider, stringsProvider);
  }

  /**
   * A null from the module causes a NullPointerException carrying the message below; a key absent
   * from the bundle surfaces as a MissingResourceException from ResourceBundle.getString.
   */
  public static Alert proxyProvideServerAlreadyRunningAlert(FxApplicationModule instance,
      Function<Alert.AlertType, Alert> alertBuilder, ResourceBundle strings) {
    return Preconditions.checkNotNull(instance.provideServerAlreadyRunningAlert(alertBuilder, strings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
