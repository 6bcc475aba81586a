/*
 * Factory that yields the main Stage stored in an FxApplicationModule, throwing a
 * NullPointerException with a message when the module holds a null stage.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javafx.stage.Stage;

public final class FxApplicationModule_ProvideMainStageFactory implements Factory<Stage> {
  private final FxApplicationModule module;

  public FxApplicationModule_ProvideMainStageFactory(FxApplicationModule module) {
    this.module = module;
  }

  /**
   * Returns the same Stage object on every call, since the module only hands back its field.
   */
  @Override
  public Stage get() {
    return proxyProvideMainStage(module);
  }

  public static FxApplicationModule_ProvideMainStageFactory create(FxApplicationModule module) {
    return new FxApplicationModule_ProvideMainStageFactory(module);
  }

  public static Stage proxyProvideMainStage(FxApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideMainStage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
