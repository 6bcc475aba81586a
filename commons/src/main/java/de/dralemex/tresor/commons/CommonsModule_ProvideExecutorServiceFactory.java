/*
 * Supplies the ExecutorService binding for Dagger. Each get first asks its provider for the
 * scheduled executor, then passes it to the module's provideExecutorService and checks that the
 * result is not null. Because the module returns its argument unchanged, the result is the very
 * pool the provider gave.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class CommonsModule_ProvideExecutorServiceFactory
    implements Factory<ExecutorService> {
  private final CommonsModule module;

  private final Provider<ScheduledExecutorService> executorServiceProvider;

  public CommonsModule_ProvideExecutorServiceFactory(
      CommonsModule module, Provider<ScheduledExecutorService> executorServiceProvider) {
    this.module = module;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public ExecutorService get() {
    // The scheduled executor is fetched on every call, so any sharing of that pool comes from the
    // provider passed in, not from this class.
    return proxyProvideExecutorService(module, executorServiceProvider.get());
  }

  public static CommonsModule_ProvideExecutorServiceFactory create(
      CommonsModule module, Provider<ScheduledExecutorService> executorServiceProvider) {
    return new CommonsModule_ProvideExecutorServiceFactory(module, executorServiceProvider);
  }

  public static ExecutorService proxyProvideExecutorService(
      CommonsModule instance, ScheduledExecutorService executorService) {
    return Preconditions.checkNotNull(
        instance.provideExecutorService(executorService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
