/*
 * Builds SettingsProvider instances for Dagger: get asks the Environment provider for a value on
 * each call and passes it to the constructor, and the static helpers create the factory or build a
 * provider from an Environment.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<Environment> envProvider;

  public SettingsProvider_Factory(Provider<Environment> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public SettingsProvider get() {
    return new SettingsProvider(envProvider.get());
  }

  public static SettingsProvider_Factory create(Provider<Environment> envProvider) {
    return new SettingsProvider_Factory(envProvider);
  }

  public static SettingsProvider newSettingsProvider(Environment env) {
    return new SettingsProvider(env);
  }
}
