/*
 * Produces the map entry for FileSystemRootUnavailableViewController. It asks the stored provider
 * for the concrete controller and routes it through the module's identity method, returning it as
 * a plain ViewController. No instance is cached here, so the binding behind the provider decides
 * whether calls share one controller.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory implements Factory<ViewController> {
  private final OnboardingModule module;

  private final Provider<FileSystemRootUnavailableViewController> controllerProvider;

  public OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory(
      OnboardingModule module,
      Provider<FileSystemRootUnavailableViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Both the provider lookup and the module call run anew on each invocation.
    return proxyProvideFileSystemRootUnavailableViewController(module, controllerProvider.get());
  }

  public static OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory create(
      OnboardingModule module,
      Provider<FileSystemRootUnavailableViewController> controllerProvider) {
    // Static creation method; it does the same as the constructor with the same two arguments.
    return new OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideFileSystemRootUnavailableViewController(
      OnboardingModule instance,
      FileSystemRootUnavailableViewController controller) {
    // The module method only returns its argument, so a non-null controller passes unchanged, and
    // a null one fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideFileSystemRootUnavailableViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
