/*
 * Provides the ViewController map entry for MoveReservedDirInstructionsViewController. It pulls
 * the concrete controller from the stored provider and passes it through the module's identity
 * method. Since nothing is kept between calls, each get() performs the provider lookup again, and
 * the controller's own binding decides whether instances repeat.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<MoveReservedDirInstructionsViewController> controllerProvider;

  public OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory(
      OnboardingModule module,
      Provider<MoveReservedDirInstructionsViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The provider is resolved before the module method runs, so a failure while building the
    // controller surfaces here.
    return proxyProvideMoveReservedDirInstructionsViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory create(
      OnboardingModule module,
      Provider<MoveReservedDirInstructionsViewController> controllerProvider) {
    return new OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideMoveReservedDirInstructionsViewController(
      OnboardingModule instance,
      MoveReservedDirInstructionsViewController controller) {
    // Rejects a null result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMoveReservedDirInstructionsViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
