/*
 * Supplies the view controller loader. Each request resolves the map from view controller classes
 * to their providers, resolves the string bundle, and lets the module build a loader from both,
 * rejecting a null result. Because the map carries providers, resolving it does not yet create any
 * view controller.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.Map;
import java.util.ResourceBundle;

import javax.inject.Provider;

public final class MigrationModule_ProvideViewControllerLoaderFactory implements Factory<ViewControllerLoader> {
  private final MigrationModule module;

  /**
   * Provider of the whole map, where each map value is itself a provider, so lookup is deferred on
   * two levels.
   */
  private final Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider;

  private final Provider<ResourceBundle> resourceBundleProvider;

  public MigrationModule_ProvideViewControllerLoaderFactory(MigrationModule module,
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider,
      Provider<ResourceBundle> resourceBundleProvider) {
    this.module = module;
    this.controllerProvidersProvider = controllerProvidersProvider;
    this.resourceBundleProvider = resourceBundleProvider;
  }

  @Override
  public ViewControllerLoader get() {
    // The map is resolved before the bundle, following the order of the module's parameters.
    return proxyProvideViewControllerLoader(module, controllerProvidersProvider.get(), resourceBundleProvider.get());
  }

  public static MigrationModule_ProvideViewControllerLoaderFactory create(MigrationModule module,
      Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> controllerProvidersProvider,
      Provider<ResourceBundle> resourceBundleProvider) {
    return new MigrationModule_ProvideViewControllerLoaderFactory(module, controllerProvidersProvider, resourceBundleProvider);
  }

  public static ViewControllerLoader proxyProvideViewControllerLoader(MigrationModule instance,
      Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders,
      ResourceBundle resourceBundle) {
    // A null loader fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideViewControllerLoader(controllerProviders, resourceBundle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
