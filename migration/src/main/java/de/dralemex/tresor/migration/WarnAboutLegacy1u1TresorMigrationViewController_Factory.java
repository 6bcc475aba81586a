/*
 * Dagger factory for WarnAboutLegacy1u1TresorMigrationViewController, taking providers for the
 * application, stage, strings and migration result in constructor order. get resolves every
 * provider on each call and returns a new controller. Whether the migration result written here is
 * the same one other code reads depends on how that provider is bound.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;

import javax.inject.Provider;

public final class WarnAboutLegacy1u1TresorMigrationViewController_Factory implements Factory<WarnAboutLegacy1u1TresorMigrationViewController> {
  private final Provider<Application> applicationProvider;

  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  /**
   * Supplies the result object that the OK button writes success into.
   */
  private final Provider<MigrationResult> migrationResultProvider;

  public WarnAboutLegacy1u1TresorMigrationViewController_Factory(
      Provider<Application> applicationProvider, 
      Provider<Stage> stageProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<MigrationResult> migrationResultProvider) {  
    this.applicationProvider = applicationProvider;
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.migrationResultProvider = migrationResultProvider;
  }

  /**
   * Fetches all four values before construction, in the constructor's parameter order.
   */
  @Override
  public WarnAboutLegacy1u1TresorMigrationViewController get() {  
    return new WarnAboutLegacy1u1TresorMigrationViewController(
        applicationProvider.get(), 
        stageProvider.get(), 
        stringsProvider.get(), 
        migrationResultProvider.get());
  }

  public static WarnAboutLegacy1u1TresorMigrationViewController_Factory create(
      Provider<Application> applicationProvider, 
      Provider<Stage> stageProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<MigrationResult> migrationResultProvider) {
    return new WarnAboutLegacy1u1TresorMigrationViewController_Factory(
        applicationProvider, stageProvider, stringsProvider, migrationResultProvider);
  }
  
  /**
   * Skips the providers and builds the controller from values the caller already holds.
   */
  public static WarnAboutLegacy1u1TresorMigrationViewController newWarnAboutLegacy1u1TresorMigrationViewController(
      Application application, Stage stage, ResourceBundle strings, MigrationResult migrationResult) {
    return new WarnAboutLegacy1u1TresorMigrationViewController(application, stage, strings, migrationResult);
  }
}
