/*
 * Constructs RenameTo1u1VerschlusselungMigrationController from four providers: stage,
 * view-controller loader, environment and migration result. create only stores the providers, so
 * nothing is resolved until get runs. get then pulls one value from each provider in constructor
 * order. newRenameTo1u1VerschlusselungMigrationController builds the controller from values the
 * caller already holds. Both paths pass the four values by position, so their order must match the
 * controller's constructor.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class RenameTo1u1VerschlusselungMigrationController_Factory
    implements Factory<RenameTo1u1VerschlusselungMigrationController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  /**
   * Whether the controller sees the same MigrationResult as a view controller depends on what this
   * provider returns, since get calls it once for each controller it builds.
   */
  private final Provider<MigrationResult> migrationResultProvider;

  public RenameTo1u1VerschlusselungMigrationController_Factory(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    this.stageProvider = stageProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
    this.migrationResultProvider = migrationResultProvider;
  }

  @Override
  public RenameTo1u1VerschlusselungMigrationController get() {
    return new RenameTo1u1VerschlusselungMigrationController(
        stageProvider.get(),
        viewControllerLoaderProvider.get(),
        envProvider.get(),
        migrationResultProvider.get());
  }

  public static RenameTo1u1VerschlusselungMigrationController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    return new RenameTo1u1VerschlusselungMigrationController_Factory(
        stageProvider, viewControllerLoaderProvider, envProvider, migrationResultProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all four values.
   */
  public static RenameTo1u1VerschlusselungMigrationController
      newRenameTo1u1VerschlusselungMigrationController(
          Stage stage,
          ViewControllerLoader viewControllerLoader,
          Environment env,
          MigrationResult migrationResult) {
    return new RenameTo1u1VerschlusselungMigrationController(
        stage, viewControllerLoader, env, migrationResult);
  }
}
