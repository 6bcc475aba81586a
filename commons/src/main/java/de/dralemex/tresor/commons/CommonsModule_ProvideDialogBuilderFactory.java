/*
 * Supplies the alert builder function for Dagger by passing each get call to the module's
 * provideDialogBuilder. A null result is rejected with Dagger's precondition check.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.Function;

import javafx.scene.control.Alert;

public final class CommonsModule_ProvideDialogBuilderFactory implements Factory<Function<Alert.AlertType, Alert>> {
  private final CommonsModule module;

  public CommonsModule_ProvideDialogBuilderFactory(CommonsModule module) {
    this.module = module;
  }

  @Override
  public Function<Alert.AlertType, Alert> get() {
    return proxyProvideDialogBuilder(module);
  }

  public static CommonsModule_ProvideDialogBuilderFactory create(CommonsModule module) {
    return new CommonsModule_ProvideDialogBuilderFactory(module);
  }

  /**
   * The static form lets callers that hold a module instance get the same null-checked builder
   * without creating a factory object.
   */
  public static Function<Alert.AlertType, Alert> proxyProvideDialogBuilder(CommonsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDialogBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
