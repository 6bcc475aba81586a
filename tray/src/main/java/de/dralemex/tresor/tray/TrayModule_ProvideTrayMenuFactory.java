/*
 * Adapts TrayModule.provideTrayMenu to a Factory of PopupMenu with two dependencies, the localized
 * strings and the open-window action. get() resolves both providers, then lets the module build a
 * two-item menu from them and rejects a null result.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.awt.PopupMenu;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.inject.Provider;

public final class TrayModule_ProvideTrayMenuFactory implements Factory<PopupMenu> {
  private final TrayModule module;

  private final Provider<ResourceBundle> localizationProvider;

  private final Provider<ActionListener> showTrayActionListenerProvider;

  public TrayModule_ProvideTrayMenuFactory(
      TrayModule module,
      Provider<ResourceBundle> localizationProvider,
      Provider<ActionListener> showTrayActionListenerProvider) {
    this.module = module;
    this.localizationProvider = localizationProvider;
    this.showTrayActionListenerProvider = showTrayActionListenerProvider;
  }

  @Override
  public PopupMenu get() {
    // Java evaluates arguments left to right, so the strings are obtained before the action
    // listener; each call resolves both again.
    return proxyProvideTrayMenu(
        module, localizationProvider.get(), showTrayActionListenerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it resolves neither provider.
   */
  public static TrayModule_ProvideTrayMenuFactory create(
      TrayModule module,
      Provider<ResourceBundle> localizationProvider,
      Provider<ActionListener> showTrayActionListenerProvider) {
    return new TrayModule_ProvideTrayMenuFactory(
        module, localizationProvider, showTrayActionListenerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideTrayMenu(ResourceBundle, ActionListener)} method in case it gets called from
   * within a dagger component.
   */
  public static PopupMenu proxyProvideTrayMenu(
      TrayModule instance, ResourceBundle localization, ActionListener showTrayActionListener) {
    // A MissingResourceException from a missing label key propagates unchanged; only null is
    // converted here.
    return Preconditions.checkNotNull(
        instance.provideTrayMenu(localization, showTrayActionListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
