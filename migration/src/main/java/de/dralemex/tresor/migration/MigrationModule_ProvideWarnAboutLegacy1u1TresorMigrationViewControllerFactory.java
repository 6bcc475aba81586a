/*
 * Supplies a ViewController to the injector by taking a
 * WarnAboutLegacy1u1TresorMigrationViewController from its provider and passing it through
 * MigrationModule's provide method. get does the provider lookup, and the static proxy method does
 * the module call and the null check, so both paths follow one null rule.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory
    implements Factory<ViewController> {
  private final MigrationModule module;

  private final Provider<WarnAboutLegacy1u1TresorMigrationViewController> controllerProvider;

  public MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory(
      MigrationModule module,
      Provider<WarnAboutLegacy1u1TresorMigrationViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  /**
   * Asks the provider anew on every call, so whether the same controller comes back depends on how
   * that provider is bound.
   */
  @Override
  public ViewController get() {
    return proxyProvideWarnAboutLegacy1u1TresorMigrationViewController(
        module, controllerProvider.get());
  }

  public static MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory
      create(
          MigrationModule module,
          Provider<WarnAboutLegacy1u1TresorMigrationViewController> controllerProvider) {
    return new MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory(
        module, controllerProvider);
  }

  public static ViewController proxyProvideWarnAboutLegacy1u1TresorMigrationViewController(
      MigrationModule instance,
      WarnAboutLegacy1u1TresorMigrationViewController controller) {
    // If the module method returns null, the call fails here with the quoted message instead of
    // handing null on as a ViewController.
    return Preconditions.checkNotNull(
        instance.provideWarnAboutLegacy1u1TresorMigrationViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
