/*
 * Supplies the migration window. Each request pulls the parent stage and the string bundle from
 * their providers and lets the module build a new modal stage from them, rejecting a null result.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class MigrationModule_ProvideStageFactory implements Factory<Stage> {
  private final MigrationModule module;

  /**
   * Provider of the stage bound under the name main, which becomes the owner of the new window.
   */
  private final Provider<Stage> parentStageProvider;

  private final Provider<ResourceBundle> resourceBundleProvider;

  public MigrationModule_ProvideStageFactory(MigrationModule module,
      Provider<Stage> parentStageProvider, Provider<ResourceBundle> resourceBundleProvider) {
    this.module = module;
    this.parentStageProvider = parentStageProvider;
    this.resourceBundleProvider = resourceBundleProvider;
  }

  @Override
  public Stage get() {
    // Both dependencies are fetched on every call, and the factory keeps no instance, so each call
    // builds a new stage.
    return proxyProvideStage(module, parentStageProvider.get(), resourceBundleProvider.get());
  }

  public static MigrationModule_ProvideStageFactory create(MigrationModule module,
      Provider<Stage> parentStageProvider, Provider<ResourceBundle> resourceBundleProvider) {
    return new MigrationModule_ProvideStageFactory(module, parentStageProvider, resourceBundleProvider);
  }

  public static Stage proxyProvideStage(MigrationModule instance, Stage parentStage,
      ResourceBundle resourceBundle) {
    return Preconditions.checkNotNull(instance.provideStage(parentStage, resourceBundle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
