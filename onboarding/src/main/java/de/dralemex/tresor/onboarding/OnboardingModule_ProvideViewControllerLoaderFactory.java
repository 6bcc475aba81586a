/*
 * Creates the ViewControllerLoader from two inputs: the class-keyed map of controller providers
 * and the localized string bundle. Both come from providers and are passed to the module's
 * provideViewControllerLoader, which builds a new loader from them. The factory keeps no loader,
 * so sharing one per onboarding run relies on the scope applied around it.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.Map;
import java.util.ResourceBundle;

import javax.inject.Provider;

public final class OnboardingModule_ProvideViewControllerLoaderFactory implements Factory<ViewControllerLoader> {
  private final OnboardingModule module;

  /**
   * The map values are themselves providers, so resolving the map does not yet create any
   * controller.
   */
  private final Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider;

  /**
   * Supplies the same bundle binding that provideStage uses for the window title.
   */
  private final Provider<ResourceBundle> resourceBundleProvider;

  public OnboardingModule_ProvideViewControllerLoaderFactory(OnboardingModule module,
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider,
      Provider<ResourceBundle> resourceBundleProvider) {
    this.module = module;
    this.controllerProvidersProvider = controllerProvidersProvider;
    this.resourceBundleProvider = resourceBundleProvider;
  }

  @Override
  public ViewControllerLoader get() {
    // The map is resolved before the bundle, and both are resolved on every call.
    return proxyProvideViewControllerLoader(module, controllerProvidersProvider.get(), resourceBundleProvider.get());
  }

  public static OnboardingModule_ProvideViewControllerLoaderFactory create(OnboardingModule module,
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider,
      Provider<ResourceBundle> resourceBundleProvider) {
    return new OnboardingModule_ProvideViewControllerLoaderFactory(module, controllerProvidersProvider, resourceBundleProvider);
  }

  public static ViewControllerLoader proxyProvideViewControllerLoader(OnboardingModule instance,
      Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders,
      ResourceBundle resourceBundle) {
    // Passes the constructed loader through unchanged and turns a null result into a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideViewControllerLoader(controllerProviders, resourceBundle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
