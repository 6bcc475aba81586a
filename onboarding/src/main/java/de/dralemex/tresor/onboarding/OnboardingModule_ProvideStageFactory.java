/*
 * Builds the onboarding Stage by fetching the parent stage and the string bundle from their
 * providers. It then passes both to the module's provideStage. The factory holds the module and
 * the two providers but no Stage, so any single-instance behaviour comes from the scope around it.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class OnboardingModule_ProvideStageFactory implements Factory<Stage> {
  private final OnboardingModule module;

  private final Provider<Stage> parentStageProvider;

  private final Provider<ResourceBundle> resourceBundleProvider;

  public OnboardingModule_ProvideStageFactory(OnboardingModule module,
      Provider<Stage> parentStageProvider, Provider<ResourceBundle> resourceBundleProvider) {
    this.module = module;
    this.parentStageProvider = parentStageProvider;
    this.resourceBundleProvider = resourceBundleProvider;
  }

  @Override
  public Stage get() {
    // Java evaluates arguments left to right, so the parent stage is resolved before the bundle,
    // and both are resolved on each call.
    return proxyProvideStage(module, parentStageProvider.get(), resourceBundleProvider.get());
  }

  public static OnboardingModule_ProvideStageFactory create(OnboardingModule module,
      Provider<Stage> parentStageProvider, Provider<ResourceBundle> resourceBundleProvider) {
    return new OnboardingModule_ProvideStageFactory(module, parentStageProvider, resourceBundleProvider);
  }

  public static Stage proxyProvideStage(OnboardingModule instance, Stage parentStage,
      ResourceBundle resourceBundle) {
    // provideStage always builds a new Stage, and this check turns an unexpected null into a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideStage(parentStage, resourceBundle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
