/*
 * Constructs VaultVersionMigrationController from providers of the stage, view-controller loader,
 * environment and migration result. create only stores the providers, so nothing is resolved until
 * get runs. get draws one value from each provider on every call and passes them by position in
 * constructor order. newVaultVersionMigrationController does the same with values the caller
 * already has.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class VaultVersionMigrationController_Factory
    implements Factory<VaultVersionMigrationController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  /**
   * showAndWait returns the flag of the object this provider yields. It reports a migration only
   * if the view controllers received that same instance.
   */
  private final Provider<MigrationResult> migrationResultProvider;

  public VaultVersionMigrationController_Factory(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    this.stageProvider = stageProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
    this.migrationResultProvider = migrationResultProvider;
  }

  /**
   * Each call builds a new controller and asks every provider again.
   */
  @Override
  public VaultVersionMigrationController get() {
    return new VaultVersionMigrationController(
        stageProvider.get(),
        viewControllerLoaderProvider.get(),
        envProvider.get(),
        migrationResultProvider.get());
  }

  public static VaultVersionMigrationController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    return new VaultVersionMigrationController_Factory(
        stageProvider, viewControllerLoaderProvider, envProvider, migrationResultProvider);
  }

  public static VaultVersionMigrationController newVaultVersionMigrationController(
      Stage stage,
      ViewControllerLoader viewControllerLoader,
      Environment env,
      MigrationResult migrationResult) {
    return new VaultVersionMigrationController(stage, viewControllerLoader, env, migrationResult);
  }
}
