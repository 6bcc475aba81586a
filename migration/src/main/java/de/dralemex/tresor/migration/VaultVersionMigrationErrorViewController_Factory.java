/*
 * Constructs VaultVersionMigrationErrorViewController from providers of the stage, resource bundle
 * and environment. get pulls one value from each provider per call and passes them by position in
 * the constructor's order. newVaultVersionMigrationErrorViewController does the same with values
 * the caller supplies. No MigrationResult is involved.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class VaultVersionMigrationErrorViewController_Factory
    implements Factory<VaultVersionMigrationErrorViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<Environment> envProvider;

  public VaultVersionMigrationErrorViewController_Factory(
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.envProvider = envProvider;
  }

  @Override
  public VaultVersionMigrationErrorViewController get() {
    return new VaultVersionMigrationErrorViewController(
        stageProvider.get(), stringsProvider.get(), envProvider.get());
  }

  public static VaultVersionMigrationErrorViewController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    return new VaultVersionMigrationErrorViewController_Factory(
        stageProvider, stringsProvider, envProvider);
  }

  public static VaultVersionMigrationErrorViewController
      newVaultVersionMigrationErrorViewController(
          Stage stage, ResourceBundle strings, Environment env) {
    return new VaultVersionMigrationErrorViewController(stage, strings, env);
  }
}
