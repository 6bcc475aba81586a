/*
 * Factory that obtains the launcher string bundle from an FxApplicationModule, rejecting a null
 * result.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

public final class FxApplicationModule_ProvideLocalizationResourceBundleFactory implements Factory<ResourceBundle> {
  private final FxApplicationModule module;

  public FxApplicationModule_ProvideLocalizationResourceBundleFactory(FxApplicationModule module) {
    this.module = module;
  }

  /**
   * This factory caches nothing: each get() rereads and reparses the strings file through the
   * module.
   */
  @Override
  public ResourceBundle get() {
    return proxyProvideLocalizationResourceBundle(module);
  }

  public static FxApplicationModule_ProvideLocalizationResourceBundleFactory create(
      FxApplicationModule module) {
    return new FxApplicationModule_ProvideLocalizationResourceBundleFactory(module);
  }

  /**
   * Any UncheckedIOException from loading passes through unchanged.
   */
  public static ResourceBundle proxyProvideLocalizationResourceBundle(FxApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideLocalizationResourceBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
