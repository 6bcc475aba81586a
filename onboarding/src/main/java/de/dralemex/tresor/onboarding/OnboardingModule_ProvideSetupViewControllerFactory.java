/*
 * Resolves a SetupViewController from its provider on each get() and returns it as a
 * ViewController through the module's identity method. The result becomes the map value under the
 * SetupViewController key, and the factory itself stores nothing.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideSetupViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<SetupViewController> controllerProvider;

  public OnboardingModule_ProvideSetupViewControllerFactory(OnboardingModule module,
      Provider<SetupViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Because lookup happens per call, the controller's own binding decides whether two calls see
    // the same instance.
    return proxyProvideSetupViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideSetupViewControllerFactory create(OnboardingModule module,
      Provider<SetupViewController> controllerProvider) {
    return new OnboardingModule_ProvideSetupViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideSetupViewController(OnboardingModule instance,
      SetupViewController controller) {
    // A null result from the module fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideSetupViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
