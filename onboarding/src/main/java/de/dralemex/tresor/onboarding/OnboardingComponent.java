/*
 * Exposes the stage, data and welcome scene of one onboarding process. showAndWait() shows the
 * welcome scene, blocks until the stage closes, then reports whether the data was marked
 * completed.
 */
package de.dralemex.tresor.onboarding;

import dagger.Subcomponent;

import javafx.scene.Scene;
import javafx.stage.Stage;

@OnboardingModule.PerOnboardingProcess
@Subcomponent(modules = {OnboardingModule.class})
public interface OnboardingComponent {

	Stage stage();

	OnboardingData data();

	Scene welcomeScene();

	default boolean showAndWait() {
		Stage stage = stage();
		stage.setScene(welcomeScene());
		stage.sizeToScene();
		stage.showAndWait();
		return data().isOnboardingCompleted();
	}

	@Subcomponent.Builder
	interface Builder {

		OnboardingComponent build();

	}

}
