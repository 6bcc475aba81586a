/*
 * Builds SetupViewController instances from seven dependency providers, one per constructor
 * parameter. The factory holds the providers and calls each once per get, so every controller
 * receives whatever the providers return at that moment. create and newSetupViewController are
 * static shortcuts, one wrapping providers and one taking ready-made values.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;

import javafx.stage.Stage;

import javax.inject.Provider;

/**
 * Implements the Factory contract so a container can request SetupViewController without knowing
 * its constructor.
 */
public final class SetupViewController_Factory implements Factory<SetupViewController> {
  /**
   * Each provider field is kept unchanged and read only in get, in the same order as the
   * constructor parameters.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<Stage> stageProvider;

  private final Provider<DriveHolder> driveProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<OnboardingData> dataProvider;

  private final Provider<Environment> envProvider;

  /**
   * Only stores the providers. No dependency is resolved until get is called.
   */
  public SetupViewController_Factory(Provider<ExecutorService> executorServiceProvider,
      Provider<Stage> stageProvider,
      Provider<DriveHolder> driveProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<OnboardingData> dataProvider,
      Provider<Environment> envProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.stageProvider = stageProvider;
    this.driveProvider = driveProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.stringsProvider = stringsProvider;
    this.dataProvider = dataProvider;
    this.envProvider = envProvider;
  }

  /**
   * Resolves all seven providers in parameter order on every call. A new controller is built each
   * time, with scope handling left to the caller.
   */
  @Override
  public SetupViewController get() {
    return new SetupViewController(
        executorServiceProvider.get(), 
        stageProvider.get(), 
        driveProvider.get(), 
        viewControllerLoaderProvider.get(), 
        stringsProvider.get(), 
        dataProvider.get(), 
        envProvider.get());
  }

  /**
   * Equivalent to calling the constructor. The argument order must match the constructor exactly,
   * because several parameters share the Provider type.
   */
  public static SetupViewController_Factory create(Provider<ExecutorService> executorServiceProvider, Provider<Stage> stageProvider, Provider<DriveHolder> driveProvider, Provider<ViewControllerLoader> viewControllerLoaderProvider, Provider<ResourceBundle> stringsProvider, Provider<OnboardingData> dataProvider, Provider<Environment> envProvider) {
    return new SetupViewController_Factory(executorServiceProvider, stageProvider, driveProvider, viewControllerLoaderProvider, stringsProvider, dataProvider, envProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold the concrete dependencies.
   */
  public static SetupViewController newSetupViewController(ExecutorService executorService, Stage stage, DriveHolder drive, ViewControllerLoader viewControllerLoader, ResourceBundle strings, OnboardingData data, Environment env) {
    return new SetupViewController(executorService, stage, drive, viewControllerLoader, strings, data, env);
  }
}
