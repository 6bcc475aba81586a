/*
 * Supplies the map entry for MainViewController by routing a controller from its provider through
 * TrayModule.provideMainViewController, which returns it unchanged as the wider type. The
 * constructor sets the fields once, and they are never reassigned.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideMainViewControllerFactory implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<MainViewController> controllerProvider;

  public TrayModule_ProvideMainViewControllerFactory(
      TrayModule module, Provider<MainViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The provider is called first and the module second, because the controller must exist before
    // the module method can return it.
    return proxyProvideMainViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideMainViewControllerFactory create(
      TrayModule module, Provider<MainViewController> controllerProvider) {
    return new TrayModule_ProvideMainViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideMainViewController(MainViewController)} method in case it gets called from
   * within a dagger component.
   */
  public static ViewController proxyProvideMainViewController(
      TrayModule instance, MainViewController controller) {
    // The module method returns its argument, so this check fails only when the controller
    // provider itself yielded null.
    return Preconditions.checkNotNull(
        instance.provideMainViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
