/*
 * Creates ChoosePasswordViewController objects from three providers. get() asks each provider for
 * a value on every call and passes the results to the package-private constructor. The static
 * create() builds such a factory. newChoosePasswordViewController() skips the providers and
 * constructs a controller from values the caller already holds.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class ChoosePasswordViewController_Factory implements Factory<ChoosePasswordViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<OnboardingData> dataProvider;

  public ChoosePasswordViewController_Factory(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<OnboardingData> dataProvider) {
    this.stageProvider = stageProvider;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
    this.dataProvider = dataProvider;
  }

  /**
   * Each call builds a new controller; whether the stage, loader and data are shared between
   * controllers depends on what the providers return.
   */
  @Override
  public ChoosePasswordViewController get() {
    return new ChoosePasswordViewController(
        stageProvider.get(), viewControllerLoaderProvider.get(), dataProvider.get());
  }

  public static ChoosePasswordViewController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<OnboardingData> dataProvider) {
    return new ChoosePasswordViewController_Factory(
        stageProvider, viewControllerLoaderProvider, dataProvider);
  }

  public static ChoosePasswordViewController newChoosePasswordViewController(
      Stage stage, ViewControllerLoader viewControllerLoader, OnboardingData data) {
    return new ChoosePasswordViewController(stage, viewControllerLoader, data);
  }
}
