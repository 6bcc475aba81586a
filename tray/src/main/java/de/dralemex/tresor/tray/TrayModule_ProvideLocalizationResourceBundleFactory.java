/*
 * Wraps TrayModule.provideLocalizationResourceBundle as a Factory; having no dependencies, it
 * holds only the module, and each get() reads the strings resource through it.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

public final class TrayModule_ProvideLocalizationResourceBundleFactory
    implements Factory<ResourceBundle> {
  private final TrayModule module;

  public TrayModule_ProvideLocalizationResourceBundleFactory(TrayModule module) {
    this.module = module;
  }

  @Override
  public ResourceBundle get() {
    // Each call reads and parses the strings file anew, so a single shared bundle can only come
    // from whoever holds this factory.
    return proxyProvideLocalizationResourceBundle(module);
  }

  public static TrayModule_ProvideLocalizationResourceBundleFactory create(TrayModule module) {
    return new TrayModule_ProvideLocalizationResourceBundleFactory(module);
  }

  /**
   * This method provides access to the proxied {@link TrayModule#provideLocalizationResourceBundle}
   * method in case it gets called from within a dagger component.
   */
  public static ResourceBundle proxyProvideLocalizationResourceBundle(TrayModule instance) {
    // An UncheckedIOException from the module passes straight through; only a null result is
    // turned into an error here.
    return Preconditions.checkNotNull(
        instance.provideLocalizationResourceBundle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
