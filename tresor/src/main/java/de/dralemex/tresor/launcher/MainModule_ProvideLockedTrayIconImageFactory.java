/*
 * Factory for the locked tray image; each get() asks the module, which calls Toolkit.getImage on
 * the systray-locked asset.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.awt.Image;

public final class MainModule_ProvideLockedTrayIconImageFactory implements Factory<Image> {
  private final MainModule module;

  public MainModule_ProvideLockedTrayIconImageFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Image get() {
    return proxyProvideLockedTrayIconImage(module);
  }

  public static MainModule_ProvideLockedTrayIconImageFactory create(MainModule module) {
    return new MainModule_ProvideLockedTrayIconImageFactory(module);
  }

  /**
   * Throws a NullPointerException with a message if the module yields null; AWT defers loading the
   * image pixels until the image is drawn.
   */
  public static Image proxyProvideLockedTrayIconImage(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideLockedTrayIconImage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
