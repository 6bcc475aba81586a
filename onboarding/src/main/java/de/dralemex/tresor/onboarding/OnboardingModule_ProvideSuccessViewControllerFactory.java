/*
 * Hands out a SuccessViewController as a ViewController map entry. It resolves the concrete
 * controller through its provider and passes it to the module's identity method. There is no state
 * beyond the module and the provider, so each get() asks the provider again.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideSuccessViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<SuccessViewController> controllerProvider;

  public OnboardingModule_ProvideSuccessViewControllerFactory(OnboardingModule module,
      Provider<SuccessViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The controller instance comes from the provider, so its lifetime follows that provider's
    // binding.
    return proxyProvideSuccessViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideSuccessViewControllerFactory create(OnboardingModule module,
      Provider<SuccessViewController> controllerProvider) {
    return new OnboardingModule_ProvideSuccessViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideSuccessViewController(OnboardingModule instance,
      SuccessViewController controller) {
    // The module call is wrapped so that a null result raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSuccessViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
