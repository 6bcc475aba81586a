/*
 * Returns the WelcomeViewController as a ViewController for the class-keyed controller map. On
 * each get() it resolves the controller from the stored provider and passes it through the
 * module's identity method, which adds nothing but the type change.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideWelcomeViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<WelcomeViewController> controllerProvider;

  public OnboardingModule_ProvideWelcomeViewControllerFactory(OnboardingModule module,
      Provider<WelcomeViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // No instance is cached here, so repeated calls depend on the controller provider for reuse.
    return proxyProvideWelcomeViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideWelcomeViewControllerFactory create(OnboardingModule module,
      Provider<WelcomeViewController> controllerProvider) {
    return new OnboardingModule_ProvideWelcomeViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideWelcomeViewController(OnboardingModule instance,
      WelcomeViewController controller) {
    // checkNotNull lets the controller through unless the module returned null, in which case a
    // NullPointerException carries this message.
    return Preconditions.checkNotNull(instance.provideWelcomeViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
