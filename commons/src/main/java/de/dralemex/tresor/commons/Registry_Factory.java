/*
 * Builds a new Registry on each get() call, resolving Environment from its provider each time;
 * create() and newRegistry() are static shortcuts for the same construction.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Registry_Factory implements Factory<Registry> {
  private final Provider<Environment> envProvider;

  public Registry_Factory(Provider<Environment> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public Registry get() {
    return new Registry(envProvider.get());
  }

  public static Registry_Factory create(Provider<Environment> envProvider) {
    return new Registry_Factory(envProvider);
  }

  public static Registry newRegistry(Environment env) {
    return new Registry(env);
  }
}
