/*
 * Builds UpdateChecker instances for Dagger from four providers, one for each constructor
 * argument. get asks every provider for a fresh value on each call and passes the values in
 * constructor order. The static create wraps given providers in a factory, and newUpdateChecker
 * builds an UpdateChecker straight from concrete values.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class UpdateChecker_Factory implements Factory<UpdateChecker> {
  private final Provider<Environment> envProvider;

  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Supplies the app-version value, which UpdateChecker accepts as null.
   */
  private final Provider<String> appVersionProvider;

  public UpdateChecker_Factory(Provider<Environment> envProvider,
      Provider<SettingsProvider> settingsProvider, Provider<ExecutorService> executorProvider,
      Provider<String> appVersionProvider) {
    this.envProvider = envProvider;
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public UpdateChecker get() {
    // The four providers are asked in argument order, so any side effects of theirs occur in that
    // order.
    return new UpdateChecker(
        envProvider.get(), settingsProvider.get(), executorProvider.get(), appVersionProvider.get());
  }

  public static UpdateChecker_Factory create(Provider<Environment> envProvider,
      Provider<SettingsProvider> settingsProvider, Provider<ExecutorService> executorProvider,
      Provider<String> appVersionProvider) {
    return new UpdateChecker_Factory(envProvider, settingsProvider, executorProvider, appVersionProvider);
  }

  public static UpdateChecker newUpdateChecker(Environment env, SettingsProvider settingsProvider,
      ExecutorService executor, String appVersion) {
    // Uses no providers; the caller passes every value directly, including a possibly null
    // appVersion.
    return new UpdateChecker(env, settingsProvider, executor, appVersion);
  }
}
