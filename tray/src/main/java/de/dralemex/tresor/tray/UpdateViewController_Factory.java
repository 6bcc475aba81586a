/*
 * Creates UpdateViewController instances for dependency injection, taking the JavaFX Application
 * from its provider on each get call; newUpdateViewController builds one from an Application
 * already at hand.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;

import javafx.application.Application;

import javax.inject.Provider;

public final class UpdateViewController_Factory implements Factory<UpdateViewController> {
  private final Provider<Application> applicationProvider;

  public UpdateViewController_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UpdateViewController get() {  
    // A new controller on every call.
    return new UpdateViewController(applicationProvider.get());
  }

  public static UpdateViewController_Factory create(Provider<Application> applicationProvider) {  
    return new UpdateViewController_Factory(applicationProvider);
  }

  public static UpdateViewController newUpdateViewController(Application application) {  
    return new UpdateViewController(application);
  }
}
