/*
 * Constructs VaultVersionMigrationSuccessViewController from providers of the stage, resource
 * bundle and environment. get draws one value from each provider on every call and passes them in
 * the constructor's order. newVaultVersionMigrationSuccessViewController builds the controller
 * from values already at hand. create only stores the providers, so a failure to supply a value
 * shows up at get, not at create.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class VaultVersionMigrationSuccessViewController_Factory
    implements Factory<VaultVersionMigrationSuccessViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<Environment> envProvider;

  public VaultVersionMigrationSuccessViewController_Factory(
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.envProvider = envProvider;
  }

  /**
   * There is no caching: every call yields a separate controller with its own stage reference.
   */
  @Override
  public VaultVersionMigrationSuccessViewController get() {
    return new VaultVersionMigrationSuccessViewController(
        stageProvider.get(), stringsProvider.get(), envProvider.get());
  }

  public static VaultVersionMigrationSuccessViewController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider) {
    return new VaultVersionMigrationSuccessViewController_Factory(
        stageProvider, stringsProvider, envProvider);
  }

  public static VaultVersionMigrationSuccessViewController
      newVaultVersionMigrationSuccessViewController(
          Stage stage, ResourceBundle strings, Environment env) {
    return new VaultVersionMigrationSuccessViewController(stage, strings, env);
  }
}
