/*
 * Supplies the VaultStateViewController entry of the controller map as a Factory: each get()
 * obtains a controller from the stored provider, passes it through
 * TrayModule.provideVaultStateViewController, which returns its argument, and null-checks the
 * outcome.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideVaultStateViewControllerFactory
    implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<VaultStateViewController> controllerProvider;

  public TrayModule_ProvideVaultStateViewControllerFactory(
      TrayModule module, Provider<VaultStateViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Resolution is deferred to this call; the constructor and create() only keep references.
    return proxyProvideVaultStateViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideVaultStateViewControllerFactory create(
      TrayModule module, Provider<VaultStateViewController> controllerProvider) {
    return new TrayModule_ProvideVaultStateViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideVaultStateViewController(VaultStateViewController)} method in case it gets
   * called from within a dagger component.
   */
  public static ViewController proxyProvideVaultStateViewController(
      TrayModule instance, VaultStateViewController controller) {
    // The module method returns its argument unchanged, so a failure here means controllerProvider
    // returned null.
    return Preconditions.checkNotNull(
        instance.provideVaultStateViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
