/*
 * Supplies the tray window's scoped stage, scene, strings and main controller, and show() combines
 * them into a titled, fixed-size window placed near the tray.
 */
package de.dralemex.tresor.tray;

import dagger.Subcomponent;

import java.util.ResourceBundle;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import javax.inject.Named;

@TrayModule.PerTrayApplication
@Subcomponent(modules = {TrayModule.class})
public interface TrayComponent {

	@Named("main")
	Stage mainStage();

	@Named("main")
	Scene mainScene();

	ResourceBundle localization();

	MainViewController mainViewController();

	default void show() {
		final Stage stage = mainStage();
		stage.setScene(mainScene());
		stage.sizeToScene();
		stage.setResizable(false);
		stage.setTitle(localization().getString("common.windowTitle"));
		stage.getIcons().add(new Image(getClass().getResource("/assets/windowIcon-64.png").toString()));
		// Minimizing closes the window instead of leaving it iconified; the tray's open action
		// clears the iconified flag before showing it again.
		stage.iconifiedProperty().addListener((observable, oldValue, iconified) -> {
			if (iconified) {
				stage.close();
			}
		});

		// The window stays fully transparent until it is positioned, so it never appears at its
		// default spot first.
		stage.setOpacity(0);
		stage.show();
		TrayPosition.guess().positionWindowAccordingly(stage);
		stage.setOpacity(1);
	}

	@Subcomponent.Builder
	interface Builder {
		TrayComponent build();
	}

}
