/*
 * Makes TrayModule.provideShowTrayDialogAction available as a Factory of ActionListener: get()
 * asks the stored provider for the main stage and lets the module wrap it in a listener that shows
 * and repositions that stage on the JavaFX thread.
 */
package de.dralemex.tresor.tray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.awt.event.ActionListener;

import javafx.stage.Stage;

import javax.inject.Provider;

public final class TrayModule_ProvideShowTrayDialogActionFactory implements Factory<ActionListener> {
  private final TrayModule module;

  private final Provider<Stage> mainStageProvider;

  public TrayModule_ProvideShowTrayDialogActionFactory(
      TrayModule module, Provider<Stage> mainStageProvider) {
    this.module = module;
    this.mainStageProvider = mainStageProvider;
  }

  @Override
  public ActionListener get() {
    // The stage is fetched at this moment and captured by the returned listener, so later clicks
    // act on that stage instance.
    return proxyProvideShowTrayDialogAction(module, mainStageProvider.get());
  }

  public static TrayModule_ProvideShowTrayDialogActionFactory create(
      TrayModule module, Provider<Stage> mainStageProvider) {
    return new TrayModule_ProvideShowTrayDialogActionFactory(module, mainStageProvider);
  }

  /**
   * This method provides access to the proxied {@link
   * TrayModule#provideShowTrayDialogAction(Stage)} method in case it gets called from within a
   * dagger component.
   */
  public static ActionListener proxyProvideShowTrayDialogAction(
      TrayModule instance, Stage mainStage) {
    // The module returns a non-null lambda, so this check passes whenever the module method
    // completes.
    return Preconditions.checkNotNull(
        instance.provideShowTrayDialogAction(mainStage),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
