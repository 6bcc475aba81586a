/*
 * Contributes the renaming view controller to the view controller map. Each request fetches the
 * controller from its provider and passes it through the module method, which returns it
 * unchanged, followed by a null check. The loader reaches it through the map entry keyed by its
 * class.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory implements Factory<ViewController> {
  private final MigrationModule module;

  private final Provider<RenameTo1u1VerschlusselungMigrationViewController> controllerProvider;

  public MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory(
      MigrationModule module,
      Provider<RenameTo1u1VerschlusselungMigrationViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // Because the controller is resolved here and not in the constructor, its creation waits until
    // this factory is asked.
    return proxyProvideRenameTo1u1VerschlusselungMigrationViewController(module, controllerProvider.get());
  }

  public static MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory create(
      MigrationModule module,
      Provider<RenameTo1u1VerschlusselungMigrationViewController> controllerProvider) {
    return new MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory(module, controllerProvider);
  }

  public static ViewController proxyProvideRenameTo1u1VerschlusselungMigrationViewController(
      MigrationModule instance, RenameTo1u1VerschlusselungMigrationViewController controller) {
    // A null controller fails here with a NullPointerException rather than reaching the loader.
    return Preconditions.checkNotNull(instance.provideRenameTo1u1VerschlusselungMigrationViewController(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
