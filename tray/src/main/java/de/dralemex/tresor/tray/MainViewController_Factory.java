/*
 * Supplies MainViewController for Dagger. Each get call reads each of the seven stored providers
 * once and passes the values by position to the controller constructor, which expects a named
 * listener and a named version string among them.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.UpdateChecker;

import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.inject.Provider;

public final class MainViewController_Factory implements Factory<MainViewController> {
  private final Provider<TrayIcon> trayIconProvider;

  private final Provider<PopupMenu> trayMenuProvider;

  /**
   * A plain ActionListener provider; the name qualifier on the constructor parameter is matched by
   * whoever builds this factory and is not checked here.
   */
  private final Provider<ActionListener> trayActionListenerProvider;

  private final Provider<DriveHolder> driveProvider;

  private final Provider<ResourceBundle> stringsProvider;

  private final Provider<UpdateChecker> updateCheckerProvider;

  /**
   * Provides the installed version string that is later compared with the server's version; no
   * null check is done here.
   */
  private final Provider<String> applicationVersionProvider;

  public MainViewController_Factory(
      Provider<TrayIcon> trayIconProvider,
      Provider<PopupMenu> trayMenuProvider,
      Provider<ActionListener> trayActionListenerProvider,
      Provider<DriveHolder> driveProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<UpdateChecker> updateCheckerProvider,
      Provider<String> applicationVersionProvider) {
    this.trayIconProvider = trayIconProvider;
    this.trayMenuProvider = trayMenuProvider;
    this.trayActionListenerProvider = trayActionListenerProvider;
    this.driveProvider = driveProvider;
    this.stringsProvider = stringsProvider;
    this.updateCheckerProvider = updateCheckerProvider;
    this.applicationVersionProvider = applicationVersionProvider;
  }

  @Override
  public MainViewController get() {
    // The argument order must match the constructor: tray icon, menu, listener, drive, strings,
    // update checker, version.
    return new MainViewController(
        trayIconProvider.get(),
        trayMenuProvider.get(),
        trayActionListenerProvider.get(),
        driveProvider.get(),
        stringsProvider.get(),
        updateCheckerProvider.get(),
        applicationVersionProvider.get());
  }

  public static MainViewController_Factory create(
      Provider<TrayIcon> trayIconProvider,
      Provider<PopupMenu> trayMenuProvider,
      Provider<ActionListener> trayActionListenerProvider,
      Provider<DriveHolder> driveProvider,
      Provider<ResourceBundle> stringsProvider,
      Provider<UpdateChecker> updateCheckerProvider,
      Provider<String> applicationVersionProvider) {
    // A static entry point that only wraps the providers; nothing is fetched until get is called.
    return new MainViewController_Factory(
        trayIconProvider,
        trayMenuProvider,
        trayActionListenerProvider,
        driveProvider,
        stringsProvider,
        updateCheckerProvider,
        applicationVersionProvider);
  }

  /**
   * Proxies {@link MainViewController#MainViewController(TrayIcon, PopupMenu, ActionListener, DriveHolder, ResourceBundle,
   * UpdateChecker, String)}.
   */
  public static MainViewController newMainViewController(
      TrayIcon trayIcon,
      PopupMenu trayMenu,
      ActionListener trayActionListener,
      DriveHolder drive,
      ResourceBundle strings,
      UpdateChecker updateChecker,
      String applicationVersion) {
    // Constructs the controller directly from ready values, skipping the providers.
    return new MainViewController(
        trayIcon,
        trayMenu,
        trayActionListener,
        drive,
        strings,
        updateChecker,
        applicationVersion);
  }
}
