/*
 * Turns TrayModule.provideUpdateViewController into a Factory of ViewController, the entry the
 * controller map holds for UpdateViewController. The constructor sets its two final fields; get()
 * resolves a controller, routes it through the module and checks it for null.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideUpdateViewControllerFactory
    implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<UpdateViewController> controllerProvider;

  public TrayModule_ProvideUpdateViewControllerFactory(
      TrayModule module, Provider<UpdateViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The provider is consulted at call time, not at construction, so building the map does not
    // create the controller.
    return proxyProvideUpdateViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideUpdateViewControllerFactory create(
      TrayModule module, Provider<UpdateViewController> controllerProvider) {
    return new TrayModule_ProvideUpdateViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideUpdateViewController(UpdateViewController)} method in case it gets called from
   * within a dagger component.
   */
  public static ViewController proxyProvideUpdateViewController(
      TrayModule instance, UpdateViewController controller) {
    // The check only rejects null; any non-null controller is returned unchanged.
    return Preconditions.checkNotNull(
        instance.provideUpdateViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
