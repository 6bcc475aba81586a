/*
 * Builds views from FXML resources and returns the root view's controller as the requested type.
 * Every controller the FXML names, including those of included views, comes from the provider map
 * keyed by class. Every view loaded uses the same resource bundle.
 */
package de.dralemex.tresor.commons.viewcontroller;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.fxml.FXMLLoader;

import javax.inject.Provider;

/**
 * Loads FXML views whose controllers, including those of included views, come from the given
 * providers, keyed by controller class.
 */
public class ViewControllerLoader {

  private final Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders;
  private final ResourceBundle resourceBundle;

  public ViewControllerLoader(Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders, ResourceBundle resourceBundle) {
    this.controllerProviders = controllerProviders;
    this.resourceBundle = resourceBundle;
  }

  public <T extends ViewController> T load(Class<T> controllerClass, String fxmlResource) {
    final FXMLLoader loader = new FXMLLoader(getClass().getResource(fxmlResource), resourceBundle);
    // FXMLLoader calls this factory for each controller class it meets. A class with no entry in
    // the map makes the load fail with an exception instead of creating the controller by
    // reflection.
    loader.setControllerFactory(clazz -> controllerProviders.get(clazz).get());
    try {
      loader.load();
    } catch (IOException e) {
      throw new UncheckedIOException("Failed to load " + fxmlResource, e);
    }
    // getController gives the root file's controller; cast throws ClassCastException if that
    // controller is not a controllerClass.
    return controllerClass.cast(loader.getController());
  }
}
