/*
 * Supplies Environment objects through one shared, stateless factory INSTANCE. get() and
 * newEnvironment() each construct a fresh Environment, so system properties are re-read on every
 * call.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

public final class Environment_Factory implements Factory<Environment> {
  private static final Environment_Factory INSTANCE = new Environment_Factory();

  @Override
  public Environment get() {
    return new Environment();
  }

  public static Environment_Factory create() {
    return INSTANCE;
  }

  public static Environment newEnvironment() {
    return new Environment();
  }
}
