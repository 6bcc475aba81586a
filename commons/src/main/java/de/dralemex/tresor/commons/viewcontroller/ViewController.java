package de.dralemex.tresor.commons.viewcontroller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;
import javafx.scene.Parent;

public interface ViewController extends Initializable {
  Parent getRoot();

  /**
   * Ignores the location and resources and delegates to {@link #initialize()}.
   */
  default void initialize(final URL location, final ResourceBundle resources) {
    initialize();
  }

  /**
   * Subclasses override this for setup. The default does nothing.
   */
  default void initialize() {
  }
}
