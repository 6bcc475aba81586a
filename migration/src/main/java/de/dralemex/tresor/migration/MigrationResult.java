/*
 * Carries a single success flag that starts false. View controllers set it, and
 * VaultVersionMigrationController returns it from showAndWait.
 */
package de.dralemex.tresor.migration;

import javax.inject.Inject;

@MigrationModule.PerMigrationProcess
public class MigrationResult {

    private boolean success;

    @Inject
    public MigrationResult() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
