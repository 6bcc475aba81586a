/*
 * Constructs RenameTo1u1VerschlusselungMigrationViewController from five providers: application,
 * stage, resource bundle, environment and migration result. get draws one value from each provider
 * per call, in the order the constructor takes them.
 * newRenameTo1u1VerschlusselungMigrationViewController takes the five values directly. The
 * controller opens its hyperlinks through the Application and records success in the
 * MigrationResult.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;

import javax.inject.Provider;

public final class RenameTo1u1VerschlusselungMigrationViewController_Factory
    implements Factory<RenameTo1u1VerschlusselungMigrationViewController> {
  private final Provider<Application> applicationProvider;

  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<Environment> envProvider;

  /**
   * The controller sets success on whatever object this provider returns. A caller reading the
   * flag therefore needs the same instance from its own provider.
   */
  private final Provider<MigrationResult> migrationResultProvider;

  public RenameTo1u1VerschlusselungMigrationViewController_Factory(
      Provider<Application> applicationProvider,
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    this.applicationProvider = applicationProvider;
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.envProvider = envProvider;
    this.migrationResultProvider = migrationResultProvider;
  }

  @Override
  public RenameTo1u1VerschlusselungMigrationViewController get() {
    return new RenameTo1u1VerschlusselungMigrationViewController(
        applicationProvider.get(),
        stageProvider.get(),
        stringsProvider.get(),
        envProvider.get(),
        migrationResultProvider.get());
  }

  public static RenameTo1u1VerschlusselungMigrationViewController_Factory create(
      Provider<Application> applicationProvider,
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<Environment> envProvider,
      Provider<MigrationResult> migrationResultProvider) {
    return new RenameTo1u1VerschlusselungMigrationViewController_Factory(
        applicationProvider, stageProvider, stringsProvider, envProvider, migrationResultProvider);
  }

  /**
   * For callers outside the injector that already hold all five values.
   */
  public static RenameTo1u1VerschlusselungMigrationViewController
      newRenameTo1u1VerschlusselungMigrationViewController(
          Application application,
          Stage stage,
          ResourceBundle strings,
          Environment env,
          MigrationResult migrationResult) {
    return new RenameTo1u1VerschlusselungMigrationViewController(
        application, stage, strings, env, migrationResult);
  }
}
