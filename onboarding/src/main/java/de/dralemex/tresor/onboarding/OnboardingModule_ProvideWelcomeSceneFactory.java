/*
 * Produces the welcome Scene by obtaining a ViewControllerLoader from its provider and calling the
 * module's provideWelcomeScene. That call loads the welcome controller's FXML and wraps its root.
 * The factory itself stores only the module and the loader provider.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import javafx.scene.Scene;

import javax.inject.Provider;

public final class OnboardingModule_ProvideWelcomeSceneFactory implements Factory<Scene> {
  private final OnboardingModule module;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  public OnboardingModule_ProvideWelcomeSceneFactory(OnboardingModule module,
      Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    this.module = module;
    this.viewControllerLoaderProvider = viewControllerLoaderProvider;
  }

  @Override
  public Scene get() {
    // Each call asks for the loader and builds a fresh Scene, unless scoping around this factory
    // reuses an earlier one.
    return proxyProvideWelcomeScene(module, viewControllerLoaderProvider.get());
  }

  public static OnboardingModule_ProvideWelcomeSceneFactory create(OnboardingModule module,
      Provider<ViewControllerLoader> viewControllerLoaderProvider) {
    return new OnboardingModule_ProvideWelcomeSceneFactory(module, viewControllerLoaderProvider);
  }

  public static Scene proxyProvideWelcomeScene(OnboardingModule instance,
      ViewControllerLoader viewControllerLoader) {
    // A null scene from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWelcomeScene(viewControllerLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}
