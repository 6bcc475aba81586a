/*
 * Exposes the module's localized string bundle through a factory that has no dependencies of its
 * own. Every get() calls provideLocalizationResourceBundle, which reads the strings file again.
 * Any sharing of one bundle therefore has to come from the scope applied around this factory.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

public final class OnboardingModule_ProvideLocalizationResourceBundleFactory implements Factory<ResourceBundle> {
  private final OnboardingModule module;

  public OnboardingModule_ProvideLocalizationResourceBundleFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public ResourceBundle get() {
    // A missing bundle never returns null silently: the helper checks the result, and the module
    // wraps read failures in UncheckedIOException.
    return proxyProvideLocalizationResourceBundle(module);
  }

  public static OnboardingModule_ProvideLocalizationResourceBundleFactory create(
      OnboardingModule module) {
    return new OnboardingModule_ProvideLocalizationResourceBundleFactory(module);
  }

  public static ResourceBundle proxyProvideLocalizationResourceBundle(OnboardingModule instance) {
    return Preconditions.checkNotNull(instance.provideLocalizationResourceBundle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
