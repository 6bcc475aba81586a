/*
 * Builds MigrationResult objects for injection. get and newMigrationResult each return a fresh
 * object, and create always hands out the one stateless factory held in INSTANCE.
 */
package de.dralemex.tresor.migration;

import dagger.internal.Factory;

public final class MigrationResult_Factory implements Factory<MigrationResult> {
  private static final MigrationResult_Factory INSTANCE = new MigrationResult_Factory();

  @Override
  public MigrationResult get() {
    return new MigrationResult();
  }

  public static MigrationResult_Factory create() {
    return INSTANCE;
  }

  public static MigrationResult newMigrationResult() {
    return new MigrationResult();
  }
}
