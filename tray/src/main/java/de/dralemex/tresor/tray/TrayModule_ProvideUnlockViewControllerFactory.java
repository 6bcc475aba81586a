/*
 * Provides the map entry for UnlockViewController through a Factory: the constructor stores the
 * module and the controller provider, and get() resolves a controller, returns it via
 * TrayModule.provideUnlockViewController and fails on null.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideUnlockViewControllerFactory
    implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<UnlockViewController> controllerProvider;

  public TrayModule_ProvideUnlockViewControllerFactory(
      TrayModule module, Provider<UnlockViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Every call goes back to controllerProvider; this class keeps no controller instance of its
    // own.
    return proxyProvideUnlockViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideUnlockViewControllerFactory create(
      TrayModule module, Provider<UnlockViewController> controllerProvider) {
    return new TrayModule_ProvideUnlockViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideUnlockViewController(UnlockViewController)} method in case it gets called from
   * within a dagger component.
   */
  public static ViewController proxyProvideUnlockViewController(
      TrayModule instance, UnlockViewController controller) {
    // The module passes the controller through unchanged, so this guard in effect checks the
    // provider's output.
    return Preconditions.checkNotNull(
        instance.provideUnlockViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
