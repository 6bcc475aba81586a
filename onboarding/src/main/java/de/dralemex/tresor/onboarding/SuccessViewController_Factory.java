/*
 * Creates SuccessViewController objects from five providers matching its constructor parameters.
 * get resolves every provider freshly on each call. The static create wraps providers, and
 * newSuccessViewController takes resolved values instead.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.SettingsProvider;

import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.stage.Stage;

import javax.inject.Provider;

/**
 * Lets a container obtain SuccessViewController through the generic Factory interface.
 */
public final class SuccessViewController_Factory implements Factory<SuccessViewController> {
  /**
   * The providers are stored once and read only when get builds a controller.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<OnboardingData> dataProvider;

  private final Provider<SettingsProvider> settingsProvider;

  /**
   * Resolves nothing here. Provider lookups are deferred to get.
   */
  public SuccessViewController_Factory(Provider<Application> applicationProvider,
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<OnboardingData> dataProvider,
      Provider<SettingsProvider> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.stageProvider = stageProvider;
    this.stringsProvider = stringsProvider;
    this.dataProvider = dataProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Calls each provider once, in constructor parameter order, and returns a new controller every
   * time.
   */
  @Override
  public SuccessViewController get() {
    return new SuccessViewController(
        applicationProvider.get(), 
        stageProvider.get(), 
        stringsProvider.get(), 
        dataProvider.get(), 
        settingsProvider.get());
  }

  /**
   * Argument order matters, because all five parameters are Providers and a swap would only show
   * up when get runs.
   */
  public static SuccessViewController_Factory create(Provider<Application> applicationProvider, Provider<Stage> stageProvider, Provider<ResourceBundle> stringsProvider, Provider<OnboardingData> dataProvider, Provider<SettingsProvider> settingsProvider) {
    return new SuccessViewController_Factory(applicationProvider, stageProvider, stringsProvider, dataProvider, settingsProvider);
  }

  public static SuccessViewController newSuccessViewController(Application application, Stage stage, ResourceBundle strings, OnboardingData data, SettingsProvider settingsProvider) {
    return new SuccessViewController(application, stage, strings, data, settingsProvider);
  }
}
