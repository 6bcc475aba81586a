/*
 * Factory that assembles the tray icon. It pulls the drive holder and both icon images from their
 * providers and passes them to MainModule.provideTrayIcon.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.DriveHolder;

import java.awt.Image;
import java.awt.TrayIcon;

import javax.inject.Provider;

public final class MainModule_ProvideTrayIconFactory implements Factory<TrayIcon> {
  private final MainModule module;

  /**
   * Fields hold providers rather than values, so nothing is resolved until get() runs.
   */
  private final Provider<DriveHolder> driveProvider;

  private final Provider<Image> lockedIconProvider;

  private final Provider<Image> unlockedIconProvider;

  public MainModule_ProvideTrayIconFactory(MainModule module, Provider<DriveHolder> driveProvider,
      Provider<Image> lockedIconProvider, Provider<Image> unlockedIconProvider) {
    this.module = module;
    this.driveProvider = driveProvider;
    this.lockedIconProvider = lockedIconProvider;
    this.unlockedIconProvider = unlockedIconProvider;
  }

  /**
   * Each call builds a new TrayIcon and attaches another listener to the drive's mounted property;
   * a single instance results only when the binding is cached as a singleton.
   */
  @Override
  public TrayIcon get() {
    return proxyProvideTrayIcon(module, driveProvider.get(), lockedIconProvider.get(), unlockedIconProvider.get());
  }

  public static MainModule_ProvideTrayIconFactory create(MainModule module,
      Provider<DriveHolder> driveProvider, Provider<Image> lockedIconProvider,
      Provider<Image> unlockedIconProvider) {
    return new MainModule_ProvideTrayIconFactory(module, driveProvider, lockedIconProvider, unlockedIconProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException.
   */
  public static TrayIcon proxyProvideTrayIcon(MainModule instance, DriveHolder drive, Image lockedIcon,
      Image unlockedIcon) {
    return Preconditions.checkNotNull(instance.provideTrayIcon(drive, lockedIcon, unlockedIcon), "Cannot return null from a non-@Nullable @Provides method");
  }
}
