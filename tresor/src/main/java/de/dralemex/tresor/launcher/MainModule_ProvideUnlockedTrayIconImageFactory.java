/*
 * Factory for the unlocked tray image, delegating to MainModule, which loads the systray-unlocked
 * asset through the default AWT toolkit.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.awt.Image;

public final class MainModule_ProvideUnlockedTrayIconImageFactory implements Factory<Image> {
  private final MainModule module;

  public MainModule_ProvideUnlockedTrayIconImageFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Image get() {
    return proxyProvideUnlockedTrayIconImage(module);
  }

  public static MainModule_ProvideUnlockedTrayIconImageFactory create(MainModule module) {
    return new MainModule_ProvideUnlockedTrayIconImageFactory(module);
  }

  /**
   * Static path used by get(); a null image fails with a NullPointerException carrying the message
   * below.
   */
  public static Image proxyProvideUnlockedTrayIconImage(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideUnlockedTrayIconImage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
