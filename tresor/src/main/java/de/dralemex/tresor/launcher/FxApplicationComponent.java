package de.dralemex.tresor.launcher;

import dagger.Subcomponent;

import de.dralemex.tresor.migration.MigrationComponent;
import de.dralemex.tresor.onboarding.OnboardingComponent;
import de.dralemex.tresor.tray.TrayComponent;

import javafx.scene.control.Alert;

import javax.inject.Named;

/**
 * Represents the lifetime of the main app in the JVM.
 * Only one instance is in use during the lifetime.
 */
@Subcomponent(modules = {FxApplicationModule.class})
@FxApplicationModule.PerFxApplication
interface FxApplicationComponent {

	MigrationComponent.Builder migrationComponent();

	OnboardingComponent.Builder onboardingComponent();

	TrayComponent.Builder trayComponent();

	// Not scoped in the module, so each call builds a fresh alert. Only the launcher strings
	// bundle beneath it is shared per application.
	@Named("serverAlreadyRunning")
	Alert serverAlreadyRunningAlert();

	@Named("selfCheckFailed")
	Alert selfCheckFailedAlert();

	@Subcomponent.Builder
	interface Builder {
		Builder appModule(FxApplicationModule module);

		FxApplicationComponent build();
	}
}
