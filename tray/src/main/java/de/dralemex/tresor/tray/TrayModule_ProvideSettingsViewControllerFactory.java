/*
 * Backs the SettingsViewController entry of the controller map with a Factory. get() obtains a
 * controller from the stored provider, routes it through TrayModule.provideSettingsViewController
 * and null-checks the return value; the static create() is equivalent to calling the constructor.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideSettingsViewControllerFactory
    implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<SettingsViewController> controllerProvider;

  public TrayModule_ProvideSettingsViewControllerFactory(
      TrayModule module, Provider<SettingsViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // A new provider lookup happens on each call, so every lookup of this map entry reaches the
    // provider.
    return proxyProvideSettingsViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideSettingsViewControllerFactory create(
      TrayModule module, Provider<SettingsViewController> controllerProvider) {
    return new TrayModule_ProvideSettingsViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideSettingsViewController(SettingsViewController)} method in case it gets called
   * from within a dagger component.
   */
  public static ViewController proxyProvideSettingsViewController(
      TrayModule instance, SettingsViewController controller) {
    // The module method returns its argument unchanged, so a null here can only come from the
    // provider.
    return Preconditions.checkNotNull(
        instance.provideSettingsViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
