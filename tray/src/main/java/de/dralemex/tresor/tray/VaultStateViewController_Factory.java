/*
 * Creates VaultStateViewController instances for dependency injection, fetching the DriveHolder
 * from its provider on each get call; newVaultStateViewController builds one from a holder already
 * supplied.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.DriveHolder;

import javax.inject.Provider;

public final class VaultStateViewController_Factory implements Factory<VaultStateViewController> {
  private final Provider<DriveHolder> driveProvider;

  public VaultStateViewController_Factory(Provider<DriveHolder> driveProvider) {
    this.driveProvider = driveProvider;
  }

  @Override
  public VaultStateViewController get() {  
    // Each call fetches the holder and returns a new controller.
    return new VaultStateViewController(driveProvider.get());
  }

  public static VaultStateViewController_Factory create(Provider<DriveHolder> driveProvider) {  
    return new VaultStateViewController_Factory(driveProvider);
  }

  public static VaultStateViewController newVaultStateViewController(DriveHolder drive) {  
    return new VaultStateViewController(drive);
  }
}
