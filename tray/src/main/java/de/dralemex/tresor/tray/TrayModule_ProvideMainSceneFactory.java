/*
 * Exposes TrayModule.provideMainScene as a Factory of Scene: the constructor keeps the module and
 * a loader provider, and get() fetches a loader, lets the module build the scene from the loaded
 * main view, and null-checks the result.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.scene.Scene;

import javax.inject.Provider;

public final class TrayModule_ProvideMainSceneFactory implements Factory<Scene> {
  private final TrayModule module;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  public TrayModule_ProvideMainSceneFactory(
      TrayModule module, Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    this.module = module;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
  }

  @Override
  public Scene get() {
    // The loader is resolved only at this point, so creating the factory does not build the loader
    // or its controller map.
    return proxyProvideMainScene(module, viewControllerLoaderProvider.get());
  }

  public static TrayModule_ProvideMainSceneFactory create(
      TrayModule module, Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    return new TrayModule_ProvideMainSceneFactory(module, viewControllerLoaderProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideMainScene(ViewControllerLoader)} method in case it gets called from within a
   * dagger component.
   */
  public static Scene proxyProvideMainScene(
      TrayModule instance, ViewControllerLoader viewControllerLoader) {
    // Each call invokes the module, which constructs a new Scene; a null result is rejected.
    return Preconditions.checkNotNull(
        instance.provideMainScene(viewControllerLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
