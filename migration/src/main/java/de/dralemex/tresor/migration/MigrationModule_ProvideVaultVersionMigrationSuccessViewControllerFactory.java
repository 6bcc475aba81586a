/*
 * Contributes the vault version success view controller to the map of view controllers. Each
 * request fetches the controller from its provider and passes it through the module method, which
 * returns it as is, and a null result is rejected with a NullPointerException.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory implements Factory<ViewController> {
  private final MigrationModule module;

  /**
   * Held as a provider, so the controller is built only when this factory is asked, not when the
   * factory is created.
   */
  private final Provider<VaultVersionMigrationSuccessViewController> controllerProvider;

  public MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory(
      MigrationModule module,
      Provider<VaultVersionMigrationSuccessViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    return proxyProvideVaultVersionMigrationSuccessViewController(module, controllerProvider.get());
  }

  public static MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory create(
      MigrationModule module,
      Provider<VaultVersionMigrationSuccessViewController> controllerProvider) {
    return new MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideVaultVersionMigrationSuccessViewController(
      MigrationModule instance, VaultVersionMigrationSuccessViewController controller) {
    // The module method returns its argument, so the null check passes exactly when the provider
    // supplied a controller.
    return Preconditions.checkNotNull(instance.provideVaultVersionMigrationSuccessViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
