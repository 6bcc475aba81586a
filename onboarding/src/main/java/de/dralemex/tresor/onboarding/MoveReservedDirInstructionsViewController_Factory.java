/*
 * Creates MoveReservedDirInstructionsViewController objects from providers of the stage, the
 * view-controller loader and the environment. get() asks each provider on every call and passes
 * the values to the package-private constructor. create() builds the factory from providers.
 * newMoveReservedDirInstructionsViewController() builds a controller directly from values the
 * caller supplies.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class MoveReservedDirInstructionsViewController_Factory implements Factory<MoveReservedDirInstructionsViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  public MoveReservedDirInstructionsViewController_Factory(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider) {
    this.stageProvider = stageProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
  }

  /**
   * Each call builds a new controller; whether its dependencies are shared with other controllers
   * depends on the providers.
   */
  @Override
  public MoveReservedDirInstructionsViewController get() {
    return new MoveReservedDirInstructionsViewController(
        stageProvider.get(), viewControllerLoaderProvider.get(), envProvider.get());
  }

  public static MoveReservedDirInstructionsViewController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider) {
    return new MoveReservedDirInstructionsViewController_Factory(
        stageProvider, viewControllerLoaderProvider, envProvider);
  }

  public static MoveReservedDirInstructionsViewController newMoveReservedDirInstructionsViewController(
      Stage stage, ViewControllerLoader viewControllerLoader, Environment env) {
    return new MoveReservedDirInstructionsViewController(stage, viewControllerLoader, env);
  }
}
