/*
 * Contributes the vault version error view controller to the map of view controllers. Each request
 * fetches the controller from its provider and passes it through the module method, which returns
 * it as is, and a null result is rejected with a NullPointerException.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory implements Factory<ViewController> {
  private final MigrationModule module;

  /**
   * Held as a provider, so the controller is built only when this factory is asked, not when the
   * factory is created.
   */
  private final Provider<VaultVersionMigrationErrorViewController> controllerProvider;

  public MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory(
      MigrationModule module,
      Provider<VaultVersionMigrationErrorViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    return proxyProvideVaultVersionMigrationErrorViewController(module, controllerProvider.get());
  }

  public static MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory create(
      MigrationModule module,
      Provider<VaultVersionMigrationErrorViewController> controllerProvider) {
    // Static creation entry that only forwards to the constructor.
    return new MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideVaultVersionMigrationErrorViewController(
      MigrationModule instance, VaultVersionMigrationErrorViewController controller) {
    return Preconditions.checkNotNull(instance.provideVaultVersionMigrationErrorViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
