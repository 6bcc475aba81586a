package de.dralemex.tresor.migration;

import java.util.Optional;
import java.util.Set;

public interface MigrationController {

    /**
     * Shows the necessary user interface and migrates if necessary.
     *
     * @return <code>true</code>, if the migration was successful or not necessary in the first place, otherwise <code>false</code>.
     */
    boolean showAndWait();

    /**
     * Indicates, if this controller has to migrate.
     *
     * @return <code>true</code> if this controller should migrate something, otherwise <code>false</code>.
     */
    boolean needsMigration();

    /**
     * Returns a controller that still needs migration, or empty if none does. findAny does not say
     * which one is chosen when several qualify.
     */
    static Optional<MigrationController> chooseNext(Set<MigrationController> ctrls) {
        return ctrls.stream().filter(MigrationController::needsMigration).findAny();
    }
}
