/*
 * Creates a new ServerHolder, and with it a new WebDAV server instance, on each get() call, taking
 * Environment from its provider; create() and newServerHolder() do the same statically.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerHolder_Factory implements Factory<ServerHolder> {
  private final Provider<Environment> envProvider;

  public ServerHolder_Factory(Provider<Environment> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public ServerHolder get() {
    return new ServerHolder(envProvider.get());
  }

  public static ServerHolder_Factory create(Provider<Environment> envProvider) {
    return new ServerHolder_Factory(envProvider);
  }

  public static ServerHolder newServerHolder(Environment env) {
    return new ServerHolder(env);
  }
}
