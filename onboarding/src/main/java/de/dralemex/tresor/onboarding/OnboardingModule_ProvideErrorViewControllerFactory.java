/*
 * Turns an ErrorViewController from its provider into a ViewController through the module's
 * identity method, for the controller map. Each get() resolves the controller again, and the
 * factory keeps nothing between calls.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideErrorViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<ErrorViewController> controllerProvider;

  public OnboardingModule_ProvideErrorViewControllerFactory(
      OnboardingModule module, Provider<ErrorViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The controller is fetched first and then handed to the static helper, which does the actual
    // module call.
    return proxyProvideErrorViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideErrorViewControllerFactory create(
      OnboardingModule module, Provider<ErrorViewController> controllerProvider) {
    return new OnboardingModule_ProvideErrorViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideErrorViewController(
      OnboardingModule instance, ErrorViewController controller) {
    // checkNotNull passes a non-null result through unchanged and throws NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.provideErrorViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
