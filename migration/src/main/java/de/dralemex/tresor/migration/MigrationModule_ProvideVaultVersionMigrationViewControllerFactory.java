/*
 * Contributes to the view controller map the vault version view controller, whose view forms the
 * root of the migration scene. Each request resolves the controller, passes it through the module
 * method and rejects null.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class MigrationModule_ProvideVaultVersionMigrationViewControllerFactory implements Factory<ViewController> {
  private final MigrationModule module;

  /**
   * The controller is resolved on each get call, so this factory never holds one itself.
   */
  private final Provider<VaultVersionMigrationViewController> controllerProvider;

  public MigrationModule_ProvideVaultVersionMigrationViewControllerFactory(MigrationModule module,
      Provider<VaultVersionMigrationViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    return proxyProvideVaultVersionMigrationViewController(module, controllerProvider.get());
  }

  public static MigrationModule_ProvideVaultVersionMigrationViewControllerFactory create(
      MigrationModule module,
      Provider<VaultVersionMigrationViewController> controllerProvider) {
    // Static creation entry that only forwards to the constructor.
    return new MigrationModule_ProvideVaultVersionMigrationViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideVaultVersionMigrationViewController(
      MigrationModule instance, VaultVersionMigrationViewController controller) {
    return Preconditions.checkNotNull(instance.provideVaultVersionMigrationViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
