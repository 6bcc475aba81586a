/*
 * Supplies the ScheduledExecutorService binding for Dagger by passing each get call to the
 * module's provideScheduledExecutorService and checking that the result is not null.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ScheduledExecutorService;

public final class CommonsModule_ProvideScheduledExecutorServiceFactory
    implements Factory<ScheduledExecutorService> {
  private final CommonsModule module;

  public CommonsModule_ProvideScheduledExecutorServiceFactory(CommonsModule module) {
    this.module = module;
  }

  @Override
  public ScheduledExecutorService get() {
    // Every call creates a new four-thread pool, so sharing one pool depends on the caller keeping
    // the first result.
    return proxyProvideScheduledExecutorService(module);
  }

  public static CommonsModule_ProvideScheduledExecutorServiceFactory create(CommonsModule module) {
    return new CommonsModule_ProvideScheduledExecutorServiceFactory(module);
  }

  public static ScheduledExecutorService proxyProvideScheduledExecutorService(
      CommonsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScheduledExecutorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
