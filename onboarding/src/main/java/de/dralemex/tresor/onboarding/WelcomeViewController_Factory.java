/*
 * Builds WelcomeViewController instances from seven providers matching its constructor. The
 * SettingsProvider is passed to the controller itself, not a Settings object. The controller reads
 * the settings from it once, at construction. get resolves every provider on each call. create
 * wraps providers, and newWelcomeViewController accepts already resolved dependencies.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;

import javax.inject.Provider;

/**
 * Exposes WelcomeViewController construction through the Factory interface used by the container.
 */
public final class WelcomeViewController_Factory implements Factory<WelcomeViewController> {
  /**
   * Providers are held unchanged and read only when get builds a controller.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  /**
   * Supplies the SettingsProvider passed into the controller.
   */
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<OnboardingData> dataProvider;

  /**
   * Only stores references. No provider is called until get.
   */
  public WelcomeViewController_Factory(Provider<Application> applicationProvider,
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider,
      Provider<SettingsProvider> settingsProvider,
      Provider<OnboardingData> dataProvider) {
    this.applicationProvider = applicationProvider;
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.envProvider = envProvider;
    this.settingsProvider = settingsProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Each call resolves all seven providers in parameter order and constructs a fresh controller.
   */
  @Override
  public WelcomeViewController get() {
    return new WelcomeViewController(
        applicationProvider.get(), 
        stageProvider.get(), 
        stringsProvider.get(), 
        viewControllerLoaderProvider.get(), 
        envProvider.get(), 
        settingsProvider.get(), 
        dataProvider.get());
  }

  /**
   * Static equivalent of the constructor. Because every parameter is a Provider, the argument
   * order must match or get would fail at runtime.
   */
  public static WelcomeViewController_Factory create(Provider<Application> applicationProvider, Provider<Stage> stageProvider, Provider<ResourceBundle> stringsProvider, Provider<ViewControllerLoader> viewControllerLoaderProvider, Provider<Environment> envProvider, Provider<SettingsProvider> settingsProvider, Provider<OnboardingData> dataProvider) {
    return new WelcomeViewController_Factory(applicationProvider, stageProvider, stringsProvider, viewControllerLoaderProvider, envProvider, settingsProvider, dataProvider);
  }

  /**
   * Constructs directly from concrete values, skipping the providers.
   */
  public static WelcomeViewController newWelcomeViewController(Application application, Stage stage, ResourceBundle strings, ViewControllerLoader viewControllerLoader, Environment env, SettingsProvider settingsProvider, OnboardingData data) {
    return new WelcomeViewController(application, stage, strings, viewControllerLoader, env, settingsProvider, data);
  }
}
