/*
 * Factory that asks MainModule for the version string; because the module falls back to
 * DEV_VERSION, the null check here can never fail.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideApplicationVersionFactory implements Factory<String> {
  private final MainModule module;

  public MainModule_ProvideApplicationVersionFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideApplicationVersion(module);
  }

  public static MainModule_ProvideApplicationVersionFactory create(MainModule module) {
    return new MainModule_ProvideApplicationVersionFactory(module);
  }

  /**
   * Shared by get() and by callers that hold only a module instance.
   */
  public static String proxyProvideApplicationVersion(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideApplicationVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
