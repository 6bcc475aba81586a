/*
 * Builds ChangePasswordViewController for Dagger: each get call pulls an ExecutorService and an
 * Environment from the stored providers and constructs a new controller with them.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChangePasswordViewController_Factory implements Factory<ChangePasswordViewController> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<Environment> envProvider;

  public ChangePasswordViewController_Factory(
      Provider<ExecutorService> executorServiceProvider, Provider<Environment> envProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.envProvider = envProvider;
  }

  @Override
  public ChangePasswordViewController get() {
    // Nothing is cached here, so two get calls give two controllers; any sharing depends on how
    // the component wraps this factory.
    return new ChangePasswordViewController(executorServiceProvider.get(), envProvider.get());
  }

  public static ChangePasswordViewController_Factory create(
      Provider<ExecutorService> executorServiceProvider, Provider<Environment> envProvider) {
    return new ChangePasswordViewController_Factory(executorServiceProvider, envProvider);
  }

  /** Proxies {@link ChangePasswordViewController#ChangePasswordViewController(ExecutorService, Environment)}. */
  public static ChangePasswordViewController newChangePasswordViewController(
      ExecutorService executorService, Environment env) {
    // Constructs the controller directly from the given values, with no providers involved.
    return new ChangePasswordViewController(executorService, env);
  }
}
