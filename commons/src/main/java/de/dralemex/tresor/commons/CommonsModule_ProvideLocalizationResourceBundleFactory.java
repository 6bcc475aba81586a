/*
 * Supplies the commons ResourceBundle for Dagger by calling the module's
 * provideLocalizationResourceBundle on every get. A null result is rejected with a
 * NullPointerException that carries the fixed message.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

public final class CommonsModule_ProvideLocalizationResourceBundleFactory
    implements Factory<ResourceBundle> {
  private final CommonsModule module;

  public CommonsModule_ProvideLocalizationResourceBundleFactory(CommonsModule module) {
    this.module = module;
  }

  @Override
  public ResourceBundle get() {
    // The strings file is read again on each call; a read failure comes out of the module as
    // UncheckedIOException.
    return proxyProvideLocalizationResourceBundle(module);
  }

  public static CommonsModule_ProvideLocalizationResourceBundleFactory create(
      CommonsModule module) {
    return new CommonsModule_ProvideLocalizationResourceBundleFactory(module);
  }

  public static ResourceBundle proxyProvideLocalizationResourceBundle(CommonsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocalizationResourceBundle(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
