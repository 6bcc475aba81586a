/*
 * Drives the migration inside one scoped object graph. It keeps picking any controller that still
 * needs migration and shows it, and it stops at the first failure or once none is left.
 */
package de.dralemex.tresor.migration;

import dagger.Subcomponent;

import java.util.Optional;
import java.util.Set;

@MigrationModule.PerMigrationProcess
@Subcomponent(modules = {MigrationModule.class})
public interface MigrationComponent {

    Set<MigrationController> migrationControllers();

    MigrationResult migrationResult();

    default boolean showAndWaitIfNecessary() {
        Optional<MigrationController> migrationCtrl = nextMigrationController();
        boolean success = true;
        while (success && migrationCtrl.isPresent()) {
            success = migrationCtrl.get().showAndWait();
            migrationCtrl = nextMigrationController();
        }
        // An empty set returns true without showing anything, and so does a set in which no
        // controller needs migration.
        return success;
    }

    default Optional<MigrationController> nextMigrationController() {
        return MigrationController.chooseNext(this.migrationControllers());
    }

    @Subcomponent.Builder
    interface Builder {
        MigrationComponent build();
    }
}
