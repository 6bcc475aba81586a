/*
 * Supplies the migration scene. On each request it obtains a view controller loader from its
 * provider and lets the module build the scene from it, rejecting a null result.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.scene.Scene;

import javax.inject.Provider;

public final class MigrationModule_ProvideMigrationSceneFactory implements Factory<Scene> {
  private final MigrationModule module;

  /**
   * The loader is pulled on each get call, not at construction.
   */
  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  public MigrationModule_ProvideMigrationSceneFactory(MigrationModule module,
      Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    this.module = module;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
  }

  @Override
  public Scene get() {
    return proxyProvideMigrationScene(module, viewControllerLoaderProvider.get());
  }

  public static MigrationModule_ProvideMigrationSceneFactory create(MigrationModule module,
      Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    return new MigrationModule_ProvideMigrationSceneFactory(module, viewControllerLoaderProvider);
  }

  public static Scene proxyProvideMigrationScene(MigrationModule instance,
      ViewControllerLoader viewControllerLoader) {
    // A null scene from the module raises a NullPointerException with a fixed message.
    return Preconditions.checkNotNull(instance.provideMigrationScene(viewControllerLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
