/*
 * Backs the UnlockedViewController entry of the controller map: get() fetches a controller from
 * the injected provider, passes it through TrayModule.provideUnlockedViewController, which only
 * widens its type, and null-checks the result before returning it.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.viewcontroller.ViewController;

import javax.inject.Provider;

public final class TrayModule_ProvideUnlockedViewControllerFactory
    implements Factory<ViewController> {
  private final TrayModule module;

  private final Provider<UnlockedViewController> controllerProvider;

  public TrayModule_ProvideUnlockedViewControllerFactory(
      TrayModule module, Provider<UnlockedViewController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ViewController get() {
    // No caching happens here, so each lookup of this entry triggers one provider call and one
    // module call.
    return proxyProvideUnlockedViewController(module, controllerProvider.get());
  }

  public static TrayModule_ProvideUnlockedViewControllerFactory create(
      TrayModule module, Provider<UnlockedViewController> controllerProvider) {
    return new TrayModule_ProvideUnlockedViewControllerFactory(module, controllerProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideUnlockedViewController(UnlockedViewController)} method in case it gets called
   * from within a dagger component.
   */
  public static ViewController proxyProvideUnlockedViewController(
      TrayModule instance, UnlockedViewController controller) {
    // On null, a NullPointerException carrying the message below is thrown; otherwise the argument
    // is returned as is.
    return Preconditions.checkNotNull(
        instance.provideUnlockedViewController(controller),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
