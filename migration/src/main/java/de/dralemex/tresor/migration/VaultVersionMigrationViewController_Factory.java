/*
 * Dagger factory that builds VaultVersionMigrationViewController from four providers, one per
 * constructor argument in the same order: stage, strings, loader and environment. get asks each
 * provider anew on every call and returns a new controller each time, so whether instances are
 * shared depends on the providers passed in.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class VaultVersionMigrationViewController_Factory implements Factory<VaultVersionMigrationViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  public VaultVersionMigrationViewController_Factory(
      Provider<Stage> stageProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<ViewControllerLoader> viewControllerLoaderProvider, 
      Provider<Environment> envProvider) {  
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
  }

  /**
   * The provider order matches the constructor's parameter order, and all four values are fetched
   * before construction.
   */
  @Override
  public VaultVersionMigrationViewController get() {  
    return new VaultVersionMigrationViewController(
        stageProvider.get(), 
        stringsProvider.get(), 
        viewControllerLoaderProvider.get(), 
        envProvider.get());
  }

  /**
   * Static way to build the factory from the same four providers, equivalent to calling the
   * constructor.
   */
  public static VaultVersionMigrationViewController_Factory create(
      Provider<Stage> stageProvider, 
      Provider<ResourceBundle> stringsProvider, 
      Provider<ViewControllerLoader> viewControllerLoaderProvider, 
      Provider<Environment> envProvider) {
    return new VaultVersionMigrationViewController_Factory(
        stageProvider, stringsProvider, viewControllerLoaderProvider, envProvider);
  }
  
  /**
   * Builds a controller directly from ready values, bypassing the providers entirely.
   */
  public static VaultVersionMigrationViewController newVaultVersionMigrationViewController(
      Stage stage, ResourceBundle strings, ViewControllerLoader viewControllerLoader, Environment env) {
    return new VaultVersionMigrationViewController(stage, strings, viewControllerLoader, env);
  }
}
