/*
 * Turns TrayModule.provideInfoViewController into a Factory for the map entry keyed by
 * InfoViewController. Construction only stores the two collaborators; each get() asks the provider
 * for a controller, hands it to the module and checks the result for null.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideInfoViewControllerFactory implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<InfoViewController> controllerProvider;

  public TrayModule_ProvideInfoViewControllerFactory(
      TrayModule module, Provider<InfoViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Nothing is cached here: every get() queries controllerProvider again and calls the module
    // again.
    return proxyProvideInfoViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideInfoViewControllerFactory create(
      TrayModule module, Provider<InfoViewController> controllerProvider) {
    return new TrayModule_ProvideInfoViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideInfoViewController(InfoViewController)} method in case it gets called from
   * within a dagger component.
   */
  public static ViewController proxyProvideInfoViewController(
      TrayModule instance, InfoViewController controller) {
    // checkNotNull returns the value unchanged when it is non-null.
    return Preconditions.checkNotNull(
        instance.provideInfoViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
