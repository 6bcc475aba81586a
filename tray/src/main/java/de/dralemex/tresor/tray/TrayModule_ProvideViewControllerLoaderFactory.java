/*
 * Supplies a ViewControllerLoader to dependency injection by delegating to the provider method on
 * TrayModule. The map of controller providers and the resource bundle are fetched from their
 * providers on every get call, not at construction, so each call asks the module again. Whether
 * the module returns a new loader or the same one is decided by the module.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.Map;
import java.util.ResourceBundle;

import javax.inject.Provider;

public final class TrayModule_ProvideViewControllerLoaderFactory implements Factory<ViewControllerLoader> {
  private final TrayModule module;

  /**
   * Yields a map keyed by controller class whose values are providers of controllers; it is passed
   * to the module unchanged.
   */
  private final Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider;

  private final Provider<ResourceBundle> resourceBundleProvider;

  public TrayModule_ProvideViewControllerLoaderFactory(
      TrayModule module, 
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider, 
      Provider<ResourceBundle> resourceBundleProvider) {
    this.module = module;
    this.controllerProvidersProvider = controllerProvidersProvider;
    this.resourceBundleProvider = resourceBundleProvider;
  }

  /**
   * Resolves both dependencies at call time and goes through the static proxy, so the null check
   * below also applies here.
   */
  @Override
  public ViewControllerLoader get() {    return proxyProvideViewControllerLoader(module, controllerProvidersProvider.get(), resourceBundleProvider.get());  }

  public static TrayModule_ProvideViewControllerLoaderFactory create(TrayModule module, 
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider, 
      Provider<ResourceBundle> resourceBundleProvider) {
    return new TrayModule_ProvideViewControllerLoaderFactory(module, controllerProvidersProvider, resourceBundleProvider);
  }

  /** Proxies {@link TrayModule#provideViewControllerLoader(Map, ResourceBundle)}. */
  public static ViewControllerLoader proxyProvideViewControllerLoader(TrayModule instance, Map<Class<? extends ViewController>, javax.inject.Provider<ViewController>> controllerProviders, ResourceBundle resourceBundle) {
    // A null from the module fails at once with a NullPointerException carrying this message,
    // because the provider method is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideViewControllerLoader(controllerProviders, resourceBundle), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
