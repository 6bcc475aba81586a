/*
 * Supplies InfoViewController instances for Dagger. It reads an Application, a ResourceBundle and
 * a version string from three providers and passes them to the constructor in that order.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import java.util.ResourceBundle;

import javafx.application.Application;

import javax.inject.Provider;

public final class InfoViewController_Factory implements Factory<InfoViewController> {
  private final Provider<Application> applicationProvider;

  private final Provider<ResourceBundle> stringsProvider;

  /**
   * Carries the version string; the constructor accepts null, and nothing here checks the value.
   */
  private final Provider<String> applicationVersionProvider;

  public InfoViewController_Factory(
      Provider<Application> applicationProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<String> applicationVersionProvider) {
    this.applicationProvider = applicationProvider;
    this.stringsProvider = stringsProvider;
    this.applicationVersionProvider = applicationVersionProvider;
  }

  @Override
  public InfoViewController get() {
    // Each call constructs a fresh controller and fetches the provider values anew.
    return new InfoViewController(
        applicationProvider.get(), stringsProvider.get(), applicationVersionProvider.get());
  }

  public static InfoViewController_Factory create(
      Provider<Application> applicationProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<String> applicationVersionProvider) {
    // A static entry point that only stores the three providers; nothing is resolved until get is
    // called.
    return new InfoViewController_Factory(
        applicationProvider, stringsProvider, applicationVersionProvider);
  }

  /** Proxies {@link InfoViewController#InfoViewController(Application, ResourceBundle, String)}. */
  public static InfoViewController newInfoViewController(
      Application application, ResourceBundle strings, String applicationVersion) {
    // Bypasses the providers and passes the values straight to the controller constructor.
    return new InfoViewController(application, strings, applicationVersion);
  }
}
