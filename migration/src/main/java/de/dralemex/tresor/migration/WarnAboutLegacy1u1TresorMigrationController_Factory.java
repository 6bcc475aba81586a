/*
 * Dagger factory for WarnAboutLegacy1u1TresorMigrationController, holding one provider each for
 * the stage, the view controller loader and the environment. get resolves all three providers on
 * each call and constructs a fresh controller. The once-only warning flag therefore belongs to
 * each returned instance, not to the factory.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class WarnAboutLegacy1u1TresorMigrationController_Factory implements Factory<WarnAboutLegacy1u1TresorMigrationController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  public WarnAboutLegacy1u1TresorMigrationController_Factory(
      Provider<Stage> stageProvider, 
      Provider<ViewControllerLoader> viewControllerLoaderProvider, 
      Provider<Environment> envProvider) {  
    this.stageProvider = stageProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
  }

  /**
   * Each call yields a new controller whose hasShownWarning starts out false, so it will show the
   * warning again if the vaults are present.
   */
  @Override
  public WarnAboutLegacy1u1TresorMigrationController get() {  
    return new WarnAboutLegacy1u1TresorMigrationController(
        stageProvider.get(), 
        viewControllerLoaderProvider.get(), 
        envProvider.get());
  }

  public static WarnAboutLegacy1u1TresorMigrationController_Factory create(
      Provider<Stage> stageProvider, 
      Provider<ViewControllerLoader> viewControllerLoaderProvider, 
      Provider<Environment> envProvider) {
    return new WarnAboutLegacy1u1TresorMigrationController_Factory(
        stageProvider, viewControllerLoaderProvider, envProvider);
  }
  
  /**
   * Direct construction from concrete values, with no providers involved.
   */
  public static WarnAboutLegacy1u1TresorMigrationController newWarnAboutLegacy1u1TresorMigrationController(
      Stage stage, ViewControllerLoader viewControllerLoader, Environment env) {
    return new WarnAboutLegacy1u1TresorMigrationController(stage, viewControllerLoader, env);
  }
}
