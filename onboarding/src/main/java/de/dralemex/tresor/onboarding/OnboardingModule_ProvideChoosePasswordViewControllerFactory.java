/*
 * Supplies the ViewController map entry for ChoosePasswordViewController. It resolves the concrete
 * controller from its provider and passes it through the module's matching identity method. The
 * factory keeps no result, so every get() repeats the lookup.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideChoosePasswordViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<ChoosePasswordViewController> controllerProvider;

  public OnboardingModule_ProvideChoosePasswordViewControllerFactory(
      OnboardingModule module, Provider<ChoosePasswordViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Whether this yields a new or a shared controller depends on the controller provider's own
    // binding, not on this factory.
    return proxyProvideChoosePasswordViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideChoosePasswordViewControllerFactory create(
      OnboardingModule module, Provider<ChoosePasswordViewController> controllerProvider) {
    return new OnboardingModule_ProvideChoosePasswordViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideChoosePasswordViewController(
      OnboardingModule instance, ChoosePasswordViewController controller) {
    // A null returned by the module method becomes a NullPointerException with this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideChoosePasswordViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
