/*
 * Builds the set of migration controllers for the migration component. It holds the module and one
 * provider per controller type. On each request it pulls a controller from every provider and
 * hands all three to the module, which packs them into a set. The result is checked for null
 * before it is returned.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class MigrationModule_ProvideMigrationControllersFactory implements Factory<Set<MigrationController>> {
  private final MigrationModule module;

  /**
   * Providers are kept instead of instances, so each controller is resolved only when the set is
   * requested.
   */
  private final Provider<VaultVersionMigrationController> vaultVersionMigCtrlProvider;

  private final Provider<RenameTo1u1VerschlusselungMigrationController> renameTo1u1VerschlusselungMigCtrlProvider;

  private final Provider<WarnAboutLegacy1u1TresorMigrationController> warnAbout1u1TresorMigCtrlProvider;

  public MigrationModule_ProvideMigrationControllersFactory(MigrationModule module,
      Provider<VaultVersionMigrationController> vaultVersionMigCtrlProvider,
      Provider<RenameTo1u1VerschlusselungMigrationController> renameTo1u1VerschlusselungMigCtrlProvider,
      Provider<WarnAboutLegacy1u1TresorMigrationController> warnAbout1u1TresorMigCtrlProvider) {
    this.module = module;
    this.vaultVersionMigCtrlProvider = vaultVersionMigCtrlProvider;
    this.renameTo1u1VerschlusselungMigCtrlProvider = renameTo1u1VerschlusselungMigCtrlProvider;
    this.warnAbout1u1TresorMigCtrlProvider = warnAbout1u1TresorMigCtrlProvider;
  }

  @Override
  public Set<MigrationController> get() {
    // The three providers are queried in the order of the module's parameters, and the factory
    // itself keeps nothing between calls.
    return proxyProvideMigrationControllers(module, vaultVersionMigCtrlProvider.get(), renameTo1u1VerschlusselungMigCtrlProvider.get(), warnAbout1u1TresorMigCtrlProvider.get());
  }

  /**
   * Static creation entry that only forwards to the constructor.
   */
  public static MigrationModule_ProvideMigrationControllersFactory create(MigrationModule module,
      Provider<VaultVersionMigrationController> vaultVersionMigCtrlProvider,
      Provider<RenameTo1u1VerschlusselungMigrationController> renameTo1u1VerschlusselungMigCtrlProvider,
      Provider<WarnAboutLegacy1u1TresorMigrationController> warnAbout1u1TresorMigCtrlProvider) {
    return new MigrationModule_ProvideMigrationControllersFactory(module, vaultVersionMigCtrlProvider, renameTo1u1VerschlusselungMigCtrlProvider, warnAbout1u1TresorMigCtrlProvider);
  }

  public static Set<MigrationController> proxyProvideMigrationControllers(MigrationModule instance,
      VaultVersionMigrationController vaultVersionMigCtrl,
      RenameTo1u1VerschlusselungMigrationController renameTo1u1VerschlusselungMigCtrl,
      WarnAboutLegacy1u1TresorMigrationController warnAbout1u1TresorMigCtrl) {
    // A null set from the module fails here with a NullPointerException instead of reaching the
    // migration loop.
    return Preconditions.checkNotNull(instance.provideMigrationControllers(vaultVersionMigCtrl, renameTo1u1VerschlusselungMigCtrl, warnAbout1u1TresorMigCtrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
