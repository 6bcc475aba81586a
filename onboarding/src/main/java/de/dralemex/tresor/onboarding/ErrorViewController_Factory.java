/*
 * Creates ErrorViewController objects from a stage provider. get() asks the provider on each call,
 * create() wraps a provider in a factory, and newErrorViewController() builds a controller from a
 * stage the caller supplies.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class ErrorViewController_Factory implements Factory<ErrorViewController> {
  private final Provider<Stage> stageProvider;

  public ErrorViewController_Factory(Provider<Stage> stageProvider) {
    this.stageProvider = stageProvider;
  }

  @Override
  public ErrorViewController get() {
    return new ErrorViewController(stageProvider.get());
  }

  public static ErrorViewController_Factory create(Provider<Stage> stageProvider) {
    return new ErrorViewController_Factory(stageProvider);
  }

  public static ErrorViewController newErrorViewController(Stage stage) {
    return new ErrorViewController(stage);
  }
}
