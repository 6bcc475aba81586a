/*
 * Adapts TrayModule.provideChangePasswordViewController to a Factory: get() pulls a controller
 * from the injected provider, passes it through the module method and rejects a null result. The
 * constructor and create() only store the module and provider, so nothing is resolved until get()
 * is called.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideChangePasswordViewControllerFactory implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<ChangePasswordViewController> controllerProvider;

  public TrayModule_ProvideChangePasswordViewControllerFactory(
      TrayModule module, Provider<ChangePasswordViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // The controller provider is queried on every call, so whether instances are shared depends on
    // that provider.
    return proxyProvideChangePasswordViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideChangePasswordViewControllerFactory create(
      TrayModule module, Provider<ChangePasswordViewController> controllerProvider) {
    return new TrayModule_ProvideChangePasswordViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideChangePasswordViewController(ChangePasswordViewController)} method in case it
   * gets called from within a dagger component.
   */
  public static ViewController proxyProvideChangePasswordViewController(
      TrayModule instance, ChangePasswordViewController controller) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideChangePasswordViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
