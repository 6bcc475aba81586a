/*
 * Supplies the localized string bundle by calling the module's bundle provider on every request,
 * without caching. If that provider returns null, it fails with a NullPointerException carrying a
 * fixed message.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

public final class MigrationModule_ProvideLocalizationResourceBundleFactory implements Factory<ResourceBundle> {
  private final MigrationModule module;

  public MigrationModule_ProvideLocalizationResourceBundleFactory(MigrationModule module) {
    this.module = module;
  }

  @Override
  public ResourceBundle get() {
    // Each call reads the strings file anew.
    return proxyProvideLocalizationResourceBundle(module);
  }

  public static MigrationModule_ProvideLocalizationResourceBundleFactory create(
      MigrationModule module) {
    return new MigrationModule_ProvideLocalizationResourceBundleFactory(module);
  }

  public static ResourceBundle proxyProvideLocalizationResourceBundle(MigrationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocalizationResourceBundle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
