/*
 * Factory that returns the Application held by a given FxApplicationModule, failing with a
 * NullPointerException if the module returns null.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javafx.application.Application;

public final class FxApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final FxApplicationModule module;

  public FxApplicationModule_ProvideApplicationFactory(FxApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }

  public static FxApplicationModule_ProvideApplicationFactory create(FxApplicationModule module) {
    return new FxApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Static entry that calls the module directly; both get() and callers without a factory instance
   * go through here.
   */
  public static Application proxyProvideApplication(FxApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
