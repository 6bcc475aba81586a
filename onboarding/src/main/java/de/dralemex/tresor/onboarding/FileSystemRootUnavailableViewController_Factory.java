/*
 * Creates FileSystemRootUnavailableViewController objects from four providers: stage, localized
 * strings, view-controller loader and environment. get() asks every provider for a value on each
 * call and passes the results to the package-private constructor, so each call yields a new
 * controller. The static create() builds a factory from the providers.
 * newFileSystemRootUnavailableViewController() constructs a controller from values the caller
 * already holds.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.util.ResourceBundle;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class FileSystemRootUnavailableViewController_Factory implements Factory<FileSystemRootUnavailableViewController> {
  private final Provider<Stage> stageProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<ViewControllerLoader> viewControllerLoaderProvider;

  private final Provider<Environment> envProvider;

  public FileSystemRootUnavailableViewController_Factory(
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
   * Providers are queried in constructor parameter order: stage, strings, loader, then
   * environment.
   */
  @Override
  public FileSystemRootUnavailableViewController get() {
    return new FileSystemRootUnavailableViewController(
        stageProvider.get(),
        stringsProvider.get(),
        viewControllerLoaderProvider.get(),
        envProvider.get());
  }

  public static FileSystemRootUnavailableViewController_Factory create(
      Provider<Stage> stageProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<ViewControllerLoader> viewControllerLoaderProvider,
      Provider<Environment> envProvider) {
    return new FileSystemRootUnavailableViewController_Factory(
        stageProvider, stringsProvider, viewControllerLoaderProvider, envProvider);
  }

  /**
   * Skips the providers for callers that already hold all four dependencies.
   */
  public static FileSystemRootUnavailableViewController newFileSystemRootUnavailableViewController(
      Stage stage,
      ResourceBundle strings,
      ViewControllerLoader viewControllerLoader,
      Environment env) {
    return new FileSystemRootUnavailableViewController(
        stage, strings, viewControllerLoader, env);
  }
}
